/*
 * Exercises the channel adapter as a host would. setUp registers QuickSDK notifiers that append
 * one line to heard per callback, fills AppConfig with the ids, key and channel name, builds a
 * game activity and runs the application-init hook. Each test calls the factory's adapters and
 * compares heard's text. The login helper logs in as a guest on the SDK's own screen. tearDown
 * clears PayTask's static paid flag so it cannot carry into the next test.
 */
package com.quicksdk.apiadapter.tianchengyouwan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.android.tcyw.TestPlatform;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.LoginActivity;
import com.android.tcyw.login.PayActivity;
import com.android.tcyw.utils.MsgUtil;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.utility.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The QuickSDK channel adapter's jobs, each started through AdapterFactory as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class AdapterJobsTest {
	/**
	 * A new factory for each test, since JUnit builds a new instance every time.
	 */
	private final AdapterFactory factory = new AdapterFactory();
	/** What the host's notifiers heard, one entry a call. */
	private final List<String> heard = new ArrayList<String>();
	/**
	 * Set by the login notifier; it stays null until a login succeeds.
	 */
	private UserInfo loggedIn;
	private Activity game;

	@Before
	public void setUp() {
		TestPlatform.newProcess();
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			public void onSuccess() { heard.add("init onSuccess"); }
			public void onFailed(String message, String trace) { heard.add("init onFailed"); }
		}).setLoginNotifier(new LoginNotifier() {
			public void onSuccess(UserInfo userInfo) { loggedIn = userInfo; heard.add("login onSuccess"); }
			public void onCancel() { heard.add("login onCancel"); }
			public void onFailed(String message, String trace) { heard.add("login onFailed " + message); }
		}).setLogoutNotifier(new LogoutNotifier() {
			public void onSuccess() { heard.add("logout onSuccess"); }
			public void onFailed(String message, String trace) { heard.add("logout onFailed"); }
		}).setExitNotifier(new ExitNotifier() {
			public void onSuccess() { heard.add("exit onSuccess"); }
			public void onFailed(String message, String trace) { heard.add("exit onFailed"); }
		}).setPayNotifier(new PayNotifier() {
			public void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams) { heard.add("pay onSuccess " + sdkOrderId + " " + cpOrderId); }
			public void onCancel(String cpOrderId) { heard.add("pay onCancel " + cpOrderId); }
			public void onFailed(String cpOrderId, String message, String trace) { heard.add("pay onFailed " + cpOrderId + " " + message); }
		});
		AppConfig config = AppConfig.getInstance();
		config.setConfigValue("game_id", "1001");
		config.setConfigValue("packge_id", "2002");
		config.setConfigValue("channel_id", "3003");
		config.setConfigValue("private_signe", TestPlatform.SIGN_KEY);
		config.setConfigValue("screenOrientation", "portrait");
		config.setConfigValue("quicksdk_channel_name", "tianchengyouwan");
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// The application-init hook runs before any test starts the SDK.
		factory.adtActivity().onApplicationInit(game.getApplicationContext());
	}

	@After
	public void tearDown() {
		// The paid flag is static, so it is reset for the next test's pay, which starts unpaid.
		PayTask.setPaid(false);
	}

	@Test
	public void initHandsAppConfigToTheSdkAndTellsTheNotifier() {
		// A non-numeric game id makes init fail, and only onFailed is heard. The second init with
		// a valid id then succeeds, so a failed init can be retried.
		AppConfig.getInstance().setConfigValue("game_id", "not a number");
		factory.adtSdk().init(game);
		assertEquals("[init onFailed]", heard.toString());

		AppConfig.getInstance().setConfigValue("game_id", "1001");
		factory.adtSdk().init(game);
		assertEquals("[init onFailed, init onSuccess]", heard.toString());
		// The config strings are stored as numbers.
		assertEquals(1001, MsgUtil.getGameId(game));
		assertEquals(2002, MsgUtil.getPkgId(game));
		assertEquals(3003, MsgUtil.getChlId(game));
	}

	@Test
	public void loginOnTheSdkScreenHandsAccountAndSessionToTheLoginNotifier() {
		login();
		// The UID is the saved account, and the token is the session id as text.
		assertEquals(MsgUtil.getUser(game), loggedIn.getUID());
		assertEquals(String.valueOf(MsgUtil.getSessionId(game)), loggedIn.getToken());
		assertEquals(loggedIn, factory.adtUser().getUserInfo(game));
	}

	@Test
	public void payOpensThePayPageWithTheRoleAndTellsThePayNotifierTheResult() {
		login();
		TestPlatform.server().addGoods("gift1", "6.00");
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleID("s1-r9");
		role.setGameRoleName("hero");
		role.setGameRoleLevel("12");
		factory.adtUser().setGameRoleInfo(game, role, false);
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp-1");
		order.setGoodsID("gift1");
		order.setGoodsName("gift");
		order.setAmount(6.0);
		// Pay opens PayActivity with the role's fields as extras. The level string "12" arrives as
		// the int 12.
		factory.adtPay().pay(game, "qk-1", loggedIn.getUID(), order, role);

		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("hero", next.getStringExtra("gname"));
		assertEquals(12, next.getIntExtra("glv", 0));
		assertEquals("s1-r9", next.getStringExtra("grid"));
		PayActivity page = Robolectric.buildActivity(PayActivity.class, next).setup().windowFocusChanged(true).get();
		// Cleared so only the pay result is compared.
		heard.clear();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pay button refuses taps within 1 s
		// With PayTask unpaid, tapping the view with id 63 reports onFailed with the cp order id
		// and the message 取消支付.
		page.findViewById(63).performClick();
		TestPlatform.waitFor(() -> !heard.isEmpty());
		assertEquals("[pay onFailed cp-1 取消支付]", heard.toString());

		PayTask.setPaid(true);
		heard.clear();
		// Moves the clock again so the second tap is not refused.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		page.findViewById(63).performClick();
		TestPlatform.waitFor(() -> !heard.isEmpty());
		// Once paid, onSuccess carries the host's order id qk-1 and the cp order id.
		assertEquals("[pay onSuccess qk-1 cp-1]", heard.toString());
	}

	@Test
	public void payForARoleWithNoLevelOpensThePayPageAtLevelZero() {
		GameRoleInfo role = new GameRoleInfo();
		role.setGameRoleLevel("");
		OrderInfo order = new OrderInfo();
		order.setCpOrderID("cp-2");
		factory.adtPay().pay(game, "qk-2", "acc123", order, role);
		// The default of -1 tells a missing extra apart from 0, so an empty level must be sent as
		// 0. The empty heard shows that pay only opens the page, needs no login and reports
		// nothing.
		assertEquals(0, shadowOf(game).getNextStartedActivity().getIntExtra("glv", -1));
		assertEquals("[]", heard.toString());
	}

	@Test
	public void resourceIdsStillResolveAfterTheGameActivityIsRecreated() {
		// After the game activity is destroyed and a new one is created, looking up an unknown
		// name returns 0 rather than throwing.
		factory.adtActivity().onDestroy(game);
		factory.adtActivity().onCreate(Robolectric.buildActivity(Activity.class).setup().get());
		assertEquals(0, ActivityAdapter.getResId("no_such_name", "string"));
	}

	@Test
	public void logoutForgetsTheUserAndTellsTheNotifier() {
		((UserAdapter) factory.adtUser()).loginSuccessed(game, "acc123", "acc123", "7");
		// The direct loginSuccessed call reports login onSuccess. Logout then reports its own
		// success and clears the user info.
		factory.adtUser().logout(game);
		assertEquals("[login onSuccess, logout onSuccess]", heard.toString());
		assertNull(factory.adtUser().getUserInfo(game));
	}

	@Test
	public void exitTellsTheNotifier() {
		// Exit reports success at once, without opening any screen.
		factory.adtSdk().exit(game);
		assertEquals("[exit onSuccess]", heard.toString());
	}

	/** The host's init and login, logging in as a guest on the SDK's screen. */
	private void login() {
		factory.adtSdk().init(game);
		factory.adtUser().login(game);
		// The login call only starts LoginActivity; the test builds that activity from the Intent
		// itself.
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		TestPlatform.waitFor(() -> Global.getInstance(screen).hasInit);
		// Moves the clock 2 s past the tap window opened when the screen appeared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		screen.findViewById(132).performClick();
		// Unlike the demo test, any showing dialog is taken here.
		TestPlatform.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog save = ShadowDialog.getLatestDialog();
		save.findViewById(0x386).performClick(); // 保存
		// The guest login's worker thread saves the account and session after reporting the login.
		TestPlatform.waitFor(() -> loggedIn != null && MsgUtil.getUser(game) != null);
	}
}
