/*
 * Builds in code a centered white card where an account is bound to a phone number: a back icon
 * and title, a divider, an account line, a phone field, a verification-code field with a send
 * button, a bind-and-login button and a footer note. The constructor creates and nests every view,
 * and scales each size by CzUtils.getScreenDPI over 320. The view is itself the click listener for
 * both buttons, and onClick tells them apart by view id. The code button checks the input, starts
 * a 90-second countdown on itself and asks Global for an SMS. The bind button looks up the stored
 * user through SQLUserManager and passes that user's password and session id to
 * Global.requestBindMobile, together with the listener given to the constructor.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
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
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * 描述:绑定手机号码的页面
 *
 */
public class BindPageViewPort extends LinearLayout implements android.view.View.OnClickListener{
	
	//定义一系列的控件
	private TextView user;                                            //显示账户
	private Button btn_yzm;                                            //获取验证码按钮
	private Button btn_bind_login;                               //绑定并登录按钮
	private EditText input_yzm;                                        //输入验证码布局的editext
	private EditText input_mob;                                        //输入手机号码的布局的editext 
	private TextView username;                                         //显示输入的用户名
	private TextView title;                                            //顶部的Title
	private TextView textmsg1,textmsg2,textmsg3,textmsg4,textmsg5; //底部的温馨提示
	private Context mctx;
	private LinearLayout mainlayout;                                 //LinearLayout的最底层布局
	private RelativeLayout rlayout1;                                 //Relative的第1层的布局
	private ImageView back2login;                                     //返回到登陆页面的图片
	private ImageView dlinelandspace;                                 //分割线的横线控件
	private RelativeLayout.LayoutParams rp2,rp3;
	private RelativeLayout.LayoutParams rp1,rp0;
	/**
	 * These constants are set as view ids, so onClick can switch on BTN_YZM and SUBMIT_LOGIN, and
	 * the RIGHT_OF rules can anchor on MOBILELOGO and KEY_ID; each value must stay unique within
	 * the card.
	 */
	public static final int BACK_LOGIN = 81;                          //后退到登陆界面的控件id
	public static final int USERNAME = 82;                           //显示用户名 的控件id
	public static final int USER_MOBILE = 83;                        //输入手机号码的控件id
	public static final int YZM_NUMBER = 84;                         //输入验证码的控件id
	public static final int BTN_YZM = 85;                             //获取验证码的控件id
	public static final int SUBMIT_LOGIN = 86;                        //绑定并登陆的控件id
	public static final int MOBILELOGO = 87;                          //手机logo的控件id
	public static final int KEY_ID = 88;                               //钥匙id
	
	private LinearLayout.LayoutParams linelp0;                               //LinearLayout------线性布局管理器
    /**
     * onClick reuses this one field for every message, so each new toast replaces the reference to
     * the previous one.
     */
    private Toast toast = null;                                       //提示用的toast
    /**
     * Held only so it can be passed on to Global.requestBindMobile when the bind button succeeds
     * its checks.
     */
    private NormalLoginMsgListener normaloginListener;
	
	
	/**
	 * The context is stored before anything else, because every view below and every getScreenDPI
	 * call for scaling reads it.
	 */
	public BindPageViewPort(Context context,NormalLoginMsgListener normaloginListener) {
		super(context);
		mctx = context;
		this.normaloginListener = normaloginListener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, Color.WHITE));

		RelativeLayout  mainRelayout = new RelativeLayout(mctx);
		// The full-size RelativeLayout exists so the fixed-size card can be centered with
		// CENTER_IN_PARENT, which a plain LinearLayout parent cannot do.
		this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		// The card is 660 by 624 units scaled by getScreenDPI/320; with a DPI of 480 that gives
		// 990 by 936 px. Multiplying before dividing keeps integer precision, and any remainder is
		// truncated.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);  
		mainRelayout.addView(mainlayout, flp);

		rlayout1 = new RelativeLayout(mctx);
		rp0= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(rlayout1,rp0);

		//back2login logo显示位置设置
		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 63)); 		
		// The back icon gets a fixed 45-unit square, so 45*480/320 gives 67 px after truncation;
		// it is left-aligned and offset 40 units in and 59 units down.
		rp1= new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView(back2login,rp1);

		//title显示文字的设置
		title = new TextView(mctx);
		title.setText("绑定手机");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		// The title sits in a fixed 288-by-90 box centered in the header row; the gravity-centered
		// wrapper below keeps the text in the middle of that box.
		rp2= new RelativeLayout.LayoutParams(288*CzUtils.getScreenDPI(mctx)/320,90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		
		LinearLayout title_layout = new LinearLayout(mctx);
		title_layout.setGravity(Gravity.CENTER);
		rlayout1.addView(title_layout, rp2);
		title_layout.addView(title, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		// The divider spans the card width, less 30 units on each side, and leaves 30 units below
		// it before the account row.
		linelp0= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320);
		//分割线的宽度的调节
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45)); 
		mainlayout.addView(dlinelandspace,linelp0);

		//显示账号的布局
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		// The account row wraps its content, so the label and the username text sit directly next
		// to each other.
		LinearLayout.LayoutParams lp1= new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320,0, 0,15*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ulayout, lp1);

		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);
		ulayout.addView(user);

		//显示账号的id
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);

		//输入手机号码的布局的设置====用一个LinearLayout套一个RelativeLayout
		LinearLayout.LayoutParams  nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320,25*CzUtils.getScreenDPI(mctx)/320);

		LinearLayout moblayout = new LinearLayout(mctx);
		moblayout.setOrientation(LinearLayout.HORIZONTAL);
		moblayout.setGravity(Gravity.CENTER_VERTICAL);
		moblayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*2/320, 0xffaaaaaa));		
		mainlayout.addView(moblayout, nrlp2);

		// Both the phone logo and the key logo use this object, so editing it changes both icons
		// at once.
		RelativeLayout.LayoutParams lp1_1= new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320,45*CzUtils.getScreenDPI(mctx)/320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);

		//手机的logo的设置
		RelativeLayout Rmoblayout = new RelativeLayout(mctx);
		moblayout.addView(Rmoblayout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		ImageView moblogo = new ImageView(mctx);
		moblogo.setId(MOBILELOGO);
		moblogo.setImageBitmap(ResManager.getBitmap(mctx, 69));
		Rmoblayout.addView(moblogo,lp1_1);

		//输入手机号码布局调整
		input_mob = new EditText(mctx);
		// Removing the default EditText background leaves only the parent row's rounded frame
		// visible around the field.
		input_mob.setBackground(null);
		input_mob.setId(USER_MOBILE);
		input_mob.setHint("请输入绑定的手机号");
		input_mob.setHintTextColor(0xffaaaaaa);
		// IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening a full-screen editor in
		// landscape, so the card stays visible while typing.
		input_mob.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_mob.setTextSize(15);
		input_mob.setSingleLine(true);
		// The phone input type brings up a dialpad-style keyboard; it does not check the format,
		// which onClick does through Utils.isMobileNO.
		input_mob.setInputType(EditorInfo.TYPE_CLASS_PHONE);

		RelativeLayout.LayoutParams lp2_2= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// RIGHT_OF can only resolve here because moblogo already has the id MOBILELOGO and sits in
		// the same RelativeLayout.
		lp2_2.addRule(RelativeLayout.RIGHT_OF, MOBILELOGO);
		lp2_2.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Rmoblayout.addView(input_mob, lp2_2);

		/**==========================第二个输入框==============================================**/
		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		// The same nrlp2 object as the phone row, so the two fields come out the same height and
		// margin.
		mainlayout.addView(ylayout, nrlp2);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320,  CzUtils.getScreenDPI(mctx)*2/320, 0xffaaaaaa));	

		//钥匙的logo的设置
		RelativeLayout Ryzmlayout = new RelativeLayout(mctx);
		ylayout.addView(Ryzmlayout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

		ImageView keylogo = new ImageView(mctx);
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 68));
		Ryzmlayout.addView(keylogo,lp1_1);

		//输入验证码布局的调整
		input_yzm = new EditText(mctx);
		input_yzm.setBackground(null);
		input_yzm.setId(YZM_NUMBER);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffaaaaaa);
		input_yzm.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15);

		// This field has no right margin and fills the row, so the send button, added after it, is
		// drawn on top of its right end.
		RelativeLayout.LayoutParams lp4= new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
		lp4.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		Ryzmlayout.addView(input_yzm, lp4);

		//获取验证码按钮调整
		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xffda544a);
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*50/320, 0, 0xffda544a));			
		// The button's width follows its text and its height is a fixed 75 units; it is
		// right-aligned, vertically centered and kept 22 units from the edge.
		RelativeLayout.LayoutParams lp1_2= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 75*CzUtils.getScreenDPI(mctx)/320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
		Ryzmlayout.addView(btn_yzm,lp1_2);

		btn_yzm.setOnClickListener(this);
		btn_yzm.setOnClickListener(this);		

		//登陆按钮设置
		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("绑定并登录");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffda544a));	
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 80*CzUtils.getScreenDPI(mctx)/320);
		lp6.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(btn_bind_login, lp6);
		
		//按下时改变按钮背景色
		btn_bind_login.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {			
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffaaaaaa));	
				}else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffda544a));	
				}
				// Returning false lets the button's own touch handling carry on, so the click
				// listener below still fires.
				return false;
			}
		});

		btn_bind_login.setOnClickListener(this);
		
		//底部的温馨提示
		LinearLayout footlayout = new LinearLayout(mctx);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp7.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(footlayout, lp7);

		textmsg1 = new TextView(mctx);
		
		textmsg1.setText("温馨提示:绑定后即可使用");
		textmsg1.setTextSize(13);
		textmsg1.setTextColor(Color.BLACK);
		footlayout.addView(textmsg1,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		//手机号登陆的设置
		textmsg2 = new TextView(mctx);
		textmsg2.setText("手机号登录");
		textmsg2.setTextSize(13);
		textmsg2.setTextColor(0xffda544a);
		footlayout.addView(textmsg2,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		textmsg3 = new TextView(mctx);
		textmsg3.setText("以及");
		textmsg3.setTextSize(13);
		textmsg3.setTextColor(Color.BLACK);
		footlayout.addView(textmsg3,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		textmsg4 = new TextView(mctx);
		textmsg4.setText("密码找回");
		textmsg4.setTextSize(13);
		textmsg4.setTextColor(0xffda544a);
		footlayout.addView(textmsg4,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);

		textmsg5 = new TextView(mctx);
		textmsg5.setText("。");
		textmsg5.setTextSize(13);
		textmsg5.setTextColor(Color.BLACK);
		footlayout.addView(textmsg5,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * 点击事件的响应
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case BTN_YZM:
			// Only the first failing check shows a toast: the username text, then an empty phone
			// field, then the phone format.
			if (username.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "账号不存在", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else if (input_mob.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "请输入手机号码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else if (!Utils.isMobileNO(input_mob.getText()
					.toString())) {
				toast = Toast.makeText(mctx, "手机格式不正确", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			} else {
				// The countdown starts before the SMS request and does not depend on its outcome;
				// it is given btn_yzm, a 90000 ms total and a 1000 ms step.
				ButtonCountDownTimer countdowntimer = new ButtonCountDownTimer(90 * 1000, 1000, mctx,btn_yzm);
				countdowntimer.start();
				Global.getInstance(mctx).getSMS(username.getText().toString(),
						input_mob.getText().toString(), 1);
			}
			break;
		case SUBMIT_LOGIN:
			// The bind branch runs only when ButtonUtils.isFastClick returns true; otherwise the
			// click is ignored with no message.
			if (ButtonUtils.isFastClick()) {//防止多次点击
				// The checks run in order (username, then code, then phone), and only the first
				// missing value is reported.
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
				} else if (input_mob.getText().toString().length() > 0
						&& input_yzm.getText().toString().length() > 0) {
					// The stored user is looked up by the username text so that its saved password
					// and session id can go into the bind request.
					SQLUserManager sqUserManager = new SQLUserManager(mctx);
					List<User> list = sqUserManager.getUsers(username
							.getText().toString());
					// When no stored user matches, the click ends with no toast and no request.
					if (list != null && list.size() != 0) {
						// The log line writes a fixed mask string, not the stored password.
						CXLog.i("当前密码" + "******");
						// Only the first matching entry is used; the phone and code are passed
						// exactly as typed.
						Global.getInstance(mctx).requestBindMobile(username.getText().toString(),  //账号
								list.get(0).getPassword(),                                          //密码
								input_mob.getText().toString(),                                     //电话号码
								input_yzm.getText().toString(), 
								1, list.get(0).getSessionid(),	
								null,normaloginListener);
					}

				}
			}
			break;
		}
		
	}
    
	
	
	
}
