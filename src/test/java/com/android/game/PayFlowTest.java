/*
 * Drives the pay flows through the real activities under Robolectric against the in-process
 * platform server. Each test checks two things together: the latest dialog's message and the
 * sequence of result codes the PayListener received. Tests start from guestLogin or openPayScreen,
 * tap buttons by view id through tap, and wait with expect or TestPlatform.waitFor. The payment
 * SDK flags a test sets are cleared in tearDown, so the next test starts unpaid.
 */
package com.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.android.game.paymanager.PayListener;
import com.android.game.paymanager.ReqPayManager;
import com.android.tcyw.TestPlatform;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.ListProActivity;
import com.android.tcyw.login.LoginActivity;
import com.android.tcyw.login.LoginListener;
import com.android.tcyw.login.PayActivity;
import com.android.tcyw.login.Run;
import com.android.tcyw.login.TcManager;
import com.android.tcyw.paymanager.PayManager;
import com.android.tcyw.ui.ProAlertDialog;
import com.android.tcyw.utils.MsgUtil;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import server.PlatformServer;

/**
 * Payments from their start (ReqPayManager.sendReq, or PayManager.requestWXPayOrder) against the
 * platform server and billing stand-ins, to the dialog the user sees and what the PayListener hears.
 */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
	/**
	 * Its price of 0.01 is registered on the server in setUp, and demoGiftPack checks that it
	 * appears on the pay page.
	 */
	private static final String GOODS = "com.smxbb.1";
	private PlatformServer server;
	private Application app;
	/**
	 * Result codes are appended in arrival order, so "01" means a 0 then a 1; expect compares the
	 * whole text exactly.
	 */
	private final StringBuilder heard = new StringBuilder();
	private final PayListener listener = new PayListener() {
		public void payResult(int result, String text) {
			heard.append(result);
		}
	};

	@Before
	public void setUp() {
		// newProcess comes first so the server address is set and old singletons are dropped
		// before anything touches the SDK.
		server = TestPlatform.newProcess();
		app = RuntimeEnvironment.getApplication();
		server.addGoods(GOODS, "0.01");
	}

	@After
	public void tearDown() {
		// These flags are static; without clearing them, a paid or installed state would carry
		// into the next test.
		PayTask.setPaid(false);
		IpaynowPlugin.setPaid(false);
		WXAPIFactory.setWeChat(false, BaseResp.ErrCode.ERR_USER_CANCEL);
	}

	/** PayPageView1Port's Alipay button: order -> Alipay SDK; cancelled (a second tap within the second orders nothing), then paid. */
	@Test
	public void alipayButton() {
		guestLogin();
		Activity pay = openPayScreen();
		// Counted before the taps so the final check counts only orders created here.
		int orders = server.orderNumbers().size();
		tap(pay, 63);
		// A second click with no idle in between lands within the 1-second window of ButtonUtils
		// and is refused, so it creates no order and the listener hears nothing.
		pay.findViewById(63).performClick();
		expect("取消支付", "0");
		PayTask.setPaid(true);
		tap(pay, 63);
		expect("支付成功", "01");
		// Two accepted taps made two orders; the refused click added none.
		assertEquals(orders + 2, server.orderNumbers().size());
	}

	/** The WeChat button pays through IPayNow; a paid answer is checked with the server (query 3). */
	@Test
	public void payNowButton() {
		guestLogin();
		Activity pay = openPayScreen();
		tap(pay, 62);
		expect("取消支付", "0");
		IpaynowPlugin.setPaid(true);
		tap(pay, 62);
		// The paid answer is checked against the server, so the order must be marked paid before
		// the main looper runs that check. nextOrder waits for the order without idling the
		// looper.
		server.markPaid(nextOrder());
		expect("支付成功", "01");
	}

	/** The public WeChat app pay: not installed; paid but the server has no payment; paid. */
	@Test
	public void weChatAppPay() {
		guestLogin();
		Activity game = Robolectric.buildActivity(ListProActivity.class).setup().windowFocusChanged(true).get();
		PayManager manager = PayManager.getInstance(game);
		manager.setPayListener(listener);
		manager.requestWXPayOrder(GOODS, "wxappid", "545", "5645", 100, "456", 600, 540, game);
		// With WeChat absent the dialog shows failure, but the listener hears nothing, so heard
		// stays empty.
		expect("支付失败", "");
		WXAPIFactory.setWeChat(true, BaseResp.ErrCode.ERR_OK);
		manager.requestWXPayOrder(GOODS, "wxappid", "545", "5645", 100, "456", 600, 540, game);
		// WeChat answers ERR_OK, but the server holds no payment for the order, so this ends as a
		// failure heard as 0.
		expect("支付失败", "0");
		manager.requestWXPayOrder(GOODS, "wxappid", "545", "5645", 100, "456", 600, 540, game);
		// The order is marked paid before the main looper idles again, so this time the server
		// check finds the payment.
		server.markPaid(nextOrder());
		expect("支付成功", "01");
	}

	/** Orders asked for from a window without focus (so no progress dialog): Alipay opens; offline, the toast. */
	@Test
	public void ordersFromAnUnfocusedWindow() {
		guestLogin();
		// Built without windowFocusChanged, so the window never has focus and the order runs
		// without its progress dialog.
		Activity game = Robolectric.buildActivity(ListProActivity.class).setup().get();
		PayManager manager = PayManager.getInstance(game);
		manager.setPayListener(listener);
		manager.requestAlPayOrder(GOODS, 0.01, "545", "5645", 100, "456", "quick", "samplevendor", 600, 540, game);
		expect("取消支付", "0");
		// With no active network, the next order stops with the timeout toast instead of making a
		// request.
		shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		manager.requestPayNowOrder(GOODS, 0.01, "545", "5645", 100, "456", "quick", "samplevendor", 600, 540, game);
		TestPlatform.waitFor(() -> "网络连接超时".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** An order the server refuses (no session), Alipay or WeChat, shows its message and the listener hears it; without a network, a toast. */
	@Test
	public void refusedOrderAndNoNetwork() {
		// No guestLogin here, so there is no session and the server refuses the order.
		Activity pay = openPayScreen();
		tap(pay, 63);
		expect("登录已失效,请重新登录", "0");
		PayManager.getInstance(pay).requestWXPayOrder(GOODS, "wxappid", "545", "5645", 100, "456", 600, 540, pay);
		// The refused WeChat order adds a second 0. Only heard is waited on, since no dialog is
		// checked for it.
		TestPlatform.waitFor(() -> "00".contentEquals(heard));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(pay, 62);
		TestPlatform.waitFor(() -> "网络连接超时".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The demo: Run asks for landscape (show(2)); ListProActivity's 礼包1 opens that pay screen with its order. */
	@Test
	public void demoGiftPack() {
		Run run = Robolectric.buildActivity(Run.class).setup().get();
		TestPlatform.find(run.getWindow().getDecorView(), "请求SDK").performClick();
		ListProActivity list = Robolectric.buildActivity(ListProActivity.class).setup().get();
		// The gift-pack button starts PayActivity with the goods id in the "libao" extra.
		// Robolectric only records that start, so the test builds the activity from the intent.
		list.findViewById(ListProActivity.LIBAO1).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(GOODS, next.getStringExtra("libao"));
		Activity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
		// The pay page is found by its "pay" tag and must show the price set in setUp.
		View page = pay.getWindow().getDecorView().findViewWithTag("pay");
		assertTrue(TestPlatform.find(page, "金额:0.01元") != null);
	}

	/** Guest quick register through LoginActivity (view 132, then the save dialog) and its login. */
	private void guestLogin() {
		// An array, so the anonymous listener can write the session id back.
		final int[] session = new int[1];
		TcManager.getInstance(app, 1, 1, 1, TestPlatform.SIGN_KEY, "trackingkey").show(1, new LoginListener() {
			public void login_msg(int sessionId, String account, String pwd) {
				session[0] = sessionId;
			}
		});
		// show only records the start of LoginActivity; the activity is built here from that
		// intent.
		Intent next = shadowOf(app).getNextStartedActivity();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		// Waits until init and activation are answered before any tap.
		TestPlatform.waitFor(() -> Global.getInstance(login).hasInit);
		tap(login, 132);
		TestPlatform.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProAlertDialog);
		// Presses view 0x385 in that dialog. The session must then both reach the listener and be
		// the one MsgUtil saved.
		ShadowDialog.getLatestDialog().findViewById(0x385).performClick();
		TestPlatform.waitFor(() -> session[0] != 0 && MsgUtil.getSessionId(app) == session[0]);
	}

	private Activity openPayScreen() {
		// The listener passed here is the one whose codes expect checks.
		ReqPayManager.getInstance(app).sendReq(null, GOODS, 0.01, "545", "5645", 100, "456", "quick", "samplevendor", listener);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
		// The user taps in a focused window.
		return Robolectric.buildActivity(PayActivity.class, next).setup().windowFocusChanged(true).get();
	}

	/** The order the server creates next (before the main looper goes on to pay it). */
	private String nextOrder() {
		final int before = server.orderNumbers().size();
		// Polls real time, not the looper, for up to 10 s. If no new order appears, it returns
		// whatever order is last.
		long end = System.currentTimeMillis() + 10000;
		while (server.orderNumbers().size() == before && System.currentTimeMillis() < end) {
			// Parks 10 ms between polls.
			LockSupport.parkNanos(10000000L);
		}
		List<String> orders = server.orderNumbers();
		return orders.get(orders.size() - 1);
	}

	private static void tap(Activity activity, int id) {
		// Advancing the looper clock by 2 s runs pending tasks and moves past the 1-second window
		// of ButtonUtils, so the click counts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		activity.findViewById(id).performClick();
	}

	/** Waits until the listener has heard {@code heardSoFar} and the latest dialog says {@code text}. */
	private void expect(String text, String heardSoFar) {
		TestPlatform.waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// The dialog must also be showing, so an earlier dismissed dialog with the same
			// message does not end the wait.
			return heardSoFar.contentEquals(heard) && d != null && d.isShowing()
					&& text.contentEquals(shadowOf(d).getMessage());
		});
	}
}
