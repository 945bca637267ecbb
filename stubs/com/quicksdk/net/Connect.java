/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.net;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

/** The host would verify the login with its server; here it hands the user on to the notifier. */
public class Connect {
	private static final Connect instance = new Connect();

	public static Connect getInstance() {
		return instance;
	}

	public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
		if (notifier != null) {
			notifier.onSuccess(userInfo);
		}
	}
}
