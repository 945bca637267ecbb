/*
 * Callback that receives a session id, account name and password after login.
 */
package com.android.tcyw.login;

public interface LoginListener {
	public void login_msg(int sessionid, String account, String password);
}
