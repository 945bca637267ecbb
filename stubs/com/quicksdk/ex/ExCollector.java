/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.ex;

import android.util.Log;

/** Logs what the adapter reports. */
public class ExCollector {
	public static void reportError(Throwable e, ExNode node) {
		Log.e("QuickSDK", "error at " + node, e);
	}
}
