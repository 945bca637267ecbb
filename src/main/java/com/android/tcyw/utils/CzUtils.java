/*
 * Reads screen size and density, network state, a device identifier and the OS release from the
 * given Context; it holds no state of its own.
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.android.tcyw.http.NetworkImpl;

/**
 * 设备信息:屏幕、网络、系统版本。
 */
public class CzUtils {

	/** 屏幕像素密度(densityDpi);界面尺寸按 320 的设计单位乘以它再除以 320。 */
	public static int getScreenDPI(Context ctx) {
		// For example, a 60-unit width at densityDpi 240 gives 60 * 240 / 320 = 45 px.
		return ctx.getResources().getDisplayMetrics().densityDpi;
	}

	public static int getScreenWidth(Context ctx) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		// widthPixels and heightPixels follow the current orientation, so the two values swap on
		// rotation.
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context ctx) {
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/** 当前是否有可用的网络连接 */
	public static boolean isConnect(Context ctx) {
		NetworkInfo info = getActiveNetwork(ctx);
		// Returns false both when no network is active and when one is active but not connected.
		return info != null && info.isConnected();
	}

	/** 当前网络类型名(如 WIFI、MOBILE),无网络时为 null */
	public static String getNetworkTypeName(Context ctx) {
		return NetworkImpl.getNetworkTypeName(ctx);
	}

	/** 设备标识:系统不再开放 IMEI,使用 ANDROID_ID */
	public static String getImei(Context ctx) {
		String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Never returns null: a missing ANDROID_ID becomes the empty string.
		return id == null ? "" : id;
	}

	public static String getSystemVersion() {
		return Build.VERSION.RELEASE;
	}

	private static NetworkInfo getActiveNetwork(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager counts as no network rather than throwing.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
