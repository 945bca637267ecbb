/*
 * Serves bitmaps and strings by integer key. Decoded bitmaps are cached in a static SparseArray
 * and wrapped as BitmapDrawables at an adjusted screen density. Bitmaps come from ImageParser and
 * strings from StringParser. The density is computed once, from the first Context seen, and reused
 * for every later drawable.
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;

/**
 * 获取字符串和bitmap。
 */
public class ResManager {

	private static final String NAME_ASSET_RES = "resource_binary";

	private static final int AREA_INDEX_IMAGE = 1;

	private static final int AREA_INDEX_STRING = 2;

	private static SparseArray<String> strings = new SparseArray<String>();

	/**
	 * Shared bitmap cache; a null result is also put, so a key with no bitmap is fetched again on
	 * every call.
	 */
	private static SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();

	/**
	 * Cached target density; 0 means it has not been computed yet.
	 */
	private static int density;

	private static final boolean DEBUG = false;

	/**
	 * On a cache miss it goes through getBitmap, so the result is cached too; returns null when no
	 * bitmap exists for key.
	 */
	public static Drawable getDrawable(Context ctx, int key) {
		Drawable drawable = null;
		if (bitmaps.get(key) != null) {
			drawable = getDrawable(ctx, bitmaps.get(key));
		} else {
			Bitmap bm = getBitmap(ctx, key);
			if (bm != null) {
				drawable = getDrawable(ctx, bm);
			}
		}
		return drawable;
	}

	public static Drawable getDrawable(Context ctx, Bitmap bm) {

		BitmapDrawable bd = new BitmapDrawable(bm);
		bd.setTargetDensity(getTargetDensity(ctx));
		return bd;
	}

	/**
	 * Squares the device dpi and divides by 240: a 240 dpi screen stays 240, 480 dpi gives 960,
	 * and 160 dpi gives 106 after truncation.
	 */
	private static int getTargetDensity(Context ctx) {
		if (ResManager.density == 0) {
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			int realDensity = dm.densityDpi;
			// 修正像素密度
			int density = (int) (realDensity * realDensity / 240.0f);
			ResManager.density = density;
		}
		return ResManager.density;
	}

	/**
	 * Returns the cached bitmap, or asks ImageParser and caches whatever comes back; ctx is not
	 * used.
	 */
	public static Bitmap getBitmap(Context ctx, int key) {
		Bitmap bm;
		if (bitmaps.get(key) != null) {
			bm = bitmaps.get(key);
		} else {
			bm = ImageParser.getBitmap(key);
			bitmaps.put(key, bm);
		}
		return bm;
	}

	public synchronized static String getString(Context ctx, int key) {
		return StringParser.getString(key);
	}

	private static void parseString(byte[] bytes)
			throws UnsupportedEncodingException, IOException {
		String data = new String(bytes, "utf-8");
		StringReader sr = new StringReader(data);
		BufferedReader br = new BufferedReader(sr);
		String line = null;
		while (true) {
			line = br.readLine();
			if (TextUtils.isEmpty(line)) {
				break;
			} else if (line.contains("=") && !line.startsWith("#")) {
				int start = line.indexOf("=");
				strings.put(Integer.valueOf(line.substring(0, start)),
						line.substring(start + 1));
			}
		}
	}
}
