/*
 * Builds a fixed-size welcome banner: a rounded white strip shows the user name read from
 * MsgUtil.getUser, followed by the fixed text ", welcome back!". All content is created once in
 * the constructor, and no method here updates it afterwards.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;

public class WelcomeLoginPageView extends LinearLayout
implements View.OnClickListener, View.OnTouchListener {
	private String pwd;
	private Context mctx;
	private LinearLayout mainlayout;
	private LayoutParams lp0;
	private LayoutParams lp1;
	private LayoutParams lp2;
	private LinearLayout tlayout;
	public static final int USERNAME = 140;
	private TextView username;
	public static final int LOGIN_MESSAGE=141;
	public static final int BTN_USER_SWITCH=142;
	private TextView ptext;
	private TextView switchtext;
	public WelcomeLoginPageView(Context ctx) {
		super(ctx);
		mctx = ctx;

		//add the main layout
		mainlayout = new LinearLayout(mctx);
		// Sizes are written for screen density 320 and scaled with integer arithmetic. At 480 the
		// box becomes 800*480/320 = 1200 by 490*480/320 = 735 pixels. Multiplying before dividing
		// leaves the truncation to the last step.
		lp0 = new LayoutParams( 800 * CzUtils.getScreenDPI(mctx) /320, 
								490* CzUtils.getScreenDPI(mctx) /320);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		this.addView(mainlayout, lp0);

		//add userinfor layout
		tlayout = new LinearLayout(mctx);
		tlayout.setOrientation(LinearLayout.HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(50 * CzUtils.getScreenDPI(mctx) /320, 0, Color.WHITE));
		// The strip is 100 scaled units tall and spans the box width less its two 30-unit side
		// margins.
		lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, 100 * CzUtils.getScreenDPI(mctx) /320);
		lp1.setMargins(30 * CzUtils.getScreenDPI(mctx) /320, 0, 30 * CzUtils.getScreenDPI(mctx) /320, 0);
		mainlayout.addView(tlayout, lp1);

		//login user message
		lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(60 * CzUtils.getScreenDPI(mctx) /320, 0, 0 , 0);
		username = new TextView(mctx);
		username.setId(USERNAME);
		// The name is read only once, here, so a later change of the stored user appears only in a
		// newly built view.
		username.setText(MsgUtil.getUser(mctx));
		username.setSingleLine(true);
		username.setTextColor(0xffcc0a0a);
		username.setTextSize(14.0f);
		tlayout.addView(username, lp2);

		ptext = new TextView(mctx);
		ptext.setId(LOGIN_MESSAGE);
		ptext.setText("，欢迎回来!");
		ptext.setSingleLine(true); 
		ptext.setTextSize(14.0f);
		ptext.setTextColor(0xff000000);
		tlayout.addView(ptext,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so normal click handling still runs.
		return false;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		}
	}
}
