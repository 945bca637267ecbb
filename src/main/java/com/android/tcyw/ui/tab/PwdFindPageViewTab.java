/*
 * Builds, entirely in code, a password-reset panel with a title row, the account name, a
 * verification-code row with a request button, a new-password row and a submit button. Every size
 * and margin is a fixed number scaled by CzUtils.getScreenDPI(). The view is itself the click
 * listener, and onClick dispatches on the integer ids given to the children in the constructor.
 * Requesting a code looks up the account shown in username in the local SQLUserManager store,
 * starts a countdown on the button and asks Global for an SMS. Submitting checks the inputs in
 * order, stopping with a styled toast at the first failure, then sends account, new password,
 * stored phone number and code to Global.requestForgotPwd together with the listener given at
 * construction.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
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
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * The outer LinearLayout only holds mainlayout, a fixed-size vertical column into which every
 * other view is added.
 */
public class PwdFindPageViewTab extends LinearLayout implements View.OnClickListener {
	/**
	 * Context used to create each child view, compute scaled sizes, open SQLUserManager and reach
	 * Global.
	 */
	private Context mctx;

	/**
	 * Overwritten by each validation message, so it refers only to the most recent Toast.
	 */
	private Toast toast = null;
	private RightRelativeLayout rightEye;
    private TextView user;
    private TextView username;
    private EditText input_new_pwd;
    private EditText input_yzm;
    private Button btn_yzm;
    private Button btn_bind_login;
    /**
     * Counts eye-toggle clicks. It starts at 1, so odd values mean masked and even values mean
     * plain text, which matches the masked transformation set on input_new_pwd in the constructor.
     */
    private int flag = 1;
    /**
     * Stored only so it can be passed on to requestForgotPwd, which reports the reset result
     * through it.
     */
    private NormalLoginMsgListener normaloginListener;
    private RelativeLayout.LayoutParams rlayout1Params;
	private LinearLayout.LayoutParams lineLayoutParams;
	private LinearLayout mainlayout;
	private RelativeLayout.LayoutParams back2loginParams;
	private RelativeLayout.LayoutParams titleParams;
	private RelativeLayout.LayoutParams eyeLayoutParams;
	private TextView textmsg1;
	private TextView textmsg2;
	private RelativeLayout rlayout1;
	private ImageView back2login;
	private ImageView dlinelandspace;
	private TextView title;

    /**
     * View ids for the children. RelativeLayout rules such as RIGHT_OF find siblings by these
     * values and onClick switches on them, so two views that interact this way must not share a
     * value.
     */
    public final static int BACK_LOGIN = 101;
    public final static int USERNAME = 102;
    public final static int USER_NEW_PWD = 103;
    public final static int YZM_NUMBER = 104;
    public final static int BTN_YZM = 105;
    public final static int SUBMIT_LOGIN = 106;
    public final static int REGI_INPUT_PASSWORD_EYE = 107;
    public final static int REQUEST_HELP = 108;
    public final static int KEY_ID = 109;
    public final static int FINDPWDLOGO = 100;
    /**
     * Children are added to mainlayout in visual order from top to bottom, so reordering the
     * addView calls reorders the panel.
     */
    public PwdFindPageViewTab(Context c,
			NormalLoginMsgListener listener) {
        super(c);
        this.mctx = c;
        this.normaloginListener = listener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xffffffff));

		// Sizes are a base number times getScreenDPI() divided by 320, using integer division. If
		// getScreenDPI() returned 480, the panel would be 660*480/320 = 990 by 624*480/320 = 936
		// pixels, and a margin of 15 would become 7200/320 = 22 after truncation.
		this.addView(mainlayout, 660 * CzUtils.getScreenDPI(mctx) / 320,
				(624) * CzUtils.getScreenDPI(mctx) / 320);

		// Title row: a RelativeLayout with the back image pinned to the left and the title
		// centred, both placed by layout rules rather than by order.
		rlayout1 = new RelativeLayout(mctx);
		rlayout1Params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rlayout1Params.setMargins(
				15 * CzUtils.getScreenDPI(mctx) / 320, 0 , 0, 0);
		mainlayout.addView(rlayout1, rlayout1Params);
		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		back2loginParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		back2loginParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		back2loginParams.setMargins(40 * CzUtils.getScreenDPI(mctx) / 320,
				59 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		rlayout1.addView(back2login, back2loginParams);
		title = new TextView(mctx);
		title.setText("找回密码");
		title.setTextSize(22);
		title.setTextColor(0xff000000);
		titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleParams.setMargins(0, 60 * CzUtils.getScreenDPI(mctx) / 320, 0, 30 * CzUtils.getScreenDPI(mctx) / 320);
		rlayout1.addView(title, titleParams);
		lineLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Margins for the divider image under the title: 30 scaled units on each side and 35
		// below.
		lineLayoutParams.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320,  0, 30 * CzUtils.getScreenDPI(mctx) / 320, 35 * CzUtils.getScreenDPI(mctx) / 320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, lineLayoutParams);

		// Account row, a "账户 :" label followed by the username TextView. Both the code request and
		// the submit check read the account from that TextView.
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams ulayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ulayoutParams.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0 , 0, 25 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.addView(ulayout, ulayoutParams);
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(0xff000000);
		ulayout.addView(user, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(0xff000000);
		ulayout.addView(username);
		
		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		// Fixed row height of 85 scaled units. This params object is reused for the password row,
		// so editing it changes both input rows.
		LinearLayout.LayoutParams ylayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(mctx) / 320);
		ylayoutParams.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0 , 30 * CzUtils.getScreenDPI(mctx) / 320, 30 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.addView(ylayout, ylayoutParams);
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 2 * CzUtils.getScreenDPI(mctx) / 320, 0xffaaaaaa));
		// The RelativeLayout fills the rounded row so that the icon, code input and button can be
		// positioned by rules inside it.
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		ylayout.addView(Ruserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		

		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(KEY_ID);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 58));
		RelativeLayout.LayoutParams keyLogoParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Left-aligned and vertically centred. The same params object is reused for the second
		// row's icon, so both icons share this placement.
		keyLogoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		keyLogoParams.addRule(RelativeLayout.CENTER_VERTICAL);
		keyLogoParams.setMargins(24 * CzUtils.getScreenDPI(mctx) / 320, 0,0,0);
		Ruserlayout.addView(pwdlogo, keyLogoParams);

        input_yzm = new EditText(mctx);
        // Removing the EditText's default background lets the row's rounded border be the only
        // visible frame.
        input_yzm.setBackground(null);
        input_yzm.setHint("请输入6位验证码");
        input_yzm.setHintTextColor(0xffaaaaaa);
        input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from replacing the panel with a full-screen
        // edit box in landscape.
        input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        input_yzm.setTextSize(15);
		RelativeLayout.LayoutParams pwdInputParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Places the code input to the right of the KEY_ID icon; this rule only resolves because
		// the icon was given that id.
		pwdInputParams.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
		Ruserlayout.addView(input_yzm, pwdInputParams);

		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(0xffffffff);
		btn_yzm.setBackgroundColor(0xffda544a);
		// This setBackground call replaces the plain colour set on the line before with a rounded
		// red drawable.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(50 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xffda544a));
		RelativeLayout.LayoutParams yzmBtnParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, (75 * CzUtils.getScreenDPI(mctx) / 320));
		// The button is added after input_yzm, whose width is MATCH_PARENT, so it is drawn over
		// the right end of the input.
		yzmBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		yzmBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		yzmBtnParams.setMargins(0, 0, 22 * CzUtils.getScreenDPI(mctx) / 320, 0);
		Ruserlayout.addView(btn_yzm, yzmBtnParams);
		btn_yzm.setOnClickListener(this);
       LinearLayout pwdlayout = new LinearLayout(mctx);
       pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
       pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 2 * CzUtils.getScreenDPI(mctx) / 320, 0xffaaaaaa));
       // Reuses ylayoutParams, so the password row has the same height and margins as the code
       // row.
       mainlayout.addView(pwdlayout, ylayoutParams);
       
       RelativeLayout Puserlayout = new RelativeLayout(mctx);
       pwdlayout.addView(Puserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
       
       ImageView pwdlogo2 = new ImageView(mctx);
       pwdlogo2.setId(FINDPWDLOGO);
       pwdlogo2.setImageBitmap(ResManager.getBitmap(mctx, 47));
       // Same keyLogoParams as the key icon; the input's RIGHT_OF rule below refers to this icon's
       // FINDPWDLOGO id.
       Puserlayout.addView(pwdlogo2, keyLogoParams);
       
       input_new_pwd = new EditText(mctx);
       input_new_pwd.setBackground(null);
       input_new_pwd.setId(USER_NEW_PWD);
       input_new_pwd.setHint("请输入新密码");
       input_new_pwd.setHintTextColor(0xffaaaaaa);
       input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
       input_new_pwd.setTextSize(15);
       input_new_pwd.setSingleLine(true);
       // The new password starts masked, which is the state that the odd starting value of flag
       // stands for.
       input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams pwdInputParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pwdInputParams2.addRule(RelativeLayout.RIGHT_OF, FINDPWDLOGO);
		// The right margin of 110 scaled units keeps typed text clear of the row's right end.
		pwdInputParams2.setMargins(0, 0, 110 * CzUtils.getScreenDPI(mctx) / 320, 0);
       Puserlayout.addView(input_new_pwd, pwdInputParams2);

	   btn_bind_login = new Button(mctx);
       btn_bind_login.setId(SUBMIT_LOGIN);
       btn_bind_login.setText("修改密码并登录");
       btn_bind_login.setTextSize(18);
       btn_bind_login.setTextColor(0xffffffff);
       btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xffda544a));
		LinearLayout.LayoutParams loginBtnParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (80 * CzUtils.getScreenDPI(mctx) / 320));
		loginBtnParams.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 10 * CzUtils.getScreenDPI(mctx) / 320, 30 * CzUtils.getScreenDPI(mctx) / 320, 0);
 		mainlayout.addView(btn_bind_login, loginBtnParams);
 		// Gives press feedback by swapping to a grey rounded background on ACTION_DOWN and back to
 		// red on ACTION_UP.
 		btn_bind_login.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320, 0, 0xffda544a));
				}

				// Returning false leaves the event unconsumed, so the normal click still reaches
				// onClick.
				return false;
			}
 		});
         btn_bind_login.setOnClickListener(this);

    }
	@Override
    public void onClick(View v) {
        // Only BTN_YZM and SUBMIT_LOGIN views register this listener in the constructor.
        switch (v.getId()) {

            case BTN_YZM:
                // Looks up stored users by the displayed account name, and the first match
                // supplies the phone number.
                List<User> list_yzm = new SQLUserManager(mctx).getUsers(username.getText().toString());
                // The countdown is built with 90000 and 1000 and started before the SMS request,
                // so it runs whether or not a stored user was found.
                new ButtonCountDownTimer(90000,1000,mctx,btn_yzm).start();
                // With no stored user, getSMS is called with an empty phone number. Otherwise it
                // gets the first match's mobile number. The last argument is 0 in both cases.
                if (list_yzm.size() == 0){
                    Global.getInstance(mctx).getSMS(username.getText().toString(),"",0);
                }else{
                Global.getInstance(mctx).getSMS(username.getText().toString(),list_yzm.get(0).getMobilenb(),0);
                }
                break;
            // The body runs only when ButtonUtils.isFastClick() returns true. Checks go account,
            // code, empty password, too short, too long, and each failure shows one toast and
            // returns.
            case SUBMIT_LOGIN:
                /**
                 * 判断一下是否连续点击
                 */
                if(ButtonUtils.isFastClick()) {
                    /**
                     * 判断用户名是否存在
                     *
                     */

                    if (username.getText().toString().length() == 0) {
                        toast = Toast.makeText(mctx, "账号不存在", 2000);
						Utils.setToastStyle(toast);
                        toast.show();
                        return;
                    }
                    /**
                     * 判断验证码是否为空
                     *
                     */
                    if (input_yzm.getText().toString().length() == 0) {
                        toast = Toast.makeText(mctx, "请输入验证码", 2000);
						Utils.setToastStyle(toast);
                        toast.show();
                        return;
                    }
                    /**
                     * 判断新密码是否为空
                     *
                     */
                    if (input_new_pwd.getText().toString().length() == 0) {
                        toast = Toast.makeText(mctx, "请输入新密码", 2000);
						Utils.setToastStyle(toast);
                        toast.show();
                        return;
                    }
                    /**
                     * 判断密码是否低于6位
                     *
                     */
                    if (input_new_pwd.getText().toString().length() > 0 && input_new_pwd.getText().toString().length() < 6 ) {
                        // Lengths 1 to 5 reach this branch. For example, "abc" (3) shows the
                        // minimum-length toast, while 6 to 20 characters pass on.
                        toast = Toast.makeText(mctx, "密码长度至少为6位", 2000);
						Utils.setToastStyle(toast);
                        toast.show();
                        return;
                    }
                    /**
                     * 判断密码是否超过20位
                     *
                     */
                    if (input_new_pwd.getText().toString().length() > 20 ) {
                        // A 21-character password stops here. Only lengths from 6 to 20 continue
                        // to the request.
                        toast = Toast.makeText(mctx, "密码长度不得超过20位", 2000);
						Utils.setToastStyle(toast);
                        toast.show();
                        return;
                    }
                    /**
                     * 判断新密码的有效性
                     *
                     */
                    if (input_new_pwd.getText().toString().length() > 0 && input_new_pwd.getText().toString().length() <= 20 && input_yzm.getText().toString().length() > 0) {
                        // If no stored user matches the account, the click ends here without any
                        // message.
                        List<User> list = new SQLUserManager(mctx).getUsers(username.getText().toString());
                        if (list != null && list.size() > 0) {
                            CXLog.i("当前绑定的手机号"+ list.get(0).getMobilenb());
                            // A stored user with a null mobile number cannot be reset, so the user
                            // is told there is no binding information.
                            if (list.get(0).getMobilenb() == null){
                                toast = Toast.makeText(mctx, "没有绑定信息", 2000);
								Utils.setToastStyle(toast);
                                toast.show();
                                return;
                            }
                            // The new password and code are sent with the stored phone number, not
                            // one typed by the user.
                            Global.getInstance(mctx).requestForgotPwd(username.getText().toString(), input_new_pwd.getText().toString(), list.get(0).getMobilenb(), input_yzm.getText().toString(), normaloginListener);
                        }
                    }
                }
                break;
            case REGI_INPUT_PASSWORD_EYE:
                // Each click advances flag. From 1, the first click gives 2 (even) and shows plain
                // text with image 29, and the next gives 3 (odd) and masks again with image 20.
                flag = flag +1;
                if (flag%2 == 0 ){
                    rightEye.setImage(ResManager.getBitmap(mctx, 29));
                    input_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    rightEye.setImage(ResManager.getBitmap(mctx, 20));
                    input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
		}
	}

}
