package com.android.tcyw.login;

/**
 * Two callbacks: credentials through usermsg, and login type with account through AutoLoginMsg.
 */
public interface UsermessageListener {
	void usermsg(String account, String pwd);

	void AutoLoginMsg(String login_type, String account);
}
