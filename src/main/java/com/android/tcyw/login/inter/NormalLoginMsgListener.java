package com.android.tcyw.login.inter;

/**
 * Callback that receives the mcode and useridentify strings from a normal login.
 */
public interface NormalLoginMsgListener {
	public void loginMsg(String mcode, String useridentify);
}
