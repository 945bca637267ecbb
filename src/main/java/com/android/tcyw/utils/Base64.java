/*
 * Stateless: the string and flags are ignored, and callers always get zero bytes.
 */
package com.android.tcyw.utils;

/**
 * StringParser 的隐藏字符串所用的解码入口。此处不解码:无论输入为何都返回空数据,
 * 因此 StringParser 的表保持为空,隐藏的字符串不被还原。
 */
public class Base64 {
	public static byte[] decode(String str, int flags) {
		return new byte[0];
	}
}
