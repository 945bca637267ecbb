/*
 * Builds a white, rounded registration panel entirely in code, then checks the entered account and
 * password when its button is clicked. The panel holds a back icon and logo, account and password
 * rows, a register-and-login button, and a footer with the protocol and quick-register text. The
 * constructor creates every view and wires two click targets, the button and the password eye
 * icon, to this class's onClick. Every size and margin is a design value scaled as
 * getScreenDPI*value/320 with integer division. onClick checks lengths in a fixed order,
 * initialises Global if needed and hands the credentials plus the constructor's listener to
 * get2RegisterAndLogin.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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

import com.android.tcyw.login.Global;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.LeftRelativeLayout;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class RegisterNewPageView2Tab extends LinearLayout implements
		View.OnClickListener {
	/**
	 * View ids for this panel; BTN_LOGIN_ID and REGI_INPUT_PASSWORD_EYE are matched in onClick's
	 * switch, and REGISTERUSERLOGO and REGISTERPWDLOGO are the anchors that RIGHT_OF rules place
	 * the two EditTexts against, so changing any of these values must keep them distinct.
	 */
	public final static int USER_MOBILE = 8781856;
	public final static int BTN_LOGIN_ID = 8781858;
	public final static int REGI_INPUT_USERNAME = 8781860;
	public final static int REGI_INPUT_PASSWORD = 8781861;
	public final static int REGI_INPUT_PASSWORD_lOGO = 8781862;
	public final static int REGI_INPUT_PASSWORD_EYE = 8781863;
	public final static int BTN_MOBILE_REGISTER = 8781864;
	public final static int BTN_USERNAME_REGISTER = 8781865;
	public final static int BACK_LOGIN_ID = 8781857;
	public final static int BTN_QUICK_REGISTER = 8781867;
	public final static int BTN_YZM = 8781866;
	public final static int BTN_PROTOCOL = 8781859;
	public final static int REGISTERUSERLOGO = 8781868;
	public final static int REGISTERPWDLOGO = 8781869;
	/**
	 * Reassigned on every validation message in onClick, so it only ever refers to the most
	 * recently created toast.
	 */
	public Toast toast = null;
	/**
	 * Supplied by the caller and passed unchanged to Global.get2RegisterAndLogin once input passes
	 * validation.
	 */
	private NormalLoginMsgListener normaloginListener;
	/**
	 * Counter for the eye toggle: starts odd (password hidden), each tap adds one, and even means
	 * the password is shown in plain text.
	 */
	private int flag = 1;
	private RelativeLayout msglayout;
	private EditText inputpwd;
	private TextView protocolMsg1;
	private TextView protocolMsg2;
	private TextView protocolMsg3;
	private LinearLayout layout1;
	private LinearLayout layout2;
	private TextView username_register_text;
	private TextView mobile_register_text;

	private LinearLayout layout3;
	private LinearLayout layout4;
	private EditText input_mob;
	private EditText input_yzm;
	private ImageView titlelogo;
	private TextView guide;

	private LinearLayout layout5;
	private EditText inputuser;
	private ImageView rightEye;
	private Button btn_yzm;
	private Button loginBtn;
	private ImageView back2login;
	private ImageView dlinelandspace;

	private LinearLayout.LayoutParams lp0;
	private LinearLayout.LayoutParams lp1;
	private LinearLayout.LayoutParams lp2;
	private LinearLayout.LayoutParams lp3;
	private LinearLayout.LayoutParams lp4;
	private LinearLayout.LayoutParams lp5;
	private LinearLayout.LayoutParams lp6;
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private RelativeLayout.LayoutParams rp3;
	private RelativeLayout.LayoutParams rp4;
	private RelativeLayout.LayoutParams rp5;
	private RelativeLayout.LayoutParams rp6;
	private RelativeLayout.LayoutParams rp7;
	private LeftRelativeLayout leftuser;
	private LeftRelativeLayout leftpwd;
	private Context mctx;
	private LinearLayout mainlayout;
	private RelativeLayout rmainlayout;
	private RelativeLayout rlayout1;
	private LinearLayout.LayoutParams linelp0;
	private TextView title;

	/**
	 * Builds the whole view tree in one pass; the order of addView calls on mainlayout is the
	 * vertical order on screen.
	 */
	public RegisterNewPageView2Tab(Context ctx, NormalLoginMsgListener normaloginListener) {
		super(ctx, null, 0);
		mctx = ctx;
		this.normaloginListener = normaloginListener;
		mainlayout = new LinearLayout(ctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15.0F, 0.0F, 0xffffffff));
		// The panel size scales with density; for example, if getScreenDPI returned 480, the width
		// is 660*480/320 = 990 and the height 624*480/320 = 936 pixels.
		addView(mainlayout,CzUtils.getScreenDPI(mctx)*660 / 320,CzUtils.getScreenDPI(mctx)*624 / 320 );
		// Header row: a RelativeLayout so the back icon can sit at the left while the title logo
		// is centred independently of it.
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp0.setMargins(CzUtils.getScreenDPI(mctx)*15 / 320, CzUtils.getScreenDPI(mctx)*27 / 320, 0, 0);
		mainlayout.addView(rlayout1, rp0);
		
		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN_ID);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(CzUtils.getScreenDPI(mctx)*40 / 320, CzUtils.getScreenDPI(mctx)*57 / 320, 0, 0);
		rlayout1.addView(back2login, rp1);
		titlelogo = new ImageView(mctx);
		Bitmap bmplogo = ResManager.getBitmap(mctx, 40);
		titlelogo.setImageBitmap(bmplogo);
		// Fixed logo size of 288x90 design units, scaled the same way as every other dimension.
		rp2 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*288 / 320, CzUtils.getScreenDPI(mctx)*90 / 320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, CzUtils.getScreenDPI(mctx)*28 / 320, 0, CzUtils.getScreenDPI(mctx)*20 / 320);
		rlayout1.addView(titlelogo, rp2);
		linelp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(CzUtils.getScreenDPI(mctx)*30 / 320, 0, CzUtils.getScreenDPI(mctx)*30 / 320, CzUtils.getScreenDPI(mctx)*40 / 320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		
		//用戶名
		LinearLayout userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		// nrlp2 is shared by the account row and the password row, so both rows always get
		// identical height and margins; editing it changes both.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*85 / 320);
		nrlp2.setMargins(CzUtils.getScreenDPI(mctx)*30 / 320,0, CzUtils.getScreenDPI(mctx)*30 / 320, CzUtils.getScreenDPI(mctx)*30 / 320);
		mainlayout.addView(userlayout,nrlp2);
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx)*15 / 320,CzUtils.getScreenDPI(mctx)*2 / 320, 0xffaaaaaa));
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		userlayout.addView(Ruserlayout,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		// Left icon of the account row; its id is what lets inputuser be placed RIGHT_OF it.
		ImageView userlogo = new ImageView(mctx);
		userlogo.setId(REGISTERUSERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 59));
		// lp1_1 is reused for the password icon as well, so both icons share the same
		// left-aligned, vertically centred placement.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx)*24 / 320, 0, 0, 0);
		Ruserlayout.addView(userlogo,lp1_1);
		
		inputuser = new EditText(mctx);
		// Removing the EditText's default background lets the rounded grey outline of the row show
		// as the field border.
		inputuser.setBackground(null);
		inputuser.setId(REGI_INPUT_USERNAME);
		inputuser.setSingleLine(true);
		inputuser.setHint("请输入账号");
		inputuser.setHintTextColor(0xffaaaaaa);
		// IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening a full-screen edit box in
		// landscape, so the field stays visible.
		inputuser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputuser.setTextSize(15);
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp5.addRule(RelativeLayout.RIGHT_OF,REGISTERUSERLOGO);
		Ruserlayout.addView(inputuser, lp5);
		//密碼
		LinearLayout pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx)*15 / 320, CzUtils.getScreenDPI(mctx)*2 / 320, 0xffaaaaaa));
		mainlayout.addView(pwdlayout,nrlp2);
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout,LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(REGISTERPWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 47));
		Puserlayout.addView(pwdlogo,lp1_1);
		
		inputpwd = new EditText(mctx);
		inputpwd.setBackground(null);
		inputpwd.setId(REGI_INPUT_PASSWORD);
		inputpwd.setHint("请输入密码");
		inputpwd.setHintTextColor(0xffaaaaaa);
		inputpwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputpwd.setTextSize(15);
		inputpwd.setSingleLine(true);
		// The password starts masked; this matches flag's initial odd value and the closed-eye
		// bitmap 61.
		inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp6.addRule(RelativeLayout.RIGHT_OF, REGISTERPWDLOGO);
		// The right margin of 110 design units reserves room for the eye icon aligned at the row's
		// right edge, so typed text never runs under it.
		lp6.setMargins(0, 0, CzUtils.getScreenDPI(mctx)*110 / 320, 0);
		Puserlayout.addView(inputpwd, lp6);
	
		rightEye = new ImageView(mctx);
		rightEye.setId(REGI_INPUT_PASSWORD_EYE);
		rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, CzUtils.getScreenDPI(mctx)*22 / 320, 0);
		Puserlayout.addView(rightEye,lp1_2);
		rightEye.setOnClickListener(this);
		//登錄button
		loginBtn = new Button(mctx);
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setText("注册并登录");
		loginBtn.setTextColor(0xffffffff);
		loginBtn.setTextSize(18);
		loginBtn.setBackgroundColor(0xffda544a);
		lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*80 / 320);
		lp2.setMargins(CzUtils.getScreenDPI(mctx)*30 / 320, 0, CzUtils.getScreenDPI(mctx)*30 / 320, 0);
		mainlayout.addView(loginBtn, lp2);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx)*15 / 320, 0, 0xffda544a));
		// pressed state: grey while touched, restored on release
		loginBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffda544a));
				}
				// Returning false leaves the event unconsumed, so the button still receives the
				// click and onClick runs.
				return false;
			}
		});
		loginBtn.setOnClickListener(this);
	
		// Footer row: the protocol text is pinned left and the quick-register text pinned right
		// within the same RelativeLayout.
		msglayout = new RelativeLayout(mctx);
		mainlayout.addView(msglayout,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layout1 = new LinearLayout(mctx);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		rp6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp6.setMargins(CzUtils.getScreenDPI(mctx)*34 / 320, CzUtils.getScreenDPI(mctx)*50 / 320, 0, 0);
		msglayout.addView(layout1, rp6);
		protocolMsg1 = new TextView(mctx);
		protocolMsg1.setText("注册即同意");
		protocolMsg1.setTextSize(14);
		protocolMsg1.setTextColor(0xff646464);
		layout1.addView(protocolMsg1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		protocolMsg2 = new TextView(mctx);
		protocolMsg2.setId(BTN_PROTOCOL);
		protocolMsg2.setText("《用户协议》");
		protocolMsg2.setTextSize(14);
		protocolMsg2.setTextColor(0xffda544a);
		// setFlags replaces all paint flags with just the underline flag, rather than adding
		// underline to the existing ones.
		protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		layout1.addView(protocolMsg2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// 一鍵註冊
		protocolMsg3 = new TextView(mctx);
		protocolMsg3.setText("一键注册>");
		protocolMsg3.setId(BTN_QUICK_REGISTER);
		protocolMsg3.setTextSize(14);
		protocolMsg3.setTextColor(0xff646464);
		rp7 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp7.setMargins(0, CzUtils.getScreenDPI(mctx)*50 / 320, CzUtils.getScreenDPI(mctx)*34 / 320, 0);
		msglayout.addView(protocolMsg3, rp7);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case BTN_LOGIN_ID:
			// The whole validation and request sequence runs only when ButtonUtils.isFastClick()
			// returns true; otherwise the click is ignored silently.
			if (ButtonUtils.isFastClick()) {
				// The checks are ordered so each later branch can assume the earlier ones failed:
				// first any empty field, then any field of 1 to 5 characters, then any field over
				// 20. For example, account "abc123" (6) with a 21-character password skips the
				// first four branches and shows the 20-character limit message.
				if (inputuser.getText().toString().length() == 0
						&& inputpwd.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入您的账号和密码",
							Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (inputuser.getText().toString().length() == 0
						&& inputpwd.getText().toString().length() != 0) {
					toast = Toast.makeText(mctx, "请输入您的账号", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (inputuser.getText().toString().length() != 0
						&& inputpwd.getText().toString().length() == 0) {
					toast = Toast.makeText(mctx, "请输入您的密码", Toast.LENGTH_SHORT);
					Utils.setToastStyle(toast);
					toast.show();
				} else if ((inputuser.getText().toString().length() > 0 && inputuser
						.getText().toString().length() < 6)
						|| (inputpwd.getText().toString().length() > 0 && inputpwd
								.getText().toString().length() < 6)) {
					toast = Toast.makeText(mctx, "账号和密码至少为6位",
							1000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if (inputuser.getText().toString().length() > 20
						|| inputpwd.getText().toString().length() > 20) {
					toast = Toast.makeText(mctx, "账号和密码不得超过20位",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
				} else if ((inputuser.getText().toString().length() >= 6 && inputuser
						.getText().toString().length() <= 20)
						|| (inputpwd.getText().toString().length() >= 6 && inputpwd
								.getText().toString().length() <= 20)) {
					toast = Toast.makeText(mctx, "正在请求注册", 2000);
					Utils.setToastStyle(toast);
					toast.show();
					// Global is initialised on first use so that get2RegisterAndLogin runs on an
					// initialised instance even if nothing else initialised it earlier.
					if(!Global.getInstance(mctx).hasInit){
						CXLog.i("进行sdk的初始化");
						Global.getInstance(mctx).init();
					}
					// The register result is delivered through normaloginListener rather than
					// returned, so this method only starts the request.
					Global.getInstance(mctx).get2RegisterAndLogin(
							inputuser.getText().toString(), inputpwd
									.getText().toString(), normaloginListener);
				}
			}
			break;
		case REGI_INPUT_PASSWORD_EYE:
			// each tap toggles between showing and hiding the password
			flag++;
			if (flag % 2 == 0) {
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 43));
				// HideReturnsTransformationMethod displays the characters as typed, which is what
				// reveals the password.
				inputpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
				inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;
		
		default:
			break;
		}
	}

}
