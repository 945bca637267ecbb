/*
 * Builds a login panel entirely in code: a white rounded card with a title image, account and
 * password boxes, a login button and footer links. Every size is a design value scaled by
 * CzUtils.getScreenDPI(ctx)/320. Clicks are routed through onClick by view id. The login button
 * checks both fields and passes them to Global.get2Login with the listener, the list icon loads
 * saved users from SQLUserManager into a dropdown PopupWindow, and the eye toggles password
 * masking. The dropdown's UserAdapter posts messages to handler, which fills the fields on a
 * selection or deletes a saved user. datas holds usernames in the reverse order of list, so datas
 * index i pairs with list index size-1-i.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.android.tcyw.login.UsermessageListener;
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

/**
 * Acts as its own click handler; every interactive child registers this instance, and onClick
 * tells them apart by the ids defined below.
 */
public class LoginPageView1Tab extends LinearLayout implements View.OnClickListener,View.OnTouchListener{
    /**
     * Receives the login outcome; it is only handed on to Global.get2Login.
     */
    private UsermessageListener usermessagelistener;
    private Context mctx;

    private LinearLayout linefst,linesec,linetrd ;//线性布局对象
    private LinearLayout.LayoutParams lp0,lp1,lp2,lp3;//线性布局参数
    private RelativeLayout relfst,relsec ;//相对布局对象
    private RelativeLayout.LayoutParams rp0,rp1,rp2;//相对布局参数
    private RelativeLayout rlayout1;//第二个相对布局对象
    private LinearLayout.LayoutParams linelp0;
    private ImageView dlinelandspace;

    private TextView title;//标题名称
    private ImageView titlelogo ,back2login ;//图标和返回登陆按钮
    private EditText inputextUser,inputextPwd ;//输入框
    private Button loginBtn,guestBtn ; //登陆和注册登录按钮
    private ImageView rightEye;//小眼睛按钮
    private RightRelativeLayout rightuser;   //输入框中右边相对布局对象
    private LeftRelativeLayout leftuser,leftpwd;//输入框中的左边相对布局对象
    private TextView registerText,findPwdText; //快速注册和找回密码
    private LinearLayout userlayout,pwdlayout,linefor; //外面几个框框
    private RightRelativeLayout rightfindpwd; //找回密码

    /**
     * Stays null until initPopuWindow first runs; popupWindwShowing and dismiss assume it has
     * already been created.
     */
    private PopupWindow selectPopupWindow = null;
    private UserAdapter optionsAdapter  = null;
    /**
     * Usernames shown in the dropdown, in the reverse order of list, so that datas.get(i) is
     * list.get(list.size()-1-i).getUsername().
     */
    private ArrayList<String> datas = new ArrayList<String>();
    /**
     * Replaced with a fresh query result each time the dropdown is opened; the handler indexes
     * into it from the end.
     */
    private List<User>    list = new ArrayList<User>() ;
    private ListView      listView = null ;

    public Toast toast = null ;
    /**
     * Parity tracks password visibility: it starts odd (masked), each eye click increments it, and
     * an even value means the text is shown.
     */
    private int flag = 1;

    private ImageView bimageview ;
    private TextView thelp ;//帮助(找回密码)

    /**
     * These constants are used both as view ids and as onClick switch cases, so they must stay
     * distinct from each other; some of them are never assigned to a view here, so their cases
     * cannot fire.
     */
    public static final int RIGHT_FIND_PWD = 8781840 ; //找回密码
    public static final int GUEST_LOGIN = 8781841 ;  //快速游戏登陆
    public static final int NORMAL_LOGIN = 8781842 ;//普通登陆
    public static final int NOTIFY_CUSTOM = 8781843 ;//切换账号
    public static final int USER_REGISTER = 8781844 ; //创建用户账号
    public static final int INPUT_USERNAME = 8781845 ;//输入用户名
    public static final int INPUT_PASSWORD = 8781846 ;//输入密码
    public static final int LIST_USER = 8781847 ;//下拉列表的id
    public static final int TITLE_ID = 8781848 ;//标题图片id
    public static final int HELP_ID = 8781849 ;//帮助标号
    public static final int BACK_LOGIN_ID = 8781850 ;//返回登录
    public static final int USERLOGO = 8781851 ;//用户头像标志id
    public static final int PWDLOGO = 8781852 ;//密码头像标志id
    public static final int REGI_INPUT_PASSWORD_EYE = 8781853 ;//密码小眼睛id

    /**
     * Bound to the Looper of the thread that constructs this view. UserAdapter posts what=1 with
     * "selIndex" when a row is picked and what=2 with "delIndex" when a row is deleted.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            switch (msg.what) {
                case 1://选中状态
                {
                    int selIndex = bundle.getInt("selIndex");

                    inputextUser.setText(datas.get(selIndex));
                    // Maps the dropdown index back to list. With 3 users and selIndex 0, the
                    // password comes from list index 3-1-0 = 2, the same entry whose username is
                    // datas[0].
                    inputextPwd.setText(list.get(list.size() - 1 - selIndex).getPassword());
                    System.out.println("执行消失");
                    // Closes the dropdown once the fields are filled.
                    LoginPageView1Tab.this.dismiss();
                    break;
                }
                case 2://删除状态
                {
                    int delIndex = bundle.getInt("delIndex");
                    System.out.println("索引" + delIndex);
                    // Removing from datas first does not affect list, so the list index below is
                    // still computed against the old list size.
                    datas.remove(delIndex);

                    /*数据库删除操作*/
                    SQLUserManager userdb = new SQLUserManager(mctx);
                    // Resolved before list.remove, because the size-based index would shift
                    // afterwards. For example, 3 users and delIndex 1 give list index 1.
                    User user = list.get(list.size() - 1 - delIndex);
                    userdb.removeUser(user);

                    //更新界面
                    list.remove(list.size() - 1 - delIndex);
                    // The adapter was built over datas, so it must be told the backing list
                    // shrank.
                    optionsAdapter.notifyDataSetChanged();
                    System.out.println("当前列表数据" + datas.size());
                    if (datas.size() != 0) {
                        // After a deletion the fields reset to the top dropdown entry; datas[0]
                        // still pairs with the last element of list.
                        inputextUser.setText(datas.get(0));
                        inputextPwd.setText(list.get(list.size() - 1).getPassword());
                    } else {
                        // When the last saved account is removed, the fields and all stored
                        // credentials are cleared, the login index is reset to 0 and the dropdown
                        // is closed.
                        findPwdText.setVisibility(INVISIBLE);
                        inputextUser.setText("");
                        inputextPwd.setText("");

                        //清空保存的登录信息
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
        }
    };

    public LoginPageView1Tab(Context ctx,UsermessageListener listener) {
        super(ctx, null, 0);
        mctx = ctx;
        usermessagelistener = listener;

        //第一个线性布局
        linefst = new LinearLayout(mctx);
        // Scales design pixels to the device: if getScreenDPI returns 480, the card is 660*480/320
        // = 990 wide and 624*480/320 = 936 high. Multiplying before dividing keeps integer
        // precision, and the division truncates.
        lp0 = new LinearLayout.LayoutParams(660* CzUtils.getScreenDPI(mctx)/320,624* CzUtils.getScreenDPI(mctx)/320);
        linefst.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, Color.WHITE));
        linefst.setOrientation(LinearLayout.VERTICAL);
        addView(linefst,lp0);

        {//图片标题部分
            //第二个relative布局
            rlayout1 = new RelativeLayout(mctx);
            rp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rp0.setMargins(15* CzUtils.getScreenDPI(mctx)/320,27* CzUtils.getScreenDPI(mctx)/320,0,0);
            linefst.addView(rlayout1);//加入到此线性布局中

            //返回登陆按钮
            back2login = new ImageView(mctx);
            back2login.setId(BACK_LOGIN_ID);
            Bitmap backBmp = ResManager.getBitmap(mctx,44);
            back2login.setImageBitmap(backBmp);
            rp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rp1.setMargins(40* CzUtils.getScreenDPI(mctx)/320,57* CzUtils.getScreenDPI(mctx)/320,0,0);
            rlayout1.addView(back2login,rp1);

            //标题图片
            titlelogo = new ImageView(mctx);
            titlelogo.setId(TITLE_ID);
            Bitmap bmplogo = ResManager.getBitmap(mctx,40);
            titlelogo.setImageBitmap(bmplogo);
            rp2 = new RelativeLayout.LayoutParams(288* CzUtils.getScreenDPI(mctx)/320,90* CzUtils.getScreenDPI(mctx)/320);
            rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
            rp2.setMargins(0,28* CzUtils.getScreenDPI(mctx)/320,0,20* CzUtils.getScreenDPI(mctx)/320);
            rlayout1.addView(titlelogo,rp2);
        }//图片标题设计结束

        {//水平分割线
            linelp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            linelp0.setMargins(30* CzUtils.getScreenDPI(mctx)/320,0,30* CzUtils.getScreenDPI(mctx)/320,40* CzUtils.getScreenDPI(mctx)/320);
            dlinelandspace = new ImageView(mctx);
            dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
            linefst.addView(dlinelandspace,linelp0);
        }//水平分割线设计结束

        //第一个输入框布局 linear框框
        lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 85* CzUtils.getScreenDPI(mctx)/320);
        lp2.setMargins(30* CzUtils.getScreenDPI(mctx)/320,0,30* CzUtils.getScreenDPI(mctx)/320,27* CzUtils.getScreenDPI(mctx)/320);
        userlayout = new LinearLayout(mctx);
        userlayout.setOrientation(LinearLayout.HORIZONTAL);
        userlayout.setGravity(Gravity.CENTER_VERTICAL);


        //输入框布局参数
        LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,85* CzUtils.getScreenDPI(mctx)/320);
        nrlp2.setMargins(30* CzUtils.getScreenDPI(mctx)/320,0,30* CzUtils.getScreenDPI(mctx)/320,30* CzUtils.getScreenDPI(mctx)/320);
        linefst.addView(userlayout,nrlp2);//加入线性布局

        /*加入背景*/
        userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15* CzUtils.getScreenDPI(mctx)/320, 2* CzUtils.getScreenDPI(mctx)/320, 0xFFAAAAAA));

        // A RelativeLayout inside the row lets the icon, text field and list button be placed with
        // rules relative to each other.
        RelativeLayout Ruserlayout = new RelativeLayout(mctx);
        userlayout.addView(Ruserlayout,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        ImageView userlogo = new ImageView(mctx);
        // The id must be set before lp5 refers to it through RIGHT_OF.
        userlogo.setId(USERLOGO);

        Bitmap  bitmapuserlogo = ResManager.getBitmap(mctx,59);
        userlogo.setImageBitmap(bitmapuserlogo);

        // Also reused for the password icon, so both icons get identical left alignment and margin
        // in their own rows.
        RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_1.setMargins(24* CzUtils.getScreenDPI(mctx)/320,0,0,0);
        Ruserlayout.addView(userlogo,lp1_1);

        inputextUser = new EditText(mctx);
        inputextUser.setBackground(null);
        inputextUser.setId(INPUT_USERNAME);
        inputextUser.setSingleLine(true);
        inputextUser.setHint("请输入账号");
        inputextUser.setHintTextColor(0xFFAAAAAA);
        inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputextUser.setTextSize(15);

        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        lp5.addRule(RelativeLayout.RIGHT_OF,userlogo.getId());
        // The right margin reserves space for the list icon so that typed text does not run under
        // it.
        lp5.setMargins(0,0,110* CzUtils.getScreenDPI(mctx)/320, 0);
        Ruserlayout.addView(inputextUser,lp5);

        ImageView rightlist = new ImageView(mctx);
        Bitmap listBmp = ResManager.getBitmap(mctx,56);
        rightlist.setImageBitmap(listBmp);
        rightlist.setId(LIST_USER);
        // Also reused for the eye icon in the password row.
        RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_2.setMargins(0,0,22* CzUtils.getScreenDPI(mctx)/320,0);
        Ruserlayout.addView(rightlist,lp1_2);
        // Tapping this icon reaches the LIST_USER case, which rebuilds and shows the saved-account
        // dropdown.
        rightlist.setOnClickListener(this);
        //第一个输入框布局设计结束

        //第二个输入框布局
        pwdlayout = new LinearLayout(mctx);
        pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
        pwdlayout.setGravity(Gravity.CENTER_VERTICAL);

        /*加入密码输入框的圆形框框背景*/
        pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(15* CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xFFAAAAAA));

        linefst.addView(pwdlayout,nrlp2);//加入线性布局

        RelativeLayout Puserlayout = new RelativeLayout(mctx);
        pwdlayout.addView(Puserlayout,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);

        ImageView pwdlogo = new ImageView(mctx);
        pwdlogo.setId(PWDLOGO);

        Bitmap  bitmappwdlogo = ResManager.getBitmap(mctx,47);
        pwdlogo.setImageBitmap(bitmappwdlogo);
        Puserlayout.addView(pwdlogo,lp1_1);

        inputextPwd = new EditText(mctx);
        inputextPwd.setBackground(null);
        inputextPwd.setId(INPUT_PASSWORD);
        inputextPwd.setHint("请输入密码");
        inputextPwd.setHintTextColor(0xFFAAAAAA);
        inputextPwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputextPwd.setTextSize(15);
        inputextPwd.setSingleLine(true);
        // Starts masked, matching the initial odd value of flag.
        inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        lp6.addRule(RelativeLayout.RIGHT_OF,pwdlogo.getId());
        lp6.setMargins(0,0,110* CzUtils.getScreenDPI(mctx)/320, 0);
        Puserlayout.addView(inputextPwd,lp6);

        rightEye = new ImageView(mctx);
        rightEye.setId(REGI_INPUT_PASSWORD_EYE);
        Bitmap eyeBmp = ResManager.getBitmap(mctx, 61);
        rightEye.setImageBitmap(eyeBmp);
        Puserlayout.addView(rightEye,lp1_2);
        rightEye.setOnClickListener(this);
        //第二个输入框布局结束

        {//第三个linearlayout布局（登录按钮）
            linefor = new LinearLayout(mctx);
            linefor.setOrientation(LinearLayout.HORIZONTAL);
            lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp3.setMargins(30* CzUtils.getScreenDPI(mctx)/320, 0, 30* CzUtils.getScreenDPI(mctx)/320, 0);
            linefst.addView(linefor,lp3);//加入线性布局

            loginBtn = new Button(mctx);
            loginBtn.setId(NORMAL_LOGIN);
            loginBtn.setText("登录");
            loginBtn.setTextSize(18);
            loginBtn.setTextColor(0xFFFFFFFF);
            loginBtn.setBackgroundColor(0xFFda544a);

            linefor.addView(loginBtn,LinearLayout.LayoutParams.MATCH_PARENT,80* CzUtils.getScreenDPI(mctx)/320);

            loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xFFda544a));

            // Gives press feedback: gray on ACTION_DOWN and back to red on ACTION_UP. It returns
            // false so the event continues and the click listener still fires.
            loginBtn.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                        view.setBackground(Utils.createRoundCornerShapeDrawable(15* CzUtils.getScreenDPI(mctx)/320, 0, 0xFFAAAAAA));
                    }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                        view.setBackground(Utils.createRoundCornerShapeDrawable(15* CzUtils.getScreenDPI(mctx)/320, 0, 0xFFda544a));
                    }
                    return false;
                }
            });

            loginBtn.setOnClickListener(this);

        }//第三个linearlayout布局设计结束

        {//底部文字的relativelayout布局
            relsec = new RelativeLayout(mctx);
            linefst.addView(relsec);//加入线性布局
            //关于消息和注册账号
            RelativeLayout.LayoutParams rll0,rll2;

            //左边找回密码
            rll0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            rll0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rll0.setMargins(34* CzUtils.getScreenDPI(mctx)/320,50* CzUtils.getScreenDPI(mctx)/320,0,10* CzUtils.getScreenDPI(mctx)/320);

            // The handler hides this link when the last saved account is deleted.
            findPwdText = new TextView(mctx);
            findPwdText.setId(RIGHT_FIND_PWD);
            findPwdText.setText("找回密码?");
            findPwdText.setTextColor(0xFFda544a);

            relsec.addView(findPwdText,rll0);

            //右边快速注册
            rll2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            rll2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rll2.setMargins(0, 50* CzUtils.getScreenDPI(mctx)/320 , 34* CzUtils.getScreenDPI(mctx)/320,10* CzUtils.getScreenDPI(mctx)/320);

            registerText = new TextView(mctx);

            registerText.setId(USER_REGISTER);
            registerText.setText("账号注册>");
            registerText.setTextColor(0xFF000000);
            relsec.addView(registerText,rll2);
            // Reaches the USER_REGISTER case, which currently does nothing.
            registerText.setOnClickListener(this);

        }//底部文字布局设计结束


    }


    /**
     * Returns false, so touches are never consumed here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only NORMAL_LOGIN, LIST_USER and REGI_INPUT_PASSWORD_EYE do any work; every other id
        // just breaks.
        switch (v.getId()){
            case GUEST_LOGIN:
                break;
            case NORMAL_LOGIN:
                // The login runs only when ButtonUtils.isFastClick() returns true; this check
                // gates repeated taps.
                if (ButtonUtils.isFastClick()) { //预防登录时的重复点击
                    String u = inputextUser.getText().toString();
                    String p = inputextPwd.getText().toString();
                    // If either field is empty, a prompt is shown and no login request is made.
                    if (inputextUser.getText().toString().length() == 0 ||inputextPwd.getText().toString().length() == 0) {
                        toast = Toast.makeText(mctx, "请输入您的账号和密码", 2000);
                        Utils.setToastStyle(toast);
                        toast.show();
                    } else {
                        toast = Toast.makeText(mctx, "登录中...", 1000);
                        Utils.setToastStyle(toast);
                        toast.show();
                        // The SDK is initialised lazily on the first login attempt, and only while
                        // Global reports hasInit as false.
                        if (!Global.getInstance(mctx).hasInit) {
                            CXLog.i("进行sdk的初始化");
                            Global.getInstance(mctx).init();//首次执行登录时进行sdk的初始化
                        }
                        System.out.println("不需再执行初始化");
                        // The credentials read above are sent together with the listener, which
                        // receives the result.
                        Global.getInstance(mctx).get2Login(u, p, 0, usermessagelistener);
                    }
                }
                break;
            case NOTIFY_CUSTOM:
                break;
            case USER_REGISTER:
                break;
            case LIST_USER:
                // The popup is rebuilt every time, so it always reflects the current database, and
                // it must exist before it is shown.
                initPopuWindow();
                popupWindwShowing();
                break;
            case HELP_ID:
                break;
            case REGI_INPUT_PASSWORD_EYE:
                // Each tap flips the parity. For example, 1 becomes 2 and the text is shown; the
                // next tap makes 3 and it is masked again.
                flag ++;
                if(flag%2==0){ //显示密码
                    rightEye.setImageBitmap(ResManager.getBitmap(mctx,43));
                    inputextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {//隐藏密码
                    rightEye.setImageBitmap(ResManager.getBitmap(mctx,61));
                    inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case BACK_LOGIN_ID:
                break;
            default:
                break;
        }


    }

    //初始化数据源
    private void initDatas() {
        // Replaces list with the stored users and refills datas from the last element to the
        // first. For example, list [a,b,c] gives datas [c,b,a].
        list = new SQLUserManager(mctx).queryUsers();
        datas.clear();
        for (int i = list.size();i>0;i--) {
            datas.add(list.get(i-1).getUsername());
        }
    }


    /**
     * 创建PopupWindow
     */
    private void initPopuWindow() {
        initDatas();
        LinearLayout poplayout = new LinearLayout(mctx);
        poplayout.setBackground(Utils.createRoundCornerShapeDrawable(15* CzUtils.getScreenDPI(mctx) / 320, 0, 0xfff2f2f2));
        listView = new ListView(mctx);
        listView.setDivider(new ColorDrawable(0xFFAAAAAA));
        listView.setDividerHeight(2);
        listView.setBackground(Utils.createRoundCornerShapeDrawable(15* CzUtils.getScreenDPI(mctx) / 320, 2, 0xFFAAAAAA));
        listView.setVerticalScrollBarEnabled(false);
        poplayout.addView(listView,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The adapter is given handler, so row taps and deletions come back as messages 1 and 2.
        optionsAdapter = new UserAdapter(mctx, handler, datas, 15);
        listView.setAdapter(optionsAdapter);
        // The popup is width-scaled like the rest of the layout and focusable. The
        // outside-touchable flag, together with the background drawable below, lets a tap outside
        // close it.
        selectPopupWindow = new PopupWindow(poplayout, 600*CzUtils.getScreenDPI(mctx)/320 , LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setFocusable(true);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

    }

    // 显示popupWindow
    public void popupWindwShowing() {
        // Anchored under the account row, shifted up 3 pixels so that it touches the row's border.
        selectPopupWindow.showAsDropDown(userlayout, 0, -3);
    }

    //消失
    public void dismiss(){
        // Used by the handler after a selection and after the last account is deleted.
        selectPopupWindow.dismiss();
    }
}
