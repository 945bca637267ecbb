/*
 * Builds, entirely in code, a centred rounded white registration panel with a back icon, title
 * image, divider, username and password rows, a password visibility toggle, a register-and-login
 * button and a protocol row, then handles its clicks. Pixel sizes are CzUtils.getScreenDPI(mctx)
 * times a design value divided by 320, so the layout scales with that value. The view registers
 * itself as click listener on the eye container and the button, and onClick dispatches on the view
 * ids set in the constructor. One path toggles password masking. The other validates both fields
 * and, once Global reports it has been initialised, hands them with the supplied
 * NormalLoginMsgListener to Global.
 */
package com.android.tcyw.ui.port;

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

public class RegisterNewPageView2Port extends LinearLayout implements View.OnClickListener{

	private Context mctx;
	private RelativeLayout rmainlayout, rlayout1;
	private LinearLayout mainlayout,layout1,layout2,layout3,layout4,layout5;
	private RelativeLayout.LayoutParams rp0,rp1,rp2,rp3,rp4,rp5,rp6,rp7;
	private LinearLayout.LayoutParams lp0,lp1,lp2,lp3,lp4,lp5,lp6;
	private LinearLayout.LayoutParams linelp0;
	
	private TextView title,guide, protocolMsg1, protocolMsg2, protocolMsg3, mobile_register_text
					, username_register_text;
	/**
	 * Fixed view ids. onClick switches on BTN_LOGIN_ID and REGI_INPUT_PASSWORD_EYE, and the
	 * RIGHT_OF rules find the logos through REGISTERUSERLOGO and REGISTERPWDLOGO.
	 */
	public static final int BACK_LOGIN_ID=0x860021,BTN_LOGIN_ID=0x860022,USER_MOBILE=0x860020,BTN_PROTOCOL=0X860023;
	public static final int  REGI_INPUT_USERNAME=0X860024,REGI_INPUT_PASSWORD=0X860025,REGI_INPUT_PASSWORD_lOGO=0X860026,
						      REGI_INPUT_PASSWORD_EYE=0X860027,BTN_MOBILE_REGISTER=0X860028,BTN_USERNAME_REGISTER=0X860029,
							  BTN_YZM=0X86002A,BTN_QUICK_REGISTER=0X86002B,REGISTERUSERLOGO=0X86002C,REGISTERPWDLOGO=0X86002D;	
	private ImageView titlelogo,rightEye,dlinelandspace;
	private ImageView back2login;
	private LeftRelativeLayout leftpwd,leftuser;
	private EditText inputpwd,inputuser,input_mob,input_yzm;
	private Button loginBtn, btn_yzm;
	private RelativeLayout msglayout;
	private NormalLoginMsgListener normaloginListener;
	/**
	 * Holds the most recent toast shown by onClick. Each validation message replaces it with a new
	 * instance.
	 */
	public Toast toast = null;
	/**
	 * Click counter for the eye toggle. It starts at 1, so the first click makes it 2 (even) and
	 * reveals the password, and the second makes it 3 and masks it again.
	 */
	private int flag = 1;
	
	/**
	 * Builds the whole view tree at once. The listener is only stored here and is used when
	 * registration is requested.
	 */
	public RegisterNewPageView2Port(Context ctx, NormalLoginMsgListener normalLoginMsgListener){
		super(ctx, null,0);
		this.mctx = ctx;
		this.normaloginListener = normalLoginMsgListener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(VERTICAL);
		//圆角的背景
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xffffffff));
		//////////////总父布局////////////////
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		addView(mainRelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// Panel size in pixels. If getScreenDPI returned 480, the width would be 660*480/320 = 990
		// and the height 624*480/320 = 936; integer division truncates any remainder.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 660 / 320, CzUtils.getScreenDPI(mctx) * 624 / 320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout,flp);
		
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rp0.setMargins(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 27 / 320, 0, 0);
		mainlayout.addView(rlayout1,rp0);
		
		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN_ID);
		back2login.setImageBitmap(ResManager.getBitmap(mctx,63));
		rp1 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 45 / 320);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(CzUtils.getScreenDPI(mctx) * 40 / 320, CzUtils.getScreenDPI(mctx) * 59 / 320, 0, 0);
		rlayout1.addView(back2login,rp1);
		
		titlelogo = new ImageView(mctx);
		Bitmap bmplogo = ResManager.getBitmap(mctx, 70);
		titlelogo.setImageBitmap(bmplogo);
		rp2 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 320 / 320, CzUtils.getScreenDPI(mctx) * 140 / 320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, CzUtils.getScreenDPI(mctx) * 3 / 320, 0, CzUtils.getScreenDPI(mctx) * 0 / 320);
		rlayout1.addView(titlelogo,rp2);
		
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// The divider spans the panel minus 30-unit side margins, and its 40-unit bottom margin
		// separates it from the input rows.
		linelp0.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320,0, CzUtils.getScreenDPI(mctx) * 30 / 320,CzUtils.getScreenDPI(mctx) * 40 / 320);
		dlinelandspace = new ImageView(mctx);
		Bitmap bmpline = ResManager.getBitmap(mctx, 45);
		dlinelandspace.setImageBitmap(bmpline);
		mainlayout.addView(dlinelandspace,linelp0);
		
		LinearLayout userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,CzUtils.getScreenDPI(mctx) * 85 / 320);
		nrlp2.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0, CzUtils.getScreenDPI(mctx) * 30 / 320, CzUtils.getScreenDPI(mctx) * 30 / 320);
		mainlayout.addView(userlayout,nrlp2);
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 2 / 320, 0xffAAAAAA));
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		userlayout.addView(Ruserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		ImageView userlogo = new ImageView(mctx);
		userlogo.setId(REGISTERUSERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 66));
		// These params are also passed for the password logo, so both logos get the same size,
		// left alignment, vertical centring and left margin.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 45 / 320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx) * 24 / 320, 0, 0, 0);
		Ruserlayout.addView(userlogo,lp1_1);
		
		inputuser = new EditText(mctx);
		inputuser.setBackground(null);
		inputuser.setId(REGI_INPUT_USERNAME);
		inputuser.setSingleLine(true);
		inputuser.setHint("请输入6-20位字母或数字");
		inputuser.setHintTextColor(0xffAAAAAA);
		inputuser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputuser.setTextSize(15);
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp5.addRule(RelativeLayout.RIGHT_OF, REGISTERUSERLOGO);
		// The right margin keeps the text clear of the row's right end. In the password row the
		// same 110-unit margin keeps the field from running under the 85-unit eye container.
		lp5.setMargins(0,CzUtils.getScreenDPI(mctx) * 10 / 320, CzUtils.getScreenDPI(mctx) * 110 / 320, 0);
		Ruserlayout.addView(inputuser, lp5);
		
		LinearLayout pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 2 / 320, 0xffAAAAAA));
		// Reuses nrlp2, so the password row gets the same height and side margins as the username
		// row, and the 30-unit bottom margin spaces the rows apart.
		mainlayout.addView(pwdlayout,nrlp2);
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(REGISTERPWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 67));
		Puserlayout.addView(pwdlogo,lp1_1);
		
		inputpwd = new EditText(mctx);
		inputpwd.setBackground(null);
		inputpwd.setId(REGI_INPUT_PASSWORD);
		inputpwd.setHint("请区分大小写");
		inputpwd.setHintTextColor(0xffAAAAAA);
		inputpwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputpwd.setTextSize(15);
		inputpwd.setSingleLine(true);
		//密码特殊性
		inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		lp6.addRule(RelativeLayout.RIGHT_OF, REGISTERPWDLOGO);
		lp6.setMargins(0, CzUtils.getScreenDPI(mctx) * 10 / 320, CzUtils.getScreenDPI(mctx) * 110 / 320, 0);
		Puserlayout.addView(inputpwd, lp6);
		
		LinearLayout eyeLayout = new LinearLayout(mctx);
		eyeLayout.setGravity(Gravity.CENTER);
		eyeLayout.setId(REGI_INPUT_PASSWORD_EYE);
		// The 45-unit icon sits inside an 85-unit, full-height container, so the tap area is
		// larger than the icon. The click is bound to the container, whose id is what onClick
		// matches.
		RelativeLayout.LayoutParams lp1_3 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 85 / 320, LayoutParams.MATCH_PARENT);
		lp1_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_3.addRule(RelativeLayout.CENTER_VERTICAL);
		Puserlayout.addView(eyeLayout, lp1_3);
		
		rightEye = new ImageView(mctx);
		rightEye.setImageBitmap(ResManager.getBitmap(mctx,65));
		eyeLayout.addView(rightEye, CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 45 / 320);
		eyeLayout.setOnClickListener(this);
		
		
//		/////////////////////////////注册并登录按钮////////////////////////////
		loginBtn = new Button(mctx);
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setText("注册并登录");
		loginBtn.setTextColor(0xffffffff);
		loginBtn.setTextSize(18);
		loginBtn.setBackgroundColor(0xffda544a);
		lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,CzUtils.getScreenDPI(mctx) * 80 / 320);
		lp2.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0, CzUtils.getScreenDPI(mctx) * 30 / 320, 0);
		mainlayout.addView(loginBtn, lp2);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0xffda544a));
		// The background turns grey on press and back to red on release or cancel.
		loginBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                	v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0xffaaAAAA));
                }
                else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                	v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0xffda544a));
                }
                // Returning false leaves the event unconsumed, so the button's normal click
                // handling still runs and reaches onClick.
                return false;
            }
        });
		loginBtn.setOnClickListener(this);
///////////////////////协议部分///////////////////
		msglayout = new RelativeLayout(mctx);
		// In the protocol row, the left text group and the quick-register label are pinned to
		// opposite edges. Each has a 34-unit side margin and a 50-unit top margin.
		mainlayout.addView(msglayout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layout1 = new LinearLayout(mctx);
		layout1.setOrientation(HORIZONTAL);
		rp6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rp6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp6.setMargins(CzUtils.getScreenDPI(mctx) * 34 / 320, CzUtils.getScreenDPI(mctx) * 50 / 320, 0, 0);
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
		protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		layout1.addView(protocolMsg2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		protocolMsg3 = new TextView(mctx);
		protocolMsg3.setText("一键注册>");
		protocolMsg3.setId(BTN_QUICK_REGISTER);
		protocolMsg3.setTextSize(14);
		protocolMsg3.setTextColor(0xff646464);
		rp7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp7.setMargins(0, CzUtils.getScreenDPI(mctx) * 50 / 320, CzUtils.getScreenDPI(mctx) * 34 / 320, 0);
		msglayout.addView(protocolMsg3, rp7);
	}
		@Override
		public void onClick(View v) {
			// Only views whose click listener is this object reach here: the eye container and the
			// register button. Any other id falls through the switch with no action.
			switch(v.getId()){
			case BTN_LOGIN_ID:
				// All validation and registration is skipped unless ButtonUtils.isFastClick()
				// returns true.
				if(ButtonUtils.isFastClick()){
					// The first three branches cover empty fields: both empty, only the username
					// empty, or only the password empty, each with its own message.
					if(inputuser.getText().toString().length()==0 && inputpwd.getText().toString().length()==0){
						toast = Toast.makeText(mctx, "请输入您的账号和密码", Toast.LENGTH_SHORT);
			    		Utils.setToastStyle(toast);
			    		toast.show();
					}
					else if(inputuser.getText().toString().length()==0 && inputpwd.getText().toString().length()!=0){
						toast = Toast.makeText(mctx, "请输入您的账号", Toast.LENGTH_SHORT);
			    		Utils.setToastStyle(toast);
			    		toast.show();
					}
					else if(inputuser.getText().toString().length()!=0 && inputpwd.getText().toString().length()==0){
						toast = Toast.makeText(mctx, "请输入您的密码", Toast.LENGTH_SHORT);
			    		Utils.setToastStyle(toast);
			    		toast.show();
					}
					else if(inputuser.getText().toString().length() > 0 && inputuser.getText().toString().length() < 6 || inputuser.getText().toString().length()>20){
						toast = Toast.makeText(mctx, "帐号请使用6-20位数字或字母", 1000);
			    		Utils.setToastStyle(toast);
			    		toast.show();
					}
					else if(inputpwd.getText().toString().length() > 0 && inputpwd.getText().toString().length() < 6 || inputpwd.getText().toString().length()>20){
						toast = Toast.makeText(mctx, "密码长度请输入6-20位字符", 2000);
			    		Utils.setToastStyle(toast);
			    		toast.show();
					}
					else if(inputuser.getText().toString().length()>=6 && inputuser.getText().toString().length()<=20 &&  inputpwd.getText().toString().length()>=6 && inputpwd.getText().toString().length()<=20 ){
						// If Global is not initialised, the tap only shows a wait message and
						// starts init(). Nothing is registered, so the user must tap again after
						// initialisation completes.
						if(!Global.getInstance(mctx).hasInit){
							toast = Toast.makeText(mctx, "请待初始化完成后再注册!", 1000);
				    		Utils.setToastStyle(toast);
				    		toast.show();
				    		CXLog.i("进行sdk的初始化");
				    		Global.getInstance(mctx).init();
						}
						else{
								toast = Toast.makeText(mctx, "正在请求注册", 1000);
					    		Utils.setToastStyle(toast);
					    		toast.show();
					    		System.out.println("不需再执行初始化");
				        		// Passes the raw field texts and the constructor's listener to
				        		// Global. This view does nothing further after the call.
				        		Global.getInstance(mctx).get2RegisterAndLogin(inputuser.getText().toString(),inputpwd.getText().toString(), normaloginListener);//注册并登录
						}
					}
				}
				break;
			case REGI_INPUT_PASSWORD_EYE:
				flag++;
				// An even count means revealed, shown with bitmap 64 and plain text. An odd count
				// means masked, shown with bitmap 65 and password masking, which matches the state
				// set in the constructor.
				if(flag%2==0){
					rightEye.setImageBitmap(ResManager.getBitmap(mctx, 64));
					inputpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
				else{
					rightEye.setImageBitmap(ResManager.getBitmap(mctx, 65));
					inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				break;
			}
		}
}
