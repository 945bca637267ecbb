/* Stand-in for the WeChat open SDK (billing, not to be had here): WeChat is not installed unless a test calls WXAPIFactory.setWeChat; then a payment answers the result the test gave. */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
	public String extData;
}
