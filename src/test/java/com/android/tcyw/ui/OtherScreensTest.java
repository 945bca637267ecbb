package com.android.tcyw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tcyw.TestPlatform;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.PayActivity;
import com.android.tcyw.login.TcManager;
import com.android.tcyw.login.UserClickListener;
import com.android.tcyw.login.UsermessageListener;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.land.*;
import com.android.tcyw.ui.port.ProtocolPageViewPort_old;
import com.android.tcyw.ui.port.RegisterNewPageViewPort;
import com.android.tcyw.ui.tab.*;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.ResManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** The screens LoginActivity never opens: each constructs and lays out in an Activity, its images showing. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	@Before
	public void setUp() {
		TestPlatform.resetSingletons();
	}

	@Test
	public void everyOtherScreenOpens() {
		// These listeners do nothing. The screens only need them to construct.
		NormalLoginMsgListener nl = (mcode, id) -> { };
		UsermessageListener ul = new UsermessageListener() {
			public void usermsg(String account, String pwd) { }
			public void AutoLoginMsg(String type, String account) { }
		};
		UserClickListener cl = new UserClickListener() {
			public void hasCleaned(int state) { }
			public void isUnbindState(boolean bound, int state) { }
		};
		// Each entry builds one screen from the activity it is given. The lambdas supply the
		// listeners and extra arguments that some constructors take.
		List<Function<Activity, View>> screens = Arrays.asList(
				AuthenticatePageView::new, AutoLoginPageView::new, a -> new BindPageView(a, nl), CustomMsgView::new,
				a -> new LoginPageView1(a, ul), LoginSelectPageView::new, PayPageView1::new, ProtocolPageView::new,
				a -> new PwdChangePageView(a, nl), a -> new PwdFindPageView(a, nl), a -> new RegisterNewPageView2(a, nl),
				a -> new UnBindPageView(a, cl, nl), a -> new UserManagerPageView(a, 1, "pwd", cl, ul), WelcomeLoginPageView::new,
				AuthenticatePageViewTab::new, AutoLoginPageViewTab::new, a -> new BindPageViewTab(a, nl), CustomMsgViewTab::new,
				a -> new LoginPageView1Tab(a, ul), LoginSelectPageViewTab::new, PayPageView1Tab::new, ProtocolPageViewTab::new,
				a -> new PwdChangePageViewTab(a, nl), a -> new PwdFindPageViewTab(a, nl), a -> new RegisterNewPageView2Tab(a, nl),
				a -> new UnBindPageViewTab(a, cl, nl), a -> new UserManagerPageViewTab(a, 1, "pwd", cl, ul),
				WelcomeLoginPageViewTab::new, PayPageView::new, a -> new RegisterNewPageViewPort(a, nl),
				ProtocolPageViewPort_old::new, LoadingPageView::new, a -> new UserPushView(a, 14), IRegisterEditText::new,
				IRightTextView::new, ContentPageView::new, MsgLinearLayout::new);
		for (Function<Activity, View> screen : screens) {
			// Each screen gets a fresh activity, so one screen's state cannot reach the next.
			Activity a = Robolectric.buildActivity(Activity.class).setup().get();
			FrameLayout root = new FrameLayout(a);
			a.setContentView(root);
			View v = screen.apply(a);
			root.addView(v);
			// Idling runs layout, so getWidth and getHeight hold measured sizes.
			shadowOf(Looper.getMainLooper()).idle();
			// The screen's class name is the failure message, so a failure names the screen,
			// including failures from nested images.
			String name = v.getClass().getSimpleName();
			assertTrue(name, v.getWidth() > 0 && v.getHeight() > 0);
			assertImagesShow(name, v);
		}

		// PayActivity's pay page is the landscape page in mode 2 and the tablet page in mode 3.
		MsgUtil.saveMode(RuntimeEnvironment.getApplication(), 2);
		PayActivity land = Robolectric.buildActivity(PayActivity.class).setup().get();
		// The mode was saved before the activity was built, so its setup already sees mode 2.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, land.getRequestedOrientation());
		assertTrue(land.getWindow().getDecorView().findViewWithTag("pay") instanceof PayPageView1);
		MsgUtil.saveMode(RuntimeEnvironment.getApplication(), 3);
		// The xlarge qualifier is added before the second activity is built. The tablet page is
		// asserted for mode 3 together with that screen size.
		RuntimeEnvironment.setQualifiers("+xlarge");
		PayActivity tab = Robolectric.buildActivity(PayActivity.class).setup().get();
		assertTrue(tab.getWindow().getDecorView().findViewWithTag("pay") instanceof PayPageView1Tab);
	}

	@Test
	public void passwordFieldFromALayoutShowsItsEye() {
		// The first drawable of the process: the field works out the target density from its context.
		ReflectionHelpers.setStaticField(ResManager.class, "density", 0);
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// getCompoundDrawables returns left, top, right and bottom, so index 2 is the right-hand
		// drawable. Null attributes build the field without any XML.
		assertNotNull(new IRegisterEditText(a, null).getCompoundDrawables()[2]);
	}

	/** Landscape and tablet register pages: a new account registers, logs in and is reported to the page's listener. */
	@Test
	public void registerPagesReportTheLogin() {
		// Called only for its effect; the returned server is not used.
		TestPlatform.server();
		TestPlatform.connectNetwork();
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// The SDK is set up and its init is awaited before any register tap is made.
		TcManager.getInstance(a, 7, 1, 777777, TestPlatform.SIGN_KEY, "");
		Global.getInstance(a).init();
		TestPlatform.waitFor(() -> Global.getInstance(a).hasInit);
		// One slot per page, so each wait checks only its own page's report. The lambdas can write
		// array elements but could not assign a local.
		String[] heard = new String[2];
		register(new RegisterNewPageView2(a, (user, pwd) -> heard[0] = user), "landuser01");
		// Waiting here keeps the second registration from starting before the first is reported.
		TestPlatform.waitFor(() -> "landuser01".equals(heard[0]));
		register(new RegisterNewPageView2Tab(a, (user, pwd) -> heard[1] = user), "tabuser001");
		TestPlatform.waitFor(() -> "tabuser001".equals(heard[1]));
	}

	/**
	 * Finds both pages' fields through RegisterNewPageView2's ids, so the tab page must use the
	 * same ids.
	 */
	private static void register(View page, String account) {
		((TextView) page.findViewById(RegisterNewPageView2.REGI_INPUT_USERNAME)).setText(account);
		((TextView) page.findViewById(RegisterNewPageView2.REGI_INPUT_PASSWORD)).setText("secret01");
		// Moves the clock 2 s before the tap, so a one-second tap guard on the button cannot
		// refuse it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		page.findViewById(RegisterNewPageView2.BTN_LOGIN_ID).performClick();
	}

	/**
	 * Recurses through the tree. An ImageView with no drawable falls back to its background. Any
	 * non-bitmap drawable passes, while a BitmapDrawable must hold a bitmap. A view with neither a
	 * drawable nor a background fails.
	 */
	private static void assertImagesShow(String name, View v) {
		if (v instanceof ImageView) {
			Drawable d = ((ImageView) v).getDrawable() != null ? ((ImageView) v).getDrawable() : v.getBackground();
			assertTrue(name, d != null && (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() != null));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				assertImagesShow(name, ((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
