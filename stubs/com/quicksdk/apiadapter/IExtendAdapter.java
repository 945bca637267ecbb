/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {
	String callFunction(Activity activity, int functionId);

	boolean isFunctionSupported(int functionId);
}
