/*
 * Writes to logcat only while the static isTestImsi flag is true. Info messages get a fixed prefix
 * under a tag that defaults to "DEBUG", and exceptions print their stack trace. With the flag
 * false, both calls do nothing.
 */
package com.android.tcyw.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;

public class CXLog {
	
	private static HashSet<String> imsiCache = new HashSet<String>();
	public static boolean isTestImsi = true;
	private static String tag;

	public static void i(Object msg){
		if (isTestImsi){
			// The tag is set lazily on the first log and reused after. A null msg logs only the
			// prefix.
			if (TextUtils.isEmpty(tag)) {
				tag = "DEBUG";
			}
			Log.i(tag, getLogPrefix() + (msg != null ? msg.toString() : ""));
		}
	}
	
	public static void e(Exception msg){
		if (isTestImsi)
		{
			msg.printStackTrace();
		}
	}
	
	private static String getLogPrefix() {
		return "示例sdk日志:";
	}



}
