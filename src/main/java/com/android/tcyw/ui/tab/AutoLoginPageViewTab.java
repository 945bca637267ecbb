/*
 * Builds a fixed-size auto-login panel in code. A rounded white row shows the stored user name
 * from MsgUtil.getUser, then a logging-in message, then an icon and a switch-account label. All
 * sizes scale with CzUtils.getScreenDPI over a 320 base. Ids from the constants are set on the
 * user name, message and switch label.
 */
package com.android.tcyw.ui.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class AutoLoginPageViewTab extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
	
	/**用户名*/
	public static final int USERNAME = 140;
	/**登陆信息*/
	public static final int LOGIN_MESSAGE = 141;
	/**切换账号 按钮*/
	public static final int BTN_USER_SWITCH = 142;
	/**
	 * 上下文
	 */
	private Context mctx;
	
	/**
	 * 主布局
	 */
	private LinearLayout mainlayout;
	/**
	 * 主布局 params 660*535
	 */
	private LinearLayout.LayoutParams lp0;
	/**
	 * 第一块布局
	 */
	private LinearLayout tlayout;
	/**
	 * 第一块布局 params
	 */
	private LinearLayout.LayoutParams lp1;
	/**
	 * 用户名
	 */
	private LinearLayout.LayoutParams lp2;
	private TextView username;
	/**
	 * 自动登录信息
	 */
	private TextView ptext;
	/**
	 * 切换账号
	 */
	private LinearLayout.LayoutParams lp3;
	private ImageView switchtextlogo;
	private TextView switchtext;
	
	/**
	 * Lays out the whole panel once; the user name is read from MsgUtil at construction and is not
	 * refreshed afterwards.
	 */
	@SuppressLint("ResourceAsColor") 
	public AutoLoginPageViewTab(Context context) {
		super(context);
		mctx = context;
		
		mainlayout = new LinearLayout(mctx);
		// The 660x535 design size is scaled by getScreenDPI/320, e.g. 480 gives 990 by 802 px
		// after integer truncation.
		lp0 = new LinearLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*660/320, CzUtils.getScreenDPI(mctx)*535/320);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		this.addView(mainlayout, lp0);
		
		tlayout = new LinearLayout(mctx);
		tlayout.setOrientation(LinearLayout.HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		// The corner radius is 50/320 of getScreenDPI, so the 100/320-high row gets strongly
		// rounded ends.
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx)*50/320, 0, 0xFFFFFFFF));
		
		lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*100/320);
		lp1.setMargins(CzUtils.getScreenDPI(mctx)*30/320, 0, CzUtils.getScreenDPI(mctx)*30/320, 0);
		mainlayout.addView(tlayout, lp1);
		
		lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp2.setMargins(CzUtils.getScreenDPI(mctx)*50/320, 0, 0, 0);
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setText(MsgUtil.getUser(mctx));
		username.setSingleLine(true);
		username.setTextColor(0xFFe4573b);
		username.setTextSize(14);
		tlayout.addView(username,lp2);
		
		ptext = new TextView(mctx);
		ptext.setId(LOGIN_MESSAGE);
		// The text starts with a comma so that it reads as one sentence after the user name shown
		// before it.
		ptext.setText("，正在登录...");
		ptext.setSingleLine(true);
		ptext.setTextSize(14);
		ptext.setTextColor(0xff000000);
		tlayout.addView(ptext,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		lp3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// This left margin separates the switch-account icon and label from the user name and
		// message.
		lp3.setMargins(CzUtils.getScreenDPI(mctx)*80/320, 0,0, 0);
		switchtextlogo = new ImageView(mctx);
		switchtextlogo.setImageBitmap(ResManager.getBitmap(mctx, 48));
		tlayout.addView(switchtextlogo,lp3);
		
		switchtext = new TextView(mctx);
		switchtext.setText("切换账号");
		switchtext.setSingleLine(true);
		switchtext.setId(BTN_USER_SWITCH);
		switchtext.setTextSize(12);
		switchtext.setTextColor(0xffaaaaaa);
		tlayout.addView(switchtext,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves any touch unconsumed.
		return false;
	}
}
