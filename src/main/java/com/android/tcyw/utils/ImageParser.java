/*
 * Loads a bundled PNG from the classpath by integer key and decodes it into a Bitmap.
 */
package com.android.tcyw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * 界面图片:每个键一张图,随代码打包在 res_img/&lt;键&gt;.png(占位图)。
 */
public class ImageParser {

	/** 返回该键的图片,没有此键时返回 null */
	public static Bitmap getBitmap(int key) {
		// The leading slash resolves the path from the classpath root, not relative to this
		// package.
		InputStream in = ImageParser.class.getResourceAsStream("/res_img/" + key + ".png");
		if (in == null) {
			return null;
		}
		try {
			// The stream is closed whatever decoding does; errors while closing are ignored.
			return BitmapFactory.decodeStream(in);
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
	}
}
