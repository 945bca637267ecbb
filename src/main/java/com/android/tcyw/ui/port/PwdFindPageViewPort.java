/*
 * Builds a password-recovery panel entirely in code: a centered white rounded card holding a back
 * icon, a title, a divider, an account label, a verification-code row with a send button, a masked
 * new-password field and a submit button. The view registers itself as the click listener and
 * onClick dispatches on the ids assigned from the int constants below. Submitting checks the
 * fields in a fixed order and, if all pass, sends account, new password and code through
 * Global.requestForgotPwd with the listener given at construction. The send button starts a
 * countdown on itself and requests an SMS, adding a phone number from the local user database when
 * one is stored.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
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

import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.User;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.RightRelativeLayout;
import com.android.tcyw.utils.ButtonCountDownTimer;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

public class PwdFindPageViewPort extends LinearLayout implements View.OnClickListener{
	/**
	 * These constants serve as view ids; RIGHT_OF rules look up KEY_ID and FINDPWDLOGO inside
	 * their RelativeLayout, so the values must stay distinct there.
	 */
	public static final int FINDPWDLOGO = 100;
	public static final int BACK_LOGIN = 101;
	public static final int USERNAME = 102;
	public static final int USER_NEW_PWD = 103;
	public static final int YZM_NUMBER = 104;
	public static final int BTN_YZM = 105;
	public static final int SUBMIT_LOGIN = 106;
	public static final int REGI_INPUT_PASSWORD_EYE = 107;
	public static final int REQUEST_HELP = 108;
	public static final int KEY_ID = 109;
	
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private ImageView back2login;
	private LinearLayout.LayoutParams linelp0;
	private RelativeLayout.LayoutParams rp0,rp1,rp2,rp3;
	private Context mctx;
	private TextView title,user,username,textmsg1,textmsg2;
	private EditText input_yzm,input_new_pwd;
	private Button btn_yzm,btn_bind_login;
	private RightRelativeLayout rightEye;
	private Toast toast = null;
	private ImageView dlinelandspace;
	private NormalLoginMsgListener normaloginListener;
	/**
	 * Starts odd, meaning masked; each eye click increments it, and an even value shows the
	 * password as plain text.
	 */
	private int flag = 1;
	/**
	 * The listener is stored rather than used here; it only reaches Global when a submit passes
	 * validation.
	 */
	public PwdFindPageViewPort(Context context,NormalLoginMsgListener normalloginListener) {
		super(context);
		mctx = context;
		normaloginListener = normalloginListener;
		//注册主布局
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, Color.WHITE));
		
		//添加底层布局
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		// The full-size RelativeLayout lets the card below be centered with CENTER_IN_PARENT.
		addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		//主布局居中
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
				CzUtils.getScreenDPI(mctx)*660/320,CzUtils.getScreenDPI(mctx)*624/320);
		// Sizes scale with screen density as dpi*n/320, multiplied before the integer division; at
		// dpi 320 the card is 660x624 px, at 480 it is 990x936.
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout,flp);
				
		//顶端layout布局
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rp0.setMargins(CzUtils.getScreenDPI(mctx)*15/320, 0, 0, 0);
		mainlayout.addView(rlayout1,rp0);
		//返回登录图标
		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		// The number passed to ResManager.getBitmap selects which bundled image is shown.
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 63));
		rp1 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*45/320,
				CzUtils.getScreenDPI(mctx)*45/320);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(CzUtils.getScreenDPI(mctx)*40/320,CzUtils.getScreenDPI(mctx)*59/320, 0, 0);
		rlayout1.addView(back2login,rp1);
		//标题文字
		title = new TextView(mctx);
		title.setText("找回密码");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		rp2 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*288/320,
				CzUtils.getScreenDPI(mctx)*90/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0,CzUtils.getScreenDPI(mctx)*28/320, 0, CzUtils.getScreenDPI(mctx)*20/320);
		// The wrapper centers the title text inside the fixed 288x90 box that rp2 centers in the
		// top row.
		LinearLayout title_layout = new LinearLayout(mctx);
		title_layout.setGravity(Gravity.CENTER);
		rlayout1.addView(title_layout,rp2);
		title_layout.addView(title,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		linelp0 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(CzUtils.getScreenDPI(mctx)*30/320, 0,
				CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*35/320);
		dlinelandspace = new ImageView(mctx);
		// This image acts as a divider between the header and the form, with 30-unit side margins.
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		
		//用户名提示布局
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp1.setMargins(CzUtils.getScreenDPI(mctx)*30/320, 0, 0, CzUtils.getScreenDPI(mctx)*25/320);
		mainlayout.addView(ulayout,lp1);
		//用户头部提示字符
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);
		ulayout.addView(user,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		//账号显示
		username = new TextView(mctx);
		// Its text is the account sent with both the SMS request and the password reset; an empty
		// label stops a submit with a toast.
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);
		//添加验证码输入框
		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*85/320);
		nrlp2.setMargins(CzUtils.getScreenDPI(mctx)*30/320, 0,
				CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*30/320);
		// nrlp2 is reused for the password row as well, so both rows share one params object and
		// get the same height and margins; editing it changes both.
		mainlayout.addView(ylayout, nrlp2);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*2/320, 0xffaaaaaa));	
		
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		ylayout.addView(Ruserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);		
		ImageView keylogo = new ImageView(mctx);
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 68));
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*45/320,
				CzUtils.getScreenDPI(mctx)*45/320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx)*24/320, 0, 0, 0);
		Ruserlayout.addView(keylogo,lp1_1);			
		input_yzm = new EditText(mctx);
		// Removing the default background drops the EditText underline so the row's rounded border
		// is the only frame.
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffaaaaaa);
		// Only digits can be typed; the six-digit length in the hint is not enforced.
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// Places the field right of keylogo, which works because keylogo got KEY_ID and sits in
		// the same RelativeLayout.
		lp4.addRule(RelativeLayout.RIGHT_OF,KEY_ID);
		lp4.setMargins(0, CzUtils.getScreenDPI(mctx)*10/320, 0, 0);
		Ruserlayout.addView(input_yzm,lp4);
		//验证码按钮区域
		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xffda544a);
		// This drawable replaces the plain color set just before, giving the button its rounded
		// red look.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx)*50/320, 0, 0xffda544a));
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,CzUtils.getScreenDPI(mctx)*75/320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, CzUtils.getScreenDPI(mctx)*22/320, 0);
		Ruserlayout.addView(btn_yzm,lp1_2);
		// Clicks on this button reach onClick under the BTN_YZM case.
		btn_yzm.setOnClickListener(this);
		
		//添加密码输入框
		LinearLayout pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*2/320, 0xffaaaaaa));	
		mainlayout.addView(pwdlayout, nrlp2);
		
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);		
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(FINDPWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 67));
		// Shares lp1_1 with keylogo, so both icons get the same 45-unit size, left margin and
		// vertical centering.
		Puserlayout.addView(pwdlogo,lp1_1);
		
		input_new_pwd = new EditText(mctx);
		input_new_pwd.setBackground(null);
		input_new_pwd.setId(USER_NEW_PWD);
		input_new_pwd.setHint("请输入新密码");
		input_new_pwd.setHintTextColor(0xffaaaaaa);
		input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_new_pwd.setTextSize(15);
		input_new_pwd.setSingleLine(true);
		input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());//密文显示
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp6.addRule(RelativeLayout.RIGHT_OF,FINDPWDLOGO);
		// The right margin keeps the text clear of the row's right end; at dpi 320 it reserves 110
		// px.
		lp6.setMargins(0, CzUtils.getScreenDPI(mctx)*10/320, CzUtils.getScreenDPI(mctx)*110/320, 0);
		Puserlayout.addView(input_new_pwd,lp6);
		
		//修改密码并登录的按钮
		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("修改密码并登录");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffda544a));
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*80/320);
		lp7.setMargins(CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*10/320,
				CzUtils.getScreenDPI(mctx)*30/320, 0);
		mainlayout.addView(btn_bind_login,lp7);
		// Pressing greys the button and releasing restores the red; returning false leaves the
		// event unconsumed so the click listener still fires.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffaaaaaa));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffda544a));					
				}
				return false;
			}
		});
		btn_bind_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the id of the clicked view, set from the constants above.
		switch (v.getId()) {
		case SUBMIT_LOGIN:
			// The whole submit path runs only when ButtonUtils.isFastClick() returns true;
			// otherwise the click does nothing.
			if(ButtonUtils.isFastClick()){
				// Checks run in order and the first failing one shows its toast and ends the
				// click, so only one message appears at a time.
				if(username.getText().toString().length()
						==0){
					toast = Toast.makeText(mctx, "账号不存在",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
				}
				else if(input_yzm.getText().toString().length()
						==0){
					toast = Toast.makeText(mctx, "请输入验证码",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
				}
				else if(input_new_pwd.getText().toString().length()
						==0){
					toast = Toast.makeText(mctx, "请输入新密码",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
				}
				else if(input_new_pwd.getText().toString().length()
						>0&&input_new_pwd.getText().toString().length()
						<6){
					toast = Toast.makeText(mctx, "密码长度至少为6位",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
				}
				else if(input_new_pwd.getText().toString().length()
						>20){
					toast = Toast.makeText(mctx, "密码长度不得超过20位",
							2000);
					Utils.setToastStyle(toast);
					toast.show();
				}
				else if(input_new_pwd.getText().toString().length()
					>0&&input_new_pwd.getText().toString().length()
					    <=20&&
						input_yzm.getText().toString().length()
						>0){
					// Arguments are account, new password, an empty string and the code; the
					// outcome is reported through the listener passed to the constructor.
					Global.getInstance(mctx).requestForgotPwd(username.getText().
					toString(),input_new_pwd.getText().toString(),"",
                    input_yzm.getText().toString(), normaloginListener);
				}
			}
			break;
		case REGI_INPUT_PASSWORD_EYE:
			// Each click flips the parity of flag, switching between the plain-text and masked
			// display and swapping the eye image to match.
			flag++;
			if(flag%2==0){			
			rightEye.setImage(ResManager.getBitmap(mctx, 29));
			input_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		    }
			else{
				rightEye.setImage(ResManager.getBitmap(mctx, 20));
				input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
		   	break;
		case BTN_YZM:
			// Looks up locally stored users whose records match the account text in the label.
			SQLUserManager muser = new SQLUserManager(mctx);
			List<User> list_yzm = muser.getUsers(username.getText().toString());
			// 90*1000L gives a 90000 ms countdown ticking every 1000 ms on btn_yzm; it starts
			// before the SMS request regardless of its outcome.
			ButtonCountDownTimer time = new ButtonCountDownTimer(90*1000L,1000L,mctx,btn_yzm);
			time.start();
			// With no stored user the SMS request carries an empty phone number; otherwise the
			// first matching record's mobile number is sent.
			if(list_yzm.size()==0){
				Global.getInstance(mctx).getSMS(username.getText().toString(),"",0);
			}
			else{
				Global.getInstance(mctx).getSMS(username.getText().toString(),list_yzm.get(0).getMobilenb(),0);
			}
			break;
		// Clicks from any other id are ignored.
		default:
			break;
		}
		
	}

}
