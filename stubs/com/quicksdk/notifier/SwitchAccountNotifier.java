/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.notifier;

/** Told the same things as a login. */
public interface SwitchAccountNotifier extends LoginNotifier {
}
