/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
	void checkUpdate(Activity activity);

	void exit(Activity activity);

	String getChannelSdkVersion();

	String getSdkSubVersion();

	void init(Activity activity);

	boolean isShowExitDialog();
}
