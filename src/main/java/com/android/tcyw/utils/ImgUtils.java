/*
 * Renders a view into a bitmap, and writes a bitmap as a PNG into the shared Pictures directory
 * before asking the media scanner to index it.
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 视图截图并保存到相册。
 */
public class ImgUtils {

	/** 将视图按其测量尺寸绘制成位图(视图尚未布局时先测量并布局) */
	public static Bitmap getViewBitmap(View view) {
		// A view that was never laid out has zero size. Measuring with UNSPECIFIED lets it take
		// the size it wants before drawing.
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			view.measure(spec, spec);
			view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
		// Bitmap.createBitmap rejects zero sizes, so each side is at least 1 px.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()),
				Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** 以 PNG 存入相册目录(Pictures)并通知媒体库,返回保存的文件,失败时为 null */
	public static File saveImageToGallery(Context ctx, Bitmap bmp) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The millisecond timestamp keeps file names distinct between saves.
		File file = new File(dir, "account_" + System.currentTimeMillis() + ".png");
		try {
			// The result of mkdirs is not checked. If the directory cannot be made, opening the
			// stream throws and the method returns null.
			dir.mkdirs();
			FileOutputStream os = new FileOutputStream(file);
			try {
				// PNG is lossless, so the quality argument of 100 has no effect.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
			} finally {
				os.close();
			}
			MediaScannerConnection.scanFile(ctx, new String[] { file.getAbsolutePath() }, null, null);
			return file;
		} catch (Exception e) {
			CXLog.e(e);
			return null;
		}
	}
}
