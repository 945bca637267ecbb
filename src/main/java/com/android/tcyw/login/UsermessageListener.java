package com.android.tcyw.login;

/**
 * Two callbacks: credentials through usermsg, and the logged-in account through AutoLoginMsg.
 */
public interface UsermessageListener {
	void usermsg(String account, String pwd);

	void AutoLoginMsg(String account, String pwd);
}
