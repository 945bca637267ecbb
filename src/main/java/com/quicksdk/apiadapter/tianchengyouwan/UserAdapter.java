/*
 * Runs channel login through the TcManager held by SdkAdapter, keeps the returned credentials in
 * userInfo and passes them to Connect for server verification. login needs SdkAdapter.init to have
 * succeeded, because it calls show on getCzManager. logout does no channel work and clears
 * userInfo, after which getUserInfo returns null. setGameRoleInfo only stores role data in
 * CheckGameRoleInfo, the same store PayAdapter reads. Failures go to ExCollector and to the
 * matching QuickSDK notifier, with null reasons turned into empty strings.
 */
package com.quicksdk.apiadapter.tianchengyouwan;

import android.app.Activity;
import android.util.Log;

import com.android.tcyw.login.LoginListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;

/** 角色登入，登出请求处理:<br>
 * <br>
 * 1.在login(Activity activity)中，发起登入请求<br>
 * 2.在setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate)中进行角色相关信息的保存<br>
 * 3.在logout(Activity activity)中，发起退出请求<br>
 * 登入成功后，调用loginSuccessed(Activity activity, String userID, String userName, String verify)
 * 返回给服务器进行二次验证<br>
 */
public class UserAdapter implements IUserAdapter {

	/** 单例 */
	public static UserAdapter getInstance() {
		return AdapterHolder.instance;
	}

	/** 静态类，保证多线程访问的安全性 */
	static class AdapterHolder {
		/**
		 * One shared instance, so the stored userInfo is the same for every caller of getInstance.
		 */
		static UserAdapter instance = new UserAdapter();
	}

	/** 用户信息,用于传递时使用。 */
	private UserInfo userInfo = null;

	/** logTag */
	private String logTag = ActivityAdapter.logTag;

	/**
	 * 获得用户信息
	 *
	 * @param activity
	 *            游戏activity
	 * @return 用户信息
	 */
	@Override
	public UserInfo getUserInfo(Activity activity) {
		/** 返回调用loginSuccessed设置的用户信息 */
		return userInfo;
	}

	/**
	 * 登入请求，渠道的登入请求发起处
	 *
	 * @param activity
	 *            游戏上下文
	 */
	@Override
	public void login(final Activity activity) {

		Log.d(logTag, "login");

		try {

			// Only the exact value "landscape" maps to 2; "portrait" or any other value maps to 1.
			// A null value makes equals throw, and the catch reports that as a login failure.
			String screenOrientation = AppConfig.getInstance().getConfigValue("screenOrientation");
			// 横屏传2，竖屏传1
			int orientation = (screenOrientation.equals("landscape") ? 2 : 1);

			// getCzManager returns null until init succeeds, and the call then throws
			// NullPointerException into the catch below. Login completes only through the
			// listener, and nothing here reports a cancel.
			SdkAdapter.getInstance().getCzManager().show(orientation, new LoginListener() {
				@Override
				public void login_msg(int sessionid, String uid, String password) {
					// The channel uid serves as both user id and user name, and the numeric
					// session id becomes the token, so session 1234 gives the token "1234".
					loginSuccessed(activity, uid, uid, String.valueOf(sessionid));
				}
			});

		} catch (Exception e) {
			// The error is reported to the collector first, so it is recorded even when no login
			// notifier is set.
			ExCollector.reportError(e, ExNode.LOGIN);

			loginFailed(e);
		}
	}

	/**
	 * 取消登入，渠道回调处理
	 */
	public void loginCanceled() {

		Log.d(logTag, "login canceled");

		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onCancel();
		}

	}

	/**
	 * 登入失败，渠道回调处理
	 *
	 * @param content
	 *            失败原因
	 */
	public void loginFailed(String content) {

		Log.e(logTag, "login failed content：" + content);

		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			content = (content == null) ? "" : content;
			QuickSDK.getInstance().getLoginNotifier().onFailed(content, "");
		}

	}

	/**
	 * 登入过程中出现异常，渠道回调处理
	 *
	 * @param e 异常
	 */
	public void loginFailed(Throwable e) {

		Log.e(logTag, "login failed");
		SdkAdapter.printThrowableInfo(e);

		if (QuickSDK.getInstance().getLoginNotifier() != null) {
			QuickSDK.getInstance().getLoginNotifier().onFailed(e.getMessage(), "");
		}
	}

	/**
	 * 登入成功请求发送到CallBack
	 */
	public void loginSuccessed(Activity activity, final String uid, String userName, String token) {

		Log.d(logTag, "login successed");

		/** 将参数设置到userInfo中，供使用 */
		userInfo = new UserInfo();
		// Replaces any earlier userInfo, so getUserInfo returns these values from now on.
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);

		// The login notifier is handed to Connect.login instead of being called here.
		Connect.getInstance()
				.login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());

	}

	/**
	 * 登出请求，渠道的登出请求发起处
	 *
	 * @param activity
	 *            游戏上下文
	 */
	@Override
	public void logout(Activity activity) {

		Log.d(logTag, "logout");

		try {

			// Logout needs no channel call, so it succeeds at once, and the catch only guards the
			// notifier call.
			logoutSuccessed();

		} catch (Exception e) {
			ExCollector.reportError(e, ExNode.LOGOUT);
			logoutFailed(e);
		}
	}

	/**
	 * 登出失败，渠道回调处理
	 *
	 * @param content 失败原因
	 */
	public void logoutFailed(String content) {

		Log.e(logTag, "logout failed content：" + content);

		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			content = (content == null) ? "" : content;
			QuickSDK.getInstance().getLogoutNotifier().onFailed(content, "");
		}

	}

	/**
	 * 登出过程中出现异常，渠道回调处理
	 *
	 * @param e 异常
	 */
	public void logoutFailed(Throwable e) {

		Log.e(logTag, "logout failed");
		SdkAdapter.printThrowableInfo(e);

		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onFailed(e.getMessage(), "");
		}

	}

	/**
	 * 登出成功，渠道回调处理
	 */
	public void logoutSuccessed() {

		Log.d(logTag, "logout successed");
		// Cleared before notifying, so a game that reads getUserInfo from its logout callback
		// already sees null.
		userInfo = null;

		if (QuickSDK.getInstance().getLogoutNotifier() != null) {
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

	/**
	 * 角色数据上报
	 *
	 * @param activity
	 *            上下文
	 * @param gameRoleInfo
	 *            角色数据
	 */
	@Override
	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo,
			boolean isCreate) {

		Log.d(logTag, "setGameRoleInfo");

		// The data stays in CheckGameRoleInfo until the next call here, or PayAdapter.pay,
		// replaces it.
		CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);
	}

	/** 切换账户取消 */
	public void switchAccountCanceled() {
		Log.d(logTag, "switchAccount canceled");

		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
		}
	}

	/** 切换账户失败 */
	public void switchAccountFailed(String content) {
		Log.e(logTag, "switchAccount failed content：" + content);

		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
			content = (content == null) ? "" : content;
			QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(content, "");
		}

	}

	/** 切换账户回调 */
	public void switchAccountSuccessed(Activity activity, String UID,
			String userName, String verifierToken) {

		Log.d(logTag, "switchAccount successed");

		/**提交到后台进行验证*/
		userInfo = new UserInfo();
		// Same steps as loginSuccessed, but the result goes through the switch account notifier,
		// and the previous userInfo is replaced.
		userInfo.setUID(UID);
		userInfo.setUserName(userName);
		userInfo.setToken(verifierToken);

		Connect.getInstance().login(activity, userInfo,
				QuickSDK.getInstance().getSwitchAccountNotifier());

	}

}
