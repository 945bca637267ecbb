/*
 * Builds a password-change card entirely in code: a close icon, a title, a divider, an account
 * row, fields for the old and new password, and a confirm button, all stacked in a vertical
 * LinearLayout centered inside a RelativeLayout. Every pixel size is a base value scaled by
 * CzUtils.getScreenDPI(mctx)/320 with integer division. Clicks reach onClick. It checks the
 * account text and both password lengths in a fixed order, looks the account up in SQLUserManager,
 * and passes the name, both passwords, the stored session id and the constructor's listener to
 * Global.requestChangePwd. A counter field flips the new-password field between masked and plain
 * text in the eye case.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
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

public class PwdChangePageViewPort extends LinearLayout implements View.OnClickListener{
	/**
	 * View ids for the child views. onClick switches on two of them, and RelativeLayout rules such
	 * as RIGHT_OF look up the logo ids, so each id must stay distinct within its parent.
	 */
	public static final int REGI_INPUT_PASSWORD_EYE = 97;
    public static final int CHANGE_PWDLOGO = 98;
    public static final int CHANGE_NEW_PWDLOGO = 99;
    public static final int BACK_LOGIN = 91;
    public static final int USERNAME = 92;
    public static final int USER_DEF_PWD = 93;
    public static final int USER_NEW_PWD = 94;
    public static final int SUBMIT_LOGIN = 96;
	private Context mctx;
	/**
	 * Handed on unchanged to Global.requestChangePwd as the callback for the change request; this
	 * class never calls it itself.
	 */
	private NormalLoginMsgListener normaloginListener;
	private ImageView dlinelandspace;
	/**
	 * Reassigned for every message, so it holds only the most recent toast.
	 */
	private Toast  toast=null;
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams  rp1,rp2;
	private RelativeLayout.LayoutParams  rp3;

	private ImageView back2login;
	private TextView user,title,username;
	private RightRelativeLayout rightEye;
	private Button btn_bind_login;
	private EditText input_old_pwd,input_new_pwd;
	private LinearLayout.LayoutParams linelp0;
	/**
	 * The whole view tree is built here at once, so every field that onClick reads is set before
	 * any click can arrive.
	 */
	public PwdChangePageViewPort(Context context,NormalLoginMsgListener normaloginListener) {
		super(context);
		mctx = context;
		this.normaloginListener=normaloginListener;	
		
		
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15,0,0xFFFFFFFF));
		RelativeLayout mainRelayout=new RelativeLayout(mctx);
		addView(mainRelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Card size scales from a 320 baseline: if getScreenDPI returned 480, the card would be
		// 660*480/320 = 990 by 624*480/320 = 936 pixels. At 240, a base of 45 gives 33, because
		// integer division drops the 0.75.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout, flp);
		
		
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		// rp0 only adds a left margin, shifting the header row right by 15 scaled pixels inside
		// the card.
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(rlayout1,rp0);
		// 关闭界面
		back2login=new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 63));
		rp1 = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView(back2login,rp1);	
		//标题
		title= new TextView(mctx);
		title.setText("修改密码");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		// The title box has a fixed 288 by 90 scaled size and is centered in the header. The
		// TextView is centered again inside it by title_layout's gravity.
		rp2 = new RelativeLayout.LayoutParams(288*CzUtils.getScreenDPI(mctx)/320, 90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		LinearLayout title_layout=new LinearLayout(mctx);
		title_layout.setGravity(Gravity.CENTER);
		rlayout1.addView(title_layout,rp2);
		title_layout.addView(title, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		//水平分割线
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);

		LayoutParams linelp6 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LinearLayout ulayout=new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		linelp6.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 15*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ulayout,linelp6);
		user=new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);
		ulayout.addView(user);
		username=new TextView(mctx);
		// Nothing in this class writes this TextView's text. onClick reads it as the account name,
		// and an empty value stops submission with the account-missing toast.
		username.setId(USERNAME);		
		username.setTextSize(15);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);

		//原密码输入
		LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		// nrlp2 is one LayoutParams object shared by both password rows, so changing its height or
		// margins changes both rows.
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);
		// lp1 is likewise shared by both lock icons, placing each at the left, vertically
		// centered, 24 scaled pixels in.
		RelativeLayout.LayoutParams lp1=new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);		
		LinearLayout pwdlayout=new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320,0xFFAAAAAA));
		mainlayout.addView(pwdlayout, nrlp2);
		RelativeLayout Puserlayout=new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView pwdlogo=new ImageView(mctx);
		pwdlogo.setId(CHANGE_PWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 67));
		Puserlayout.addView(pwdlogo, lp1);
		
		input_old_pwd=new EditText(mctx);
		// Removing the EditText background lets the rounded grey outline drawn on pwdlayout act as
		// the field border.
		input_old_pwd.setBackground(null);
		input_old_pwd.setId(USER_DEF_PWD);
		input_old_pwd.setHint("请输入原密码");
		input_old_pwd.setHintTextColor(0xFFAAAAAA);
		// IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening a full-screen edit box in
		// landscape, so the field stays in view while typing.
		input_old_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_old_pwd.setTextSize(15);
		input_old_pwd.setSingleLine(true);
		// Masks the old password; unlike the new one, nothing in onClick ever unmasks it.
		input_old_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// RIGHT_OF resolves against the id set on pwdlogo, so that id must be assigned for the
		// field to sit beside the icon. The 110 scaled-pixel right margin keeps the text clear of
		// the row's right end.
		lp1_2.addRule(RelativeLayout.RIGHT_OF, CHANGE_PWDLOGO);
		lp1_2.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Puserlayout.addView(input_old_pwd, lp1_2);

		//新密码输入
		
		LinearLayout newpwdlayout=new LinearLayout(mctx);
		newpwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		newpwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		newpwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320,0xFFAAAAAA));
		mainlayout.addView(newpwdlayout, nrlp2);
		RelativeLayout NPuserlayout=new RelativeLayout(mctx);
		newpwdlayout.addView(NPuserlayout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ImageView pwdlogo2=new ImageView(mctx);
		pwdlogo2.setId(CHANGE_NEW_PWDLOGO);
		pwdlogo2.setImageBitmap(ResManager.getBitmap(mctx, 67));
		NPuserlayout.addView(pwdlogo2, lp1);
		
		input_new_pwd=new EditText(mctx);
		input_new_pwd.setBackground(null);
		input_new_pwd.setId(USER_NEW_PWD);
		input_new_pwd.setHint("请输入新密码");
		input_new_pwd.setHintTextColor(0xFFAAAAAA);
		input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_new_pwd.setTextSize(15);
		input_new_pwd.setSingleLine(true);
		input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
		RelativeLayout.LayoutParams lp1_3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Same placement as the old field, but keyed to the second logo's id, which lives in a
		// separate RelativeLayout from the first.
		lp1_3.addRule(RelativeLayout.RIGHT_OF, CHANGE_NEW_PWDLOGO);
		lp1_3.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		NPuserlayout.addView(input_new_pwd, lp1_3);
		//确认按钮	
		btn_bind_login= new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("确认");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0,0xFFDA544A));
	    LayoutParams lp6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,  80*CzUtils.getScreenDPI(mctx)/320);
	    lp6.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
	    mainlayout.addView(btn_bind_login, lp6);
	    // Fakes a pressed state by swapping the drawable: grey on ACTION_DOWN, the red fill on
	    // ACTION_UP. Any other action, such as a cancel, leaves whichever colour is current.
	    btn_bind_login.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0 ,0xFFAAAAAA));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0 ,0xFFDA544A));
				}
				
				// Returning false leaves the event unconsumed, so the button's own handling still
				// runs and the click listener set below fires.
				return false;
			}
		});
	    btn_bind_login.setOnClickListener(this);
		
	}
	

	@Override
	public void onClick(View v) {
		// Cases are chosen by the clicked view's id; any other id falls through to default and
		// does nothing.
		switch(v.getId()){
		case SUBMIT_LOGIN:{
			// Checks run in a fixed order and stop at the first failure, each showing one toast:
			// empty account, empty old password, empty new password, either length under 6, then
			// either length over 20.
			if(username.getText().toString().length()==0){			
				toast=Toast.makeText(mctx, "账号不存在", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				
			}else{
				if(input_old_pwd.getText().toString().length()==0){
					
					toast=Toast.makeText(mctx, "请输入原密码", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else{
					if(input_new_pwd.getText().toString().length()==0){
						
						toast=Toast.makeText(mctx, "请输入新密码", 2000);
						Utils.setToastStyle(toast);
						toast.show();
					}else{	
						
						// Both fields are non-empty here, so an old password of 5 characters or a
						// new one of 3 gives the at-least-6 message, even when the other field is
						// valid.
						if((input_old_pwd.getText().toString().length()>0&&input_old_pwd.getText().toString().length()<6)||
							(input_new_pwd.getText().toString().length()>0&&input_new_pwd.getText().toString().length()<6)){
							
							toast=Toast.makeText(mctx, "密码长度至少为6位", 2000);
							Utils.setToastStyle(toast);
							toast.show();
						}else{
							// A length of exactly 20 passes; 21 in either field shows the
							// at-most-20 message.
							if (input_old_pwd.getText().toString().length()>20||input_new_pwd.getText().toString().length()>20){
								
								toast=Toast.makeText(mctx, "密码长度不得超过20位", 2000);
								Utils.setToastStyle(toast);
								toast.show();
							}else{
								// After the two checks above, both lengths lie in 6 to 20 (for
								// example old 8 and new 12), so the progress toast shows and the
								// request proceeds.
								if((input_old_pwd.getText().toString().length()>=6&&input_old_pwd.getText().toString().length()<=20)||
									(input_new_pwd.getText().toString().length()>=6&&input_new_pwd.getText().toString().length()<=20)){									
									toast=Toast.makeText(mctx, "正在修改密码", 1000);
									Utils.setToastStyle(toast);
									toast.show();
									// Reads the locally stored user records for the typed account;
									// only the first entry's session id is used.
									List<User> list = new SQLUserManager(mctx).getUsers(username.getText().toString());
									// The stored session id is a string turned into an int by
									// Integer.valueOf, which throws NumberFormatException if it is
									// not a decimal integer. When getUsers returns null, no
									// request is sent and only the progress toast has shown.
									if(list!=null)
										Global.getInstance(mctx).requestChangePwd(username.getText().toString(), input_old_pwd.getText().toString(), 
												input_new_pwd.getText().toString(),
												Integer.valueOf(list.get(0).getSessionid()), normaloginListener);
								}
							}
						}
					
					}
				}
			}
		}
			break;
		case REGI_INPUT_PASSWORD_EYE :{
				// flag starts at 1, so the first pass makes it 2 (even) and shows the new password
				// in plain text with bitmap 29. The next pass makes it 3 and masks the field again
				// with bitmap 20.
				flag++;
				if(flag %2==0){
					rightEye.setImage(ResManager.getBitmap(mctx, 29));
					input_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else {
					rightEye.setImage(ResManager.getBitmap(mctx, 20));
					input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance()); 
				}
			}
			break;
			default:
				break;
			}
	}
	/**
	 * Click counter for the eye toggle; only its parity matters.
	 */
	private int flag=1;
	
	
}
