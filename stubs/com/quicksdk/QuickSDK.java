/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();
	private InitNotifier initNotifier;
	private LoginNotifier loginNotifier;
	private LogoutNotifier logoutNotifier;
	private ExitNotifier exitNotifier;
	private PayNotifier payNotifier;
	private SwitchAccountNotifier switchAccountNotifier;

	public static QuickSDK getInstance() {
		return instance;
	}

	public InitNotifier getInitNotifier() { return initNotifier; }
	public LoginNotifier getLoginNotifier() { return loginNotifier; }
	public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
	public ExitNotifier getExitNotifier() { return exitNotifier; }
	public PayNotifier getPayNotifier() { return payNotifier; }
	public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }

	public QuickSDK setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
	public QuickSDK setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
	public QuickSDK setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
	public QuickSDK setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }
	public QuickSDK setPayNotifier(PayNotifier n) { payNotifier = n; return this; }
	public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
}
