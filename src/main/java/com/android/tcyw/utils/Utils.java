/*
 * Stateless helpers for rounded-rectangle drawables, centred toasts and a message dialog, and
 * finding the Activity behind a Context. It also has a device size-class check, input checks for
 * mobile numbers and Chinese text, and a check that WeChat is installed.
 */
package com.android.tcyw.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 界面与校验的公共方法。
 */
public class Utils {

	/** 四角圆角:border 为 0 时整块填充,大于 0 时为该宽度的圆角边框 */
	public static ShapeDrawable createRoundCornerShapeDrawable(float radius, float border, int color) {
		// RoundRectShape takes eight radii as x,y pairs for the top-left, top-right, bottom-right
		// and bottom-left corners.
		return createShape(new float[] { radius, radius, radius, radius, radius, radius, radius, radius }, border, color);
	}

	/** 仅左侧两角圆角 */
	public static ShapeDrawable createLeftRoundCornerShapeDrawable(float radius, float border, int color) {
		// Pairs one and four are top-left and bottom-left, so only the left side is rounded.
		return createShape(new float[] { radius, radius, 0, 0, 0, 0, radius, radius }, border, color);
	}

	/** 仅右侧两角圆角 */
	public static ShapeDrawable createRightRoundCornerShapeDrawable(float radius, float border, int color) {
		return createShape(new float[] { 0, 0, radius, radius, radius, radius, 0, 0 }, border, color);
	}

	private static ShapeDrawable createShape(float[] radii, float border, int color) {
		RoundRectShape shape;
		if (border > 0) {
			// The inset RectF cuts an inner rounded hole border px in from every side, using the
			// same radii. Only a ring of that width is painted.
			shape = new RoundRectShape(radii, new RectF(border, border, border, border), radii);
		} else {
			shape = new RoundRectShape(radii, null, null);
		}
		ShapeDrawable drawable = new ShapeDrawable(shape);
		drawable.getPaint().setColor(color);
		return drawable;
	}

	/** 提示统一居中显示 */
	public static void setToastStyle(Toast toast) {
		toast.setGravity(Gravity.CENTER, 0, 0);
	}

	/** 取得 Context 所属的 Activity,没有时为 null */
	public static Activity getActivity(Context ctx) {
		// Walks the ContextWrapper chain through the base contexts. An Application context ends at
		// a base that is not a wrapper, so it gives null.
		while (ctx instanceof ContextWrapper) {
			if (ctx instanceof Activity) {
				return (Activity) ctx;
			}
			ctx = ((ContextWrapper) ctx).getBaseContext();
		}
		return null;
	}

	/** 带“确定”按钮的消息框 */
	public static void showMsgDialog(Context ctx, String msg) {
		// A null listener means the button only dismisses the dialog.
		new AlertDialog.Builder(ctx).setMessage(msg).setPositiveButton("确定", null).show();
	}

	/** 大屏(平板)设备 */
	public static boolean isPad(Context ctx) {
		// Size classes are ordered, so both LARGE and XLARGE count.
		return (ctx.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** 11 位大陆手机号 */
	public static boolean isMobileNO(String mobile) {
		// String.matches must cover the whole string. "13800000009" passes, while "12800000009"
		// (second digit 2) or any 12-digit number fails.
		return mobile != null && mobile.matches("1[3-9]\\d{9}");
	}

	/** 非空且全部为汉字 */
	public static boolean isChinese(String str) {
		// The + needs at least one character, so an empty string gives false; digits, spaces or
		// Latin letters also give false.
		return str != null && str.matches("[\\u4e00-\\u9fa5]+");
	}

	/** 是否安装了微信 */
	public static boolean isWeixinAvilible(Context ctx) {
		try {
			// Only the presence of the package is checked; no WeChat API is called.
			ctx.getPackageManager().getPackageInfo("com.tencent.mm", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
