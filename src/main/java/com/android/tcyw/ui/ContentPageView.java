/*
 * Builds a rounded panel with a quit-login link at the top and three stacked gift-pack buttons in
 * its center, all laid out in code and sized by CzUtils.getScreenDPI over a base of 320. The view
 * itself is the click listener for the link and the three buttons, and onClick dispatches on the
 * view ids declared as constants. Quitting finishes the hosting Activity, and the first gift-pack
 * button sends a payment request through ReqPayManager. Each button also has its own touch
 * listener that swaps its background between a gray pressed fill and its normal look.
 */
package com.android.tcyw.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.game.paymanager.ReqPayManager;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;

public class ContentPageView extends LinearLayout implements View.OnClickListener{
	private Context mctx;
	private LinearLayout mainlayout,layout1,layout_content;
	private RelativeLayout rlayout1;
	private TextView personnal,chongzhi,libao1,libao2,libao3,quitlogin;
	private InputEditText ip_num;
	private boolean isSuccLogin = false;
	/**
	 * Ids assigned to the clickable children. onClick switches on them, so each must stay distinct
	 * from the others.
	 */
	public static final int QUIT_LOGIN = 0x750041;	
	public static final int LIBAO1 = 0x750043;	
	public static final int LIBAO2 = 0x750044;	
	public static final int LIBAO3 = 0x750045;		

	public String libao = null;
	public int money = 0;
	public ContentPageView(Context ctx) {
		super(ctx);
		mctx=ctx;
		mainlayout=new LinearLayout(ctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, 0xffffffff));
		addView(mainlayout,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layout1 = new LinearLayout(mctx);
	
		LinearLayout.LayoutParams l1_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Horizontal margins are 50/320 of the screen value on each side, so 640 gives 640*50/320
		// = 100 pixels.
		l1_lp.setMargins(CzUtils.getScreenDPI(mctx)*50/320, CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*50/320, 0);
		mainlayout.addView(layout1,l1_lp);
		
		LinearLayout.LayoutParams quit_lp = new LinearLayout.LayoutParams(
				0, 
				LinearLayout.LayoutParams.WRAP_CONTENT,1);
		quitlogin=new TextView(mctx);
		quitlogin.setId(QUIT_LOGIN);
		quitlogin.setText("退出登录");
		quitlogin.setTextSize(20);
		quitlogin.setTextColor(0xffCC0000);
		quitlogin.setTypeface(Typeface.DEFAULT_BOLD);
		layout1.addView(quitlogin,quit_lp);
		quitlogin.setOnClickListener(this);
		/*********MIDDLE************/
		rlayout1=new RelativeLayout(ctx);
		// The relative layout fills the rest of the panel, so the CENTER_IN_PARENT rule below
		// centers the button column in the remaining space.
		mainlayout.addView(rlayout1,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout.LayoutParams rlay_lp = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		rlay_lp.setMargins(CzUtils.getScreenDPI(mctx)*10/320, 0, CzUtils.getScreenDPI(mctx)*10/320, 0);
		rlay_lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		layout_content=new LinearLayout(ctx);
		layout_content.setOrientation(LinearLayout.VERTICAL);
		rlayout1.addView(layout_content,rlay_lp);
		
		// One params object is reused for all three buttons. Each is 285/320 by 85/320 of the
		// screen value with 20/320 above and below, so a value of 320 gives 285 by 85 pixels with
		// 20-pixel gaps.
		LinearLayout.LayoutParams item_lp = new LinearLayout.LayoutParams(
				CzUtils.getScreenDPI(mctx)*285/320,
				CzUtils.getScreenDPI(mctx)*85/320);
		item_lp.setMargins(0, CzUtils.getScreenDPI(mctx)*20/320, 0, CzUtils.getScreenDPI(mctx)*20/320);
		libao1=new TextView(ctx);
		
		libao1.setGravity(Gravity.CENTER);
		libao1.setTypeface(Typeface.DEFAULT_BOLD);
		libao1.setId(LIBAO1);
		libao1.setText("礼包1");
		libao1.setTextColor(0xffFFA200);
		libao1.setTextSize(18);
		libao1.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 2, 0xffFFA200));
		libao1.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A press replaces the background with a gray fill, and a release rebuilds the
				// normal one. Returning false leaves the event unconsumed, so the click listener
				// still fires.
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffAAAAAA));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 2, 0xffFFA200));
				}
				return false;
			}
			
		});
		layout_content.addView(libao1,item_lp);
		libao1.setOnClickListener(this);
		libao2=new TextView(ctx);
		
		libao2.setId(LIBAO2);
		libao2.setGravity(Gravity.CENTER);
		libao2.setTypeface(Typeface.DEFAULT_BOLD);
		libao2.setText("礼包2");
		libao2.setTextColor(0xffFFA200);
		libao2.setTextSize(18);
		libao2.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 2, 0xffFFA200));
		libao2.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffAAAAAA));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 2, 0xffFFA200));
				}
				return false;
			}
			
		});
		layout_content.addView(libao2,item_lp);
		
		libao2.setOnClickListener(this);
		
		libao3=new TextView(ctx);
		libao3.setId(LIBAO3);
		libao3.setGravity(Gravity.CENTER);
		libao3.setTypeface(Typeface.DEFAULT_BOLD);
		libao3.setText("礼包3");
		libao3.setTextColor(0xffFFA200);
		libao3.setTextSize(18);
		libao3.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 2, 0xffFFA200));
		libao3.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffAAAAAA));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 2, 0xffFFA200));
				}
				return false;
			}
			
		});
		layout_content.addView(libao3,item_lp);
		libao3.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case QUIT_LOGIN:				
			// Requires the view to be created with an Activity context; with any other context
			// this cast throws ClassCastException.
			Activity act = (Activity)mctx;
			act.finish();			
			 break;
		case LIBAO1:				
			// Sends a request with the literal arguments shown. The second and third gift-pack ids
			// have no case, so they reach the default branch and do nothing.
			ReqPayManager.getInstance(mctx).sendReq(null ,"libao1",1.0,"545","5645",100,"456",null,null,null);
				
			 break;
		default:
			 break;
		 }		
		 
	}

}
