/*
 * Builds a fixed welcome banner that greets the saved user. A vertical container holds one white,
 * round-cornered horizontal strip, and the strip shows the username from MsgUtil.getUser followed
 * by a black ", welcome back!" label. Every size is a design value converted with the same factor:
 * the value times CzUtils.getScreenDPI, divided by 320. The whole view is built once in the
 * constructor, so the username is read only at construction and is not refreshed afterwards.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;

public class WelcomeLoginPageViewTab extends LinearLayout implements
		View.OnClickListener,View.OnTouchListener{
	/**
	 * View ids set on the children so other code can find them with findViewById.
	 */
	public static final int USERNAME = 140;
	public static final int LOGIN_MESSAGE = 141;
	public static final int BTN_USER_SWITCH = 142;
	private Context context;
	private LinearLayout mainlayout;
	private LinearLayout.LayoutParams containerParams;
	private LayoutParams usernameParams;
	private LinearLayout tlayout;
	private LinearLayout.LayoutParams tabParams;
	private String pwd;
	private TextView username;
	private TextView ptext;
	private TextView switchtext;
	/**
	 * Nesting is container, then strip, then two text views, and the add order fixes their
	 * left-to-right order in the strip.
	 */
	@SuppressWarnings("deprecation")
	public WelcomeLoginPageViewTab(Context context) {
		super(context);
		this.context = context;
		mainlayout = new LinearLayout(this.context);
		// Multiplying before dividing keeps integer precision. At a reported DPI of 320 the box is
		// 660 by 535. At 480 it is 990 by 802, since 535*480/320 = 802.5 and the fraction is
		// truncated.
		containerParams = new LinearLayout.LayoutParams(
				660 * CzUtils.getScreenDPI(this.context) / 320,
				535 * CzUtils.getScreenDPI(this.context) / 320);
		mainlayout.setOrientation(VERTICAL);
		addView(mainlayout, containerParams);
		
		
		tlayout = new LinearLayout(this.context);
		tlayout.setOrientation(HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		// The strip is 100 scaled units tall and has 30-unit side margins, so at DPI 320 it is 100
		// px high and inset 30 px from each edge of the container.
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(50 * CzUtils.getScreenDPI(this.context) / 320,0,0xffffffff));
		tabParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 100*CzUtils.getScreenDPI(this.context)/320);
		tabParams.setMargins(30*CzUtils.getScreenDPI(this.context)/320, 0, 30*CzUtils.getScreenDPI(this.context)/320, 0);
		mainlayout.addView(tlayout, tabParams);
		
		usernameParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Only a left margin is set, which pushes the name 35 scaled units in from the strip's
		// rounded left end.
		usernameParams.setMargins(35*CzUtils.getScreenDPI(this.context)/320, 0, 0, 0);
		username = new TextView(this.context);
		username.setId(USERNAME);
		// The name is read once here. If neither preferences nor meta-data hold "user", the value
		// is null and the TextView shows empty text.
		username.setText(MsgUtil.getUser(this.context));
		username.setSingleLine(true);
		username.setTextColor(0xffe4573b);
		username.setTextSize(14);
		tlayout.addView(username, usernameParams);
		ptext = new TextView(this.context);
		ptext.setId(LOGIN_MESSAGE);
		ptext.setText("，欢迎回来!");
		ptext.setSingleLine(true);
		ptext.setTextSize(14);
		ptext.setTextColor(Color.BLACK);
		// Added after the username so the greeting follows the name directly on the same line.
		tlayout.addView(ptext, TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so normal touch handling continues.
		return false;
	}
	
}
