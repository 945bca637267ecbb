/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.apiadapter;

public interface IAdapterFactory {
	IActivityAdapter adtActivity();

	IExtendAdapter adtExtend();

	IPayAdapter adtPay();

	ISdkAdapter adtSdk();

	IUserAdapter adtUser();
}
