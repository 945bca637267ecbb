/*
 * Drives a channel adapter through one host session inside Robolectric and prints each notifier
 * call. The anonymous notifiers registered on QuickSDK are the only way results come back to the
 * test. Login stores the UserInfo in user, any pay outcome sets payHeard, and the
 * TestPlatform.waitFor calls poll those fields before going on. The calls must keep their order:
 * pay reads user.getUID() and would throw a NullPointerException if login had not finished, and
 * each SDK screen is built from the intent that the preceding adapter call started on game.
 */
package com.quicksdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.android.tcyw.TestPlatform;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.LoginActivity;
import com.android.tcyw.login.PayActivity;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.tianchengyouwan.AdapterFactory;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The README's host example: does the QuickSDK host's part and no more. It sets the notifiers, fills
 * AppConfig, loads the channel adapter through AdapterFactory and calls it in a host's order, logging in
 * as a guest on the SDK's screen and paying with Alipay on the SDK's pay page. Each notifier call is
 * printed. Run with: mvn -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	/**
	 * Set by the login notifier and null until a login succeeds; pay reads its UID, so it must be
	 * filled first.
	 */
	private UserInfo user;
	/**
	 * Set by all three pay outcomes, so the wait below ends on any answer, cancelled ones
	 * included.
	 */
	private boolean payHeard;

	private static void heard(String call) {
		System.out.println("[notifier] " + call);
	}

	@Test
	public void run() {
		// The platform server stand-in on loopback, with one goods code to pay for; the device is on Wi-Fi.
		System.out.println("== platform server stand-in at " + TestPlatform.server().url());
		// The goods code and price are the ones the order below pays for: gift1 at 6.0.
		TestPlatform.server().addGoods("gift1", "6.00");
		TestPlatform.connectNetwork();

		// Registered before any adapter call, since the notifiers are read back through
		// QuickSDK.getInstance(), whose getters give null for any notifier not set.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() { heard("init onSuccess"); }
			public void onFailed(String message, String trace) { heard("init onFailed " + message); }
		}).setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo userInfo) {
				user = userInfo;
				heard("login onSuccess uid=" + userInfo.getUID() + " token=" + userInfo.getToken());
			}
			public void onCancel() { heard("login onCancel"); }
			public void onFailed(String message, String trace) { heard("login onFailed " + message); }
		}).setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) {
				payHeard = true;
				heard("pay onSuccess " + sdkOrderId + " " + cpOrderId);
			}
			public void onCancel(String cpOrderId) { payHeard = true; heard("pay onCancel " + cpOrderId); }
			public void onFailed(String cpOrderId, String message, String trace) {
				payHeard = true;
				heard("pay onFailed " + cpOrderId + " " + message);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() { heard("logout onSuccess"); }
			public void onFailed(String message, String trace) { heard("logout onFailed " + message); }
		}).setExitNotifier(new ExitNotifier() {
			public void onSuccess() { heard("exit onSuccess"); }
			public void onFailed(String message, String trace) { heard("exit onFailed " + message); }
		});

		// AppConfig is one shared map that outlives this method's calls, and keys match exactly,
		// so spellings such as packge_id and private_signe must stay as written.
		AppConfig config = AppConfig.getInstance();
		config.setConfigValue("game_id", "1001");
		config.setConfigValue("packge_id", "2002");
		config.setConfigValue("channel_id", "3003");
		config.setConfigValue("private_signe", TestPlatform.SIGN_KEY);
		config.setConfigValue("screenOrientation", "portrait");
		config.setConfigValue("quicksdk_channel_name", "tianchengyouwan");

		IAdapterFactory factory = new AdapterFactory();
		// A bare activity set up by Robolectric plays the game, and every SDK screen is started
		// from it.
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();

		System.out.println("== adtActivity().onApplicationInit");
		factory.adtActivity().onApplicationInit(game.getApplication());
		System.out.println("== adtSdk().init");
		factory.adtSdk().init(game);

		System.out.println("== adtUser().login: guest quick register on the SDK's screen, then 保存");
		factory.adtUser().login(game);
		// Robolectric records the started intent without launching it, so the test takes the
		// intent from the game's shadow and builds LoginActivity itself.
		Activity loginScreen = Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity())
				.setup().get();
		TestPlatform.waitFor(() -> Global.getInstance(loginScreen).hasInit);
		// Runs main-looper tasks due within the next 2 s, so work posted on the login screen is
		// done before the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		loginScreen.findViewById(132).performClick();
		// The tap leads to a dialog, and the test waits until one is showing before looking for
		// its button.
		TestPlatform.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog save = ShadowDialog.getLatestDialog();
		save.findViewById(0x386).performClick(); // 保存
		TestPlatform.waitFor(() -> user != null);

		System.out.println("== adtUser().setGameRoleInfo");
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("s1-r9");
		role.setGameRoleName("hero");
		role.setGameRoleLevel("12");
		factory.adtUser().setGameRoleInfo(game, role, true);

		System.out.println("== adtPay().pay: Alipay on the SDK's pay page");
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp-1");
		order.setGoodsID("gift1");
		order.setGoodsName("gift");
		order.setAmount(6.0);
		factory.adtPay().pay(game, "qk-1", user.getUID(), order, role);
		// Each getNextStartedActivity takes one intent off the shadow's queue, and the login
		// intent was taken above, so this one is the pay page's; glv prints 0 if the extra is
		// missing or not an int.
		Intent payIntent = shadowOf(game).getNextStartedActivity();
		System.out.println("pay page for role " + payIntent.getStringExtra("gname") + " level "
				+ payIntent.getIntExtra("glv", 0) + " id " + payIntent.getStringExtra("grid"));
		// The pay page is in front, so it has the window focus.
		Activity payPage = Robolectric.buildActivity(PayActivity.class, payIntent).setup().windowFocusChanged(true).get();
		// Alipay, a moment later (the pay button refuses taps within 1 s); its stand-in answers cancelled, as no one has paid.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		payPage.findViewById(63).performClick();
		TestPlatform.waitFor(() -> payHeard);

		System.out.println("== adtUser().logout");
		// Neither call is waited on, so only notifier calls made before exit returns get printed.
		factory.adtUser().logout(game);
		System.out.println("== adtSdk().exit");
		factory.adtSdk().exit(game);
	}
}
