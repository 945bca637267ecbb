/*
 * Callbacks that report a cleanup state code and an unbind result.
 */
package com.android.tcyw.login;

public interface UserClickListener {
	public void hasCleaned(int state);

	public void isUnbindState(boolean isSuccess, int isPhoneName);
}
