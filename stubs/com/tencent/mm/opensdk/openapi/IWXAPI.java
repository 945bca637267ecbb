/* Stand-in for the WeChat open SDK (billing, not to be had here): WeChat is not installed unless a test calls WXAPIFactory.setWeChat; then a payment answers the result the test gave. */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
