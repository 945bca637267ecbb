/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);

	void onCancel();

	void onFailed(String message, String trace);
}
