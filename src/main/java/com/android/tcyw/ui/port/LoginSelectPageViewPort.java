/*
 * Builds a portrait login choice screen entirely in code as a fixed-size white rounded card,
 * centered in a full-size RelativeLayout. The children are added top to bottom in this order: a
 * logo, a horizontal divider, three colored rows for register, login and quick game, and a
 * protocol notice line. Each row and the protocol link get one of the public id constants. Sizes
 * and margins are written for a 320 base and scaled by the value from CzUtils.getScreenDPI.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class LoginSelectPageViewPort extends LinearLayout implements View.OnClickListener,View.OnTouchListener {
	/**
	 * These ids are assigned with setId to the three row layouts and the protocol TextView, so
	 * each clickable area can be told apart by getId().
	 */
	public final static int BTN_USER_REGISTER=130;
	public final static int BTN_USER_LOGIN=131;
	public final static int BTN_USER_QUICKGAME=132;
	public final static int BTN_PROTOCOL=133;
	private Context mctx;
	private LinearLayout mainlayout;
	private LinearLayout.LayoutParams lp0;
	private LinearLayout layout1;
	private LinearLayout.LayoutParams lp1;
	private TextView btnRegister;
	private LinearLayout layout2;
	private LinearLayout.LayoutParams lp2;
	private TextView btnLogin;
	private LinearLayout layout3;
	private TextView btnQuickgame;
	private LinearLayout.LayoutParams lp3;
	private TextView versionMsg;
	private RelativeLayout relfst;
	private ImageView titlelogo;
	private CheckBox checkbtn;
	private LinearLayout.LayoutParams linelp0;
	private ImageView dlinelandspace;
	private LinearLayout prolayout;
	private TextView protocolMsg1;
	private TextView protocolMsg2;
	private RelativeLayout proRelativelayout;
	public LoginSelectPageViewPort(Context context) {
		super(context);
		mctx=context;
		mainlayout=new LinearLayout(mctx);
		// Integer math multiplies before dividing, so the result is truncated only once; at a
		// value of 480 the width is 660*480/320 = 990 and the height is 624*480/320 = 936.
		lp0=new LinearLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*660/320, CzUtils.getScreenDPI(mctx)*624/320);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0,0xffffffff));
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		// MATCH_PARENT in both directions lets the RelativeLayout fill this view and center the
		// card inside it.
		addView(mainRelayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The card uses the same scaled size as lp0, and CENTER_IN_PARENT keeps it centered
		// whatever size this view is given.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*660/320, CzUtils.getScreenDPI(mctx)*624/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout, flp);
		
		relfst=new RelativeLayout(mctx);
		relfst.setBackgroundColor(0); 
		// These params size and center the logo inside relfst, not relfst itself; with a value of
		// 320 the logo box is 320 by 140 px.
		RelativeLayout.LayoutParams rll =new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*320/320, CzUtils.getScreenDPI(mctx)*140/320);
		rll.addRule(RelativeLayout.CENTER_IN_PARENT);
		rll.setMargins(0, CzUtils.getScreenDPI(mctx)*3/320, 0, CzUtils.getScreenDPI(mctx)*0/320);
		
		// Added without params, so the vertical LinearLayout's defaults apply: full width and
		// content height. The centered logo therefore sits horizontally centered in the card.
		mainlayout.addView(relfst);
		
		titlelogo=new ImageView(mctx);
		Bitmap bmplogo=ResManager.getBitmap(mctx, 70);
		titlelogo.setImageBitmap(bmplogo);
		relfst.addView(titlelogo,rll);
		
		//登录框横向分割线
		linelp0 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 45/320 bottom margin is the gap between this divider and the first button row.
		linelp0.setMargins(CzUtils.getScreenDPI(mctx)*30/320, 0, CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*45/320);
		dlinelandspace = new ImageView(mctx);
		
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		
		// Each button row follows the same pattern: an icon, a vertical separator image, then a
		// white 18sp label. Only the id, the background color and the icon resource change between
		// rows.
		layout1=new LinearLayout(mctx);
		layout1.setId(BTN_USER_REGISTER);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout1.setGravity(Gravity.CENTER_VERTICAL);
		lp1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*85/320);
		lp1.setMargins(CzUtils.getScreenDPI(mctx)*30/320, 0, CzUtils.getScreenDPI(mctx)*30/320, 0);
		layout1.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0,0xff4d67a7));
		mainlayout.addView(layout1, lp1);
		ImageView register=new ImageView(mctx);
		register.setImageBitmap(ResManager.getBitmap(mctx, 54));
		// lp1_1 and lp1_2 are reused by all three rows, so editing them shifts the icon or label
		// in every row at once.
		LinearLayout.LayoutParams lp1_1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx)*24/320, 0, CzUtils.getScreenDPI(mctx)*22/320, 0);
		layout1.addView(register,lp1_1);
		ImageView dlineportrait=new ImageView(mctx);
		dlineportrait.setImageBitmap(ResManager.getBitmap(mctx, 62));
		// The vertical separator takes its image width and the full row height.
		layout1.addView(dlineportrait,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
		btnRegister=new TextView(mctx);
		btnRegister.setText("账号注册");
		btnRegister.setTextColor(0xffffffff);
		btnRegister.setTextSize(18f);
		LinearLayout.LayoutParams lp1_2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The 140/320 left margin is counted from the separator, so it sets where the label starts
		// and does not center it.
		lp1_2.setMargins(CzUtils.getScreenDPI(mctx)*140/320, 0, 0, 0);
		layout1.addView(btnRegister,lp1_2);
		
		layout2=new LinearLayout(mctx);
		layout2.setId(BTN_USER_LOGIN);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		layout2.setGravity(Gravity.CENTER_VERTICAL);
		lp2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*85/320);
		// Only this row and the next carry a 30/320 top margin; the register row has none because
		// the divider's bottom margin already provides the gap.
		lp2.setMargins(CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*30/320,0);
		layout2.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xff30b37a));
		mainlayout.addView(layout2, lp2);
		
		ImageView login=new ImageView(mctx);
		login.setImageBitmap(ResManager.getBitmap(mctx, 51));
		layout2.addView(login,lp1_1);
		ImageView dlineportrait2=new ImageView(mctx);
		dlineportrait2.setImageBitmap(ResManager.getBitmap(mctx, 62));
		layout2.addView(dlineportrait2,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
		btnLogin=new TextView(mctx);
		btnLogin.setText("账号登录");
		btnLogin.setTextColor(0xffffffff);
		btnLogin.setTextSize(18f);
		layout2.addView(btnLogin,lp1_2);
		
		
		layout3=new LinearLayout(mctx);
		layout3.setId(BTN_USER_QUICKGAME);
		layout3.setOrientation(LinearLayout.HORIZONTAL);
		layout3.setGravity(Gravity.CENTER_VERTICAL);
		
		layout3.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffda544a));
		// layout3 reuses the same lp2 object as layout2, so both rows share height and margins and
		// any change to lp2 affects both.
		mainlayout.addView(layout3, lp2);
		
		
		ImageView quickgame=new ImageView(mctx);
		quickgame.setImageBitmap(ResManager.getBitmap(mctx, 52));
		layout3.addView(quickgame,lp1_1);
		ImageView dlineportrait3=new ImageView(mctx);
		dlineportrait3.setImageBitmap(ResManager.getBitmap(mctx, 62));
		layout3.addView(dlineportrait3,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
		btnQuickgame=new TextView(mctx);
		btnQuickgame.setText("快速游戏");
		btnQuickgame.setTextColor(0xffffffff);
		btnQuickgame.setTextSize(18f);
		layout3.addView(btnQuickgame,lp1_2);
		
		lp3=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp3.setMargins(CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*30/320, 0);
		
		proRelativelayout=new RelativeLayout(mctx);
		// The RelativeLayout lets the protocol line be pinned to the left edge with
		// ALIGN_PARENT_LEFT, independent of the centered rows above it.
		mainlayout.addView(proRelativelayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		prolayout=new LinearLayout(mctx);
		prolayout.setOrientation(LinearLayout.HORIZONTAL);
		
		RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp0.setMargins(CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*35/320, 0, 0);
		rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		proRelativelayout.addView(prolayout,rlp0);
		protocolMsg1=new TextView(mctx);
		protocolMsg1.setText("注册即同意");
		protocolMsg1.setTextSize(16.0f);
		protocolMsg1.setTextColor(0xff646464);
		prolayout.addView(protocolMsg1,ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
		protocolMsg2=new TextView(mctx);
		protocolMsg2.setId(BTN_PROTOCOL);
		protocolMsg2.setText("用户协议");
		protocolMsg2.setTextSize(16.0f);
		protocolMsg2.setTextColor(0xffda544a);
		// The underline flag is ORed into the current flags, so any paint flags already set are
		// kept.
		protocolMsg2.setPaintFlags(protocolMsg2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		prolayout.addView(protocolMsg2,ViewGroup.LayoutParams.WRAP_CONTENT ,ViewGroup.LayoutParams.WRAP_CONTENT);
	}
	@Override
	public void onClick(View v){
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
