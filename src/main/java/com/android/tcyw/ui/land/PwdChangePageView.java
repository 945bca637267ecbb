/*
 * Builds, entirely in code, a change-password panel. It is a white rounded card holding a back
 * icon and a title, an account line, masked old and new password fields, and a confirm button,
 * with every size scaled from CzUtils.getScreenDPI. A tap on confirm reaches onClick. onClick
 * checks the fields in a fixed order and stops at the first problem with a toast. Once the checks
 * pass, it reads the account's locally stored users through SQLUserManager and sends the account,
 * both passwords and the first record's session id to Global.requestChangePwd, together with the
 * listener given to the constructor.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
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
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * Serves as its own click listener, so onClick tells sources apart by the view ids the constructor
 * assigns.
 */
public class PwdChangePageView extends LinearLayout implements View.OnClickListener{
	
	//======pwd1===========//
	public static final int CHANGE_PWDLOGO = 0x62;
	//======pwd2===========//
	public static final int CHANGE_NEW_PWDLOGO = 0x63;
	/**
	 * onClick switches on the SUBMIT_LOGIN and REGI_INPUT_PASSWORD_EYE ids, and the two logo ids
	 * anchor the RIGHT_OF rules of the password fields.
	 */
	public static final int USERNAME=0x5c;
	public static final int USER_DEF_PWD = 0x5d;
	public static final int USER_NEW_PWD = 0x5e;
	public static final int REGI_INPUT_PASSWORD_EYE=0x61;
	public static final int SUBMIT_LOGIN = 0x60;
	public static final int BACK_LOGIN = 0x5b;
	
	
	
	private Context mctx;
	private LinearLayout mainlayout;
	
	
	private RelativeLayout rlayout1;
	private RelativeLayout.LayoutParams rp0, rp1, rp2;
	private ImageView back2login; 
	private TextView title;
	
	private ImageView dlinelandspace;
	private LinearLayout.LayoutParams linelp0;
	private TextView user;
	private TextView username;
	private EditText input_old_pwd;
	
	private EditText input_new_pwd;
	/**
	 * Icon whose bitmap onClick swaps between 29 and 20 as the new password is shown or masked.
	 */
	private RightRelativeLayout rightEye;
	
	private Button btn_bind_login;
	
	/**
	 * Handed unchanged to Global.requestChangePwd with each request; this view never invokes it.
	 */
	private NormalLoginMsgListener normaloginListener;
	
	public PwdChangePageView(Context context, NormalLoginMsgListener normaloginListener) 
	{
		super(context);
		mctx = context;
		this.normaloginListener = normaloginListener;
		
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5f, 0, 0xffffffff));
		// Sizes use integer math from left to right. With a getScreenDPI value of 480, the width
		// is 480*800/320 = 1200 and the height is 480*490/320 = 735. The same x/320 pattern sets
		// every margin and fixed height below.
		this.addView(mainlayout, CzUtils.getScreenDPI(mctx) * 800/320, CzUtils.getScreenDPI(mctx) * 490/320);
		
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		rp0.setMargins(CzUtils.getScreenDPI(mctx) * 15/320, 0, 0, 0);
		mainlayout.addView(rlayout1, rp0);
		
		///////////back button
		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(CzUtils.getScreenDPI(mctx) * 35/320, CzUtils.getScreenDPI(mctx) * 37/320, 0, 0);
		rlayout1.addView(back2login, rp1);
		
		title = new TextView(mctx);
		title.setText("修改密码");
		title.setTextSize(22);
		title.setTextColor(0xff000000);
		rp2 =  new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		// rlayout1 wraps its content, so this top and bottom margin gives the header its height.
		rp2.setMargins(0, CzUtils.getScreenDPI(mctx) * 30/320, 0, CzUtils.getScreenDPI(mctx) * 10/320);
		rlayout1.addView(title, rp2);
		
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(CzUtils.getScreenDPI(mctx) * 30/320, 0, CzUtils.getScreenDPI(mctx) * 30/320, CzUtils.getScreenDPI(mctx) * 10/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(CzUtils.getScreenDPI(mctx) * 45/320, 0, 0, CzUtils.getScreenDPI(mctx) * 15/320);
		mainlayout.addView(ulayout, lp1);
		
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(0xff646464);
		ulayout.addView(user);
		
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(0xff646464);
		// Its text names the account the change applies to, and onClick refuses to submit while it
		// is empty.
		ulayout.addView(username);
		
		//3 pwd =============content=============
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams
				(LayoutParams.FILL_PARENT, CzUtils.getScreenDPI(mctx) * 85/320);
		// This single params object is reused for both password rows, so both get the 85/320
		// height and the same margins.
		nrlp2.setMargins(CzUtils.getScreenDPI(mctx) * 45/320, 0, CzUtils.getScreenDPI(mctx) * 45/320, CzUtils.getScreenDPI(mctx) * 15/320);
		 
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		// Also shared by both logos: each sits at the left and is centred vertically in its row.
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx) * 24/320, 0, CzUtils.getScreenDPI(mctx) * 22/320, 0); 
		
		//  pwd1 =============content=============
		LinearLayout pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable
				(CzUtils.getScreenDPI(mctx) * 15/320, CzUtils.getScreenDPI(mctx) * 2/320, 0xffaaaaaa));
		mainlayout.addView(pwdlayout, nrlp2);
		
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(CHANGE_PWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 47));
		Puserlayout.addView(pwdlogo, lp1_1);
		

		input_old_pwd = new EditText(mctx);
		// With no background, the row's rounded border is the field's only frame.
		input_old_pwd.setBackground(null);
		input_old_pwd.setId(USER_DEF_PWD);
		input_old_pwd.setHint("请输入原密码");
		input_old_pwd.setHintTextColor(0xffaaaaaa);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening a full-screen edit box in
		// landscape, so typing stays in this field.
		input_old_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_old_pwd.setTextSize(15);
		input_old_pwd.setSingleLine(true);
		input_old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// The logo's id must be set for RIGHT_OF to find it. The 110/320 right margin keeps the
		// text clear of the row's right end.
		lp1_2.addRule(RelativeLayout.RIGHT_OF, CHANGE_PWDLOGO);
		lp1_2.setMargins(0, 0, CzUtils.getScreenDPI(mctx) * 110/320, 0);
		Puserlayout.addView(input_old_pwd, lp1_2);
		//  pwd2 =============content=============
		LinearLayout newpwdlayout = new LinearLayout(mctx);
		newpwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		newpwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		newpwdlayout.setBackground(Utils.createRoundCornerShapeDrawable
				(CzUtils.getScreenDPI(mctx) * 15/320, CzUtils.getScreenDPI(mctx) * 2/320, 0xffaaaaaa));
		mainlayout.addView(newpwdlayout, nrlp2);
		
		RelativeLayout NPuserlayout = new RelativeLayout(mctx);
		newpwdlayout.addView(NPuserlayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
	
		ImageView pwdlogo2 = new ImageView(mctx);
		pwdlogo2.setId(CHANGE_NEW_PWDLOGO);
		pwdlogo2.setImageBitmap(ResManager.getBitmap(mctx, 47));
		NPuserlayout.addView(pwdlogo2, lp1_1);
		
		input_new_pwd = new EditText(mctx);
		input_new_pwd.setBackground(null);
		input_new_pwd.setId(USER_NEW_PWD);
		input_new_pwd.setHint("请输入新密码");
		input_new_pwd.setHintTextColor(0xffaaaaaa);
		input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_new_pwd.setTextSize(15);
		input_new_pwd.setSingleLine(true);
		// Starts masked like the old field, but only this field is switched by the eye case in
		// onClick.
		input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp1_3 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lp1_3.addRule(RelativeLayout.RIGHT_OF, CHANGE_NEW_PWDLOGO);
		lp1_3.setMargins(0, 0, CzUtils.getScreenDPI(mctx) * 110/320, 0);
		NPuserlayout.addView(input_new_pwd, lp1_3);
		
		///////////submit 

		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("确认");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(0xffffffff);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable
				(CzUtils.getScreenDPI(mctx) * 15/320, 0, 0xffda544a));
		LinearLayout.LayoutParams  lp6= new LinearLayout.LayoutParams
				(LayoutParams.FILL_PARENT, CzUtils.getScreenDPI(mctx) * 80/320);
		lp6.setMargins(CzUtils.getScreenDPI(mctx) * 45/320, CzUtils.getScreenDPI(mctx) * 5/320, CzUtils.getScreenDPI(mctx) * 45/320, 0);
		mainlayout.addView(btn_bind_login, lp6);
		// Tints the button grey on press and red again on release, for visual feedback only.
		btn_bind_login.setOnTouchListener(new OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				if(event.getAction() == MotionEvent.ACTION_DOWN)
					v.setBackground(Utils.createRoundCornerShapeDrawable
							(CzUtils.getScreenDPI(mctx) * 15/320, 0, 0xffaaaaaa));
				else if(event.getAction() == MotionEvent.ACTION_UP)
					v.setBackground(Utils.createRoundCornerShapeDrawable
							(CzUtils.getScreenDPI(mctx) * 15/320, 0, 0xffda544a));
				// Returning false leaves the event unconsumed, so the button still processes it
				// and fires onClick.
				return false;
			}
		});
		btn_bind_login.setOnClickListener(this);
		
	}
	/**
	 * Holds the most recent toast; each validation branch replaces it with a new one.
	 */
	private Toast toast = null;
	/**
	 * Counts eye taps starting from 1. The first tap makes it 2 (even, plain text), the second 3
	 * (odd, masked), and so on.
	 */
	private int flag = 1;
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case SUBMIT_LOGIN:
		{
			// The checks run in this order, and each failure shows one toast and returns: empty
			// account, empty old password, empty new password, then the length rules.
			if(username.getText().toString().length() == 0)
		    {
				toast = Toast.makeText(mctx, "账号不存在", 2000);
		    	Utils.setToastStyle(toast);
				toast.show();
				return ;
		    }
		    else if(input_old_pwd.getText().toString().length() == 0)
		    {
		    	toast = Toast.makeText(mctx, "请输入原密码", 2000);
		    	Utils.setToastStyle(toast);
				toast.show();
				return ;
		    }
		    else if(input_new_pwd.getText().toString().length() == 0)
		    {
		    	toast = Toast.makeText(mctx, "请输入新密码", 2000);
		    	Utils.setToastStyle(toast);
		    	toast.show();
		    	return ;
		    }
			else if((input_old_pwd.getText().toString().length() > 0 && 
			     input_old_pwd.getText().toString().length() < 6) ||
			    	(input_new_pwd.getText().toString().length() > 0 &&
			    	input_new_pwd.getText().toString().length() < 6))
			{
				// Reached when either password has 1 to 5 characters. For example, a 3-character
				// old password fails here even if the new one has 8.
				toast = Toast.makeText(mctx, "密码长度至少为6位", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				return ;
			}
			else if(input_old_pwd.getText().toString().length() > 20 ||
					input_new_pwd.getText().toString().length() > 20)
			{
				// Reached when either field holds more than 20 characters, for example a
				// 21-character new password.
				toast = Toast.makeText(mctx, "密码长度不得超过20位", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				return ;
			}
			else if((input_old_pwd.getText().toString().length() >= 6 && 
				     input_old_pwd.getText().toString().length() <= 20) ||
			        (input_new_pwd.getText().toString().length() >= 6&&
			        input_new_pwd.getText().toString().length() <= 20))
			{
		    // Earlier branches have already ruled out empty, short and long input, so both lengths
		    // lie between 6 and 20 here; for example, 6 and 12 characters pass.
		    toast = Toast.makeText(mctx, "正在修改密码", 1000);
		    Utils.setToastStyle(toast);
			toast.show();
			// Each submit opens a fresh SQLUserManager on the view's context.
			SQLUserManager sqlusermanager = new SQLUserManager(mctx);
			// Looks up the users stored locally under this account name; the session id of the
			// first record goes with the request.
			List<User> list = sqlusermanager.getUsers(username.getText().toString());
			// The request is sent only when the lookup returns a list. The outcome reaches
			// normaloginListener through Global, not this method.
			if(list != null)
			Global.getInstance(mctx).requestChangePwd(
					username.getText().toString(),
					input_old_pwd.getText().toString(),
					input_new_pwd.getText().toString(),
					Integer.valueOf(list.get(0).getSessionid()), normaloginListener);
			}
			break;
		}
		case REGI_INPUT_PASSWORD_EYE:
		{
			// Incrementing before testing parity makes each tap flip the state, so the first tap
			// after construction reveals the password.
			flag++;
			if(flag % 2 == 0)
			{
				rightEye.setImage(ResManager.getBitmap(mctx, 29));
				// HideReturnsTransformationMethod shows the typed characters instead of dots.
				input_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
			else
			{
				rightEye.setImage(ResManager.getBitmap(mctx, 20));
				// Restores the masking the field was given in the constructor.
				input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;
		}
		}
	}

}
