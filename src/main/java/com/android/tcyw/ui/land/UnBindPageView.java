/*
 * Builds a phone-unbinding form entirely in code: a header with a back image and title, rows for
 * the account name and its bound number, a code input with a request button, a submit button and a
 * risk note. Clicks on the two buttons both arrive at onClick, which tells them apart by view id.
 * Both actions look up stored users by the account name shown in the username view and use the
 * first record's mobile number, password and session id. Requesting a code starts a countdown on
 * that button and asks Global for an SMS; submitting sends the typed code through
 * Global.requestBindMobile together with the two listeners given to the constructor.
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
import com.android.tcyw.login.UserClickListener;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonCountDownTimer;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * Acts as its own click listener, so every clickable child must carry one of the id constants
 * below for onClick to route it.
 */
public class UnBindPageView extends LinearLayout implements View.OnClickListener {

	private StringBuilder sb;
	private Context mctx;
	private UserClickListener userclicklistener;
	private NormalLoginMsgListener normaloginListener;

	/**
	 * The white rounded container that holds every other child; the view itself only wraps it at a
	 * fixed size.
	 */
	private LinearLayout mainlayout = null;
	private RelativeLayout rlayout1 = null;
	private TextView title = null;
	private TextView mob_msg = null;
	private TextView mob_number = null;
	private EditText input_yzm = null;
	private EditText input_mob;
	private Button btn_bind_login = null;
	private LinearLayout.LayoutParams linelp0;
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private RelativeLayout.LayoutParams rp3;
	private TextView textmsg3;
	private TextView user = null;
	private TextView username = null;

	/**
	 * Ids given to child views with setId; onClick switches on BTN_YZM and SUBMIT_LOGIN, and
	 * KEY_ID anchors the code input's RIGHT_OF rule, so these values must stay distinct within
	 * this view.
	 */
	public static final int BACK_LOGIN = 111;
	public static final int USERNAME = 112;
	public static final int USER_MOBILE = 113;
	public static final int KEY_ID = 114;
	public static final int BTN_YZM = 115;
	public static final int SUBMIT_LOGIN = 116;
	public static final int MOB_BIND_MSG = 117;
	private ImageView dlinelandspace;

	private ImageView back2login;

	private Button btn_yzm;

	private Toast toast = null;

	private TextView textmsg1, textmsg2;

	/**
	 * Builds the whole view tree in the constructor, so the listeners must be ready before the
	 * view is shown; the fields set here are the only state onClick later reads.
	 */
	public UnBindPageView(Context context, UserClickListener userclicklistener, NormalLoginMsgListener normaloginlistener) {
		super(context);
		mctx = context;
		this.userclicklistener = userclicklistener;
		normaloginListener = normaloginlistener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
		// Sizes are the CzUtils.getScreenDPI value scaled by n/320, multiplied before dividing so
		// integer division loses little: a value of 480 gives 480*800/320 = 1200 by 480*490/320 =
		// 735 pixels.
		addView(mainlayout, CzUtils.getScreenDPI(mctx) * 800 / 320, CzUtils.getScreenDPI(mctx) * 490 / 320);

		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// With a value of 240, 240*15/320 = 3600/320 = 11, because the 11.25 is truncated.
		rp0.setMargins(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0, 0);
		mainlayout.addView(rlayout1, rp0);

		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(CzUtils.getScreenDPI(mctx) * 35 / 320, CzUtils.getScreenDPI(mctx) * 37 / 320, 0, 0);
		rlayout1.addView(back2login, rp1);

		title = new TextView(mctx);
		title.setText("解绑手机");
		title.setTextSize(22f);
		title.setTextColor(0xff000000);
		rp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, CzUtils.getScreenDPI(mctx) * 32 / 320, 0, CzUtils.getScreenDPI(mctx) * 15 / 320);
		rlayout1.addView(title, rp2);

		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, 0, CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 15 / 320);

		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);

		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, 0, 0, CzUtils.getScreenDPI(mctx) * 15 / 320);
		mainlayout.addView(ulayout, lp1);

		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15f);
		user.setTextColor(0xff000000);
		ulayout.addView(user, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// No text is set here, yet onClick reads this view's text as the account key for the user
		// lookup, so the text must be filled in before either button is used.
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15f);
		username.setTextColor(0xff000000);
		ulayout.addView(username);

		LinearLayout mlayout = new LinearLayout(mctx);
		mlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp0.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, 0, 0, 0);
		mainlayout.addView(mlayout, lp0);

		mob_msg = new TextView(mctx);
		mob_msg.setText("已绑定手机 :");
		mob_msg.setTextSize(15f);
		mob_msg.setTextColor(0xffda544a);
		mlayout.addView(mob_msg, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Like username, it starts empty and is given an id, so it can be filled with the bound
		// number from outside this constructor.
		mob_number = new TextView(mctx);
		mob_number.setId(MOB_BIND_MSG);
		mob_number.setTextSize(15f);
		mob_number.setTextColor(0xffda544a);
		mlayout.addView(mob_number);

		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 85 / 320);
		nrlp2.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, 0, CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils
				.getScreenDPI(mctx) * 15 / 320);

		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx) * 24 / 320, 0, CzUtils.getScreenDPI(mctx) * 22 / 320, 0);

		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		mainlayout.addView(ylayout, nrlp2);
		// The rounded grey outline drawn behind the whole code-entry row, including the key image,
		// the input and the request button.
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 2 / 320, 0xffaaaaaa));

		RelativeLayout Ryzmlayout = new RelativeLayout(mctx);
		ylayout.addView(Ryzmlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		ImageView keylogo = new ImageView(mctx);
		// The id is needed because the code input is placed with RIGHT_OF this view, and that rule
		// only resolves against a sibling in the same RelativeLayout.
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 58));
		Ryzmlayout.addView(keylogo, lp1_1);

		input_yzm = new EditText(mctx);
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffaaaaaa);
		// A number-only keyboard; the length is not limited here, so onClick only checks that the
		// text is non-empty.
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15f);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
		Ryzmlayout.addView(input_yzm, lp4);

		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16f);
		btn_yzm.setTextColor(0xffffffff);
		btn_yzm.setBackgroundColor(0xffda544a);
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 50 / 320, 0, 0xffda544a));
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, CzUtils.getScreenDPI(mctx) * 75 / 320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, CzUtils.getScreenDPI(mctx) * 22 / 320, 0);
		Ryzmlayout.addView(btn_yzm, lp1_2);
		// Routes taps to onClick, where this button's id selects the SMS-request branch.
		btn_yzm.setOnClickListener(this);

		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("解绑并登录");
		btn_bind_login.setTextSize(18f);
		btn_bind_login.setTextColor(0xffffffff);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0xffda544a));

		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 80 / 320);
		lp6.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 5 / 320, CzUtils.getScreenDPI(mctx) * 45 / 320, 0);
		mainlayout.addView(btn_bind_login, lp6);

		// Swaps the submit button to grey on press and back to red on release; returning false
		// leaves the event unconsumed, so the click still reaches onClick.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent motionevent) {
				if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0xffaaaaaa));
				} else if (motionevent.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0xffda544a));
				}
				return false;
			}
		});

		btn_bind_login.setOnClickListener(this);

		LinearLayout footlayout = new LinearLayout(mctx);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp7.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 10 / 320, CzUtils.getScreenDPI(mctx) * 45 / 320, 0);
		mainlayout.addView(footlayout, lp7);

		textmsg1 = new TextView(mctx);
		textmsg1.setText("风险提示:");
		textmsg1.setTextSize(13f);
		textmsg1.setTextColor(0xff000000);
		footlayout.addView(textmsg1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		textmsg2 = new TextView(mctx);
		textmsg2.setText("解绑手机会面临安全风险,建议不要解绑。");
		textmsg2.setTextSize(13f);
		textmsg2.setTextColor(0xffda544a);
		footlayout.addView(textmsg2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		SQLUserManager manager = new SQLUserManager(mctx);
		List<User> list = manager.getUsers(username.getText().toString());
		switch (v.getId()) {
		case BTN_YZM:
			// The countdown starts before the null check, so the button enters its 90000 ms
			// countdown with 1000 ms ticks even when no user list is returned and no SMS is
			// requested.
			new ButtonCountDownTimer(90000, 1000, mctx, btn_yzm).start();
			if (list != null)
				Global.getInstance(mctx).getSMS(username.getText().toString(), list.get(0).getMobilenb(), 1);
			break;
		case SUBMIT_LOGIN:
			// An empty code only shows a toast; nothing is sent and the list is not read.
			if (input_yzm.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "请输入验证码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else if (input_yzm.getText().toString().length() > 0) {
				if (list != null) {
					CXLog.i("当前绑定的手机号" + list.get(0).getMobilenb());
					// Passes the account name, the first record's password, mobile number and
					// session id, the typed code and a constant 0, plus both constructor
					// listeners, so the result is reported through those listeners rather than
					// returned here.
					Global.getInstance(mctx).requestBindMobile(username.getText().toString(), list.get(0).getPassword(), list.get(0).getMobilenb(),
							input_yzm.getText().toString(), 0, list.get(0).getSessionid(), userclicklistener, normaloginListener);
				}
			}
			break;
		}
	}
}
