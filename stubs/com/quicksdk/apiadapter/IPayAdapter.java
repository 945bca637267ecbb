/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
	void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);

	String getPayParams();

	void pay(Activity activity, String orderSerial, String userId, OrderInfo orderInfo, GameRoleInfo roleInfo);
}
