/*
 * Shares one platform server across the JVM and returns the test process to a fresh state. It
 * clears singletons by reflection, resets the click lock and reports Wi-Fi as connected. It also
 * offers a view search by text or hint, and a wait that keeps running the main looper, which the
 * tests use at every step.
 */
package com.android.tcyw;

import java.lang.reflect.Field;

import server.PlatformServer;

/**
 * Test helper: one platform server stand-in for the whole test JVM on a free loopback port, with
 * CZ_URL pointing at it, and a reset of the SDK's process-wide singletons between tests.
 */
public final class TestPlatform {
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";
	/**
	 * Nothing here stops it, so data one test posts stays on the server for later tests in the
	 * same JVM.
	 */
	private static PlatformServer server;

	/** Call before the SDK first touches URLMsg. */
	public static synchronized PlatformServer server() {
		if (server == null) {
			try {
				server = new PlatformServer(SIGN_KEY);
				// Port 0 lets the OS choose a free port; url() then gives the address in use.
				server.start(0);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Set only after start succeeds, so CZ_URL names a running server.
			System.setProperty("CZ_URL", server.url());
		}
		return server;
	}

	/** A job test's start: the server up, the singletons dropped and Wi-Fi on, as in a new process. */
	public static PlatformServer newProcess() {
		PlatformServer started = server();
		// Singletons are cleared before the network is set, so the new test sees no state from the
		// last one.
		resetSingletons();
		connectNetwork();
		return started;
	}

	/** Drops the singletons a previous test left, so each test starts like a new process. */
	public static void resetSingletons() {
		// Each name must match the static field in that class exactly. A renamed field makes clear
		// throw, so the test fails at once instead of reusing old state. lastClickTime goes back
		// to 0 because a value left from an older clock can exceed the new now: with 100000 left
		// and now at 2000, the difference is negative, and every tap would be refused.
		clear("com.android.tcyw.login.TcManager", "cManager");
		clear("com.android.tcyw.login.VSManager", "vsManager");
		clear("com.android.tcyw.login.Global", "instance");
		clear("com.android.tcyw.json.GetData", "instance");
		clear("com.android.tcyw.paymanager.PayManager", "alipaymanager");
		clear("com.android.game.paymanager.PayGlobal", "pglobal");
		clear("com.android.game.paymanager.ReqPayManager", "reqpaymanager");
		// The clock starts again with each test; the last tap time belongs to the old one.
		org.robolectric.util.ReflectionHelpers.setStaticField(com.android.tcyw.utils.ButtonUtils.class, "lastClickTime", 0L);
	}

	private static void clear(String cls, String field) {
		try {
			Field f = Class.forName(cls).getDeclaredField(field);
			f.setAccessible(true);
			// Null on a static field, so whatever reads it next finds it empty.
			f.set(null, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The device is on Wi-Fi. */
	public static void connectNetwork() {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
				.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi NetworkInfo: available, in state CONNECTED, subtype 0.
		android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED);
		// The type name is set by hand so getTypeName reports "WIFI", as a real Wi-Fi network
		// would.
		org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	/** The view under v showing this text or hint, or null. */
	public static android.view.View find(android.view.View v, String text) {
		// String.valueOf turns a null hint into the text "null", so a search for "null" can match
		// a view with no hint.
		if (v instanceof android.widget.TextView && (text.contentEquals(((android.widget.TextView) v).getText())
				|| text.contentEquals(String.valueOf(((android.widget.TextView) v).getHint())))) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			// Searches depth first in child order; the first match wins.
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.view.View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Runs the main looper, as the user waits, until the condition holds (10 s at most). */
	public static void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// Uses a 10 s wall-clock limit, and the AssertionError makes a timeout read as a
			// failed test.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			// Each round runs the main looper so posted results are handled, then sleeps 20 ms so
			// the server and worker threads can move on.
			org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private TestPlatform() {
	}
}
