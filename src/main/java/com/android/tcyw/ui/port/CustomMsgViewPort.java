/*
 * Builds in code a centered white card for a contact-support page: a header row with a back icon
 * and title, a divider image, then four MsgLinearLayout rows. Each row is initialised with a
 * label, a value and text size 15. All layout happens in the constructor, with sizes scaled by
 * CzUtils.getScreenDPI over 320 in the same way as the bind page. onClick does nothing, and the
 * constructor registers no listener.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.ui.MsgLinearLayout;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

/**
 * 描述: 联系客服页面的视图
 * 
 *
 */
public class CustomMsgViewPort extends LinearLayout implements android.view.View.OnClickListener {
	
		private ImageView logo;
		private Context mctx;
		private LinearLayout mainlayout;
		private RelativeLayout rlayout3;
		private RelativeLayout rlayout2;
		private RelativeLayout rlayout1;
		private TextView logotext;                //顶部的标题
		private ImageView backBtn;                //后退的icon
		
		private MsgLinearLayout msglayout1;           //客服QQ的填加
		private MsgLinearLayout msglayout2;           //客服电话的显示
		private MsgLinearLayout msglayout3;           //微信公众号显示
		private MsgLinearLayout msglayout4;           //服务时间显示
		
		/**
		 * Set as the back icon's view id; the value must not clash with other ids in the same view
		 * tree.
		 */
		public static final int BTN_BACK_TO_LOGIN = 31;                          //后退到登陆界面的控件id
		
		
		private ImageView dlinelandspace;            //分割线
		
		private LinearLayout.LayoutParams linelp0; //分割线的布局参数

		
		public CustomMsgViewPort(Context context) {
			// The three-argument super call passes no attributes and no default style, the same as
			// the one-argument form.
			super(context, null, 0);
			mctx = context;
	        mainlayout = new LinearLayout(mctx);
	        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, Color.WHITE));
			mainlayout.setOrientation(LinearLayout.VERTICAL);
			
			RelativeLayout  mainRelayout = new RelativeLayout(mctx);
			this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

			// The same 660-by-624-unit card as the bind page; with a DPI of 480 it comes out at
			// 990 by 936 px, centered in the full-size RelativeLayout.
			RelativeLayout.LayoutParams flp=new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
			flp.addRule(RelativeLayout.CENTER_IN_PARENT);  
			mainRelayout.addView(mainlayout, flp);
			
			rlayout1 = new RelativeLayout(mctx);
			// No LayoutParams are given here, so the header row takes the defaults that the
			// vertical LinearLayout supplies.
			mainlayout.addView(rlayout1);
		
			//后退 icon的指向
			RelativeLayout.LayoutParams rlp0= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		    rlp0.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
			backBtn = new ImageView(mctx);
			backBtn.setId(BTN_BACK_TO_LOGIN);
			
			backBtn.setImageBitmap(ResManager.getBitmap(mctx, 44)); 
			rlayout1.addView(backBtn, rlp0);
			
			//中间的控件的布局
			logotext = new TextView(mctx);
			logotext.setText("联系客服");
			logotext.setTextSize(22);
			logotext.setTextColor(Color.BLACK);
		    RelativeLayout.LayoutParams rlp1= new RelativeLayout.LayoutParams(288*CzUtils.getScreenDPI(mctx)/320,90*CzUtils.getScreenDPI(mctx)/320);
 
	        rlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
	        rlp1.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
	        
	        LinearLayout title_layout = new LinearLayout(mctx);
	        title_layout.setGravity(Gravity.CENTER);
			rlayout1.addView(title_layout,rlp1);
			title_layout.addView(logotext, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			// The divider's bottom margin is 40 units here, against 30 on the bind page, which
			// leaves more space before the first info row.
			linelp0= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320,40*CzUtils.getScreenDPI(mctx)/320);
			//分割线的宽度的调节
			dlinelandspace = new ImageView(mctx);
			dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
			mainlayout.addView(dlinelandspace,linelp0);
			
			/**
			 * 客服信息显示的内容
			 */
			//客服QQ的显示
			msglayout1 = new MsgLinearLayout(mctx);
			// Each row has its own left margin (180, 166, 138, 166 units), so the rows start at
			// different offsets rather than a shared one.
			LinearLayout.LayoutParams lp= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			lp.setMargins(180*CzUtils.getScreenDPI(mctx)/320, 50*CzUtils.getScreenDPI(mctx)/320, 0, 0);
			// The value strings start with two spaces, which act as the gap between label and
			// value within each row.
			msglayout1.init("客服QQ:","  100000001",15);
			mainlayout.addView(msglayout1,lp);

			//第二个客服电话的显示
			LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			lp1.setMargins(166*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 0);
			msglayout2 = new MsgLinearLayout(mctx);
			msglayout2.init("客服电话:","  10000000000", 15);
			mainlayout.addView(msglayout2,lp1);
			
			//微信公众号的显示
			LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			lp2.setMargins(138*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 0);
			msglayout3 = new MsgLinearLayout(mctx);
			msglayout3.init("微信公众号:","  示例公众号", 15);
			mainlayout.addView(msglayout3,lp2);
			
			//服务时间的显示
			LinearLayout.LayoutParams lp3=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			lp3.setMargins(166*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 0);
			msglayout4= new MsgLinearLayout(mctx);
			msglayout4.init("服务时间:","  每天9:00-21:00", 15);
			mainlayout.addView(msglayout4,lp3);
			
		}
		
		
		
		
		/**
		 * Empty: a click reaching this view does nothing.
		 */
		@Override
		public void onClick(View v) {
			
		}
		

}
