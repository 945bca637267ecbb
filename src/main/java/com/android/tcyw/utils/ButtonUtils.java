/*
 * Rate-limits clicks across the whole process through one static timestamp shared by every caller.
 */
package com.android.tcyw.utils;

/**
 * 防止按钮连续点击。
 */
public class ButtonUtils {
	/** 两次有效点击之间的最小间隔(毫秒) */
	private static final long MIN_CLICK_INTERVAL = 1000;
	private static long lastClickTime = 0;

	/** 距上次有效点击已超过间隔时返回 true,调用方只在 true 时响应 */
	public static synchronized boolean isFastClick() {
		long now = android.os.SystemClock.elapsedRealtime();
		// A lastClickTime of 0 means no click yet. A refused click keeps the old time, so with
		// clicks at 5000 and 5600 ms the second is refused, and one at 6000 passes.
		if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
			return false;
		}
		lastClickTime = now;
		return true;
	}
}
