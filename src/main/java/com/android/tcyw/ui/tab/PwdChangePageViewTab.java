/*
 * Builds a password-change panel entirely in code: a rounded white card holding a back icon, a
 * title, an account label, masked old and new password fields and a confirm button. Every size is
 * taken from the screen DPI value scaled by a fraction over 320. A click on confirm runs a chain
 * of checks on the account label and both fields, showing a styled toast and stopping at the first
 * one that fails. When all checks pass, it reads stored users for the displayed account through
 * SQLUserManager and passes the account, both passwords, the first user's session id and the
 * listener given at construction to Global's change-password request. A second click case flips
 * the new-password field between masked and plain text, using a counter kept across clicks.
 */
package com.android.tcyw.ui.tab;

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

public class PwdChangePageViewTab extends LinearLayout implements View.OnClickListener {

	/**
	 * View ids set with setId, so that onClick can switch on v.getId() and the RelativeLayout
	 * RIGHT_OF rules can find each logo. They must stay distinct within this view tree.
	 */
	public static final int SUBMIT_LOGIN = 96;
	public static final int BACK_LOGIN = 91;
	public static final int CHANGE_PWDLOGO = 98;
	public static final int CHANGE_NEW_PWDLOGO = 99;
	public static final int USERNAME = 92;
	public static final int USER_DEF_PWD = 93;
	public static final int USER_NEW_PWD = 94;
	public static final int REGI_INPUT_PASSWORD_EYE = 97;

	private Toast toast = null;
	/**
	 * Click counter for the eye toggle. It starts at 1, which means masked, and each click adds
	 * one, so even values show the new password as plain text and odd values mask it.
	 */
	private int flag = 1;
	private Context mctx = null;

	private EditText input_old_pwd;
	private EditText input_new_pwd;
	private ImageView dlinelandspace, back2login;
	private TextView title, username, user;
	private Button btn_bind_login;

	private RelativeLayout rlayout1;
	private RightRelativeLayout rightEye;
	private LinearLayout mainlayout;

	private RelativeLayout.LayoutParams rp0, rp1, rp2, rp3;
	private LinearLayout.LayoutParams linelp0;

	/**
	 * Listener supplied by the caller and passed unchanged to Global's requestChangePwd.
	 */
	private NormalLoginMsgListener normaloginListener;

	@SuppressWarnings("deprecation")
	public PwdChangePageViewTab(Context context,
			NormalLoginMsgListener normaloginListener) {
		super(context);
		this.mctx = context;
		this.normaloginListener = normaloginListener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				15.0f, 0.0f,
				Color.WHITE));
		// The card size comes from getScreenDPI times n/320. With a DPI value of 320 the card is
		// 660 by 624 pixels; with 160 it is 330 by 312. The multiply runs before the integer
		// divide, so the result is truncated only once.
		addView(mainlayout, CzUtils.getScreenDPI(mctx) * 660 / 320,
				CzUtils.getScreenDPI(mctx) * 624 / 320);

		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp0.setMargins(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0, 0);
		mainlayout.addView(rlayout1, rp0);

		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx,
				44));
		rp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(CzUtils.getScreenDPI(mctx) * 40 / 320,
				CzUtils.getScreenDPI(mctx) * 59 / 320, 0, 0);
		rlayout1.addView(back2login, rp1);

		title = new TextView(mctx);
		title.setText("修改密码");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		rp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The title is centred in the header row by its own rule, while the back icon is pinned to
		// the left edge by rp1. Neither position depends on the other.
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, CzUtils.getScreenDPI(mctx) * 60 / 320, 0,
				CzUtils.getScreenDPI(mctx) * 20 / 320);
		rlayout1.addView(title, rp2);
		linelp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0,
				CzUtils.getScreenDPI(mctx) * 30 / 320,
				CzUtils.getScreenDPI(mctx) * 30 / 320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx,
				45));
		mainlayout.addView(dlinelandspace, linelp0);

		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0, 0,
				CzUtils.getScreenDPI(mctx) * 15 / 320);
		mainlayout.addView(ulayout, lp1);
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);
		ulayout.addView(user);
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);

		// This single LayoutParams object is passed to both password rows, so both get the same
		// 85/320 height and margins. Editing it changes both rows.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, CzUtils
						.getScreenDPI(mctx) * 85 / 320);
		nrlp2.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0,
				CzUtils.getScreenDPI(mctx) * 30 / 320,
				CzUtils.getScreenDPI(mctx) * 30 / 320);

		// This object is also shared, by both lock images, placing each at the left of its row,
		// vertically centred and inset 24/320 of the DPI value.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx) * 24 / 320, 0, 0,
				0);

		LinearLayout pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils
				.getScreenDPI(mctx) * 15 / 320, CzUtils
				.getScreenDPI(mctx) * 2 / 320, 0xffaaaaaa));
		mainlayout.addView(pwdlayout, nrlp2);
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		// The old-password field's RIGHT_OF rule finds this image through the CHANGE_PWDLOGO id,
		// so the id and that rule have to match.
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(CHANGE_PWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx,
				47));
		Puserlayout.addView(pwdlogo, lp1_1);

		input_old_pwd = new EditText(mctx);
		// The field's own background is removed so that the rounded grey border drawn on pwdlayout
		// serves as its outline.
		input_old_pwd.setBackground(null);
		input_old_pwd.setId(USER_DEF_PWD);
		input_old_pwd.setHint("请输入原密码");
		input_old_pwd.setHintTextColor(0xffaaaaaa);
		// IME_FLAG_NO_EXTRACT_UI stops the soft keyboard from opening a full-screen extract editor
		// in landscape, so the panel stays visible while typing.
		input_old_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_old_pwd.setTextSize(15);
		input_old_pwd.setSingleLine(true);
		input_old_pwd.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp1_2.addRule(RelativeLayout.RIGHT_OF, CHANGE_PWDLOGO);
		// The right margin of 110/320 of the DPI value keeps the field clear of that strip at the
		// end of the row.
		lp1_2.setMargins(0, 0, CzUtils.getScreenDPI(mctx) * 110
				/ 320, 0);
		Puserlayout.addView(input_old_pwd, lp1_2);

		LinearLayout newpwdlayout = new LinearLayout(mctx);
		newpwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		newpwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		newpwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx) * 15 / 320,
				CzUtils.getScreenDPI(mctx) * 2 / 320, 0xffaaaaaa));
		mainlayout.addView(newpwdlayout, nrlp2);
		RelativeLayout NPuserlayout = new RelativeLayout(mctx);
		newpwdlayout.addView(NPuserlayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		ImageView pwdlogo2 = new ImageView(mctx);
		pwdlogo2.setId(CHANGE_NEW_PWDLOGO);
		pwdlogo2.setImageBitmap(ResManager.getBitmap(mctx,
				47));
		NPuserlayout.addView(pwdlogo2, lp1_1);

		input_new_pwd = new EditText(mctx);
		input_new_pwd.setBackground(null);
		input_new_pwd.setId(USER_NEW_PWD);
		input_new_pwd.setHint("请输入新密码");
		input_new_pwd.setHintTextColor(0xffaaaaaa);
		input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_new_pwd.setTextSize(15);
		input_new_pwd.setSingleLine(true);
		input_new_pwd.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		RelativeLayout.LayoutParams lp1_3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lp1_3.addRule(RelativeLayout.RIGHT_OF, CHANGE_NEW_PWDLOGO);
		lp1_3.setMargins(0, 0, CzUtils.getScreenDPI(mctx) * 110
				/ 320, 0);
		NPuserlayout.addView(input_new_pwd, lp1_3);

		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("确认");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx) * 15 / 320, 0.0f,
				0xffda544a));

		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				CzUtils.getScreenDPI(mctx) * 80 / 320);
		lp6.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320,
				CzUtils.getScreenDPI(mctx) * 10 / 320,
				CzUtils.getScreenDPI(mctx) * 30 / 320, 0);
		mainlayout.addView(btn_bind_login, lp6);
		// This listener only changes colour: grey on ACTION_DOWN and the red fill again on
		// ACTION_UP. It returns false so the touch is not consumed, which lets the button's click
		// handling run onClick.
		btn_bind_login.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils
							.getScreenDPI(mctx) * 15 / 320, 0.0f,
							0xffaaaaaa));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils
							.getScreenDPI(mctx) * 15 / 320, 0.0f,
							0xffda544a));
				}

				return false;
			}

		});
		btn_bind_login.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case SUBMIT_LOGIN: // 修改密码

			// 判断用户名是否为空
			if (username.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "账号不存在", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;

				// 判断密码是否为空
			} else if (input_old_pwd.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "请输入原密码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			} else if (input_new_pwd.getText().toString().length() == 0) {
				toast = Toast.makeText(mctx, "请输入新密码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			}
			// 密码长度小于6
			else if ((input_old_pwd.getText().toString().length() > 0 && input_old_pwd
					.getText().toString().length() < 6)
					|| (input_new_pwd.getText().toString().length() > 0 && input_new_pwd
							.getText().toString().length() < 6)) {
				toast = Toast.makeText(mctx, "密码长度至少为6位", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			} else if (input_old_pwd.getText().toString().length() > 20
					|| input_new_pwd.getText().toString().length() > 20) {
				toast = Toast.makeText(mctx, "密码长度不得超过20位", 2000);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			} else if ((input_old_pwd.getText().toString().length() >= 6 && input_old_pwd
					.getText().toString().length() <= 20)
					|| (input_new_pwd.getText().toString().length() >= 6 && input_new_pwd
							.getText().toString().length() <= 20)) {
				toast = Toast.makeText(mctx, "正在修改密码", 1000);
				Utils.setToastStyle(toast);
				toast.show();

				// 1、从数据库获取sessionid
				SQLUserManager sqlManage = new SQLUserManager(mctx);
				List<User> userLists = sqlManage.getUsers(username.getText()
						.toString());

				// 2、发送修改密码的请求
				if (userLists != null) {
					// The raw text of both fields is sent together with the constructor's
					// listener. onClick neither waits for nor handles any result, and after the
					// request it breaks to the end of the switch.
					Global.getInstance(mctx).requestChangePwd(
							username.getText().toString(),
							input_old_pwd.getText().toString(),
							input_new_pwd.getText().toString(),
							Integer.valueOf(userLists.get(0).getSessionid()),
							normaloginListener);
				}
			}
			break;
		case REGI_INPUT_PASSWORD_EYE: // 小眼睛
			// Because the increment comes before the test, the first click makes flag 2 (even): it
			// shows bitmap 29 and switches to HideReturnsTransformationMethod, so the text is
			// plain. The second click makes flag 3, which restores PasswordTransformationMethod
			// and bitmap 20. Only input_new_pwd is toggled; the old-password field stays masked.
			flag++;
			if (flag % 2 == 0) {
				rightEye.setImage(ResManager.getBitmap(mctx,
						29));
				input_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				rightEye.setImage(ResManager.getBitmap(mctx,
						20));
				input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;
		default:
			break;
		}
	}

}
