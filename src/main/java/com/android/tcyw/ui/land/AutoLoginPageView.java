/*
 * Builds an auto-login banner: a fixed-size panel (800 by 490 design units scaled by screen DPI
 * over 320) holding one rounded white row. The row shows the stored user name from MsgUtil, a
 * "logging in" message right after it, then an icon and a "switch account" label pushed to the
 * right by a large left margin. All views are created and styled in the constructor; nothing here
 * updates them afterwards.
 */
package com.android.tcyw.ui.land;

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

public class AutoLoginPageView extends LinearLayout implements View.OnClickListener, View.OnTouchListener{
    
    private Context mctx;
    private LinearLayout mainlayout;
    private LinearLayout.LayoutParams lp0;
    private LinearLayout.LayoutParams lp1;
    private LinearLayout.LayoutParams lp2;
    private LinearLayout.LayoutParams lp3;
    
    private LinearLayout tlayout;
    private TextView username;
    private TextView ptext;
    private TextView switchtext;
    private ImageView switchtextlogo;
    
    /**
     * Ids given to the user name, the message and the switch label with setId, so these views can
     * be found or told apart by id.
     */
    public static final int USERNAME = 140;
    public static final int LOGIN_MESSAGE = 141;
    public static final int BTN_USER_SWITCH = 142;
	public AutoLoginPageView(Context context) {
		super(context);
		mctx = context;
		mainlayout = new LinearLayout(mctx);
		lp0 = new LinearLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 800 / 320, 
				                            CzUtils.getScreenDPI(mctx) * 490 / 320);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		addView(mainlayout,lp0);
		
		tlayout = new LinearLayout(mctx);
		tlayout.setOrientation(LinearLayout.HORIZONTAL);
		tlayout.setGravity(Gravity.CENTER_VERTICAL);
		// The corner value is scaled the same way as the row height: 50 against 100 design units,
		// giving 50 and 100 px at DPI 320.
		tlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 50 / 320, 0f, 0xFFFFFFFF));
		lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 100 / 320);
		// Left margin 60 and right margin 30 design units inset the white row unevenly inside the
		// panel.
		lp1.setMargins( CzUtils.getScreenDPI(mctx) * 60 / 320, 0, CzUtils.getScreenDPI(mctx) * 30 / 320, 0);
		mainlayout.addView(tlayout, lp1);
		
		lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(CzUtils.getScreenDPI(mctx) * 50 / 320, 0, 0, 0);
		
		username = new TextView(mctx);
		username.setId(USERNAME);
		// The user name is read once from MsgUtil when the view is built; a later change to the
		// stored user does not show until a new view is made.
		username.setText(MsgUtil.getUser(mctx));
		username.setSingleLine(true);
		username.setTextColor(0xFFCC0A0A);
		username.setTextSize(14f);
		tlayout.addView(username, lp2);
		
		ptext = new TextView(mctx);
		ptext.setId(LOGIN_MESSAGE);
		// The message starts with a full-width comma so it reads as a continuation of the user
		// name in the view beside it.
		ptext.setText("，正在登录...");
		ptext.setSingleLine(true);
		ptext.setTextSize(14f);
		ptext.setTextColor(0xFF000000);
		tlayout.addView(ptext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		lp3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A 170-unit left margin (170 px at DPI 320) separates the icon and switch label from the
		// login message in the same row.
		lp3.setMargins(CzUtils.getScreenDPI(mctx) * 170 / 320, 0, 0, 0);
		
		switchtextlogo = new ImageView(mctx);
		switchtextlogo.setImageBitmap(ResManager.getBitmap(mctx, 48));
		tlayout.addView(switchtextlogo, lp3);
		
		switchtext = new TextView(mctx);
		switchtext.setText("切换账号");
		switchtext.setSingleLine(true);
		switchtext.setId(BTN_USER_SWITCH);
		switchtext.setTextSize(12f);
		switchtext.setTextColor(0xFFAAAAAA);
		tlayout.addView(switchtext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false means a touch routed here is never consumed and passes on to normal
		// handling.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		  
		  
		}
	}
	
	

}
