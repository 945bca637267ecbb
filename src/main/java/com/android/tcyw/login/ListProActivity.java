/*
 * Builds a list screen entirely in code: a red quit text at the top and three bordered, rounded
 * TextViews stacked in a centred column. initUiView creates every view and registers this Activity
 * as their click listener, so onClick dispatches on fixed view ids. Sizes and margins scale a
 * 320-dpi design value by the density from CzUtils.getScreenDPI. Each bordered view also has a
 * touch listener that swaps in a filled grey drawable on press and restores the bordered one on
 * release, both built by createRoundCornerShapeDrawable. Tapping the first one sends a payment
 * request through ReqPayManager.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.game.paymanager.PayListener;
import com.android.game.paymanager.ReqPayManager;
import com.android.tcyw.ui.ContentPageView;
import com.android.tcyw.ui.InputEditText;
import com.android.tcyw.utils.CzUtils;

public class ListProActivity extends Activity implements View.OnClickListener {
	private static String TAG = ListProActivity.class.getSimpleName();
	private ContentPageView contentView;
	private LinearLayout mainlayout;
	private RelativeLayout layout;
	private LinearLayout layout1;
	/**
	 * Fixed view id for the quit text. onClick compares against it, so it must differ from the
	 * other ids used here.
	 */
	public static final int QUIT_LOGIN = 7667777;
	private TextView quitlogin;
	private RelativeLayout rlayout1;
	private LinearLayout layout_content;
	/**
	 * Consecutive ids for the three bordered views, matched in onClick the same way.
	 */
	public static final int LIBAO1 = 7667779;
	public static final int LIBAO2 = 7667780;
	public static final int LIBAO3 = 7667781;
	private TextView libao1;
	private TextView libao2;
	private TextView libao3;
	private InputEditText ip_num;
	private TextView chongzhi;
	private TextView personnal;
	private boolean isSuccLogin = false;
	public String libao = null;
	public int money = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			// The whole view tree is rebuilt on every creation; nothing is restored from
			// savedInstanceState.
			initUiView();
	}

	public void initUiView() {
		// Width and height both fill the parent, so CENTER_IN_PARENT does not visibly move
		// mainlayout.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout = new RelativeLayout(this);
		layout.setBackgroundColor(0xffffffff);
		setContentView(layout);
		mainlayout = new LinearLayout(this);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(mainlayout, flp);

		// 创建展示用户中心的UI
		layout1 = new LinearLayout(this);
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Every dimension follows value * dpi / 320 in integer arithmetic, multiplying first so
		// little precision is lost. At 480 dpi the 50 px side margin becomes 50*480/320 = 75, and
		// at 240 dpi the 30 px top margin becomes 7200/320 = 22.5, truncated to 22.
		lp0.setMargins(50 * CzUtils.getScreenDPI(this) / 320, 30
				* CzUtils.getScreenDPI(this) / 320, 50
				* CzUtils.getScreenDPI(this) / 320, 0);
		mainlayout.addView(layout1, lp0);
		// Zero width with weight 1.0 lets quitlogin take all the horizontal space left in layout1.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
		quitlogin = new TextView(this);
		quitlogin.setId(QUIT_LOGIN);
		quitlogin.setText("退出登录");
		quitlogin.setTextSize(20f);
		quitlogin.setTextColor(0xffcc0000);
		quitlogin.setTypeface(Typeface.DEFAULT_BOLD);
		layout1.addView(quitlogin, lp1);
		quitlogin.setOnClickListener(this);
		// rlayout1 fills the rest of mainlayout and centres layout_content, so the column sits in
		// the middle of the free area.
		rlayout1 = new RelativeLayout(this);
		mainlayout.addView(rlayout1, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp.setMargins(10 * CzUtils.getScreenDPI(this) / 320, 0, 10
				* CzUtils.getScreenDPI(this) / 320, 0);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		layout_content = new LinearLayout(this);
		layout_content.setOrientation(LinearLayout.VERTICAL);
		rlayout1.addView(layout_content, rlp);

		// 展示礼包信息
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				285 * CzUtils.getScreenDPI(this) / 320,
				85 * CzUtils.getScreenDPI(this) / 320);
		// One llp instance is shared by all three views. Each therefore gets the same scaled 285 x
		// 85 box and 20-unit top and bottom margins, and changing llp changes all three.
		llp.setMargins(0, 20 * CzUtils.getScreenDPI(this) / 320, 0,
				20 * CzUtils.getScreenDPI(this) / 320);
		libao1 = new TextView(this);
		libao1.setGravity(Gravity.CENTER);
		libao1.setTypeface(Typeface.DEFAULT_BOLD);
		libao1.setId(LIBAO1);
		libao1.setText("礼包1");
		libao1.setTextColor(0xffffa200);
		libao1.setTextSize(18f);
		// Resting state: a 2 px border in the text colour with a scaled corner radius. At 240 dpi
		// the radius is 15*240/320 = 11 after truncation.
		libao1.setBackground(createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(this) / 320, 2f, 0xffffa200));
		// Returning false leaves the event unconsumed, so the view still handles it and the click
		// listener registered below still fires.
		libao1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(ListProActivity.this)
									/ 320, 0f, 0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// On release the bordered drawable is rebuilt, so a new ShapeDrawable is
					// allocated on every press and every release.
					v.setBackground(createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(ListProActivity.this)
									/ 320, 2f, 0xffffa200));
				}
				return false;
			}
		});
		layout_content.addView(libao1, llp);
		libao1.setOnClickListener(this);
		libao2 = new TextView(this);
		libao2.setId(LIBAO2);
		libao2.setGravity(Gravity.CENTER);
		libao2.setTypeface(Typeface.DEFAULT_BOLD);
		libao2.setText("礼包2");
		libao2.setTextColor(0xffffa200);
		libao2.setTextSize(18f);
		libao2.setBackground(createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(this) / 320, 2f, 0xffffa200));
		// Same press and release handling as libao1, with a separate listener instance.
		libao2.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(ListProActivity.this)
									/ 320, 0f, 0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(ListProActivity.this)
									/ 320, 2f, 0xffffa200));
				}
				return false;
			}
		});
		layout_content.addView(libao2, llp);
		libao2.setOnClickListener(this);
		// libao3 repeats the setup of libao2 with the last id and its own label.
		libao3 = new TextView(this);
		libao3.setId(LIBAO3);
		libao3.setGravity(Gravity.CENTER);
		libao3.setTypeface(Typeface.DEFAULT_BOLD);
		libao3.setText("礼包3");
		libao3.setTextColor(0xffffa200);
		libao3.setTextSize(18f);
		libao3.setBackground(createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(this) / 320, 2f, 0xffffa200));
		libao3.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(ListProActivity.this)
									/ 320, 0f, 0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(ListProActivity.this)
									/ 320, 2f, 0xffffa200));
				}
				return false;
			}
		});
		layout_content.addView(libao3, llp);
		libao3.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(TAG, "ListActivity调用");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "ListActivity调用onDestory");
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the ids set in initUiView. QUIT_LOGIN closes this Activity with finish(),
		// and LIBAO1 sends a payment request; an id without a case leaves the switch without any
		// action.
		switch (v.getId()) {
		case QUIT_LOGIN:
			finish();
			break;
		case LIBAO1:
			// The manager is fetched through getInstance, with this Activity as context, on every
			// click.
			ReqPayManager test=ReqPayManager.getInstance(this);
			// The listener only prints the result code and message to standard output; nothing on
			// screen changes.
			test.sendReq(null, "com.smxbb.1", 0.01, "545", "5645", 100, "456", "quick", "samplevendor", new PayListener() {
				
				@Override
				public void payResult(int result, String message) {
					System.out.println("当前的支付情况:" + result);
					System.out.println("当前的支付信息:" + message);
				}
			});
			break;

	
		}

	}


	/**
	 * Builds a rounded ring. The eight radii are x and y for each of the four corners, all equal
	 * here. borderLength insets the inner shape on every side, and only the band between outer and
	 * inner is painted; 0 gives a filled shape (the grey pressed state).
	 */
	public ShapeDrawable createRoundCornerShapeDrawable(float arcRadius,
			float borderLength, int borderColor) {
		// 外层弧度矩阵
		float[] outerRadii = new float[8];
		for (int i = 0; i < 8; i++) {
			outerRadii[i] = arcRadius;
		}
		// 内层弧度矩阵
		float[] innerRadii = new float[8];
		for (int i = 0; i < 8; i++) {
			innerRadii[i] = arcRadius;
		}
		ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(
				outerRadii, borderLength > 0 ? new RectF(borderLength, borderLength, borderLength,
						borderLength) : null, innerRadii));
		// With a border this colour fills only the ring; the inside stays transparent.
		drawable.getPaint().setColor(borderColor);
		return drawable;
	}
}
