/*
 * Builds a portrait login card in code, with account and password rows, a saved-account dropdown,
 * a show/hide password toggle, a login button and find-password and register links. Every size is
 * scaled as CzUtils.getScreenDPI(mctx) * n / 320. onClick switches on view ids: login checks the
 * input and then either starts Global's init or calls normalLogin, the list id opens a PopupWindow
 * of saved users read through SQLUserManager, and the eye id toggles password masking. The popup's
 * UserAdapter posts Messages to handler, which either copies a saved account into the fields or
 * deletes it from memory and the database. datas holds usernames in reverse order of list, so
 * index i in datas maps to list index list.size() - 1 - i.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.Adapter.UserAdapter;
import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.User;
import com.android.tcyw.login.Global;
import com.android.tcyw.login.UserClickListener;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.LeftRelativeLayout;
import com.android.tcyw.ui.RightRelativeLayout;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LoginPageView1Port extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * These constants are given to views with setId, so onClick can match them through v.getId().
     * USERLOGO and PWDLOGO also serve as anchors for the RIGHT_OF rules of the input fields.
     */
    public static final int RIGHT_FIND_PWD = 8781840;
    public static final int GUEST_LOGIN    = 8781841;
    public static final int NORMAL_LOGIN   = 8781842;
    public static final int NOTIFY_CUSTOM  = 8781843;
    public static final int USER_REGISTER  = 8781844;
    public static final int INPUT_USERNAME = 8781845;
    public static final int INPUT_PASSWORD = 8781846;
    public static final int LIST_USER      = 8781847;
    public static final int TITLE_ID       = 8781848;
    public static final int HELP_ID        = 8781849;
    public static final int BACK_LOGIN_ID       = 8781850;
    public static final int USERLOGO       = 8781851;
    public static final int PWDLOGO        = 8781852;
    public static final int REGI_INPUT_PASSWORD_EYE = 8781853;

    private Context mctx;
    private NormalLoginMsgListener normaloginlistener;
    private UserClickListener userclicklistener;
    /**
     * Stays null until initPopuWindow runs; popupWindwShowing and dismiss use it without a null
     * check, so a LIST_USER click must have built it first.
     */
    private PopupWindow selectPopupWindow = null;
    private UserAdapter optionsAdapter = null;
    /**
     * Usernames in reverse order of list, so index 0 is the last row returned by queryUsers. The
     * popup shows this order.
     */
    private ArrayList<String> datas = new ArrayList<String>();
    /**
     * Rows from SQLUserManager.queryUsers, replaced on every initDatas call and kept in step with
     * datas when an entry is deleted.
     */
    private List<User> list = new ArrayList<User>();

    private LinearLayout pwdlayout;
    private LinearLayout userlayout;
    private ListView listView = null;
    public Toast toast = null;
    private RelativeLayout.LayoutParams rp0;
    private RelativeLayout.LayoutParams rp1;
    private ImageView back2login;
    private TextView title;
    private TextView thelp;
    private LeftRelativeLayout leftpwd;
    private LeftRelativeLayout leftuser;
    private RightRelativeLayout rightuser;
    private RightRelativeLayout rightfindpwd;
    private RelativeLayout rlayout1;
    private TextView findPwdText;
    private LinearLayout linefst;
    private LinearLayout linesec;
    private LinearLayout linetrd;
    private LinearLayout linefor;
    private LinearLayout.LayoutParams lp0;
    private LinearLayout.LayoutParams lp1;
    private LinearLayout.LayoutParams linelp0;
    private RelativeLayout.LayoutParams rp2;
    private LinearLayout.LayoutParams lp2;
    private Button guestBtn;
    private EditText inputextPwd;
    private EditText inputextUser;
    private LinearLayout.LayoutParams lp3;
    private Button loginBtn;
    private TextView registerText;
    private RelativeLayout relfst;
    private RelativeLayout relsec;
    private ImageView bimageview;
    private ImageView dlinelandspace;
    private ImageView titlelogo;
    private ImageView rightEye;
    /**
     * Click counter for the eye toggle: odd means the password is masked, even means it is shown.
     * It starts at 1 to match the masked field set up in the constructor.
     */
    private int flag = 1;

    public LoginPageView1Port(Context context, NormalLoginMsgListener normaloginlistener, UserClickListener userclicklistener) {
        super(context, null, 0);
        mctx = context;
        this.normaloginlistener = normaloginlistener;
        this.userclicklistener = userclicklistener;

        linefst = new LinearLayout(mctx);
        lp0 = new LinearLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 660 / 320, CzUtils.getScreenDPI(mctx) * 624 / 320);
        linefst.setBackground(Utils.createRoundCornerShapeDrawable(15.0F, 0.0F, 0xFFFFFFFF));
        linefst.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout mainRelayout = new RelativeLayout(mctx);
        addView(mainRelayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The card is 660 by 624 scaled units and centered in a full-size RelativeLayout. For
        // example, with getScreenDPI returning 320 it is 660x624 px, and with 480 it is 990x936
        // px.
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 660 / 320, CzUtils.getScreenDPI(mctx) * 624 / 320);
        flp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mainRelayout.addView(linefst, flp);

        rlayout1 = new RelativeLayout(mctx);
        rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rp0.setMargins(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 27 / 320, 0, 0);
        linefst.addView(rlayout1);
        back2login = new ImageView(mctx);
        back2login.setId(BACK_LOGIN_ID);
        back2login.setImageBitmap(ResManager.getBitmap(mctx, 63));
        rp1 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 45 / 320);
        rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp1.setMargins(CzUtils.getScreenDPI(mctx) * 40 / 320, CzUtils.getScreenDPI(mctx) * 59 / 320, 0, 0);
        rlayout1.addView(back2login, rp1);

        titlelogo = new ImageView(mctx);
        titlelogo.setId(TITLE_ID);
        Bitmap bmplogo = ResManager.getBitmap(mctx, 70);
        titlelogo.setImageBitmap(bmplogo);
        rp2 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 320 / 320, CzUtils.getScreenDPI(mctx) * 140 / 320);
        rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        rp2.setMargins(0, CzUtils.getScreenDPI(mctx) * 3 / 320, 0, CzUtils.getScreenDPI(mctx) * 0 / 320);
        rlayout1.addView(titlelogo, rp2);

        linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The divider image gets 30-unit side margins and a 40-unit gap below it before the
        // account row.
        linelp0.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0, CzUtils.getScreenDPI(mctx) * 30 / 320, CzUtils.getScreenDPI(mctx) * 40 / 320);
        dlinelandspace = new ImageView(mctx);
        dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
        linefst.addView(dlinelandspace, linelp0);

        lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 85 / 320);
        lp2.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0, CzUtils.getScreenDPI(mctx) * 30 / 320, CzUtils.getScreenDPI(mctx) * 27 / 320);

        userlayout = new LinearLayout(mctx);
        userlayout.setOrientation(LinearLayout.HORIZONTAL);
        userlayout.setGravity(Gravity.CENTER_VERTICAL);
        // These params are reused for pwdlayout, so both input rows share a height of 85 units and
        // the same margins; at DPI 320 each row is 85 px tall with a 30 px gap below.
        LayoutParams nrlp2 = new LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 85 / 320);
        nrlp2.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0, CzUtils.getScreenDPI(mctx) * 30 / 320, CzUtils.getScreenDPI(mctx) * 30 / 320);
        linefst.addView(userlayout, nrlp2);
        userlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 2 / 320, 0xFFAAAAAA));

        // A RelativeLayout inside the row pins the icon to the left and the dropdown area to the
        // right, with the text field placed between them.
        RelativeLayout Ruserlayout = new RelativeLayout(mctx);
        userlayout.addView(Ruserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        ImageView userlogo = new ImageView(mctx);
        userlogo.setId(USERLOGO);
        userlogo.setImageBitmap(ResManager.getBitmap(mctx, 66));
        // The password icon reuses this params object, so both icons are 45 units square, centered
        // vertically and inset 24 units from the left.
        RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 45 / 320);
        lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_1.setMargins(CzUtils.getScreenDPI(mctx) * 24 / 320, 0, 0, 0);
        Ruserlayout.addView(userlogo, lp1_1);

        inputextUser = new EditText(mctx);
        inputextUser.setBackground(null);
        inputextUser.setGravity(Gravity.CENTER_VERTICAL);
        inputextUser.setId(INPUT_USERNAME);
        inputextUser.setSingleLine(true);
        inputextUser.setHint("请输入帐号或手机号");
        inputextUser.setHintTextColor(0xFFAAAAAA);
        inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputextUser.setTextSize(15f);
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp5.addRule(RelativeLayout.RIGHT_OF, USERLOGO);
        // The 110-unit right margin keeps typed text clear of the 85-unit dropdown area at the
        // row's right edge.
        lp5.setMargins(0, CzUtils.getScreenDPI(mctx) * 10 / 320, CzUtils.getScreenDPI(mctx) * 110 / 320, 0);
        Ruserlayout.addView(inputextUser, lp5);

        // The whole 85-unit strip is clickable, not only the arrow image, and its LIST_USER id
        // sends clicks to the popup case in onClick.
        LinearLayout listLayout = new LinearLayout(mctx);
        listLayout.setGravity(Gravity.CENTER);
        listLayout.setId(LIST_USER);
        RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 85 / 320, LayoutParams.MATCH_PARENT);
        lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
        Ruserlayout.addView(listLayout, lp1_2);
        ImageView rightlist = new ImageView(mctx);
        rightlist.setImageBitmap(ResManager.getBitmap(mctx, 56));
        listLayout.addView(rightlist, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        listLayout.setOnClickListener(this);

        pwdlayout = new LinearLayout(mctx);
        pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
        pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
        pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 2 / 320, 0xFFAAAAAA));
        linefst.addView(pwdlayout, nrlp2);

        RelativeLayout Puserlayout = new RelativeLayout(mctx);
        pwdlayout.addView(Puserlayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        ImageView pwdlogo = new ImageView(mctx);
        pwdlogo.setId(PWDLOGO);
        pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 67));
        Puserlayout.addView(pwdlogo, lp1_1);

        inputextPwd = new EditText(mctx);
        inputextPwd.setBackground(null);
        inputextPwd.setId(INPUT_PASSWORD);
        inputextPwd.setGravity(Gravity.CENTER_VERTICAL);
        inputextPwd.setHint("请区分大小写");
        inputextPwd.setHintTextColor(0xFFAAAAAA);
        inputextPwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputextPwd.setTextSize(15f);
        inputextPwd.setSingleLine(true);
        // The field starts masked, which matches flag's starting odd value of 1.
        inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp6.addRule(RelativeLayout.RIGHT_OF, PWDLOGO);
        lp6.setMargins(0, CzUtils.getScreenDPI(mctx) * 10 / 320, CzUtils.getScreenDPI(mctx) * 110 / 320, 0);
        Puserlayout.addView(inputextPwd, lp6);

        // This clickable strip carries the REGI_INPUT_PASSWORD_EYE id, so a tap anywhere on it
        // reaches the toggle case in onClick.
        LinearLayout eyeLayout = new LinearLayout(mctx);
        eyeLayout.setGravity(Gravity.CENTER);
        eyeLayout.setId(REGI_INPUT_PASSWORD_EYE);
        RelativeLayout.LayoutParams lp1_3 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 85 / 320, LayoutParams.MATCH_PARENT);
        lp1_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1_3.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_3.setMargins(0, 0, 0, 0);
        Puserlayout.addView(eyeLayout, lp1_3);
        rightEye = new ImageView(mctx);
        rightEye.setImageBitmap(ResManager.getBitmap(mctx, 65));
        eyeLayout.addView(rightEye, CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 45 / 320);
        eyeLayout.setOnClickListener(this);

        linefor = new LinearLayout(mctx);
        linefor.setOrientation(LinearLayout.HORIZONTAL);
        lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp3.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0, CzUtils.getScreenDPI(mctx) * 30 / 320, 0);
        linefst.addView(linefor, lp3);

        loginBtn = new Button(mctx);
        loginBtn.setId(NORMAL_LOGIN);
        loginBtn.setText("登录");
        loginBtn.setTextSize(18f);
        loginBtn.setTextColor(0xFFFFFFFF);
        loginBtn.setBackgroundColor(0xFFDA544A);
        linefor.addView(loginBtn, LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 80 / 320);
        // This rounded drawable replaces the plain color set two lines above, so the button shows
        // the rounded red shape.
        loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15.0F, 0.0F, 0xFFDA544A));
        // The button turns grey on press and red again on release. The listener returns false, so
        // the touch is not consumed and the click listener still fires.
        loginBtn.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0.0F, 0xFFAAAAAA));
                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0.0F, 0xFFDA544A));
                }
                return false;
            }
        });
        loginBtn.setOnClickListener(this);


        relsec = new RelativeLayout(mctx);
        // Holds the two text links on one line: find password pinned to the left and register
        // pinned to the right, each inset 34 units from its side.
        linefst.addView(relsec);
        RelativeLayout.LayoutParams rll0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rll0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rll0.setMargins(CzUtils.getScreenDPI(mctx) * 34 / 320, CzUtils.getScreenDPI(mctx) * 50 / 320, 0, CzUtils.getScreenDPI(mctx) * 10 / 320);
        findPwdText = new TextView(mctx);
        findPwdText.setId(RIGHT_FIND_PWD);
        findPwdText.setText("找回密码?");
        findPwdText.setTextColor(0xFFDA544A);
        relsec.addView(findPwdText, rll0);

        registerText = new TextView(mctx);
        registerText.setId(USER_REGISTER);
        registerText.setText("账号注册>");
        registerText.setTextColor(0xFF000000);
        RelativeLayout.LayoutParams rll2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rll2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rll2.setMargins(0, CzUtils.getScreenDPI(mctx) * 50 / 320, CzUtils.getScreenDPI(mctx) * 34 / 320, CzUtils.getScreenDPI(mctx) * 10 / 320);
        relsec.addView(registerText, rll2);
        registerText.setOnClickListener(this);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view. Ids with no case here fall through and nothing
        // happens.
        switch (v.getId()) {
            case NORMAL_LOGIN:
                // The whole login branch runs only when ButtonUtils.isFastClick() returns true;
                // otherwise the tap is ignored.
                if (ButtonUtils.isFastClick()) {
                    String u = inputextUser.getText().toString();
                    String p = inputextPwd.getText().toString();
                    // The empty check comes first, so a missing field gets its own message before
                    // the length rule applies. For example, account "abc" with password "123456"
                    // passes this check but fails the next one, because 3 < 6.
                    if (inputextUser.getText().toString().length() == 0 || inputextPwd.getText().toString().length() == 0) {
                        toast = Toast.makeText(mctx, "请输入您的账号和密码", 2000);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else if(inputextUser.getText().toString().length() > 0 && inputextUser.getText().toString().length() < 6 || inputextPwd.getText().toString().length() > 0 && inputextPwd.getText().toString().length() < 6){
                        toast = Toast.makeText(mctx, "帐号请使用6-20位数字或字母", 1000);
                        Utils.setToastStyle(toast);
                        toast.show();
                    }else {
                        // If Global has not finished initialising, the tap only shows a wait
                        // message and starts init(); no login request is sent, so the user has to
                        // tap again. When hasInit is true, normalLogin receives the raw field
                        // text, 0, and the listener passed to the constructor.
                        if (!Global.getInstance(mctx).hasInit) {
                            CXLog.i("2222222222");
                            toast = Toast.makeText(mctx, "请待初始化完成后再登录!", 1000);
                            Utils.setToastStyle(toast);
                            toast.show();
                            CXLog.i("进行sdk的初始化");
                            Global.getInstance(mctx).init();
                        } else {
                            toast = Toast.makeText(mctx, "登录中...", 1000);
                            Utils.setToastStyle(toast);
                            toast.show();
                            System.out.println("不需再执行初始化");
                            Global.getInstance(mctx).normalLogin(u, p, 0, normaloginlistener);
                        }
                        if (!Global.getInstance(mctx).hasInit) {
                            CXLog.i("进行sdk的初始化");
                            Global.getInstance(mctx).init();
                        }
                    }
                }
                break;
            case LIST_USER:
                // The popup is rebuilt on every tap, so the database is read again each time and
                // deletions made elsewhere show up before it is displayed.
                initPopuWindow();
                popupWindwShowing();
                break;
            case REGI_INPUT_PASSWORD_EYE:
                // Example: flag goes from 1 to 2, which is even, so the field shows plain text
                // with bitmap 64; the next tap makes it 3, which masks the field again with bitmap
                // 65.
                flag++;
                if (flag % 2 == 0) {
                    rightEye.setImageBitmap(ResManager.getBitmap(mctx, 64));
                    inputextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    rightEye.setImageBitmap(ResManager.getBitmap(mctx, 65));
                    inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
        }
    }

    private void initDatas() {
        // A new SQLUserManager is created for each query. datas is cleared before refilling, so
        // opening the popup again does not duplicate names.
        list = new SQLUserManager(mctx).queryUsers();
        datas.clear();
        // The loop walks list backwards: rows [a, b, c] become datas [c, b, a].
        for (int i = list.size(); i > 0; i--) {
            datas.add(list.get(i - 1).getUsername());
        }
    }

    private void initPopuWindow() {
        initDatas();
        LinearLayout poplayout = new LinearLayout(mctx);
        poplayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0.0F, 0xFFF2F2F2));
        listView = new ListView(mctx);
        listView.setDivider(new ColorDrawable(0xFFAAAAAA));
        listView.setDividerHeight(2);
        listView.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 2.0F, 0xFFAAAAAA));
        listView.setVerticalScrollBarEnabled(false);
        poplayout.addView(listView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The adapter is given handler so it can send the select (what 1) and delete (what 2)
        // messages handled below.
        optionsAdapter = new UserAdapter(mctx, handler, datas, 15);
        listView.setAdapter(optionsAdapter);
        // The popup is 600 units wide and focusable. A non-null background drawable is set along
        // with outside-touchable, so a tap outside the popup closes it.
        selectPopupWindow = new PopupWindow(poplayout, CzUtils.getScreenDPI(mctx) * 600 / 320, LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setFocusable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view, so
     * handleMessage can update the EditTexts directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            int selIndex;
            int delIndex;
            switch (msg.what) {
                case 1:
                    // selIndex indexes datas, and the matching list row is mirrored from the end.
                    // With list [a, b, c] and datas [c, b, a], selIndex 0 gives the name c and
                    // list index 3 - 1 - 0 = 2, which is also c, so the name and password match.
                    selIndex = data.getInt("selIndex");
                    inputextUser.setText(datas.get(selIndex));
                    inputextPwd.setText(list.get(list.size() - 1 - selIndex).getPassword());
                    System.out.println("执行消失");
                    dismiss();
                    break;
                case 2:
                    // The database row is taken from list before list.remove runs, because both
                    // steps compute the index from list.size(). Removing first would shift the
                    // size and pick the wrong row. datas is trimmed at the plain index, since it
                    // is already reversed.
                    delIndex = data.getInt("delIndex");
                    System.out.println("索引" + delIndex);
                    datas.remove(delIndex);
                    new SQLUserManager(mctx).removeUser(list.get(list.size() - 1 - delIndex));
                    list.remove(list.size() - 1 - delIndex);
                    optionsAdapter.notifyDataSetChanged();
                    System.out.println("当前列表数据" + datas.size());
                    // When accounts remain, datas[0] and the last element of list are the same
                    // user, so the name and password shown match. Example: after deleting from [a,
                    // b, c], list is [a, b] and datas is [b, a], so b fills both fields.
                    if (datas.size() != 0) {
                        inputextUser.setText(datas.get(0));
                        inputextPwd.setText(list.get(list.size() - 1).getPassword());

                    } else {
                        // With no saved accounts left, the listener is told with 1, both fields
                        // are emptied, the stored user and password values are cleared through
                        // MsgUtil, the login index is reset to 0, and the popup closes.
                        userclicklistener.hasCleaned(1);
                        inputextUser.setText("");
                        inputextPwd.setText("");
                        MsgUtil.saveGUser(mctx, null);
                        MsgUtil.saveGPassword(mctx, null);
                        MsgUtil.saveUser(mctx, null);
                        MsgUtil.savePassword(mctx, null);
                        MsgUtil.saveLoginIndex(mctx, 0);
                        dismiss();
                    }
                    break;
            }
        }
    };

    public void popupWindwShowing() {
        // The popup drops down under the whole account row, not under the arrow strip, and is
        // raised 3 px so it overlaps the row's border.
        selectPopupWindow.showAsDropDown(userlayout, 0, -3);
    }

    public void dismiss() {
        selectPopupWindow.dismiss();
    }
}
