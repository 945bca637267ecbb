/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

public interface IUserAdapter {
	UserInfo getUserInfo(Activity activity);

	void login(Activity activity);

	void logout(Activity activity);

	void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate);
}
