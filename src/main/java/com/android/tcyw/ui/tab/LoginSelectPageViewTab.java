/*
 * Builds, entirely in code, a white rounded card holding a title image, a divider image, three
 * coloured rows for register, login and quick game, and an agreement line beneath them. Every size
 * and margin is a design value multiplied by CzUtils.getScreenDPI(context) and divided by 320, and
 * it is all fixed once in the constructor. Each row is a horizontal LinearLayout of icon, vertical
 * divider and label, added to mainlayout in the order it appears on screen. The text views that
 * act as buttons carry the BTN_* constants as view ids, so a click handler can tell them apart
 * through getId().
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

/**
 * 用户登录选择Tab  包括注册  登陆  快速游戏三个按钮
 */
public class LoginSelectPageViewTab extends LinearLayout implements
		View.OnClickListener, View.OnTouchListener {

	/**
	 * 注册button
	 */
	public static final int BTN_USER_REGISTER = 130;
	/**
	 * 登录button
	 */
	public static final int BTN_USER_LOGIN = 131;
	/**
	 * 快速游戏
	 */
	public static final int BTN_USER_QUICKGAME = 132;
	/**
	 * 用户协议
	 */
	public static final int BTN_PROTOCOL = 133;

	private Context mctx;
	/** 主LinearLayout */
	private LinearLayout mainlayout;
	/** 主LinearLayout layout0的高宽 */
	private LayoutParams lp0;
	/** 用户协议处的高宽 */
	private LayoutParams lp3;
	/** 底部横线的高宽 */
	private LayoutParams linelp0;
	/** layout1的高宽 */
	private LayoutParams lp1;
	/**
	 * layout2的高宽 与layout3相同
	 */
	private LayoutParams lp2;

	/** 注册 登录 快速游戏三行的布局 */
	private LinearLayout layout1, layout2, layout3;

	/** 注册 登录 快速游戏按钮 */
	private TextView btnRegister, btnLogin, btnQuickgame;

	/** 协议内容提示内容1 */
	private TextView protocolMsg1;
	/** 协议内容提示内容2 */
	private TextView protocolMsg2;
	
	/**版本信息*/
	private TextView versionMsg;

	/** 协议栏的布局 */
	private LinearLayout prolayout;
	/** 协议栏整个的相对布局 */
	private RelativeLayout proRelativelayout;
	/** 头部第一个相对布局 */
	private RelativeLayout relfst;
	/**标题图片*/
	private ImageView titlelogo;
	/**底部横的背景*/
	private ImageView dlinelandspace;

	/** 复选框 */
	private CheckBox checkbtn;

	public LoginSelectPageViewTab(Context context) {
		super(context);

		mctx = context;
		mainlayout = new LinearLayout(mctx);

		// Multiplying before dividing keeps integer precision. For example, with a screen value of
		// 480 the card is 660*480/320 = 990 wide and 624*480/320 = 936 high.
		lp0 = new LinearLayout.LayoutParams(660 * CzUtils.getScreenDPI(context)
				/ 320, 624 * CzUtils.getScreenDPI(context) / 320);

		// Unlike the row backgrounds, this corner radius of 15 is passed unscaled.
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15, 0, 0xFFFFFFFF));

		mainlayout.setOrientation(LinearLayout.VERTICAL);
		// 添加child
		addView(mainlayout, lp0);

		// *********************头部第一个相对布局
		relfst = new RelativeLayout(mctx);
		// 头部第一个相对布局里的layout参数
		RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(
				288 * CzUtils.getScreenDPI(mctx) / 320, 90
						* CzUtils.getScreenDPI(mctx) / 320);
		// rll is applied to titlelogo inside relfst, not to relfst itself. So the title is centred
		// within relfst with scaled top and bottom margins, while relfst joins mainlayout with
		// default params.
		rll.addRule(RelativeLayout.CENTER_IN_PARENT);
		rll.setMargins(0, 28 * CzUtils.getScreenDPI(context) / 320, 0,
				20 * CzUtils.getScreenDPI(context) / 320);
		mainlayout.addView(relfst);
		
		titlelogo=new ImageView(mctx);
		Bitmap bmplogo=ResManager.getBitmap(mctx, 40);
		titlelogo.setImageBitmap(bmplogo);
		relfst.addView(titlelogo, rll);

		// ************************线0
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The scaled side margins of 30 match the rows below, and the bottom margin of 45
		// separates the divider image from the first row.
		linelp0.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0, 30
				* CzUtils.getScreenDPI(mctx) / 320,
				45 * CzUtils.getScreenDPI(mctx) / 320);
		// 创建图片
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);

		// ***************************线1----注册账号
		layout1 = new LinearLayout(mctx);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		layout1.setGravity(Gravity.CENTER_VERTICAL);

		// Row height is 85 design pixels. With a screen value of 240, 85*240/320 = 20400/320
		// truncates to 63.
		lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, 85
				* CzUtils.getScreenDPI(context) / 320);
		lp1.setMargins(30 * CzUtils.getScreenDPI(context) / 320, 0,
				30 * CzUtils.getScreenDPI(context) / 320, 0);

		layout1.setBackground(Utils.createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(context) / 320, 0, 0xFF4D67A7));
		mainlayout.addView(layout1, lp1);

		// **************************注册图片
		ImageView register = new ImageView(mctx);
		register.setImageBitmap(ResManager.getBitmap(mctx, 54));

		// This same lp1_1 object is passed for the icons of all three rows, so changing its
		// margins moves every icon together.
		LayoutParams lp1_1 = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp1_1.setMargins(24 * CzUtils.getScreenDPI(context) / 320, 0, 22
				* CzUtils.getScreenDPI(context) / 320, 0);
		layout1.addView(register, lp1_1);

		// **********************中间****注册账号 分割线
		ImageView dlineportrait = new ImageView(mctx);
		dlineportrait.setImageBitmap(ResManager.getBitmap(mctx, 62));
		// The vertical divider wraps its width and spans the full row height through MATCH_PARENT.
		layout1.addView(dlineportrait, LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		// **********************************一个textview
		btnRegister = new TextView(mctx);
		btnRegister.setText("账号注册");
		// The id is what a click handler would switch on to recognise the register label.
		btnRegister.setId(BTN_USER_REGISTER);
		btnRegister.setTextColor(0xFFFFFFFF);
		btnRegister.setTextSize(18);
		// lp1_2 is shared by all three labels, and its scaled left margin of 130 pushes each label
		// well past the divider.
		LayoutParams lp1_2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp1_2.setMargins(130 * CzUtils.getScreenDPI(context) / 320, 0, 0, 0);
		layout1.addView(btnRegister, lp1_2);

		// **************************线2----用户登录
		layout2 = new LinearLayout(mctx);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		layout2.setGravity(Gravity.CENTER_VERTICAL);

		lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				85 * CzUtils.getScreenDPI(context) / 320);
		// lp2 adds a scaled top margin of 30 that lp1 lacks, spacing the login row below the
		// register row. The quick game row reuses lp2, so it gets the same height and spacing.
		lp2.setMargins(30 * CzUtils.getScreenDPI(context) / 320, 30
				* CzUtils.getScreenDPI(context) / 320, 30
				* CzUtils.getScreenDPI(context) / 320, 0);

		layout2.setBackground(Utils.createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(context) / 320, 0, 0xFF30B37A));
		mainlayout.addView(layout2, lp2);

		// *******************用户登录图片
		ImageView login = new ImageView(mctx);
		login.setImageBitmap(ResManager.getBitmap(mctx, 51));
		layout2.addView(login, lp1_1);

		// **********************中间****用户登录 分割线
		ImageView dlineportrait2 = new ImageView(mctx);
		dlineportrait2.setImageBitmap(ResManager.getBitmap(mctx, 62));
		layout2.addView(dlineportrait2, LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		// ***********************一个textview
		btnLogin = new TextView(mctx);
		btnLogin.setText("账号登录");
		btnLogin.setId(BTN_USER_LOGIN);
		btnLogin.setTextColor(0xFFFFFFFF);
		btnLogin.setTextSize(18);
		layout2.addView(btnLogin, lp1_2);

		// *****************线3----快速游戏
		layout3 = new LinearLayout(mctx);
		layout3.setOrientation(LinearLayout.HORIZONTAL);
		layout3.setGravity(Gravity.CENTER_VERTICAL);

		layout3.setBackground(Utils.createRoundCornerShapeDrawable(
				15 * CzUtils.getScreenDPI(context) / 320, 0, 0xFFDA544A));
		mainlayout.addView(layout3, lp2);

		// **********************快速游戏图片
		ImageView quickgame = new ImageView(mctx);
		quickgame.setImageBitmap(ResManager.getBitmap(mctx, 52));
		layout3.addView(quickgame, lp1_1);// 小图

		// ***********************中间包含的竖线
		ImageView dlineportrait3 = new ImageView(mctx);
		dlineportrait3.setImageBitmap(ResManager.getBitmap(mctx, 62));
		layout3.addView(dlineportrait3, LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);

		btnQuickgame = new TextView(mctx);
		btnQuickgame.setText("快速游戏");
		btnQuickgame.setId(BTN_USER_QUICKGAME);
		btnQuickgame.setTextColor(0xFFFFFFFF);
		btnQuickgame.setTextSize(18);
		layout3.addView(btnQuickgame, lp1_2);

		// *************************协议栏
		lp3 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp3.setMargins(30 * CzUtils.getScreenDPI(context) / 320,
				15 * CzUtils.getScreenDPI(context) / 320, 30
						* CzUtils.getScreenDPI(context) / 320, 0);

		// The agreement strip spans the card width, and prolayout is placed inside it by rlp0:
		// aligned to the left, with scaled margins of 30 on the left and 35 on top.
		proRelativelayout = new RelativeLayout(mctx);
		mainlayout.addView(proRelativelayout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		prolayout = new LinearLayout(mctx);
		prolayout.setOrientation(LinearLayout.HORIZONTAL);

		RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp0.setMargins(30 * CzUtils.getScreenDPI(context) / 320,
				35 * CzUtils.getScreenDPI(context) / 320, 0, 0);
		rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		proRelativelayout.addView(prolayout, rlp0);

		protocolMsg1 = new TextView(mctx);
		protocolMsg1.setText("注册即同意");
		protocolMsg1.setTextSize(16);
		protocolMsg1.setTextColor(0xff646464);
		prolayout.addView(protocolMsg1, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// The red, underlined second half marks the agreement link, and its BTN_PROTOCOL id
		// separates it from the plain protocolMsg1 text.
		protocolMsg2 = new TextView(mctx);
		protocolMsg2.setId(LoginSelectPageViewTab.BTN_PROTOCOL);
		protocolMsg2.setText("用户协议");
		protocolMsg2.setTextSize(16);
		protocolMsg2.setTextColor(0xffda544a);
		protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		prolayout.addView(protocolMsg2, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	/**
	 * tab监听的点击事件
	 */
	@Override
	public void onClick(View v) {

	}

	/**
	 * tab所接收的触摸事件 （目前没处理）
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so the touched view's own handling,
		// including click detection, still runs.
		return false;
	}
}
