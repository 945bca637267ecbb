/* Stand-in for the Alipay SDK (billing, not to be had here): every payment answers cancelled (6001) unless a test calls setPaid(true). */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static boolean paid = false;

	public PayTask(Activity activity) {
	}

	/** Only a test sets the next payments paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		// Returns at once, ignoring showLoading, and leaves out the result entry that Alipay's
		// payV2 also returns.
		Map<String, String> result = new HashMap<String, String>();
		if (orderInfo == null || orderInfo.length() == 0) {
			result.put("resultStatus", "4001");
			result.put("memo", "订单参数错误");
		} else if (paid) {
			result.put("resultStatus", "9000");
			result.put("memo", "");
		} else {
			result.put("resultStatus", "6001");
			result.put("memo", "用户中途取消");
		}
		return result;
	}
}
