/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

	void onCancel(String cpOrderId);

	void onFailed(String cpOrderId, String message, String trace);
}
