/* Stand-in for the WeChat open SDK (billing, not to be had here): WeChat is not installed unless a test calls WXAPIFactory.setWeChat; then a payment answers the result the test gave. */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
	/**
	 * Lacks the SDK's codes below -2, such as ERR_SENT_FAILED.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;
	public String errStr;
}
