/*
 * Shows a modal two-button dialog built in code. The constructor only stores the title, message,
 * button labels, a request code and a listener; the views are created in onCreate. Either button
 * passes the stored request code, and whether the positive button was pressed, to the listener,
 * then closes the dialog. One listener can therefore handle several dialogs and tell them apart by
 * request code.
 */
package com.android.tcyw.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;

public class ProAlertDialog extends Dialog implements View.OnClickListener {
	private Context mctx;
	private LinearLayout mainlayout;
	private String title;
	private String message;
	private String strPositive;
	private String strNegative;
	private TextView tvTitle;
	private TextView tvMessage;
	private Button btnPositive;
	private Button btnNegative;
	private LinearLayout layout;
	private OnDialogButtonClickListener listener;
	private int requestCode;
	private static final int BTN_POSITIVE = 0x385;
	private static final int BTN_NEGATIVE = 0x386;

	/**
	 * Nothing is laid out here; listener must be non-null, because onClick calls it without a
	 * check before dismissing.
	 */
	public ProAlertDialog(Context context, String title, String message,
			String strPositive, String strNegative, int requestCode,
			ProAlertDialog.OnDialogButtonClickListener listener) {
		super(context);
		mctx = context;
		this.title = title;
		this.message = message;
		this.strPositive = strPositive;
		this.strNegative = strNegative;
		this.requestCode = requestCode;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView below, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置点击周围不消失
		this.setCancelable(false);
		mainlayout = new LinearLayout(mctx);
		// 设置弹框的背景
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0,
				0XFFFFFFFF));
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setGravity(Gravity.CENTER);
		setContentView(mainlayout);
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A density value of 320 gives a 40 px margin above the title; 480 gives 60 px.
		lp0.setMargins(0, CzUtils.getScreenDPI(mctx) * 40 / 320, 0, 0);
		tvTitle = new TextView(mctx);
		// 设置标题字体大小
		tvTitle.setTextSize(20);
		// 设置标题字体颜色
		tvTitle.setTextColor(0xff000000);
		tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
		mainlayout.addView(tvTitle, lp0);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320,// 设置提示内容左边距
				0,
				CzUtils.getScreenDPI(mctx) * 30 / 320,
				CzUtils.getScreenDPI(mctx) * 50 / 320);
		tvMessage = new TextView(mctx);
		// 设置内容字体大小
		tvMessage.setTextSize(16);
		// 居中显示文字
		tvMessage.setGravity(Gravity.CENTER);
		tvMessage.setTextColor(0xff000000);
		mainlayout.addView(tvMessage, lp1);
		View lview = new View(mctx);
		// 添加一条灰色线
		lview.setBackgroundColor(0xffd9d9d9);
		mainlayout.addView(lview, LayoutParams.MATCH_PARENT,
				CzUtils.getScreenDPI(mctx) * 2 / 320);
		layout = new LinearLayout(mctx);
		mainlayout.addView(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Width 0 with weight 1 makes the two buttons split the space left beside the fixed 2/320
		// divider equally.
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT, 1);
		btnPositive = new Button(mctx);
		btnPositive.setId(BTN_POSITIVE);
		btnPositive.setText(strPositive);
		btnPositive.setTextSize(18);
		btnPositive.setTextColor(0xff4A86E8);
		btnPositive.setBackgroundColor(0xffffffff);
		layout.addView(btnPositive, lp2);
		View sview = new View(mctx);
		sview.setBackgroundColor(0xffd9d9d9);
		layout.addView(sview, CzUtils.getScreenDPI(mctx) * 2 / 320,
				LayoutParams.MATCH_PARENT);
		btnNegative = new Button(mctx);
		btnNegative.setId(BTN_NEGATIVE);
		btnNegative.setText(strNegative);
		btnNegative.setTextSize(18);
		btnNegative.setTextColor(0xffff0000);
		btnNegative.setBackgroundColor(0xffffffff);
		layout.addView(btnNegative, lp2);
		// The texts are applied only after every view exists, using the values the constructor
		// stored.
		tvTitle.setText(title);
		tvMessage.setText(message);
		btnPositive.setOnClickListener(this);
		btnNegative.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the two buttons carry this listener, so every click reports to the listener and
		// then reaches dismiss().
		switch (view.getId()) {
		case BTN_POSITIVE:
			listener.onDialogButtonClick(requestCode, true);
			break;
		case BTN_NEGATIVE:
			listener.onDialogButtonClick(requestCode, false);
			break;
		}
		// Runs after the listener returns, so the dialog is still showing while the listener runs.
		dismiss();
	}

	public interface OnDialogButtonClickListener {
		public void onDialogButtonClick(int requestCode, boolean isPositive);
	}
}
