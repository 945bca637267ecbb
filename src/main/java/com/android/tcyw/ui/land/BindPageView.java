/*
 * Builds a fixed-size panel with rounded corners where an account is bound to a mobile number and
 * then logged in. The constructor builds the whole view tree in top-to-bottom order: a title row,
 * the account line, the phone-number row, the code row with its request button, the submit button
 * and a footer hint. This view is the click listener for both buttons, and onClick routes by view
 * id. The code button checks the account and phone fields, then starts a countdown on itself and
 * asks Global for an SMS. The submit button reads the locally stored credentials for the account
 * and hands a bind request to Global with the caller's listener.
 */
package com.android.tcyw.ui.land;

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

public class BindPageView extends LinearLayout implements View.OnClickListener {
	/**
	 * Holds only the most recent validation toast; each failed check in onClick replaces it with a
	 * new one.
	 */
	private Toast toast = null;

	private Context mctx;

	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private RelativeLayout.LayoutParams rp0, rp1, rp2, rp3;
	private LinearLayout.LayoutParams linelp0;
	private ImageView back2login;
	private TextView title;
	private ImageView dlinelandspace;
	private TextView user;
	private TextView username;

	private EditText input_mob;
	private EditText input_yzm;
	private Button btn_yzm;
	private Button btn_bind_login;
	/**
	 * Never called here; it is passed unchanged into requestBindMobile so the caller receives the
	 * bind/login result.
	 */
	private NormalLoginMsgListener normaloginListener;
	
	private TextView textmsg1, textmsg2, textmsg3, textmsg4, textmsg5;
	
	/**
	 * These constants serve as view ids for RelativeLayout RIGHT_OF rules and as the case labels
	 * in onClick, so ids used in the same RelativeLayout or in the switch must stay distinct.
	 */
	public static final int BACK_LOGIN = 81;
	public static final int USERNAME = 82;
	public static final int USER_MOBILE = 83;
	public static final int YZM_NUMBER = 84;
	public static final int BTN_YZM = 85;
	public static final int SUBMIT_LOGIN = 86;
	public static final int MOBILELOGO = 87; 
	public static final int KEY_ID = 88; 
	
	public BindPageView(Context context,NormalLoginMsgListener normaloginListener) {
		super(context);

		mctx = context;
		this.normaloginListener = normaloginListener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
		// Panel size scales with CzUtils.getScreenDPI against a 320 base, e.g. a value of 480
		// gives 480*800/320 = 1200 px wide and 480*490/320 = 735 px high.
		addView(mainlayout, CzUtils.getScreenDPI(mctx) * 800 / 320, CzUtils.getScreenDPI(mctx) * 490 / 320);

		// 第一行
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Every scaled size multiplies before dividing, so integer truncation loses at most one
		// pixel, e.g. 480*15/320 = 22 rather than 22.5.
		rp0.setMargins(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0, 0);
		mainlayout.addView(rlayout1, rp0);

		back2login = new ImageView(mctx);// 返回登录键
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, CzUtils.getScreenDPI(mctx) * 37 / 320, 0, 0);
		rlayout1.addView(back2login, rp1);

		title = new TextView(mctx);
		title.setText("绑定手机");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		rp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, CzUtils.getScreenDPI(mctx) * 30 / 320, 0, CzUtils.getScreenDPI(mctx) * 5 / 320);
		rlayout1.addView(title, rp2);

		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0, CzUtils.getScreenDPI(mctx) * 30 / 320, CzUtils.getScreenDPI(mctx) * 10 / 320);

		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);

		// 用户账号
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, 0, 0, CzUtils.getScreenDPI(mctx) * 5 / 320);
		mainlayout.addView(ulayout, lp1);

		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(0xFF646464);
		ulayout.addView(user);

		username = new TextView(mctx); // 用户账号显示
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(0xFF646464);
		ulayout.addView(username);

		// The phone row and the code row both use this one params object, so changing its height
		// or margins changes both rows.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 85 / 320);// 其他输入框
		nrlp2.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, 0, CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 10 / 320);

		// 创建手机号输入框
		LinearLayout moblayout = new LinearLayout(mctx);
		moblayout.setOrientation(LinearLayout.HORIZONTAL);
		moblayout.setGravity(Gravity.CENTER_VERTICAL);
		moblayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 2 / 320, 0xFFAAAAAA));
		mainlayout.addView(moblayout, nrlp2);
		
		// The phone-row logo and the key logo both use this params object, even though they sit in
		// different RelativeLayouts, so its margins apply to both icons.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_1 .addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1 .addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx) * 24 / 320, 0, CzUtils.getScreenDPI(mctx) * 22 / 320, 0);
		
		RelativeLayout Rmoblayout = new RelativeLayout(mctx);
		moblayout.addView(Rmoblayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		ImageView moblogo = new ImageView(mctx);
		moblogo.setId(MOBILELOGO);
		moblogo.setImageBitmap(ResManager.getBitmap(mctx, 50));
		Rmoblayout.addView(moblogo, lp1_1);

		input_mob = new EditText(mctx);
		input_mob.setBackground(null);
		input_mob.setId(USER_MOBILE);
		input_mob.setHint("请输入绑定的手机号");
		input_mob.setHintTextColor(0xFFAAAAAA);
		input_mob.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_mob.setTextSize(15);
		input_mob.setSingleLine(true);
		input_mob.setInputType(InputType.TYPE_CLASS_PHONE);
		RelativeLayout.LayoutParams lp2_2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// RIGHT_OF resolves MOBILELOGO among its siblings, so moblogo must have its id set and be
		// in Rmoblayout for the field to sit to its right.
		lp2_2 .addRule(RelativeLayout.RIGHT_OF, MOBILELOGO);
		lp2_2.setMargins(0, 0, CzUtils.getScreenDPI(mctx) * 125 / 320, 0);
		Rmoblayout.addView(input_mob, lp2_2);

		// 输入验证码
		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		mainlayout.addView(ylayout, nrlp2);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 2 / 320, 0xFFAAAAAA));
		
		RelativeLayout Ryzmlayout = new RelativeLayout(mctx);
		ylayout.addView(Ryzmlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		ImageView keylogo = new ImageView(mctx);
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 58));
		Ryzmlayout.addView(keylogo, lp1_1);
		
		input_yzm = new EditText(mctx);
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xFFAAAAAA);
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp4 .addRule(RelativeLayout.RIGHT_OF, KEY_ID);
		Ryzmlayout.addView(input_yzm, lp4);

		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xFFDA544A);
		// This rounded drawable replaces the plain background color set on the previous line.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 50 / 320, 0, 0xFFDA544A));
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, CzUtils.getScreenDPI(mctx) * 75 / 320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, CzUtils.getScreenDPI(mctx) * 22 / 320, 0);
		Ryzmlayout.addView(btn_yzm, lp1_2);
		btn_yzm.setOnClickListener(this);

		// 监听事件
		btn_yzm.setOnClickListener(this);

		// 绑定并登录
		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("绑定并登录");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0xFFDA544A));
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 80 / 320);
		lp6.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, 0, CzUtils.getScreenDPI(mctx) * 45 / 320, 0);
		mainlayout.addView(btn_bind_login, lp6);
		// Changes the submit button's background to grey on ACTION_DOWN and back to red on
		// ACTION_UP, giving visual press feedback.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0xFFAAAAAA));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0xFFDA544A));
				}
				// Returning false leaves the event unconsumed, so the button still runs its normal
				// click handling and onClick receives SUBMIT_LOGIN.
				return false;
			}
		});
		btn_bind_login.setOnClickListener(this);

		// 温馨提示文字
		LinearLayout footlayout = new LinearLayout(mctx);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp7.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 10 / 320, CzUtils.getScreenDPI(mctx) * 45 / 320, 0);
		mainlayout.addView(footlayout, lp7);

		textmsg1 = new TextView(mctx);
		textmsg1.setText("温馨提示:绑定后即可使用");
		textmsg1.setTextSize(13);
		textmsg1.setTextColor(Color.BLACK);
		footlayout.addView(textmsg1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		textmsg2 = new TextView(mctx);
		textmsg2.setText("手机号登录");
		textmsg2.setTextSize(13);
		textmsg2.setTextColor(0xFFDA544A);
		footlayout.addView(textmsg2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		textmsg3 = new TextView(mctx);
		textmsg3.setText("以及");
		textmsg3.setTextSize(13);
		textmsg3.setTextColor(Color.BLACK);
		footlayout.addView(textmsg3, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		textmsg4 = new TextView(mctx);
		textmsg4.setText("密码找回");
		textmsg4.setTextSize(13);
		textmsg4.setTextColor(0xFFDA544A);
		footlayout.addView(textmsg4, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		textmsg5 = new TextView(mctx);
		textmsg5.setText("。");
		textmsg5.setTextSize(13);
		textmsg5.setTextColor(Color.BLACK);
		footlayout.addView(textmsg5, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		// Only BTN_YZM and SUBMIT_LOGIN are handled; clicks from any other id fall through with no
		// effect.
		switch (v.getId()) {

		case BTN_YZM: // 获取验证码
			// The checks run in a fixed order and only the first failure shows a toast: empty
			// account, then empty phone, then a number that Utils.isMobileNO rejects.
			if (username.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "账号不存在", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else if (input_mob.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "请输入手机号码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else if (!Utils.isMobileNO(input_mob.getText().toString())) {
				toast = Toast.makeText(mctx, "手机格式不正确", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else {
				// The countdown on btn_yzm, with a 90,000 ms total and a 1,000 ms step, starts
				// before the SMS request is sent.
				new ButtonCountDownTimer(90 * 1000, 1000, mctx, btn_yzm).start();
				// The account and phone text go to Global.getSMS together with the literal 1.
				Global.getInstance(mctx).getSMS(username.getText().toString(), input_mob.getText().toString(), 1);
			}

			break;
		case SUBMIT_LOGIN:

			// The checks and the bind request run only when ButtonUtils.isFastClick() returns
			// true; otherwise the click does nothing.
			if (ButtonUtils.isFastClick()) {
				// Unlike the code button, submit checks the code before the phone, so an empty
				// code is reported even if the phone field is also empty, and it does not check
				// the phone format.
				if (username.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "账号不存在", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (input_yzm.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入验证码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (input_mob.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入手机号码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (input_mob.getText().toString().length() > 0 && input_yzm.getText().toString().length() > 0) {

					// The stored password and session id of the first local user found for this
					// account go into the bind request. A null or empty list sends nothing.
					List<User> list = new SQLUserManager(mctx).getUsers(username.getText().toString());
					if (list != null && list.size() != 0) {
						// The 1 and the null are passed through as-is; only the account, stored
						// password, phone, code, session id and listener come from this view.
						Global.getInstance(mctx).requestBindMobile(username.getText().toString(), list.get(0).getPassword(),
								input_mob.getText().toString(), input_yzm.getText().toString(), 1, list.get(0).getSessionid(),null, normaloginListener);
					}

				}
			}

			break;
		}

	}

}
