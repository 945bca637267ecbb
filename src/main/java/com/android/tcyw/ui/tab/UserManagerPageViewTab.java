/*
 * Builds, entirely in code, an account-management card: a logo header with a customer-service
 * link, a read-only account row with a dropdown arrow, a login button, and a row of bind/unbind
 * phone, change-password and switch-account items. Tapping the arrow reloads saved users from
 * SQLUserManager into a popup list. The handler given to that list's adapter receives picks and
 * deletions, and updates the shown account, the remembered password pwd and which phone item is
 * visible. The login button then passes the shown account and pwd to Global's get2Login.
 * initPopuWindow must run before popupWindwShowing or dismiss, because both use the popup it
 * creates.
 */
package com.android.tcyw.ui.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.tcyw.login.UsermessageListener;
import com.android.tcyw.ui.LeftRelativeLayout;
import com.android.tcyw.ui.ManagerLinearLayout;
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
 * A LinearLayout holding one rounded white card; it is itself the click listener for the login
 * button and the dropdown arrow.
 */
public class UserManagerPageViewTab extends LinearLayout implements View.OnClickListener,View.OnTouchListener
{
    private Context mctx;
    private LinearLayout.LayoutParams lp3;
    private LinearLayout.LayoutParams lp4;
    /**
     * View ids given through setId, so that onClick can switch on v.getId() and RelativeLayout
     * rules such as RIGHT_OF can refer to sibling views.
     */
    public static final int BACK_LOGIN=0x00860071;
    public static final int INPUT_USERNAME=0x00860072;
    public static final int LIST_USER=0x00860073;
    public static final int BTN_LOGIN_ID=0x00860074;
    public static final int BTN_BIND_MOB=0x00860075;
    public static final int BTN_CHANGE_PWD=0x00860076;
    public static final int BTN_SWITCH_USER=0x00860070;
    public static final int BTN_FIND_PWD=0x00860077;
    public static final int BTN_UNBIND_MOB=0x00860078;
    public static final int RELATIVE_BINDORUNBIND_MOB=0x00860079;
    public static final int USERLOGO=0x0086007A;
    public static final int KEFU_ID=0x0086007B;

    private RelativeLayout rlayout1;
    private RelativeLayout.LayoutParams rp0;
    private RelativeLayout.LayoutParams rp1;
    private RelativeLayout.LayoutParams rp2;
    private RelativeLayout.LayoutParams rp3;
    private RightRelativeLayout rightuser;
    private LeftRelativeLayout leftuser;
    private ImageView titlelogo;
    private TextView title;
    private EditText inputextUser;
    private Button loginBtn;
    private ImageView dlinelandspace;
    private LinearLayout mainlayout;
    private LinearLayout userlayout;
    private TextView back2login;
    private ManagerLinearLayout unbindLayout;
    private ManagerLinearLayout bindLayout;
    private ManagerLinearLayout changeLayout;
    private ManagerLinearLayout switchLayout;
    private PopupWindow selectPopupWindow = null;
    private UserAdapter optionsAdapter = null;
    /**
     * Account names shown in the popup, newest first: datas index i holds the name of list entry
     * list.size()-1-i, so the two lists must be changed together and stay the same length.
     */
    private ArrayList<String> datas = new ArrayList<String>();
    /**
     * Saved users in the order queryUsers returns them, which the handler treats as oldest first,
     * with the newest at the end.
     */
    private List<User> list = new ArrayList<User>();
    private ListView listView = null;
    private TextView notify_custom;
    private RelativeLayout imagebindorunbind;
    private ImageView imagef;
    private LinearLayout.LayoutParams linelp0;
    private ImageView imageub;
    private ImageView imagec;
    private ImageView imageb;
    /**
     * Password sent by the login button; set by the constructor, by a pick in the popup and by the
     * deletion fallback, and filled from MsgUtil at login time if still null.
     */
    private String pwd=null;
    private LinearLayout.LayoutParams lp2;
    private UserClickListener userclicklistener;
    private UsermessageListener usermessagelistener;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view, so
     * these messages run on that thread and may touch the views; what 1 carries selIndex, what 2
     * carries delIndex.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            switch (msg.what) {
                case 1:
                    // 获取条目的索引
                    int selIndex = data.getInt("selIndex");
                    inputextUser.setText(datas.get(selIndex));
                    pwd=list.get(list.size()-1-selIndex).getPassword();
                    //判断账号是否已经绑定手机！
                    if(list.get(list.size()-1-selIndex).getMobilenb()!=null&&list.get(list.size()-1-selIndex).getMobilenb().length()!=0)
                    {
                        bindLayout.setVisibility(View.INVISIBLE);
                        unbindLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        bindLayout.setVisibility(View.VISIBLE);
                        unbindLayout.setVisibility(View.INVISIBLE);
                    }
                    dismiss();
                    break;
                case 2:
                    int delIndex = data.getInt("delIndex");
                    System.out.println("索引"+delIndex);
                    // datas is shrunk first, but the list index is computed while list still has
                    // its old size: with list [A,B,C] and delIndex 1, datas drops B and list index
                    // 3-1-1=1 also drops B. The database row is removed using the list entry
                    // before that entry leaves list.
                    datas.remove(delIndex);
                    new SQLUserManager(mctx).removeUser(list.get(list.size()-1-delIndex));
                    //最新的在前面
                    list.remove(list.size()-1-delIndex);
                    optionsAdapter.notifyDataSetChanged();
                    System.out.println("当前列表数据"+datas.size());
                    // With users left, the newest one (datas index 0, the last list entry) becomes
                    // the shown account, and the popup stays open so more rows can be deleted.
                    if(datas.size()!=0)
                    {
                        inputextUser.setText(datas.get(0));
                        pwd=list.get(list.size()-1).getPassword();
                        if(list.get(list.size()-1).getMobilenb()!=null&&list.get(list.size()-1).getMobilenb().length()!=0)
                        {
                            bindLayout.setVisibility(View.INVISIBLE);
                            unbindLayout.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            bindLayout.setVisibility(View.VISIBLE);
                            unbindLayout.setVisibility(View.INVISIBLE);
                        }
                    }else
                    {
                        // With no user left, the listener is told with 1, the row is cleared, the
                        // remembered user and password values in MsgUtil are set to null, the
                        // login index goes back to 0 and the popup closes.
                        userclicklistener.hasCleaned(1);
                        inputextUser.setText("");
                        bindLayout.setVisibility(View.VISIBLE);
                        unbindLayout.setVisibility(View.INVISIBLE);
                        MsgUtil.saveGUser(mctx,null);
                        MsgUtil.saveGPassword(mctx,null);
                        MsgUtil.saveUser(mctx,null);
                        MsgUtil.savePassword(mctx,null);
                        MsgUtil.saveLoginIndex(mctx,0);
                        dismiss();
                    }
                    break;
            }
        }

    };

    @SuppressLint("NewApi")
    public UserManagerPageViewTab(Context context,int isbind,String password, UserClickListener userclicklistener,UsermessageListener usermsglistener)
    {
        super(context);
        mctx=context;
        this.userclicklistener=userclicklistener;
        this.usermessagelistener=usermsglistener;
        mainlayout=new LinearLayout(mctx);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15,0,Color.WHITE));
        // Sizes are written for 320 dpi and scaled by getScreenDPI/320. The multiply happens
        // before the integer divide, so a 660-wide card becomes 990 at 480 dpi, and a 15 margin at
        // 240 dpi becomes 3600/320 = 11, truncated.
        this.addView(mainlayout,660*CzUtils.getScreenDPI(mctx)/320,624*CzUtils.getScreenDPI(mctx)/320);

        rlayout1=new RelativeLayout(mctx);
        rp0=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320,27*CzUtils.getScreenDPI(mctx)/320,0,0);
        mainlayout.addView(rlayout1,rp0);

        back2login=new TextView(mctx);
        back2login.setId(BACK_LOGIN);
        back2login.setText("<登录");
        back2login.setTextSize(15);
        back2login.setTextColor(0xff646464);
        back2login.setTypeface(Typeface.DEFAULT_BOLD);
        rp1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rp1.setMargins(15*CzUtils.getScreenDPI(mctx)/320,27*CzUtils.getScreenDPI(mctx)/320,0,0);


        titlelogo=new ImageView(mctx);
        Bitmap bmplogo=ResManager.getBitmap(mctx,40);
        titlelogo.setImageBitmap(bmplogo);

        rp2=new RelativeLayout.LayoutParams(288*CzUtils.getScreenDPI(mctx)/320,90*CzUtils.getScreenDPI(mctx)/320);
        rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        rp2.setMargins(0,28*CzUtils.getScreenDPI(mctx)/320,0,20*CzUtils.getScreenDPI(mctx)/320);
        rlayout1.addView(titlelogo,rp2);

        notify_custom=new TextView(mctx);
        notify_custom.setId(KEFU_ID);
        notify_custom.setText("联系客服");
        notify_custom.setTextColor(0xff646464);
        notify_custom.setTypeface(Typeface.DEFAULT_BOLD);
        // The underline comes from the Paint flag, not from styled text.
        notify_custom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        RelativeLayout.LayoutParams rllayout=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rllayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rllayout.setMargins(0,70*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320,0);
        rlayout1.addView(notify_custom,rllayout);

        linelp0=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320,0,30*CzUtils.getScreenDPI(mctx)/320,40*CzUtils.getScreenDPI(mctx)/320);
        dlinelandspace=new ImageView(mctx);
        dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx,45));


        mainlayout.addView(dlinelandspace,linelp0);

        //用户选择布局
        lp2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
        // These params are used by the login button: 85 tall, with a smaller bottom gap than the
        // account row.
        lp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320,0,30*CzUtils.getScreenDPI(mctx)/320,15*CzUtils.getScreenDPI(mctx)/320);
        userlayout=new LinearLayout(mctx);
        userlayout.setOrientation(LinearLayout.HORIZONTAL);
        userlayout.setGravity(Gravity.CENTER_VERTICAL);
        // Params for the account row: 85 tall, with a 30 bottom margin before the login button.
        LinearLayout.LayoutParams nrlp2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
        nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320,0,30*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320);
        mainlayout.addView(userlayout,nrlp2);
        userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,2*CzUtils.getScreenDPI(mctx)/320,0xffAAAAAA));

        RelativeLayout Ruserlayout=new RelativeLayout(mctx);

        userlayout.addView(Ruserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);

        ImageView userlogo=new ImageView(mctx);
        userlogo.setId(USERLOGO);
        userlogo.setImageBitmap(ResManager.getBitmap(mctx,59));
        RelativeLayout.LayoutParams lp1_1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320,0,0,0);
        Ruserlayout.addView(userlogo,lp1_1);

        inputextUser=new EditText(mctx);
        // A null background removes the EditText's own underline, so that the row's rounded grey
        // border is the only frame.
        inputextUser.setBackground(null);
        inputextUser.setId(INPUT_USERNAME);
        // Disabled, so an account can't be typed; its text is set only by the handler when a user
        // is picked or deleted.
        inputextUser.setEnabled(false);
        inputextUser.setSingleLine(true);
        inputextUser.setHint("请输入账号");
        inputextUser.setHintTextColor(0xffAAAAAA);
        inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputextUser.setTextSize(15);
        RelativeLayout.LayoutParams lp5=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        // This rule works only because the logo was given the USERLOGO id above.
        lp5.addRule(RelativeLayout.RIGHT_OF,USERLOGO);
        // The right margin keeps the text clear of the dropdown arrow aligned to the row's right
        // edge.
        lp5.setMargins(0,0,110*CzUtils.getScreenDPI(mctx)/320,0);
        Ruserlayout.addView(inputextUser,lp5);

        ImageView rightlist=new ImageView(mctx);
        rightlist.setImageBitmap(ResManager.getBitmap(mctx,56));
        rightlist.setId(LIST_USER);
        RelativeLayout.LayoutParams lp1_2=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1_2.setMargins(0,0,22*CzUtils.getScreenDPI(mctx)/320,0);
        Ruserlayout.addView(rightlist,lp1_2);
        // Taps on the arrow reach onClick under LIST_USER, which opens the popup.
        rightlist.setOnClickListener(this);
        //登录按钮
        loginBtn=new Button(mctx);
        loginBtn.setId(BTN_LOGIN_ID);
        loginBtn.setText("登录");
        loginBtn.setTextColor(Color.WHITE);
        loginBtn.setTextSize(18);
        loginBtn.setBackgroundColor(0xffDA544A);
        mainlayout.addView(loginBtn,lp2);
        loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,0xffDA544A));
        // Turns the button grey while pressed and back to red on release.
        loginBtn.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction()== MotionEvent.ACTION_DOWN)
                {
                    v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,0xffAAAAAA));
                }
                else if(event.getAction()==MotionEvent.ACTION_UP)
                {
                    v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,0xffDA544A));
                }
                // Returning false leaves the event unconsumed, so the normal click still reaches
                // onClick.
                return false;
            }
        });
        loginBtn.setOnClickListener(this);


        RelativeLayout mlayout=new RelativeLayout(mctx);
        mainlayout.addView(mlayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

        ImageView mtitlelogo=new ImageView(mctx);
        mtitlelogo.setImageBitmap(ResManager.getBitmap(mctx,60));
        RelativeLayout.LayoutParams rlp_m1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rlp_m1.addRule( RelativeLayout.ALIGN_PARENT_LEFT);
        rlp_m1.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp_m1.setMargins(30*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320,0,0);
        mlayout.addView(mtitlelogo,rlp_m1);

        TextView mtext=new TextView(mctx);
        mtext.setGravity(Gravity.CENTER);
        mtext.setText("账号操作管理 ");
        mtext.setSingleLine(true);
        mtext.setTextColor(0xff000000);
        RelativeLayout.LayoutParams rlp_m2=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rlp_m2.setMargins(0,30*CzUtils.getScreenDPI(mctx)/320,0,0);
        rlp_m2.addRule(RelativeLayout.CENTER_IN_PARENT);
        mlayout.addView(mtext,rlp_m2);

        ImageView mtitlelogo1=new ImageView(mctx);
        mtitlelogo1.setImageBitmap(ResManager.getBitmap(mctx,60));
        RelativeLayout.LayoutParams rlp_m3=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rlp_m3.addRule( RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp_m3.addRule(RelativeLayout.CENTER_VERTICAL);
        rlp_m3.setMargins(0,30*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320,0);
        mlayout.addView(mtitlelogo1,rlp_m3);

        //创建支持链接图片的view
        RelativeLayout ilayout=new RelativeLayout(mctx);
        rp3=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        rp3.setMargins(30*CzUtils.getScreenDPI(mctx)/320,0,30*CzUtils.getScreenDPI(mctx)/320,0);
        mainlayout.addView(ilayout,rp3);

        //绑定或者解绑手机的容器
        imagebindorunbind=new RelativeLayout(mctx);
        imagebindorunbind.setId(RELATIVE_BINDORUNBIND_MOB);
        RelativeLayout.LayoutParams irp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        irp.setMargins(30*CzUtils.getScreenDPI(mctx)/320,20*CzUtils.getScreenDPI(mctx)/320,0,15*CzUtils.getScreenDPI(mctx)/320);
        irp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ilayout.addView(imagebindorunbind,irp);
        //解绑

        unbindLayout=new ManagerLinearLayout(mctx);
        unbindLayout.setId(BTN_UNBIND_MOB);
        unbindLayout.setImagePic(ResManager.getBitmap(mctx,46));
        unbindLayout.setTextPicName("解绑手机");
        RelativeLayout.LayoutParams rp4=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Both phone items share rp4 and sit in the same spot; INVISIBLE rather than GONE keeps
        // the container's size when they swap.
        imagebindorunbind.addView(unbindLayout,rp4);

        //绑定手机
        bindLayout=new ManagerLinearLayout(mctx);
        bindLayout.setId(BTN_BIND_MOB);
        bindLayout.setImagePic(ResManager.getBitmap(mctx,42));
        bindLayout.setTextPicName("绑定手机");
        imagebindorunbind.addView(bindLayout,rp4);

        // 0 shows the bind item and 1 shows the unbind item; any other value leaves both items at
        // their default visibility.
        if(isbind==0)//没有绑定手机
        {
            bindLayout.setVisibility(VISIBLE);
            unbindLayout.setVisibility(INVISIBLE);
        }else if(isbind==1)
        {
            //已经绑定手机
            System.out.println("不是空");
            bindLayout.setVisibility(INVISIBLE);
            unbindLayout.setVisibility(VISIBLE);
        }
        pwd=password;
        //修改密码
        changeLayout=new ManagerLinearLayout(mctx);
        changeLayout.setId(BTN_CHANGE_PWD);
        changeLayout.setImagePic(ResManager.getBitmap(mctx,57));
        changeLayout.setTextPicName("修改密码");
        RelativeLayout.LayoutParams rp5=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rp5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rp5.setMargins(0,20*CzUtils.getScreenDPI(mctx)/320,0,15*CzUtils.getScreenDPI(mctx)/320);
        ilayout.addView(changeLayout,rp5);

        //切换账号
        switchLayout=new ManagerLinearLayout(mctx);
        switchLayout.setId(BTN_SWITCH_USER);
        switchLayout.setImagePic(ResManager.getBitmap(mctx,49));
        switchLayout.setTextPicName("切换账号");
        RelativeLayout.LayoutParams rp6=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp6.setMargins(0,20*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320,15*CzUtils.getScreenDPI(mctx)/320);
        ilayout.addView(switchLayout,rp6);

    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case BTN_LOGIN_ID:
                // The rest of the login path runs only when ButtonUtils.isFastClick() returns
                // true.
                if(ButtonUtils.isFastClick())
                {
                    Toast toast=Toast.makeText(mctx,"登录中...",1000);
                    Utils.setToastStyle(toast);
                    toast.show();
                    // Global is initialised on first use so that get2Login below runs against an
                    // initialised instance.
                    if (!Global.getInstance(mctx).hasInit)
                    {
                        CXLog.i("进行sdk的初始化");
                        Global.getInstance(mctx).init();
                    }
                    // The field stays empty until a user is picked in the popup, so this check
                    // stops a login with no account.
                    if(inputextUser.getText().toString().length()==0)
                    {
                        toast=Toast.makeText(mctx,"请选择您的账号",2000);
                        Utils.setToastStyle(toast);
                        toast.show();
                        return;
                    }
                    // With no password from the constructor or the popup, pwd falls back to
                    // MsgUtil: the G password when a G user exists and equals the stored user,
                    // otherwise the stored password.
                    if(pwd==null)
                    {
                        if(MsgUtil.getGUser(mctx)!=null&&MsgUtil.getUser(mctx).equals(MsgUtil.getGUser(mctx)))
                        {
                            pwd=MsgUtil.getGPassword(mctx);
                        }else
                        {
                            pwd=MsgUtil.getPassword(mctx);
                        }
                    }
                    Global.getInstance(mctx).get2Login(inputextUser.getText().toString(),pwd,0,usermessagelistener);
                }
                break;

            case LIST_USER:
                System.out.println("点击");
                // The popup is rebuilt on every tap, so it always reflects the current database
                // contents.
                initPopuWindow();
                popupWindwShowing();
                break;
        }
    }

    private void initDatas(){
        // Replaces list with a fresh query, so the handler's index arithmetic matches the rows now
        // shown.
        this.list=new SQLUserManager(mctx).queryUsers();
        this.datas.clear();
        // Walks list backwards so datas is newest first: list [A,B,C] yields datas [C,B,A].
        for(int i=list.size();i>0;i--){
            this.datas.add(list.get(i-1).getUsername());
        }
    }
    private void initPopuWindow(){
        initDatas();

        LinearLayout poplayout=new LinearLayout(mctx);
        poplayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,0,0xfff2f2f2));
        listView = new ListView(mctx);
        listView.setDivider(new ColorDrawable(0xffAAAAAA));
        listView.setDividerHeight(2);
        listView.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,2,0xffAAAAAA));
        listView.setVerticalScrollBarEnabled(false);

        poplayout.addView(listView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // 加载适配器
        optionsAdapter = new UserAdapter(mctx, handler, datas,15);
        listView.setAdapter(optionsAdapter);
        //获得焦点
        selectPopupWindow = new PopupWindow(poplayout,600*CzUtils.getScreenDPI(mctx)/320, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopupWindow.setOutsideTouchable(true);
        selectPopupWindow.setFocusable(true);
        // A non-null background is set alongside setOutsideTouchable, so that touches outside the
        // popup dismiss it.
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());

    }
    public void popupWindwShowing()
    {
        // Anchored just under the account row and pulled up 3 pixels.
        selectPopupWindow.showAsDropDown(userlayout, 0,-3);

    }
    public void dismiss()
    {
        // Needs initPopuWindow to have run first; the handler reaches this only through an adapter
        // that initPopuWindow created.
        selectPopupWindow.dismiss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
