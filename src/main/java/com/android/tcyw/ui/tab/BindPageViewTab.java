/*
 * Builds, in code only, a fixed-size white rounded panel for binding the displayed account to a
 * mobile number with an SMS code. The constructor stacks these parts top to bottom: a title row
 * with a back image, a divider, the account row, the phone input row, the code input row with its
 * request button, the bind-and-login button and a tip line. Every size is written as n *
 * CzUtils.getScreenDPI(mctx) / 320. Both buttons send clicks to onClick. For the code button it
 * checks the fields and asks Global for an SMS. For the bind button it loads the stored user from
 * SQLUserManager and calls Global.requestBindMobile with the listener given to the constructor.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.User;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonCountDownTimer;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * 绑定手机页面
 *
 */
public class BindPageViewTab extends LinearLayout implements View.OnClickListener {

	/**
	 * These ids serve as RelativeLayout anchors (MOBILELOGO, KEY_ID) and as the cases onClick
	 * switches on (BTN_YZM, SUBMIT_LOGIN). Each must stay distinct within this view tree.
	 */
	public static final int BACK_LOGIN = 81;
	private RelativeLayout.LayoutParams rp0;
	private Context mctx;
	private ImageView back2login;
	private TextView title;
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private LinearLayout.LayoutParams linelp0;
	private ImageView dlinelandspace;
	private TextView user;
	public static final int USERNAME = 82;
	private TextView username;
	public static final int USER_MOBILE = 83;
	private EditText input_mob;
	public static final int YZM_NUMBER = 84;
	private EditText input_yzm;
	public static final int BTN_YZM = 85;
	private Button btn_yzm;
	public static final int SUBMIT_LOGIN = 86;
	public static final int MOBILELOGO = 87;
	private Button btn_bind_login;
	public static final int KEY_ID = 88;
	/**
	 * Not called in this class; it is only handed to requestBindMobile when binding.
	 */
	private NormalLoginMsgListener normaloginListener;
	private RelativeLayout.LayoutParams rp3;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private TextView textmsg1;
	private TextView textmsg2;
	private TextView textmsg3;
	private TextView textmsg4;
	private TextView textmsg5;
	/**
	 * Holds the latest toast; every failed check in onClick builds a new one and overwrites this
	 * reference.
	 */
	private Toast toast = null;

	public BindPageViewTab(final Context ctx,
			NormalLoginMsgListener normalLoginMsgListener) {
		super(ctx);

		this.mctx = ctx;
		normaloginListener = normalLoginMsgListener;

		// 通栏的布局
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0,
				Color.WHITE));

		// Integer math multiplies before dividing, so with a getScreenDPI value of 480 the panel
		// is 660*480/320 = 990 by 624*480/320 = 936 pixels.
		addView(mainlayout, CzUtils.getScreenDPI(mctx) * 660/320,
				CzUtils.getScreenDPI(mctx) * 624/320);

		// 标题的布局
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Scaling truncates toward zero, e.g. 15*480/320 = 7200/320 = 22, not 22.5.
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(rlayout1, rp0);

		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));

		rp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);

		rlayout1.addView(back2login, rp1);

		title = new TextView(mctx);

		title.setText("绑定手机");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);

		rp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centres the title in rlayout1 regardless of where the back image is.
		// Its 60-unit top margin is one unit more than the image's 59.
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 60*CzUtils.getScreenDPI(mctx)/320,
				0, 20*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(title, rp2);

		// 分隔线的布局
		linelp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0,
				30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);

		dlinelandspace = new ImageView(mctx);
		dlinelandspace
				.setImageBitmap(ResManager.getBitmap(mctx, 45));

		mainlayout.addView(dlinelandspace, linelp0);

		// 贴上标签标题user:
		LinearLayout ulayout = new LinearLayout(mctx);
		// The label and the username sit on one row.
		ulayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0,
				15*CzUtils.getScreenDPI(mctx)/320);

		mainlayout.addView(ulayout, lp1);

		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);

		ulayout.addView(user);

		// 用户名显示
		username = new TextView(mctx);
		// onClick reads the account name from this view's text. If the text is empty, both buttons
		// stop at the account-missing toast.
		username.setId(USERNAME);

		username.setTextSize(15);
		username.setTextColor(Color.BLACK);

		ulayout.addView(username);

		// 输入行的布局参数，手机号和验证码共用
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				85*CzUtils.getScreenDPI(mctx)/320);

		// The phone row and the code row are both added with this one params object, so changing
		// its height or margins changes both rows.
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0,
				30*CzUtils.getScreenDPI(mctx)/320, 25*CzUtils.getScreenDPI(mctx)/320);

		// 手机号输入所在的layout
		LinearLayout moblayout = new LinearLayout(mctx);

		moblayout.setOrientation(LinearLayout.HORIZONTAL);
		moblayout.setGravity(Gravity.CENTER_VERTICAL);

		moblayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,
				2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));
		mainlayout.addView(moblayout, nrlp2);

		// This same params object is reused for the key icon in the code row. Both icons sit 24
		// scaled units from the left and are vertically centred.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);

		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);

		RelativeLayout Rmoblayout = new RelativeLayout(mctx);

		moblayout.addView(Rmoblayout, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		ImageView moblogo = new ImageView(mctx);

		// lp2_2's RIGHT_OF rule looks up this id inside Rmoblayout to place the phone input after
		// the icon.
		moblogo.setId(MOBILELOGO);

		moblogo.setImageBitmap(ResManager.getBitmap(mctx, 50));

		Rmoblayout.addView(moblogo, lp1_1);

		// 手机号输入框
		input_mob = new EditText(mctx);

		input_mob.setBackground(null);

		input_mob.setId(USER_MOBILE);

		input_mob.setHint("请输入绑定的手机号");

		input_mob.setHintTextColor(0xffaaaaaa);

		// IME_FLAG_NO_EXTRACT_UI stops the soft keyboard from switching to a full-screen extracted
		// editor, e.g. in landscape.
		input_mob.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		input_mob.setTextSize(15);
		input_mob.setSingleLine(true);

		// The phone keypad limits the keys offered. The number's format is checked by
		// Utils.isMobileNO only when a code is requested.
		input_mob.setInputType(InputType.TYPE_CLASS_PHONE);

		RelativeLayout.LayoutParams lp2_2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		lp2_2.addRule(RelativeLayout.RIGHT_OF, MOBILELOGO);

		// The right margin keeps the input out of the right-most 110 scaled units of the row.
		lp2_2.setMargins(0, 0, 110*CzUtils.getScreenDPI(mctx)/320, 0);

		Rmoblayout.addView(input_mob, lp2_2);

		// 验证码输入的布局设置

		LinearLayout ylayout = new LinearLayout(mctx);

		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);

		mainlayout.addView(ylayout, nrlp2);

		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,
				2*CzUtils.getScreenDPI(mctx)/320, 0xffaaaaaa));

		RelativeLayout Ryzmlayout = new RelativeLayout(mctx);

		ylayout.addView(Ryzmlayout, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		ImageView keylogo = new ImageView(mctx);

		keylogo.setId(KEY_ID);

		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 58));

		Ryzmlayout.addView(keylogo, lp1_1);

		// 设置验证码
		input_yzm = new EditText(mctx);

		input_yzm.setBackground(null);

		input_yzm.setHint("请输入6位验证码");

		input_yzm.setHintTextColor(0xffaaaaaa);

		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);

		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

		input_yzm.setTextSize(15);

		// 验证码输入框的布局参数

		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// The code input fills everything right of the key icon. btn_yzm is added after it, so the
		// button is drawn over the input's right end and takes touches there.
		lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);

		Ryzmlayout.addView(input_yzm, lp4);

		// 设置一个按钮

		btn_yzm = new Button(mctx);

		btn_yzm.setId(BTN_YZM);

		btn_yzm.setText("获取验证码");

		btn_yzm.setSingleLine(true);

		btn_yzm.setTextSize(16);

		btn_yzm.setTextColor(Color.WHITE);

		btn_yzm.setBackgroundColor(0xffda544a);

		// The 50-unit radius gives the button rounded ends. This drawable becomes the button's
		// background after the plain colour set above.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320,
				0, 0xffda544a));

		// The button is 75 scaled units tall inside an 85-unit row and is vertically centred. That
		// leaves 5 units above and 5 below, e.g. 10 and 10 pixels at a getScreenDPI value of 640.
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				75*CzUtils.getScreenDPI(mctx)/320);

		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);

		lp1_2.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);

		Ryzmlayout.addView(btn_yzm, lp1_2);

		btn_yzm.setOnClickListener(this);

		btn_yzm.setOnClickListener(this);

		// 底下的登陆按钮

		btn_bind_login = new Button(mctx);

		btn_bind_login.setId(SUBMIT_LOGIN);

		btn_bind_login.setText("绑定并登录");

		btn_bind_login.setTextSize(18);

		btn_bind_login.setTextColor(Color.WHITE);

		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,
				0, 0xffda544a));

		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				80*CzUtils.getScreenDPI(mctx)/320);

		lp6.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);

		mainlayout.addView(btn_bind_login, lp6);

		// 按下时变灰，抬起时恢复原色
		btn_bind_login.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN switches to a grey fill and ACTION_UP restores the red one; other
				// actions leave the background as it is.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0,
							0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {

					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0,
							0xffda544a));
				}
				// Returning false leaves the event unconsumed, so the button's own handling still
				// runs and the click reaches onClick.
				return false;
			}
		});

		btn_bind_login.setOnClickListener(this);

		// Footer row holding the tip text pieces side by side.
		LinearLayout footlayout = new LinearLayout(mctx);

		footlayout.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lp7.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);

		mainlayout.addView(footlayout, lp7);

		// 加点温馨提示

		textmsg1 = new TextView(mctx);
		// The tip is split over five TextViews in one row. The second and fourth pieces are red
		// and the others black.
		textmsg1.setText("温馨提示:绑定后即可使用");
		textmsg1.setTextSize(13);
		textmsg1.setTextColor(Color.BLACK);

		footlayout.addView(textmsg1, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		textmsg2 = new TextView(mctx);
		textmsg2.setText("手机号登录");
		textmsg2.setTextSize(13);
		textmsg2.setTextColor(0xffda544a);

		footlayout.addView(textmsg2, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		textmsg3 = new TextView(mctx);
		textmsg3.setText("以及");
		textmsg3.setTextSize(13);
		textmsg3.setTextColor(Color.BLACK);

		footlayout.addView(textmsg3, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		textmsg4 = new TextView(mctx);
		textmsg4.setText("密码找回");
		textmsg4.setTextSize(13);
		textmsg4.setTextColor(0xffda544a);

		footlayout.addView(textmsg4, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		textmsg5 = new TextView(mctx);
		textmsg5.setText("。");

		textmsg5.setTextSize(13);
		textmsg5.setTextColor(Color.BLACK);

		footlayout.addView(textmsg5, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

	}

	@Override
	public void onClick(View v) {

		// Dispatches on the clicked view's id. Any id other than the two buttons falls to default
		// and does nothing.
		switch (v.getId()) {

		// 点击获取验证码先验证账号是否存在
		case BTN_YZM:

			// Checks run in order: account, phone present, phone format. The first failure shows a
			// styled toast and breaks out of the switch, so no SMS is requested.
			if (0 == username.getText().toString().length()) {
				toast = Toast.makeText(mctx, "账号不存在", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			}

			if (0 == input_mob.getText().toString().length()) {
				toast = Toast.makeText(mctx, "请输入手机号码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			}
			if (!Utils.isMobileNO(input_mob.getText().toString())) {
				toast = Toast.makeText(mctx, "手机格式不正确", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			}
			// The countdown is started before the request is made: 90000 ms with 1000 ms ticks,
			// i.e. 90 ticks. It is given btn_yzm to work on.
			new ButtonCountDownTimer(90000, 1000, mctx, btn_yzm).start();
			// No listener is passed here, so this class receives no callback for the SMS request.
			Global.getInstance(mctx).getSMS(username.getText().toString(),
					input_mob.getText().toString(), 1);
			break;

		// 绑定并登录的功能,判断是否重复点击。
		case SUBMIT_LOGIN:
			// Every check and the bind request run only when ButtonUtils.isFastClick returns true;
			// otherwise the click is dropped with no message.
			if (ButtonUtils.isFastClick()) {
				// The order here is account, code, then phone, so with both inputs empty the user
				// is asked for the code first. The phone format is not rechecked on this path.
				if (0 == username.getText().toString().length()) {
					toast = Toast.makeText(mctx, "账号不存在", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					break;
				}
				if (0 == input_yzm.getText().toString().length()) {
					toast = Toast.makeText(mctx, "请输入验证码",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
					break;
				}
				if (0 == input_mob.getText().toString().length()) {
					toast = Toast.makeText(mctx, "请输入手机号码",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
					break;
				}
				if (input_mob.getText().toString().length() > 0
						&& input_yzm.getText().toString().length() > 0) {
					// The password and session id are not typed on this page; they come from the
					// locally stored record for this account name.
					SQLUserManager sm = new SQLUserManager(mctx);
					List<User> users = sm.getUsers(username.getText().toString());
					// If no stored user is found (null or empty list), nothing is sent and no
					// toast is shown. When several match, the first entry is used.
					if (users != null && users.size() != 0) {
						// Arguments in order: account, stored password, phone, code, the literal
						// 1, stored session id, null, and the listener from the constructor.
						Global.getInstance(mctx).requestBindMobile(
								username.getText().toString(),
								users.get(0).getPassword(),
								input_mob.getText().toString(),
								input_yzm.getText().toString(), 1,
								users.get(0).getSessionid(), null,
								normaloginListener);
					}
				}
			}
			break;
		default:
			break;
		}

	}

}
