/* Stand-in for the Reyun tracking SDK (analytics, not to be had here): it only logs each event. */
package com.reyun.tracking.common;

public class ReYunConst {
	public static boolean DebugMode = false;
}
