/*
 * Builds a password-recovery panel entirely in code: a header with a back icon and title, an
 * account label, a verification-code row with a send button, a new-password row, and a submit
 * button. Every dimension is a 320-based value scaled by CzUtils.getScreenDPI. Clicks on the send
 * and submit buttons reach onClick, which branches on the view id. Submit checks the inputs in a
 * fixed order, looks up the account's stored mobile number through SQLUserManager, and passes
 * everything to Global.requestForgotPwd with the listener supplied at construction.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * Acts as its own click listener, so the integer constants below serve both as view ids and as the
 * case labels in onClick.
 */
public class PwdFindPageView extends LinearLayout implements View.OnClickListener {
    private Context mctx;
    /**
     * Passed unchanged to Global.requestForgotPwd; this view never calls it directly.
     */
    private NormalLoginMsgListener normaloginListener;
    private Toast toast;
    private LinearLayout mainlayout;
    private RelativeLayout rlayout1;
    private ImageView back2login;
    private TextView title;
    private LinearLayout.LayoutParams linelp0;
    private ImageView dlinelandspace;
    private TextView user;
    private EditText input_yzm, input_new_pwd;
    private RelativeLayout.LayoutParams rp0, rp1, rp2;
    private RelativeLayout.LayoutParams rp3;
    private Button btn_bind_login, btn_yzm;
    /**
     * Each of these values is given to setId on a child, so onClick and the RelativeLayout
     * RIGHT_OF rules rely on them staying distinct within this layout.
     */
    public static final int BACK_LOGIN = 101, USERNAME = 102, USER_NEW_PWD = 103,
            YZM_NUMBER = 104, BTN_YZM = 105, SUBMIT_LOGIN = 106,
            REGI_INPUT_PASSWORD_EYE = 107, REQUEST_HELP = 108, KEY_ID = 109, FINDPWDLOGO = 100;
    private RightRelativeLayout rightEye;
    private TextView username;
    private TextView textmsg1, textmsg2;
    /**
     * Toggle counter for the password-visibility case in onClick: odd means masked, even means
     * plain text, and it starts masked at 1.
     */
    private int flag = 1;

    /**
     * Creates and attaches every child in display order. Apart from the root panel, the rows stack
     * vertically in the order they are added to mainlayout.
     */
    public PwdFindPageView(final Context context, NormalLoginMsgListener normaloginmsglistener) {
        super(context);
        this.mctx = context;
        this.normaloginListener = normaloginmsglistener;

        mainlayout = new LinearLayout(mctx);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
        // Sizes scale as value * dpi / 320 in integer arithmetic: at a dpi of 480 the panel is
        // 1200 x 735; at 240 it is 600 x 367, because 117600 / 320 = 367.5 truncates.
        this.addView(mainlayout, 800 * CzUtils.getScreenDPI(mctx) / 320, 490 * CzUtils.getScreenDPI(mctx) / 320);

        rlayout1 = new RelativeLayout(mctx);
        rp0 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp0.setMargins(15 * CzUtils.getScreenDPI(mctx) / 320,
                0, 0, 0);
        mainlayout.addView(rlayout1, rp0);

        back2login = new ImageView(mctx);
        // The id is set, but only the send and submit buttons register this view as their click
        // listener.
        back2login.setId(BACK_LOGIN);
        back2login.setImageBitmap(ResManager.getBitmap(mctx,44));
        rp1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp1.setMargins(35 * CzUtils.getScreenDPI(mctx) / 320,
                37 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
        rlayout1.addView(back2login, rp1);

        title = new TextView(mctx);
        title.setText("找回密码");
        title.setTextSize(22);
        title.setTextColor(Color.BLACK);
        rp2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        rp2.setMargins(0, 30 * CzUtils.getScreenDPI(mctx) / 320,
                0, 10 * CzUtils.getScreenDPI(mctx) / 320);
        rlayout1.addView(title, rp2);

        // Gives the divider image the same 45-unit side insets as the rows below it, plus a
        // 15-unit gap underneath.
        linelp0 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linelp0.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0,
                45 * CzUtils.getScreenDPI(mctx) / 320, 15 * CzUtils.getScreenDPI(mctx) / 320);
        dlinelandspace = new ImageView(mctx);
        dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx,45));
        mainlayout.addView(dlinelandspace, linelp0);

        LinearLayout ulayout = new LinearLayout(mctx);
        ulayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0, 0, 10 * CzUtils.getScreenDPI(mctx) / 320);
        mainlayout.addView(ulayout, lp1);

        user = new TextView(mctx);
        user.setText("账户 :");
        user.setTextSize(15);
        user.setTextColor(0xff646464);
        ulayout.addView(user, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        username = new TextView(mctx);
        username.setId(USERNAME);
        username.setTextSize(15);
        username.setTextColor(0xff646464);    //输入字体颜色
        ulayout.addView(username);

        LinearLayout ylayout = new LinearLayout(mctx);
        ylayout.setOrientation(LinearLayout.HORIZONTAL);
        ylayout.setGravity(Gravity.CENTER_VERTICAL);

        // The same params object is later passed to the password row, so both input rows share
        // this height and these margins, and editing it changes both.
        LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(mctx) / 320);
        nrlp2.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 0,
                45 * CzUtils.getScreenDPI(mctx) / 320, 15 * CzUtils.getScreenDPI(mctx) / 320);
        mainlayout.addView(ylayout, nrlp2);
        ylayout.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320,
                2 * CzUtils.getScreenDPI(mctx) / 320, 0xffaaaaaa));

        RelativeLayout Ruserlayout = new RelativeLayout(mctx);
        ylayout.addView(Ruserlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView keylogo = new ImageView(mctx);
        keylogo.setId(KEY_ID);
        keylogo.setImageBitmap(ResManager.getBitmap(mctx,58));
        // Reused for the password-row icon, so both icons sit left-aligned and vertically centred
        // with identical margins.
        RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_1.setMargins(24 * CzUtils.getScreenDPI(mctx) / 320, 0,
                22 * CzUtils.getScreenDPI(mctx) / 320, 0);
        Ruserlayout.addView(keylogo, lp1_1);

        input_yzm = new EditText(mctx);
        input_yzm.setBackground(null);
        input_yzm.setHint("请输入6位验证码");
        input_yzm.setHintTextColor(0xffaaaaaa);
        // Numeric input type only, so the keyboard offers digits; the six-digit length named in
        // the hint is not checked anywhere in this view.
        input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
        input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);  //去除输入框在输入时候切换横竖屏的其中一种属性
        input_yzm.setTextSize(15);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Needs keylogo's id to be set first; otherwise the field cannot be positioned to the
        // right of the icon.
        lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
        Ruserlayout.addView(input_yzm, lp4);

        btn_yzm = new Button(mctx);
        btn_yzm.setId(BTN_YZM);
        btn_yzm.setText("获取验证码");
        btn_yzm.setSingleLine(true);
        btn_yzm.setTextSize(16);
        btn_yzm.setTextColor(Color.WHITE);
        btn_yzm.setBackgroundColor(0xffda544a);
        // This call replaces the plain colour set on the line above, so the rounded drawable is
        // what appears.
        btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(50 * CzUtils.getScreenDPI(mctx) / 320,
                0, 0xffda544a));
        RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, 75 * CzUtils.getScreenDPI(mctx) / 320);
        lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_2.setMargins(0, 0,
                22 * CzUtils.getScreenDPI(mctx) / 320, 0);
        Ruserlayout.addView(btn_yzm, lp1_2);
        btn_yzm.setOnClickListener(this);

        LinearLayout pwdlayout = new LinearLayout(mctx);
        pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
        pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
        pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320,
                2 * CzUtils.getScreenDPI(mctx) / 320, 0xffaaaaaa));
        // Reuses nrlp2, the params already given to the code row, as described at its creation.
        mainlayout.addView(pwdlayout, nrlp2);

        RelativeLayout Puserlayout = new RelativeLayout(mctx);
        pwdlayout.addView(Puserlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView pwdlogo = new ImageView(mctx);
        pwdlogo.setId(FINDPWDLOGO);
        pwdlogo.setImageBitmap(ResManager.getBitmap(mctx,47));
        Puserlayout.addView(pwdlogo, lp1_1);

        input_new_pwd = new EditText(mctx);
        input_new_pwd.setBackground(null);
        input_new_pwd.setId(USER_NEW_PWD);
        input_new_pwd.setHint("请输入新密码");
        input_new_pwd.setHintTextColor(0xffaaaaaa);
        input_new_pwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);    //去除输入框在输入时候切换横竖屏的其中一种属性
        input_new_pwd.setTextSize(15);
        input_new_pwd.setSingleLine(true);                 //设置为单行
        // The field starts masked, matching the odd starting value of flag.
        input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp6.addRule(RelativeLayout.RIGHT_OF, FINDPWDLOGO);
        // The right margin keeps text clear of the row's right edge; at a dpi of 320 that is 110
        // pixels.
        lp6.setMargins(0, 0, 110 * CzUtils.getScreenDPI(mctx) / 320, 0);

        Puserlayout.addView(input_new_pwd, lp6);

        btn_bind_login = new Button(mctx);
        btn_bind_login.setId(SUBMIT_LOGIN);
        btn_bind_login.setText("修改密码并登录");
        btn_bind_login.setTextSize(18);
        btn_bind_login.setTextColor(Color.WHITE);
        btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320,
                0, 0xffda544a));
        LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 80 * CzUtils.getScreenDPI(mctx) / 320);
        lp7.setMargins(45 * CzUtils.getScreenDPI(mctx) / 320, 10 * CzUtils.getScreenDPI(mctx) / 320,
                45 * CzUtils.getScreenDPI(mctx) / 320, 0);
        mainlayout.addView(btn_bind_login, lp7);

        // Gives press feedback by swapping the rounded drawable to grey on touch-down and back to
        // red on release.
        btn_bind_login.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320,
                            0f, 0xffaaaaaa));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackground(Utils.createRoundCornerShapeDrawable(15 * CzUtils.getScreenDPI(mctx) / 320,
                            0f, 0xffda544a));
                }
                // Returning false leaves the event unconsumed, so the normal click still fires and
                // onClick is reached.
                return false;
            }

        });
        // Registered after the touch listener; both stay active, since that listener consumes no
        // events.
        btn_bind_login.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. Only the send button and the submit button register
     * this listener in the constructor.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case SUBMIT_LOGIN:
                // All validation and the request run only when ButtonUtils.isFastClick returns
                // true; otherwise the click does nothing.
                if (ButtonUtils.isFastClick()) {
                    // Checks run in order and stop at the first failure: account label empty, code
                    // empty, password empty, password too short, password too long.
                    if (username.getText().toString().length() == 0) {
                        toast = Toast.makeText(mctx, "账号不存在", 2000);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else if (input_yzm.getText().toString().length() == 0) {
                        toast = Toast.makeText(mctx, "请输入验证码", 2000);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else if (input_new_pwd.getText().toString().length() == 0) {
                        toast = Toast.makeText(mctx, "请输入新密码", 2000);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else if (input_new_pwd.getText().toString().length() > 0 &&
                            input_new_pwd.getText().toString().length() < 6) {
                        toast = Toast.makeText(mctx, "密码长度至少为6位", 2000);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else if (input_new_pwd.getText().toString().length() > 20) {
                        toast = Toast.makeText(mctx, "密码长度不得超过20位", 2000);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else if (input_new_pwd.getText().toString().length() > 0 &&
                            input_new_pwd.getText().toString().length() <= 20 &&
                            input_yzm.getText().toString().length() > 0) {
                        SQLUserManager sqlusermanager = new SQLUserManager(mctx);
                        // The bound phone number comes from the local database, keyed by the
                        // account text shown on screen, not from anything the user types here.
                        List<User> users = sqlusermanager.getUsers(username.getText().toString());
                        // A null or empty result ends the click with no toast and no request.
                        if (users != null && !users.isEmpty()) {
                            CXLog.i("当前绑定的手机号"+users.get(0).getMobilenb());
                            // The first stored row decides: a null mobile number shows a message
                            // instead of sending the request.
                            if (users.get(0).getMobilenb() == null) {
                                toast = Toast.makeText(mctx, "没有绑定信息", 2000);
                                Utils.setToastStyle(toast);
                                toast.show();
                            } else {
                                // Sends account, new password, stored mobile number and code; the
                                // outcome is reported through normaloginListener.
                                Global.getInstance(mctx).requestForgotPwd(username.getText().toString(),
                                        input_new_pwd.getText().toString(),
                                        users.get(0).getMobilenb(),
                                        input_yzm.getText().toString(),
                                        normaloginListener); //忘记密码提交后台
                            }
                        }

                    }
                }
                break;
            case BTN_YZM:
                // Looks up the same local account so the SMS request can carry the stored mobile
                // number when one exists.
                List<User> users_yzm = new SQLUserManager(mctx).getUsers(username.getText().toString());
                // 90000 ms total with 1000 ms ticks gives a 90-step countdown on btn_yzm, started
                // before the request, whatever that request's outcome.
                ButtonCountDownTimer buttoncount = new ButtonCountDownTimer(90000, 1000, mctx, btn_yzm);  //计时90秒
                buttoncount.start();        //开始计时器
                // With no local row, the SMS request is sent with an empty mobile string;
                // otherwise it uses the first row's number.
                if (users_yzm.size() == 0) {
                    Global.getInstance(mctx).getSMS(username.getText().toString(),
                            "", 0);
                } else {
                    Global.getInstance(mctx).getSMS(username.getText().toString(),
                            users_yzm.get(0).getMobilenb(), 0);
                }
                break;
            // Visibility toggle: each click increments flag and picks the icon and transformation
            // from its parity.
            case REGI_INPUT_PASSWORD_EYE:
                flag++;
                // Starting from 1, the first click makes flag 2, so the password shows as plain
                // text; the second makes it 3 and masks it again.
                if (flag % 2 == 0) {
                    rightEye.setImage(ResManager.getBitmap(mctx,29));
                    input_new_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    rightEye.setImage(ResManager.getBitmap(mctx,20));
                    input_new_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }
}
