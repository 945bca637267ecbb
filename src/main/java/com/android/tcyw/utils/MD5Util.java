/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns the 32-digit hex form, in lowercase or
 * uppercase.
 */
package com.android.tcyw.utils;

import java.security.MessageDigest;

/**
 * MD5 摘要,用于密码与请求签名。
 */
public class MD5Util {

	/** 小写十六进制 MD5 */
	public static String encrypt(String src) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte into 0-255, and %02x pads it to two
				// digits, so byte -1 gives "ff" and byte 5 gives "05".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure leaves as IllegalStateException, including a null src, whose
			// NullPointerException is caught here.
			throw new IllegalStateException(e);
		}
	}

	/** 大写十六进制 MD5 */
	public static String md5Capital(String src) {
		return encrypt(src).toUpperCase();
	}
}
