/*
 * Builds a registration panel in code, validates the entered account and password on click, and
 * passes them on for registration. It holds an account field, a password field with a visibility
 * toggle, a register-and-login button and an agreement line. The constructor creates every view
 * and scales most sizes and margins by the screen DPI against a base of 320. It registers this
 * view as the click listener for the eye icon and the button. onClick switches on view id: the
 * button path checks both field lengths in a fixed order and initialises Global if needed before
 * asking it to register and log in; the eye path toggles password masking.
 */
package com.android.tcyw.ui.land;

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

/**
 * A LinearLayout whose single child, mainlayout, holds all content; this view is also the click
 * handler for its own eye icon and button.
 */
public class RegisterNewPageView2 extends LinearLayout implements View.OnClickListener {

	/**
	 * View ids are assigned in code so that RelativeLayout rules such as RIGHT_OF and the switch
	 * in onClick can find views without resource ids; the values must stay distinct from one
	 * another.
	 */
	public static final int USER_MOBILE = 0x860020;
	public static final int BACK_LOGIN_ID = 0x860021;
	public static final int BTN_LOGIN_ID = 0x860022;
	public static final int BTN_PROTOCOL = 0x860023;
	public static final int REGI_INPUT_USERNAME = 0x860024;
	public static final int REGI_INPUT_PASSWORD = 0x860025;
	public static final int REGI_INPUT_PASSWORD_lOGO = 0x860026;
	public static final int REGI_INPUT_PASSWORD_EYE = 0x860027;
	public static final int BTN_MOBILE_REGISTER = 0x860028;
	public static final int BTN_USERNAME_REGISTER = 0x860029;
	public static final int BTN_YZM = 0x86002a;
	public static final int BTN_QUICK_REGISTER = 0x86002b;
	public static final int REGISTERUSERLOGO = 0x86002c;
	public static final int REGISTERPWDLOGO = 0x86002d;
	private Context mctx;
	private LinearLayout mainlayout;

	private RelativeLayout.LayoutParams rp0, rp1, rp2, rp5, rp7,rp6;
	private LinearLayout.LayoutParams lp0, lp1, lp2, lp3, lp4, linelp0,lp5,lp6;
	private RelativeLayout rlayout1;

	private ImageView back2login;
	private ImageView titlelogo;
	private EditText inputuser, inputpwd, input_yzm, input_mob;
	private Button loginBtn, btn_yzm;
	private LinearLayout layout1, layout2, layout3, layout4, layout5;
	private TextView protocolMsg1, protocolMsg2, title, username_register_text, mobile_register_text, guide, protocolMsg3;
	private RelativeLayout.LayoutParams rp3, rp4;
	private RelativeLayout rmainlayout;
	/**
	 * Passed unchanged to Global.get2RegisterAndLogin, which reports the registration result
	 * through it.
	 */
	private NormalLoginMsgListener normaloginListener;
	/**
	 * Reassigned to a new Toast for each validation message, so it always refers to the most
	 * recently shown one.
	 */
	public Toast toast = null;
	private ImageView rightEye;
	/**
	 * Parity of this counter drives the eye toggle: odd means the password is masked and even
	 * means it is shown, so it starts at 1 to match the masked field.
	 */
	private int flag = 1;
	private LeftRelativeLayout leftpwd;
	private LeftRelativeLayout leftuser;
	private RelativeLayout msglayout;
	private ImageView dlinelandspace;

	public RegisterNewPageView2(Context ctx, NormalLoginMsgListener normaloginListener) {
		super(ctx, null, 0);
		this.mctx = ctx;
		this.normaloginListener = normaloginListener;
		mainlayout = new LinearLayout(ctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, 0xffffffff));
		// The DPI is multiplied before the division, and the division then truncates. At DPI
		// 320 the panel is 800 x 490 px; at DPI 240 it is 600 x 367 px (367.5 truncated).
		addView(mainlayout, CzUtils.getScreenDPI(mctx)*800/320, CzUtils.getScreenDPI(mctx)*490/320);

		// Header row holding the back icon at the left and the centred title image.
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rp0.setMargins(CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*27/320,
				0, 0);
		mainlayout.addView(rlayout1, rp0);

		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN_ID);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(CzUtils.getScreenDPI(mctx)*40/320, CzUtils.getScreenDPI(mctx)*47/320, 0, 0);
		rlayout1.addView(back2login, rp1);
		titlelogo = new ImageView(mctx);
		Bitmap bmplogo = ResManager.getBitmap(mctx, 40);
		titlelogo.setImageBitmap(bmplogo);
		// Fixed-size title box scaled from 265 x 90 at the 320 base; at DPI 480 it becomes 397 x
		// 135 px after truncation.
		rp2 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*265/320, CzUtils.getScreenDPI(mctx)*90/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, CzUtils.getScreenDPI(mctx)*13/320, 0, CzUtils.getScreenDPI(mctx)*10/320);
		rlayout1.addView(titlelogo, rp2);


		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(CzUtils.getScreenDPI(mctx)*45/320, 0, CzUtils.getScreenDPI(mctx)*45/320, CzUtils.getScreenDPI(mctx)*20/320);
        dlinelandspace=new ImageView(mctx);
        dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx,45));
		mainlayout.addView(dlinelandspace, linelp0);

		LinearLayout userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		// The account row and the password row share this same params object, so changing its
		// height or margins here changes both rows.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*85/320);
		nrlp2.setMargins(CzUtils.getScreenDPI(mctx)*45/320, 0, CzUtils.getScreenDPI(mctx)*45/320, CzUtils.getScreenDPI(mctx)*15/320);
		mainlayout.addView(userlayout, nrlp2);
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*2/320, 0xffaaaaaa));
		// A RelativeLayout inside the row lets the text field be placed relative to the icon by
		// id.
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		userlayout.addView(Ruserlayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		ImageView userlogo = new ImageView(mctx);
		userlogo.setId(REGISTERUSERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 59));
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		// The left and right margins set the icon's inset and its gap before the text; lp1_1 is
		// reused for the password icon, so both icons line up.
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx)*39/320, 0, CzUtils.getScreenDPI(mctx)*22/320, 0);
		Ruserlayout.addView(userlogo, lp1_1);

////输入用户名
		inputuser = new EditText(mctx);
		// Removing the default EditText background lets the row's rounded outline show as the
		// field border.
		inputuser.setBackground(null);
		inputuser.setId(REGI_INPUT_USERNAME);
		inputuser.setSingleLine(true);
		inputuser.setHint("请输入账号");
		inputuser.setHintTextColor(0xffaaaaaa);
		// Keeps the soft keyboard from opening its full-screen editor, which would hide the panel
		// in landscape.
		inputuser.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
		inputuser.setTextSize(15);

		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// RIGHT_OF resolves against the id set on userlogo above, so that id must be set before
		// layout and must be unique within Ruserlayout.
		lp5.addRule(RelativeLayout.RIGHT_OF, REGISTERUSERLOGO);
		Ruserlayout.addView(inputuser, lp5);
///口令
		LinearLayout pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*2/320, 0xffaaaaaa));
		mainlayout.addView(pwdlayout, nrlp2);
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(REGISTERPWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 47));
		// The same lp1_1 as the account icon is reused here, which gives identical placement in
		// the password row.
		Puserlayout.addView(pwdlogo, lp1_1);

		inputpwd = new EditText(mctx);
		inputpwd.setBackground(null);
		inputpwd.setId(REGI_INPUT_PASSWORD);
		inputpwd.setHint("请输入密码");
		inputpwd.setHintTextColor(0xffaaaaaa);
		inputpwd.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
		inputpwd.setTextSize(15);
		inputpwd.setSingleLine(true);
		// The field starts masked, which matches the odd starting value of flag.
		inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp6.addRule(RelativeLayout.RIGHT_OF, REGISTERPWDLOGO);
		// The right margin reserves space so typed text does not run under the eye icon, which is
		// aligned to the parent's right edge.
		lp6.setMargins(0, 0, CzUtils.getScreenDPI(mctx)*110/320, 0);

		Puserlayout.addView(inputpwd, lp6);

		rightEye=new ImageView(mctx);
		rightEye.setId(REGI_INPUT_PASSWORD_EYE);
		rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, CzUtils.getScreenDPI(mctx)*37/320, 0);
		Puserlayout.addView(rightEye, lp1_2);
		// Taps on the icon are routed to onClick under REGI_INPUT_PASSWORD_EYE.
		rightEye.setOnClickListener(this);

///注册并登录 点击
		loginBtn = new Button(mctx);
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setText("注册并登录");
		loginBtn.setTextColor(0xffffffff);
		loginBtn.setTextSize(18);
		loginBtn.setBackgroundColor(0xffda544a);
		lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*80/320);
		lp2.setMargins(CzUtils.getScreenDPI(mctx)*45/320, 0, CzUtils.getScreenDPI(mctx)*45/320, 0);
		mainlayout.addView(loginBtn, lp2);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffda544a));
		// Swaps the button colour on press and release for visual feedback, and returns false so
		// that the button still handles the event and onClick fires.
		loginBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffda544a));
				}
				return false;
			}
		});

		loginBtn.setOnClickListener(this);
/////协议
		msglayout =new RelativeLayout(mctx);
		mainlayout.addView(msglayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		layout1 = new LinearLayout(mctx);
		layout1.setOrientation(LinearLayout.HORIZONTAL);
		rp6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp6.setMargins(CzUtils.getScreenDPI(mctx)*49/320,CzUtils.getScreenDPI(mctx)*20/320,0,0);
		msglayout.addView(layout1, rp6);
		protocolMsg1 = new TextView(mctx);
		protocolMsg1.setText("注册即同意");
		protocolMsg1.setTextSize(14);
		protocolMsg1.setTextColor(0xff646464);
		layout1.addView(protocolMsg1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		protocolMsg2 = new TextView(mctx);
		protocolMsg2.setId(BTN_PROTOCOL);
		protocolMsg2.setText("《用户协议》");
		protocolMsg2.setTextSize(14);
		protocolMsg2.setTextColor(0xffda544a);
		// Draws the agreement title underlined so that it reads as a link.
		protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		layout1.addView(protocolMsg2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		protocolMsg3 = new TextView(mctx);
		protocolMsg3.setText("一键注册>");
		protocolMsg3.setId(BTN_QUICK_REGISTER);
		protocolMsg3.setTextSize(14);
		protocolMsg3.setTextColor(0xff646464);

		rp7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp7.setMargins(0,CzUtils.getScreenDPI(mctx)*20/320,CzUtils.getScreenDPI(mctx)*49/320,0);
		msglayout.addView(protocolMsg3,rp7);
	}

	@Override
	public void onClick(View v) {


		switch (v.getId()) {
			case BTN_LOGIN_ID:
				// The whole register path runs only when ButtonUtils.isFastClick() returns true;
				// any other tap is ignored without a message.
				if (ButtonUtils.isFastClick()) {
					// The checks run in order, and only the first match shows a message. For
					// account "abc" with an empty password, the empty-password branch wins before
					// any length check. With account "abc" and password "abcdef", the next branch
					// reports the six-character minimum.
					if (inputuser.getText().toString().length() == 0 && inputpwd.getText().toString().length() == 0) {
						toast = Toast.makeText(mctx, "请输入您的账号和密码", Toast.LENGTH_SHORT);
						Utils.setToastStyle(toast);
						toast.show();
					} else if (inputuser.getText().toString().length() == 0 && inputpwd.getText().toString().length() != 0) {
						toast = Toast.makeText(mctx, "请输入您的账号", Toast.LENGTH_SHORT);
						Utils.setToastStyle(toast);
						toast.show();
					} else if (inputuser.getText().toString().length() != 0 && inputpwd.getText().toString().length() == 0) {
						toast = Toast.makeText(mctx, "请输入您的密码", Toast.LENGTH_SHORT);
						Utils.setToastStyle(toast);
						toast.show();
					} else if ((inputuser.getText().toString().length() > 0 && inputuser.getText().toString().length() < 6) || (inputpwd.getText().toString().length() > 0 && inputpwd.getText().toString().length() < 6)) {
						toast = Toast.makeText(mctx, "账号和密码至少为6位", 1000);
						Utils.setToastStyle(toast);
						toast.show();
					} else if (inputuser.getText().toString().length() > 20 || inputpwd.getText().toString().length() > 20) {
						toast = Toast.makeText(mctx, "账号和密码不得超过20位", 2000);
						Utils.setToastStyle(toast);
						toast.show();
					} else if ((inputuser.getText().toString().length() >= 6 && inputuser.getText().toString().length() <= 20) || (inputpwd.getText().toString().length() >= 6 && inputpwd.getText().toString().length() <= 20)) {
						toast = Toast.makeText(mctx, "正在请求注册", 2000);
						Utils.setToastStyle(toast);
						toast.show();
						// The singleton is initialised on demand, so this order matters:
						// registration must follow init().
						if (!Global.getInstance(mctx).hasInit) {
							CXLog.i("进行sdk的初始化");
							Global.getInstance(mctx).init();
						}
						// The untrimmed account and password text is handed over with the
						// listener; no further validation happens in this class.
						Global.getInstance(mctx).get2RegisterAndLogin(inputuser.getText().toString(), inputpwd.getText().toString(), normaloginListener);
					}
				}
				break;
			case REGI_INPUT_PASSWORD_EYE:
				// Each tap advances the counter. Starting from 1, the first tap gives 2 (even),
				// which shows the plain password and the alternate icon. The second tap gives 3
				// (odd), which masks the password again and restores the original icon.
				flag+=1;
				if(flag%2==0){
					rightEye.setImageBitmap(ResManager.getBitmap(mctx, 43));
					inputpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else {
					rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
					inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				break;
			default:
				break;
		}
	}


}
