/*
 * Builds the auto-login banner: a horizontally centred box holding a rounded white strip. The left
 * side of the strip shows the stored user name followed by ", logging in...", and the right side
 * shows a switch-account icon with its label. Everything is created in the constructor. The strip
 * holds a RelativeLayout so the two groups can be pinned to opposite edges, and the switch group
 * carries BTN_USER_SWITCH, which onClick lists as a case.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class AutoLoginPageViewPort extends LinearLayout
implements View.OnClickListener, View.OnTouchListener {
	private Context mctx;
	private LinearLayout mainlayout;
	private LinearLayout.LayoutParams lp0;
	private LinearLayout.LayoutParams lp1;
	private LinearLayout.LayoutParams lp2;
	private LinearLayout tlayout;
	/**
	 * These ids reuse the values 140-142 also declared in WelcomeLoginPageView.
	 */
	public static final int USERNAME = 140;
	private TextView username;
	public static final int LOGIN_MESSAGE=141;
	public static final int BTN_USER_SWITCH=142;
	private TextView ptext;
	private TextView switchtext;
	private LinearLayout.LayoutParams lp3;
	private ImageView switchtextlogo;
	public AutoLoginPageViewPort(Context ctx) {
		super(ctx);
		mctx = ctx;

		//add the main layout
		lp0 = new LinearLayout.LayoutParams(644 * CzUtils.getScreenDPI(mctx) /320, 
				LinearLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		addView(mainRelayout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		mainlayout = new LinearLayout(mctx);
		// The box is 644 by 624 units at density 320 with a 34-unit top gap; at 480 it is 966 by
		// 936 pixels.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams( 
				644 * CzUtils.getScreenDPI(mctx) /320, 
				624 * CzUtils.getScreenDPI(mctx) /320);
		flp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		flp.setMargins(0, 34 * CzUtils.getScreenDPI(mctx) /320,0 ,0);
		mainRelayout.addView(mainlayout, flp);

		//add userinfor layout
		tlayout = new LinearLayout(mctx);
		tlayout.setOrientation(LinearLayout.HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(50 * CzUtils.getScreenDPI(mctx) /320, 0, Color.WHITE));
		lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 100 * CzUtils.getScreenDPI(mctx) /320);
		lp1.setMargins(0, 34  * CzUtils.getScreenDPI(mctx) /320, 30 * CzUtils.getScreenDPI(mctx) /320, 0);
		// The strip is added with width and height only, so it has no margins and sits at the
		// box's top edge.
		mainlayout.addView(tlayout, 
				LinearLayout.LayoutParams.MATCH_PARENT,
				100 * CzUtils.getScreenDPI(mctx) /320);

		// A RelativeLayout inside the strip lets the user group align left and the switch group
		// align right, whatever the name length.
		RelativeLayout rlaout = new RelativeLayout(mctx);
		tlayout.addView(rlaout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		//login user message
		LinearLayout userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER);
		//add lefty layout include username and welcomemessage
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp1.setMargins(30 * CzUtils.getScreenDPI(mctx) /320, 0, 0, 0);
		rlaout.addView(userlayout,rlp1);
		
		lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(40 * CzUtils.getScreenDPI(mctx) /320, 0, 0 , 0);
		username = new TextView(mctx);
		username.setId(USERNAME);
		// The name is read once at construction, so a later change of the stored user shows only
		// in a newly built view.
		username.setText(MsgUtil.getUser(mctx));
		username.setSingleLine(true);
		username.setTextColor(0xffe4573b);
		username.setTextSize(14.0f);
		userlayout.addView(username, 
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		ptext = new TextView(mctx);
		ptext.setId(LOGIN_MESSAGE);
		ptext.setText("，正在登录...");
		ptext.setSingleLine(true); 
		ptext.setTextSize(14.0f);
		ptext.setTextColor(0xff000000);
		userlayout.addView(ptext,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		//switch user 
		lp3 = new LinearLayout.LayoutParams(	LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		lp3.setMargins(100 * CzUtils.getScreenDPI(mctx) /320, 0, 0 , 0);

		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(	LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);

		// The switch group is pinned right with a 30-unit inset, mirroring the user group's
		// 30-unit left inset.
		rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp2.setMargins(0, 0, 30 * CzUtils.getScreenDPI(mctx) /320,0);
		LinearLayout switchlayout = new LinearLayout(mctx);
		// Centre gravity keeps the icon and label vertically centred within the strip-height
		// group.
		switchlayout.setGravity(Gravity.CENTER);
		switchlayout.setId(BTN_USER_SWITCH);
		rlaout.addView(switchlayout, rlp2);
		switchtextlogo = new ImageView(mctx);
		// Icon resource 48 sits left of the label because the group lays out horizontally by
		// default.
		switchtextlogo.setImageBitmap(ResManager.getBitmap(mctx, 48));
		switchlayout.addView(switchtextlogo,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		switchtext = new TextView(mctx);
		switchtext.setText("切换账号");
		switchtext.setSingleLine(true);
		switchtext.setTextSize(12.0f);
		switchtext.setTextColor(0xffaaaaaa);
		switchlayout.addView(switchtext,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so click handling continues.
		return false;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case BTN_USER_SWITCH:
			break;
		default:break;
		}
	}
}
