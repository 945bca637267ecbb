/* Stand-in for the Reyun tracking SDK (analytics, not to be had here): it only logs each event. */
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Only writes each call to the Android log and ignores the app key, whereas the Reyun SDK reports
 * events to its service.
 */
public class Tracking {
	private static final String TAG = "Tracking";

	public static void initWithKeyAndChannelId(Context ctx, String appKey, String channelId) {
		Log.i(TAG, "init channel " + channelId);
	}

	public static void setRegisterWithAccountID(String account) {
		Log.i(TAG, "register " + account);
	}

	public static void setLoginSuccessBusiness(String account) {
		Log.i(TAG, "login " + account);
	}

	public static void setPaymentStart(String orderId, String payType, String currency, float amount) {
		Log.i(TAG, "payment start " + orderId + " " + payType + " " + amount + " " + currency);
	}

	public static void setPayment(String orderId, String payType, String currency, float amount) {
		Log.i(TAG, "payment " + orderId + " " + payType + " " + amount + " " + currency);
	}
}
