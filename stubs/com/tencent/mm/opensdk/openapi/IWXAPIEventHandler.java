/* Stand-in for the WeChat open SDK (billing, not to be had here): WeChat is not installed unless a test calls WXAPIFactory.setWeChat; then a payment answers the result the test gave. */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
