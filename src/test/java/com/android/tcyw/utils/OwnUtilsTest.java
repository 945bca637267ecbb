/*
 * Checks the rules of the SDK's utility classes directly on the Robolectric application context.
 * Where a value is derived, the expected value is recomputed independently: for example, md5Hex
 * rebuilds a sign from its plain text. Virtual time is moved with the main looper's idleFor.
 * Singletons are reset before each test.
 */
package com.android.tcyw.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.android.tcyw.TestPlatform;
import com.android.tcyw.entity.GuestRegister;
import com.android.tcyw.entity.InitSdkFeedBack;
import com.android.tcyw.entity.SmsCode;
import com.android.tcyw.http.NetworkImpl;
import com.android.tcyw.login.TcManager;

import org.apache.http.conn.params.ConnRoutePNames;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;

/** The rules of the SDK's own utility classes that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class OwnUtilsTest {
	/**
	 * The application context shared by the tests in one instance. JUnit builds a new instance for
	 * every test.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestPlatform.resetSingletons();
	}

	private static String md5Hex(String s) throws Exception {
		// BigInteger with signum 1 reads the 16 digest bytes as non-negative. %032x restores the
		// leading zeros that BigInteger drops, so a digest starting with byte 0x0a prints as "0a…"
		// rather than "a…". The output is lower-case.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
	}

	/** The guest register sign is lower-case hex MD5, the SMS sign upper-case, as the server checks them. */
	@Test
	public void requestSignsAreLowerAndUpperHexMd5() throws Exception {
		// The 7 and 1 passed here show up as gameId=7 and packageId=1 in the SMS plain text below.
		TcManager.getInstance(ctx, 7, 1, 777777, TestPlatform.SIGN_KEY, "");
		InitSdkFeedBack init = new InitSdkFeedBack(ctx);
		init.device_id = "dev";
		GuestRegister guest = new GuestRegister(ctx, init);
		// The expected sign is built from the object's own time field, so the test does not depend
		// on the clock.
		assertEquals(md5Hex("71" + guest.time + TestPlatform.SIGN_KEY), guest.sign);

		SmsCode sms = new SmsCode(ctx, "user1", "13812345678", 1);
		// The parameters appear in name order, with the key appended last.
		String plain = "device_id=" + sms.device_id + "&gameId=7&login_account=user1&mobile_number=13812345678"
				+ "&packageId=1&platform_code=tcyouwan&sdk_version=2&time=" + sms.time + "&key=" + TestPlatform.SIGN_KEY;
		assertEquals(md5Hex(plain).toUpperCase(), sms.sign);
	}

	/** A tap within a second of the last allowed one is refused; after a second it is allowed again. */
	@Test
	public void buttonTapWindowIsOneSecond() {
		// At 900 ms the tap is inside the one-second window and is refused. At 1100 ms it is
		// allowed, so the refused tap did not restart the window.
		assertTrue(ButtonUtils.isFastClick());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertFalse(ButtonUtils.isFastClick());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(ButtonUtils.isFastClick());
	}

	@Test
	public void mobileNumbersAndChineseNames() {
		// A number with the prefix 128 is refused, and so is one of 10 digits.
		assertTrue(Utils.isMobileNO("13812345678"));
		assertFalse(Utils.isMobileNO("12812345678"));
		assertFalse(Utils.isMobileNO("1381234567"));
		assertTrue(Utils.isChinese("张三"));
		assertFalse(Utils.isChinese("张a"));
		// An empty string is not counted as Chinese.
		assertFalse(Utils.isChinese(""));
	}

	/** Every key the views ask ResManager for has an image. */
	@Test
	public void everyImageKeyHasABitmap() {
		int[] keys = { 2, 3, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 20, 22, 25, 29, 36, 37, 38, 40, 41, 42, 43, 44, 45,
				46, 47, 48, 49, 50, 51, 52, 54, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70 };
		// The failure message names the key that has no bitmap.
		for (int key : keys) {
			assertNotNull("key " + key, ImageParser.getBitmap(key));
		}
	}

	/** Removing one bound account keeps the others; with none stored, or one not there, nothing is lost. */
	@Test
	public void removingABoundAccountKeepsTheOthers() {
		// Removing from an empty store returns true. After alpha001 and beta0002 are stored,
		// removing the absent gamma003 changes nothing, and removing alpha001 leaves "beta0002&",
		// so each stored entry ends in '&'.
		assertTrue(MsgUtilTest.saveMobileNumberBindUserCut(ctx, "alpha001"));
		MsgUtilTest.saveMobileNumberBindUserCount(ctx, "alpha001");
		MsgUtilTest.saveMobileNumberBindUserCount(ctx, "beta0002");
		MsgUtilTest.saveMobileNumberBindUserCut(ctx, "gamma003");
		MsgUtilTest.saveMobileNumberBindUserCut(ctx, "alpha001");
		assertEquals("beta0002&", MsgUtilTest.getMobileNumberBindUserCount(ctx));
	}

	/** On mobile data through a WAP access point, requests go through the carrier's proxy; on Wi-Fi they don't. */
	@Test
	public void wapAccessPointSendsRequestsThroughTheProxy() {
		TestPlatform.connectNetwork();
		// With the Wi-Fi network from connectNetwork, no default proxy is set.
		assertNull(NetworkImpl.getHttpClient(ctx).getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY));
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		// newInstance does not take a type name or extra info, so both are set by reflection. The
		// extra info carries the access point name.
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		ReflectionHelpers.setField(mobile, "mExtraInfo", "cmwap");
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(mobile);
		// A second call picks up the changed active network.
		assertNotNull(NetworkImpl.getHttpClient(ctx).getParams().getParameter(ConnRoutePNames.DEFAULT_PROXY));
	}

	/** Sizes are design units out of 320 scaled by densityDpi. */
	@Test
	@Config(qualifiers = "hdpi")
	public void screenDpiIsTheDensity() {
		// The hdpi qualifier gives a densityDpi of 240, which getScreenDPI returns as it is.
		assertEquals(240, CzUtils.getScreenDPI(ctx));
	}
}
