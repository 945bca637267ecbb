/*
 * Shows a welcome banner: inside a scaled 644 by 624 area, centred horizontally a little below the
 * top, a white pill-shaped row shows the stored user name from MsgUtil in orange-red, followed by
 * a black greeting. The class implements click and touch listener interfaces, but its onClick
 * matches only LOGIN_MESSAGE and does nothing there, and onTouch consumes no events.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;

public class WelcomeLoginPageViewPort extends LinearLayout implements View.OnClickListener,View.OnTouchListener {
	
	/**
	 * View ids for the name, the greeting and a user-switch control; onClick matches against
	 * LOGIN_MESSAGE.
	 */
	public static final int USERNAME = 140; //用户名 
	public static final int LOGIN_MESSAGE = 141;
	public static final int BTN_USER_SWITCH = 142;
	private Context mctx;

	private LinearLayout mainlayout;
	private LinearLayout.LayoutParams lp0;

	private LinearLayout tlayout ;
	private LinearLayout.LayoutParams lp1;

	private TextView username;
	private TextView ptext;
	private String pwd;
	private LinearLayout.LayoutParams lp2;
	private TextView switchtext;
	
	
	public WelcomeLoginPageViewPort(Context context){
		super(context);
		mctx = context;
		mainlayout = new LinearLayout(mctx);
		lp0 = new LinearLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320, LayoutParams.MATCH_PARENT);
		
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		// As in the other views, sizes are design pixels times density over 320; at density 320
		// this area is exactly 644 by 624.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(644*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		flp.setMargins(0, 34*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		
		mainRelayout.addView(mainlayout,flp);
		
		tlayout = new LinearLayout(mctx);
		tlayout.setOrientation(LinearLayout.HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		// Radius 50 on a row 100 high (both scaled the same way) equals half the height, so the
		// row's ends are fully rounded.
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, Color.WHITE));
		lp1 = new  LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,100*CzUtils.getScreenDPI(mctx)/320);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(tlayout,lp1);
		
		
		lp2 = new  LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp2.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		username = new TextView(mctx);
		username.setId(USERNAME);
		// The name is read once, when the view is built, and is not refreshed later.
		username.setText(MsgUtil.getUser(mctx));
		// Single-line text keeps a long name from wrapping and pushing the greeting onto a second
		// line.
		username.setSingleLine(true);
		username.setTextColor(0xffE4573B);
		username.setTextSize(14);
		tlayout.addView(username,lp2);
		
		ptext = new TextView(mctx);
		ptext.setId(LOGIN_MESSAGE);
		ptext.setText("，欢迎回来!");
		ptext.setSingleLine(true);
		ptext.setTextSize(14);
		ptext.setTextColor(Color.BLACK);
		tlayout.addView(ptext,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);		
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case LOGIN_MESSAGE:
			
			break;
		default:
			break;
		}
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every touch event unconsumed.
		return false;
	}

	
}
