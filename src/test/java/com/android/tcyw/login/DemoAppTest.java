/*
 * Drives the demo app end to end under Robolectric, one activity at a time. Each step's Intent is
 * taken from the application's started-activity queue by next and rebuilt by start, so each screen
 * hands its Intent to the next. The main looper is idled by hand, both to run posted work and to
 * move the clock past delays, so the order of idles, waits and taps matters. Each test begins from
 * TestPlatform.newProcess.
 */
package com.android.tcyw.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.android.tcyw.TestPlatform;
import com.android.tcyw.ui.ProAlertDialog;
import com.android.tcyw.utils.MsgUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The demo app: Run -> 请求SDK -> guest login -> FirstActivity 4 s later -> ListProActivity -> 退出登录 finishes it. */
@RunWith(RobolectricTestRunner.class)
public class DemoAppTest {

	@Before
	public void setUp() {
		TestPlatform.newProcess();
	}

	@Test
	public void demoPagesFollowALogin() {
		Run run = Robolectric.buildActivity(Run.class).setup().get();
		TestPlatform.find(run.getWindow().getDecorView(), "请求SDK").performClick();
		// Runs the click's posted work so that LoginActivity's start is queued before start looks
		// for it.
		shadowOf(Looper.getMainLooper()).idle();
		LoginActivity login = (LoginActivity) start(LoginActivity.class);
		// waitFor polls until init reports done; the tap below must not come earlier.
		TestPlatform.waitFor(() -> Global.getInstance(login).hasInit);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the tap window opening it began
		login.getWindow().getDecorView().findViewById(132).performClick();
		// Checking the class skips any other dialog that was shown earlier, so the one taken below
		// is the save dialog the tap opened.
		TestPlatform.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProAlertDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		Dialog save = ShadowDialog.getLatestDialog();
		TestPlatform.find(save.getWindow().getDecorView(), "取消").performClick();
		TestPlatform.waitFor(() -> MsgUtil.getSessionId(run) != 0); // the guest login is in

		// Idling 3 s and finding no FirstActivity, then 1 s more and finding one, pins its start
		// to between 3 and 4 seconds after the login. The first next also drains any other queued
		// intents, such as the real-name page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(next(FirstActivity.class));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Activity first = start(FirstActivity.class);

		TestPlatform.find(first.getWindow().getDecorView(), "请求支付页面").performClick();
		ListProActivity list = (ListProActivity) start(ListProActivity.class);
		// Tapping QUIT_LOGIN must leave the list page finishing.
		list.findViewById(ListProActivity.QUIT_LOGIN).performClick();
		assertTrue(list.isFinishing());
	}

	/** The next started activity of that class, skipping others (the real-name page opens after a login too). */
	private static Intent next(Class<?> cls) {
		// Drains the queue as it searches. Every intent polled before the match is dropped, and
		// all of them are dropped when none matches, so a later call cannot see them. Returns null
		// once the queue is empty.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			if (i.getComponent().getClassName().equals(cls.getName())) {
				return i;
			}
		}
		return null;
	}

	/**
	 * Fails the test when no such activity was started. Otherwise it builds the activity from that
	 * Intent and runs it through setup, so the activity sees the Intent's extras.
	 */
	private static Activity start(Class<? extends Activity> cls) {
		Intent i = next(cls);
		assertNotNull(cls.getSimpleName() + " started", i);
		return Robolectric.buildActivity(cls, i).setup().get();
	}
}
