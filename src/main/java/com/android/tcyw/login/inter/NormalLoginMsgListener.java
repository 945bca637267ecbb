package com.android.tcyw.login.inter;

/**
 * Callback that receives the account and password strings from a normal login.
 */
public interface NormalLoginMsgListener {
	public void loginMsg(String account, String password);
}
