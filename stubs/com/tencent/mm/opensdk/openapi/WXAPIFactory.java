/* Stand-in for the WeChat open SDK (billing, not to be had here): WeChat is not installed unless a test calls WXAPIFactory.setWeChat; then a payment answers the result the test gave. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {
	private static boolean installed = false;
	private static int answer = BaseResp.ErrCode.ERR_USER_CANCEL;

	/** Only a test installs WeChat and says how its next payments end (a BaseResp.ErrCode). */
	public static void setWeChat(boolean isInstalled, int errCode) {
		installed = isInstalled;
		answer = errCode;
	}

	public static IWXAPI createWXAPI(Context ctx, String appId) {
		return new IWXAPI() {
			private String registered;
			private BaseReq pending;

			public boolean isWXAppInstalled() {
				return installed;
			}

			public boolean isWXAppSupportAPI() {
				// Follows installed alone here; the WeChat SDK also checks the installed WeChat's
				// version.
				return installed;
			}

			public boolean registerApp(String id) {
				registered = id;
				return installed;
			}

			public boolean sendReq(BaseReq req) {
				if (!installed || !(req instanceof PayReq) || registered == null
						|| !registered.equals(((PayReq) req).appId)) {
					return false;
				}
				pending = req;
				return true;
			}

			/** WeChat's answer to the request it was sent comes back here. */
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// The intent is ignored here, unlike the WeChat SDK, which reads the response from
				// it.
				if (pending == null) {
					return false;
				}
				pending = null;
				BaseResp resp = new BaseResp();
				resp.errCode = answer;
				resp.errStr = answer == BaseResp.ErrCode.ERR_OK ? "" : "支付未完成";
				handler.onResp(resp);
				return true;
			}
		};
	}
}
