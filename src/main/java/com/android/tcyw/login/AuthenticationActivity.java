/*
 * Shows an authentication page over a translucent dark backdrop. onCreate settles a display mode
 * first: a tablet gets mode 3, while on a phone the mode from MsgUtil.getMode requests portrait
 * for 1 or landscape for 2, and any other value falls back to 1. It then installs a RelativeLayout
 * as the content view and calls initAuthenticationUi, which centres an AuthenticatePageViewPort in
 * it.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.tcyw.ui.port.AuthenticatePageViewPort;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;

public class AuthenticationActivity extends Activity implements
		View.OnClickListener {
	private static final String Tag = AuthenticationActivity.class
			.getSimpleName();
	private int mode;
	private RelativeLayout layout;
	private LinearLayout mainlayout;
	private LinearLayout authView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = MsgUtil.getMode(this);
		// The tablet branch never touches the requested orientation; only the phone modes lock it.
		if (Utils.isPad(this)) {
			Log.i(Tag, "当前的设备为android平板 ");
			mode = 3;
		} else {
			Log.i(Tag, "当前的设备为手机设备 ");
			if (mode == 1) {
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

		layout = new RelativeLayout(this);
		// A black tint at alpha 0x4c, which is 76 of 255 or about 30% opacity.
		layout.setBackgroundColor(0x4c000000);
		setContentView(layout);
		initAuthenticationUi(mode);
	}

	public void initAuthenticationUi(int mode) {
		// layout is only null if this runs before onCreate has built it; in that case a fresh
		// container becomes the content view.
		if (layout == null) {
			layout = new RelativeLayout(this);
			setContentView(layout);
		}
		android.widget.RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		authView = new AuthenticatePageViewPort(this);
		layout.addView(authView, flp);
	}

	@Override
	public void onClick(View v) {

	}

}
