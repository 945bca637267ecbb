/*
 * Builds a centered account-management card and lets the user pick a locally stored account, log
 * in with it, or delete stored accounts. The constructor lays out the whole view tree and sets the
 * starting bind/unbind state and password. Tapping the arrow reloads accounts from SQLUserManager
 * into a popup list whose UserAdapter reports choices back through the handler. The handler and
 * onClick share the fields datas, list and pwd: a selection or deletion rewrites the account
 * field, pwd and the bind/unbind icons, and the login button later reads the account field and pwd
 * to start Global's normal login.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Bitmap;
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
 * 个人中心界面
 */
public class UserManagerPageViewPort extends LinearLayout implements View.OnClickListener,View.OnTouchListener{
	/**
	 * Rebuilt on every tap of the list arrow by initPopuWindow, so it stays null until the arrow
	 * is first tapped.
	 */
	private PopupWindow selectPopupWindow = null;
	private UserAdapter optionsAdapter = null;
	/**
	 * Holds the usernames of list in reverse order, so datas index i matches list index
	 * list.size()-1-i; every handler lookup depends on this mapping.
	 */
	private ArrayList<String> datas = new ArrayList<String>();//账号
	private List<User> list = new ArrayList<User>();//数据库中user实体类集合
	private ListView listView = null;
	/**
	 * Starts as the constructor's password and is replaced when an account is selected or deleted;
	 * if it is still null at login, onClick fills it from MsgUtil.
	 */
	private String pwd = null;//当前选中账号的密码
	private UserClickListener userclicklistener;
	private NormalLoginMsgListener normaloginlistener;
	private LinearLayout mainlayout;
	
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout rlayout1;
	
	private RelativeLayout.LayoutParams rp1;
	/**
	 * All view ids are offsets from 8781936 or 8781938 and resolve to the distinct values 8781936
	 * through 8781947, which onClick needs because it dispatches on these ids with switch.
	 */
	public static final int BACK_LOGIN = 1 + 8781936;
	private TextView back2login;
	
	private RelativeLayout.LayoutParams rp2;
	private ImageView titlelogo;
	
	private LinearLayout.LayoutParams linelp0;
	public static final int KEFU_ID = 9 + 8781938;
	private TextView notify_custom;
	private ImageView dlinelandspace;
	
	
	private LinearLayout.LayoutParams lp2;
	public static final int INPUT_USERNAME = 2 + 8781936;
	public static final int LIST_USER = 3 + 8781936;
	public static final int USERLOGO = 8 + 8781938;
	private EditText inputextUser;
	private LinearLayout userlayout;
	
	public static final int BTN_LOGIN_ID = 4 + 8781936;
	private Button loginBtn;
	
	private LinearLayout.LayoutParams lp3,lp4;
	
	public static final int BTN_SWITCH_USER = 8781936;
	private ManagerLinearLayout switchLayout;
	
	private RelativeLayout.LayoutParams rp3;
	private RightRelativeLayout rightuser;
	private RelativeLayout imagebindorunbind;
	public static final int BTN_BIND_MOB = 5 + 8781936;
	private ManagerLinearLayout bindLayout;
	public static final int BTN_UNBIND_MOB = 8 + 8781936;
	public static final int RELATIVE_BINDORUNBIND_MOB = 7 + 8781938;
	private ManagerLinearLayout unbindLayout;
	public static final int BTN_CHANGE_PWD = 6 + 8781936;
	private LeftRelativeLayout leftuser;
	private ManagerLinearLayout changeLayout;
	public static final int BTN_FIND_PWD = 7 + 8781936;
	
	
	private TextView title;
	private ImageView imagef;
	private ImageView imageb;
	private ImageView imageub;
	private ImageView imagec;
	private Context mctx;
	/**
	 * isbind 0 shows the bind-phone entry and 1 shows the unbind entry; password seeds pwd and may
	 * be null.
	 */
	public UserManagerPageViewPort(Context context,int isbind,String password,UserClickListener userclicklistener,NormalLoginMsgListener normaloginlistener) {
		super(context);	
		this.mctx=context;
		this.userclicklistener = userclicklistener;
		this.normaloginlistener = normaloginlistener;
		mainlayout=new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xFFFFFFFF));
		
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// Sizes are scaled by getScreenDPI/320 in integer arithmetic with the multiply done first,
		// so when the method returns 480 the card is 990 by 936, and when it returns 320 the
		// values are used as written.
		RelativeLayout.LayoutParams flp =
				new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320,624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout,flp);
		//标题栏
		rlayout1=new RelativeLayout(mctx);
		rp0=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		mainlayout.addView(rlayout1,rp0);
		back2login=new TextView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setText("<登录");
		back2login.setTextSize(15);
		back2login.setTextColor(0xFF646464);
		back2login.setTypeface(Typeface.DEFAULT_BOLD);
	
		rp1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 27*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		titlelogo=new ImageView(mctx);
		Bitmap bmplogo = ResManager.getBitmap(mctx,70);
		titlelogo.setImageBitmap(bmplogo);
		rp2=new RelativeLayout.LayoutParams(320*CzUtils.getScreenDPI(mctx)/320,140*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 3*CzUtils.getScreenDPI(mctx)/320, 0, 0*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(titlelogo,rp2);
		
		//联系客服
		notify_custom = new TextView(mctx);
		notify_custom.setId(KEFU_ID);
		notify_custom.setText("联系客服");
		notify_custom.setTextColor(0xFF646464);
		notify_custom.setTypeface(Typeface.DEFAULT_BOLD);
		notify_custom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		RelativeLayout.LayoutParams rllayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rllayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rllayout.setMargins(0, 70 * CzUtils.getScreenDPI(mctx) / 320, 30*CzUtils.getScreenDPI(mctx)/320,
				0);
		rlayout1.addView(notify_custom, rllayout);
		
		linelp0=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320,0,30*CzUtils.getScreenDPI(mctx)/320,40*CzUtils.getScreenDPI(mctx)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		//用户选择界面
		lp2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,85*CzUtils.getScreenDPI(mctx)/320);
		lp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
		
		userlayout=new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		
		LinearLayout.LayoutParams nrlp2=new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(mctx) / 320);
		nrlp2.setMargins(30 * CzUtils.getScreenDPI(mctx) / 320, 0, 30 * CzUtils.getScreenDPI(mctx) / 320,
				30 * CzUtils.getScreenDPI(mctx) / 320);
		mainlayout.addView(userlayout,nrlp2);
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320,2*CzUtils.getScreenDPI(mctx)/320,0xFFAAAAAA));

		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		userlayout.addView(Ruserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		ImageView userlogo = new ImageView(mctx);
		userlogo.setId(USERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 66));
		
		RelativeLayout.LayoutParams lp1_1= new RelativeLayout.LayoutParams(
				45 * CzUtils.getScreenDPI(mctx) / 320, 45 * CzUtils.getScreenDPI(mctx) / 320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(24 * CzUtils.getScreenDPI(mctx) / 320, 0,0, 0);
		Ruserlayout.addView(userlogo, lp1_1);
		
		
		// Disabled, so its text changes only through the handler when an account is picked or
		// deleted; the login button reads this text as the username.
		inputextUser=new EditText(mctx);
		inputextUser.setBackground(null);
		inputextUser.setId(INPUT_USERNAME);
		inputextUser.setEnabled(false);
		inputextUser.setSingleLine(true);
		inputextUser.setHint("请输入账号");
		inputextUser.setHintTextColor(0xFFAAAAAA);
		inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputextUser.setTextSize(15);
		RelativeLayout.LayoutParams lp5=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// Relies on the logo having been given the USERLOGO id above, otherwise the RIGHT_OF rule
		// finds no anchor.
		lp5.addRule(RelativeLayout.RIGHT_OF, USERLOGO);
		lp5.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 110*CzUtils.getScreenDPI(mctx)/320, 0);
		Ruserlayout.addView(inputextUser,lp5);
		
		LinearLayout  listLayout = new LinearLayout(mctx);
		listLayout.setGravity(Gravity.CENTER);
		listLayout.setId(LIST_USER);
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(
				85 * CzUtils.getScreenDPI(mctx) / 320,LayoutParams.MATCH_PARENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, 0, 0);
		Ruserlayout.addView(listLayout, lp1_2);
		
		
		ImageView rightlist = new ImageView(mctx);
		rightlist.setImageBitmap(ResManager.getBitmap(mctx,56));
		listLayout.addView(rightlist,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The arrow area, not the field, carries the LIST_USER id, so onClick opens the account
		// popup only from here.
		listLayout.setOnClickListener(this);
		
		//登录按钮
		loginBtn=new Button(mctx);
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setGravity(Gravity.CENTER);
		loginBtn.setText("登录");
		loginBtn.setTextColor(0xFFFFFFFF);
		loginBtn.setTextSize(18);
		loginBtn.setBackgroundColor(0xFFDA544A);
		mainlayout.addView(loginBtn,lp2);

		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFDA544A));
		// Turns the button grey while pressed and back to its red on release, rebuilding the
		// rounded drawable each time.
		loginBtn.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFAAAAAA));
				}else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFDA544A));
				}
				// Returning false leaves the event unconsumed, so the button's own click handling
				// still reaches onClick.
				return false;
			}
		});
		
		loginBtn.setOnClickListener(this);
		RelativeLayout mlayout =new RelativeLayout(mctx);
		
		mainlayout.addView(mlayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		ImageView mtitlelogo = new ImageView(mctx);
		mtitlelogo.setImageBitmap(ResManager.getBitmap(mctx, 60));
		RelativeLayout.LayoutParams rlp_m1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rlp_m1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp_m1.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_m1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		mlayout.addView(mtitlelogo,rlp_m1);
		
		TextView mtext = new TextView(mctx);
		mtext.setGravity(Gravity.CENTER);
		mtext.setText("账号操作管理 ");
		mtext.setSingleLine(true);
		mtext.setTextColor(0xFF000000);
		RelativeLayout.LayoutParams rlp_m2 = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlp_m2.setMargins(0, 30 * CzUtils.getScreenDPI(mctx) / 320, 0, 0);
		rlp_m2.addRule(RelativeLayout.CENTER_IN_PARENT);
		mlayout.addView(mtext,rlp_m2);
		
		ImageView mtitlelogo1 = new ImageView(mctx);
		mtitlelogo1.setImageBitmap(ResManager.getBitmap(mctx, 60));
		RelativeLayout.LayoutParams rlp_m3=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rlp_m3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp_m3.addRule(RelativeLayout.CENTER_VERTICAL);
		rlp_m3.setMargins(0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mlayout.addView(mtitlelogo1,rlp_m3);
		
		RelativeLayout ilayout=new RelativeLayout(mctx);
		rp3=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rp3.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ilayout,rp3);
		
		// Holds bindLayout and unbindLayout at the same spot; only their visibility decides which
		// one shows.
		imagebindorunbind=new RelativeLayout(mctx);
		imagebindorunbind.setId(RELATIVE_BINDORUNBIND_MOB);
		RelativeLayout.LayoutParams irp=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		irp.setMargins(30*CzUtils.getScreenDPI(mctx)/320,20*CzUtils.getScreenDPI(mctx)/320,0,15*CzUtils.getScreenDPI(mctx)/320);
		
		irp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ilayout.addView(imagebindorunbind,irp);

		
		unbindLayout =new ManagerLinearLayout(mctx);
		unbindLayout.setId(BTN_UNBIND_MOB);
		unbindLayout.setImagePic(ResManager.getBitmap(mctx, 46));
		unbindLayout.setTextPicName("解绑手机");
		RelativeLayout.LayoutParams rp4=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		imagebindorunbind.addView(unbindLayout,rp4);
		bindLayout =new ManagerLinearLayout(mctx);
		bindLayout.setId(BTN_BIND_MOB);
		bindLayout.setImagePic(ResManager.getBitmap(mctx, 42));
		bindLayout.setTextPicName("绑定手机");
		// Reuses rp4, so both entries sit left-aligned on top of each other.
		imagebindorunbind.addView(bindLayout,rp4);
		
		// Any isbind other than 0 or 1 leaves both entries at their default visibility.
		if (isbind==0){
			bindLayout.setVisibility(View.VISIBLE);
			unbindLayout.setVisibility(View.INVISIBLE);
		}
		else if (isbind==1){
			System.out.println("不是空");
			bindLayout.setVisibility(View.INVISIBLE);
			unbindLayout.setVisibility(View.VISIBLE);
		}
		pwd = password;
		changeLayout =new ManagerLinearLayout(mctx);
		changeLayout.setId(BTN_CHANGE_PWD);
		changeLayout.setImagePic(ResManager.getBitmap(mctx, 57));
		changeLayout.setTextPicName("修改密码");
		RelativeLayout.LayoutParams rp5=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rp5.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rp5.setMargins(0, 20*CzUtils.getScreenDPI(mctx)/320, 0, 15*CzUtils.getScreenDPI(mctx)/320);
		ilayout.addView(changeLayout,rp5);
		
		switchLayout=new ManagerLinearLayout(mctx);
		switchLayout.setId(BTN_SWITCH_USER);
		switchLayout.setImagePic(ResManager.getBitmap(mctx, 49));
		switchLayout.setTextPicName("切换账号");
		RelativeLayout.LayoutParams rp6=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); 
		rp6.setMargins(0, 20*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320);
		ilayout.addView(switchLayout,rp6);
	}
	
	@Override
	public void onClick(View v) {
		// Only the arrow area and the login button have this listener attached here, so only those
		// two cases can run.
		switch(v.getId()){
		case LIST_USER:
			//展开本地账号列表
			System.out.println("点击");
			// Must run before popupWindwShowing, which uses the popup this call creates.
			initPopuWindow();
			popupWindwShowing();
			break;
		case BTN_LOGIN_ID:
			Toast toast=null;
			//判断不可频繁点击
			if (ButtonUtils.isFastClick()) {
				//判断是否没有选择本地账号登录
				if (inputextUser.getText().toString().length()==0) {
					toast = Toast.makeText(mctx,"请选择您的账号",2000);
					Utils.setToastStyle(toast);
					toast.show();
				}
				else{
					//若密码为空，从已保存的账号信息中取密码
					if (pwd == null) {
						// Uses the saved password unless a guest user is stored and equals the
						// saved user, in which case the guest password is used; the chosen value
						// stays in pwd for later taps.
						if (MsgUtil.getGUser(mctx) == null || !MsgUtil.getUser(mctx).equals(MsgUtil.getGUser(mctx))) {
							pwd = MsgUtil.getPassword(mctx);
						}else {
							//通过访客账号登录
							pwd = MsgUtil.getGPassword(mctx);
						}
					}
					//未初始化时先进行初始化，不登录
					if (!Global.getInstance(mctx).hasInit) {
						toast = Toast.makeText(mctx,"请待初始化完成后再登录!", 1000);
						Utils.setToastStyle(toast);
						toast.show();
						//进行初始化
						CXLog.i("进行sdk的初始化");
						Global.getInstance(mctx).init();
					}else{
						toast = Toast.makeText(mctx, "登录中....", 1000);
						Utils.setToastStyle(toast);
						toast.show();
						System.out.println("不需再执行初始化");
						// The third argument is passed as 0 and the listener given to the
						// constructor receives the login result.
						Global.getInstance(mctx).normalLogin(inputextUser.getText().toString(), pwd, 0,normaloginlistener);
					}
				}
				
				
				
			}
			
				break;
			default:
					break;
		}
		
	}


	//初始化界面数据
	private void initDatas() {
		// Reloads from the database each time the popup opens, so deletions made elsewhere appear
		// here.
		list = new SQLUserManager(mctx).queryUsers();
		datas.clear();
		// Walks list from the end, so for list [a, b, c] datas becomes [c, b, a].
		for (int i = list.size(); i >0; i--) {
			datas.add(list.get(i-1).getUsername());
		}
	}
	
	/**
	 * 初始化本地账号下拉列表弹窗
	 */
	private void initPopuWindow() {
		// Loads the account data first because the adapter below is built over datas.
		initDatas();
		LinearLayout poplayout=new LinearLayout(mctx);
		poplayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xFFF2F2F2));
		listView = new ListView(mctx);
		listView.setDivider(new ColorDrawable(0xFFAAAAAA));
		listView.setDividerHeight(2);
		listView.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2, 0xFFAAAAAA));
		listView.setVerticalScrollBarEnabled(false);
		poplayout.addView(listView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// The adapter gets this view's handler, which receives the select and delete messages with
		// indices into datas.
		optionsAdapter = new UserAdapter(mctx, handler, datas,15);
		listView.setAdapter(optionsAdapter);
		// Only the width is fixed and scaled; height wraps the list, so it grows with the number
		// of stored accounts.
		selectPopupWindow=new PopupWindow(poplayout, 600*CzUtils.getScreenDPI(mctx)/320, LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setFocusable(true);
		// Together with focusable and outside-touchable, the background drawable lets a tap
		// outside close the popup.
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	
	/**
	 * Anchors the popup under the account row, raised by 3 pixels; it needs initPopuWindow to have
	 * run first.
	 */
	public void popupWindwShowing(){
		selectPopupWindow.showAsDropDown(userlayout,0,-3);
	}
	
	/**
	 * Runs on the thread whose looper was current when this view was created; what 1 selects an
	 * account and what 2 deletes one, both using indices into datas.
	 */
	private Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
				case 1:
					// The index points into datas, so the matching user is list.size()-1-selIndex;
					// with three users, selIndex 0 picks list index 2.
					int selIndex = bundle.getInt("selIndex");
					inputextUser.setText(datas.get(selIndex));
					pwd = list.get(list.size()-1-selIndex).getPassword();
					// A user with a non-empty phone number shows the unbind entry; a null or empty
					// one shows the bind entry.
					if(list.get(list.size()-1-selIndex).getMobilenb()!=null&&list.get(list.size()-1-selIndex).getMobilenb().length()!=0){
						bindLayout.setVisibility(View.INVISIBLE);
						unbindLayout.setVisibility(View.VISIBLE);
					}
					else{
						bindLayout.setVisibility(View.VISIBLE);
						unbindLayout.setVisibility(View.INVISIBLE);
					}
					dismiss();
					break;
				case 2:
					int delIndex = bundle.getInt("delIndex");
					System.out.println("索引"+delIndex);
					// Both indices are computed before list shrinks: with list [a, b, c] and
					// delIndex 1, datas loses b, index 3-1-1=1 removes b from the database and
					// from list, leaving list [a, c] and datas [c, a].
					datas.remove(delIndex);
					new SQLUserManager(mctx).removeUser(list.get(list.size()-1-delIndex));
					list.remove(list.size()-1-delIndex);
					optionsAdapter.notifyDataSetChanged();
					System.out.println("当前列表数据"+datas.size());
					// After a deletion the first remaining entry, which is the last element of
					// list, becomes the selected account and supplies pwd and the bind state.
					if (datas.size()!=0) {
						inputextUser.setText(datas.get(0));
						pwd = list.get(list.size()-1).getPassword();
						if (list.get(list.size()-1).getMobilenb()!=null&&list.get(list.size()-1).getMobilenb().length()!=0) {
							bindLayout.setVisibility(View.INVISIBLE);
							unbindLayout.setVisibility(View.VISIBLE);
						}else{
							bindLayout.setVisibility(View.VISIBLE);
							unbindLayout.setVisibility(View.INVISIBLE);
						}
					}else {
						// With no accounts left, tells the listener the list was cleared, empties
						// the field, shows the bind entry, clears the saved user, guest and
						// password values, resets the login index to 0 and closes the popup.
						userclicklistener.hasCleaned(1);
						inputextUser.setText("");
						bindLayout.setVisibility(View.VISIBLE);
						unbindLayout.setVisibility(View.INVISIBLE);
						MsgUtil.saveGUser(mctx, null);
						MsgUtil.saveGPassword(mctx, null);
						MsgUtil.saveUser(mctx, null);
						MsgUtil.savePassword(mctx, null);
						MsgUtil.saveLoginIndex(mctx, 0);
						dismiss();
					}

					break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Expects the popup to exist, which holds only after the account list has been opened once.
	 */
	public void dismiss() {
		selectPopupWindow.dismiss();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

}
