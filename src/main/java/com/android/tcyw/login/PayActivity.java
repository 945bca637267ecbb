/*
 * Shows a payment page centred on a translucent dark backdrop and picks the page's layout from a
 * display mode. onCreate restores currTag when the Activity is recreated, then settles the mode: 3
 * on tablets, while on phones 1 locks portrait, 2 locks landscape and anything else becomes 1. It
 * then installs a RelativeLayout and calls initPayUi. currTag is written in onSaveInstanceState,
 * read back in both onCreate and onRestoreInstanceState, and logged in onResume.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.tcyw.ui.land.PayPageView1;
import com.android.tcyw.ui.port.PayPageView1Port;
import com.android.tcyw.ui.tab.PayPageView1Tab;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;

public class PayActivity extends Activity implements View.OnClickListener {
	private static final String Tag = PayActivity.class.getSimpleName();
	private RelativeLayout layout;
	private LinearLayout pView;
	private int mode;
	private String currTag = "";
	private Context ctx;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is non-null only on recreation, and the key is present then because
		// onSaveInstanceState always writes it.
		if (savedInstanceState != null) {
			currTag = savedInstanceState.getString("currTag");
		}
		Log.i(Tag, "PayActivity调用了OnCreate方法");

		mode = MsgUtil.getMode(this);

		if (Utils.isPad(this)) {
			Log.i(Tag, "当前的设备为android平板 ");
			mode = 3;
		} else {
			Log.i(Tag, "当前的设备为手机设备 ");
			if (mode == 1) {
				// A change is requested only when it differs from the current request, so an
				// Activity already locked to the right orientation is not asked again.
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			} else if (mode == 2) {
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {
				mode = 1;
			}
		}
		Log.i(Tag, "mode-------------->" + mode);

		layout = new RelativeLayout(this);
		layout.setBackgroundColor(0x4c000000);
		setContentView(layout);
		initPayUi(mode);
	}

	public void initPayUi(int mode) {
		if (layout == null) {
			layout = new RelativeLayout(this);
			setContentView(layout);
		}
		android.widget.RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Mode 1 gives the portrait page, 2 the landscape page and 3 the tablet page. Any other
		// value also gets the portrait page, which can only happen when a caller passes a value
		// that onCreate would not produce.
		if (mode == 1) {
			pView = new PayPageView1Port(this);
		} else if (mode == 2) {
			pView = new PayPageView1(this);
		} else if (mode == 3) {
			pView = new PayPageView1Tab(this);
		} else {
			pView = new PayPageView1Port(this);
		}
		// The tag lets the page be located later with layout.findViewWithTag("pay").
		pView.setTag("pay");
		layout.addView(pView, flp);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("currTag", currTag);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		currTag = savedInstanceState.getString("currTag");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(Tag, "PayActivity调用了OnStart方法");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(Tag, "PayActivity调用了OnResume方法"+currTag);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(Tag, "PayActivity调用了OnPause方法");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(Tag, "PayActivity调用了OnStop方法");
		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(Tag, "PayActivity调用了OnRestart方法");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(Tag, "PayActivity调用了OnDestroy方法");
	}

}
