/*
 * Builds a login card in code: a title row, a divider, a username row with a saved-account
 * drop-down, a password row with a show/hide eye, a login button and text links, all sized from
 * the screen density. Taps on this view's children go to onClick, which does one of three things:
 * checks the credentials and submits them to the Global singleton with the supplied
 * UsermessageListener, opens the saved-account popup, or toggles password masking. The popup is
 * rebuilt from the SQLUserManager table each time it opens. A Handler passed to the UserAdapter
 * handles selection and deletion messages carrying a row index. The reversed username list datas
 * and the stored user list are kept in step, so a popup row index maps back to its user record.
 */
package com.android.tcyw.ui.land;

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
 * Implements both listener interfaces itself; the touch callback consumes nothing, so only the
 * click callback does work.
 */
public class LoginPageView1 extends LinearLayout implements View.OnClickListener, View.OnTouchListener{
	private Context mctx;
	
	//弹出弹窗的功能
	private PopupWindow selectPopupWindow = null;
	private UserAdapter optionsAdapter = null;
	/**
	 * Usernames from list in reverse order, last stored user first; popup row i shows
	 * datas.get(i), and its record is list.get(list.size()-1-i).
	 */
	private ArrayList<String> datas = new ArrayList<String>();
	/**
	 * User records in the order SQLUserManager.queryUsers() returns them; replaced on each popup
	 * open and shrunk in step with datas on deletion.
	 */
	private List<User>list = new ArrayList<User>();;
	private ListView listView = null;
	//默认参数
	public Toast toast = null;
	/**
	 * Odd values mean the password is masked and even values mean it is shown; starting at 1, the
	 * first eye tap makes it 2 and reveals the text.
	 */
	private int flag = 1;	//设置睁眼，闭眼
	//各个id的声明，以32开始
	public static final int RIGHT_FIND_PWD = 32+8781808;  //找回密码
	public static final int GUEST_LOGIN = 33+8781808;  //游客登录
	public static final int NORMAL_LOGIN = 34+8781808;	//普通登录
	public static final int NOTIFY_CUSTOM = 35+8781808;	//通知栏信息
	public static final int USER_REGISTER = 36+8781808;	//用户注册
	public static final int INPUT_USERNAME = 37+8781808; //主界面用户名输入
	public static final int INPUT_PASSWORD = 38+8781808; //主界面密码输入
	public static final int LIST_USER = 39+8781808;  //查看用户列表
	public static final int TITLE_ID = 40+8781808;	//title区域
	public static final int HELP_ID = 41+8781808;	//帮助界面
	public static final int BACK_LOGIN_ID = 42+8781808;	//返回
	public static final int USERLOGO = 43+8781808;
	public static final int PWDLOGO = 44+8781808;
	public static final int REGI_INPUT_PASSWORD_EYE = 45+8781808;
	
	
	private LinearLayout linefst;
	private LinearLayout.LayoutParams lp0;
	private LinearLayout linesec;
	private LinearLayout linetrd;
	private RelativeLayout relfst;
	private LinearLayout.LayoutParams lp1;
	private ImageView bimageview;
			
	private LinearLayout linefor;
	private LinearLayout.LayoutParams lp3;
	
	private UsermessageListener usermessagelistener;
	private EditText inputextUser;
	private EditText inputextPwd;
	private TextView title;
	private LeftRelativeLayout leftuser;
	private RightRelativeLayout rightuser;
	private LeftRelativeLayout leftpwd;
	private RightRelativeLayout rightfindpwd;
	private Button guestBtn;
	private Button loginBtn;
	private TextView findPwdText;
	private TextView thelp;
	private TextView registerText;
	private RelativeLayout rlayout1;
	private RelativeLayout.LayoutParams rp0;
	private ImageView back2login;
	private RelativeLayout.LayoutParams rp1;
	private ImageView titlelogo;
	private RelativeLayout.LayoutParams rp2;
	private LinearLayout.LayoutParams linelp0;
	private ImageView dlinelandspace;
	private LinearLayout.LayoutParams lp2;
	private LinearLayout userlayout;
	private LinearLayout pwdlayout;
	private ImageView rightEye;
	private RelativeLayout relsec;
	
	/**
	 * Builds the whole tree eagerly, so every view field used by onClick is set once construction
	 * returns; the listener is only kept to be passed on to login calls.
	 */
	public LoginPageView1(Context context, UsermessageListener usermessagelistener) {
		super(context, null, 0);
		mctx = context;
		this.usermessagelistener = usermessagelistener;
		
		linefst = new LinearLayout(mctx);
		// Sizes throughout scale a 320-based design unit by getScreenDPI: with a value of 480 the
		// card is 480*800/320 = 1200 by 480*490/320 = 735 pixels, and multiplying before the
		// integer division avoids truncating early.
		lp0 = new LinearLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*800/320, CzUtils.getScreenDPI(mctx)*490/320);
		linefst.setBackground(Utils.createRoundCornerShapeDrawable(5, 0F, Color.WHITE));
		
		linefst.setOrientation(LinearLayout.VERTICAL);
		this.addView(linefst, lp0);
		
		//标题区域
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rp0.setMargins(CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*27/320, 0, 0);
		linefst.addView(rlayout1);
		
		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN_ID);	//设置id ,返回登录界面
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins( CzUtils.getScreenDPI(mctx)*40/320, CzUtils.getScreenDPI(mctx)*47/320, 0, 0);
		rlayout1.addView(back2login, rp1);
		
		titlelogo = new ImageView(mctx);
		titlelogo.setId(TITLE_ID);	//设置id
		Bitmap bmplogo = ResManager.getBitmap(mctx, 40);
		titlelogo.setImageBitmap(bmplogo);
		rp2 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*265/320,CzUtils.getScreenDPI(mctx)*90/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, CzUtils.getScreenDPI(mctx)*13/320, 0, CzUtils.getScreenDPI(mctx)*10/320);
		rlayout1.addView(titlelogo,rp2);
		//分割线
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(CzUtils.getScreenDPI(mctx)*45/320, 0, CzUtils.getScreenDPI(mctx)*45/320, CzUtils.getScreenDPI(mctx)*20/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		linefst.addView(dlinelandspace, linelp0);
		
		//用户名区域
		lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*85/320);
		lp2.setMargins(CzUtils.getScreenDPI(mctx)*45/320, 0, CzUtils.getScreenDPI(mctx)*45/320, CzUtils.getScreenDPI(mctx)*27/320);
		userlayout = new LinearLayout(mctx);
		userlayout.setOrientation(LinearLayout.HORIZONTAL);
		userlayout.setGravity(Gravity.CENTER_VERTICAL);	//设置垂直居中
		// This one params object serves both the username and password rows, so changing it moves
		// both rows.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*85/320);
		nrlp2.setMargins(CzUtils.getScreenDPI(mctx)*45/320, 0, CzUtils.getScreenDPI(mctx)*45/320, CzUtils.getScreenDPI(mctx)*15/320);
		linefst.addView(userlayout, nrlp2);
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*2/320, 0xffaaaaaa));
		
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		// Each row holds a RelativeLayout filling it, so the left icon, the field and the right
		// icon can be placed with relative rules.
		userlayout.addView(Ruserlayout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		//左边用户图标设置
		ImageView userlogo = new ImageView(mctx);
		userlogo.setId(USERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 59));
		// lp1_1 and lp1_2 are reused for the password row's icons as well, giving both rows the
		// same left-icon and right-icon placement.
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx)*24/320, 0, CzUtils.getScreenDPI(mctx)*22/320, 0);
		Ruserlayout.addView(userlogo, lp1_1);
		
		//中间用户名输入框
		inputextUser = new EditText(mctx);
		inputextUser.setBackground(null);
		inputextUser.setId(INPUT_USERNAME);
		inputextUser.setSingleLine(true);
		inputextUser.setHint("请输入账号");	//背景字
		inputextUser.setHintTextColor(0xffaaaaaa);
		inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputextUser.setTextSize(15);
		RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp5.addRule(RelativeLayout.RIGHT_OF, USERLOGO);
		// The right margin keeps the typed text clear of the arrow icon aligned to the parent's
		// right edge.
		lp5.setMargins(0, 0, CzUtils.getScreenDPI(mctx)*110/320, 0);
		Ruserlayout.addView(inputextUser, lp5);
		//右边
		ImageView rightlist = new ImageView(mctx);
		rightlist.setImageBitmap(ResManager.getBitmap(mctx, 56));
		rightlist.setId(LIST_USER);
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, CzUtils.getScreenDPI(mctx)*22/320, 0);
		Ruserlayout.addView(rightlist, lp1_2);
		// Tapping the arrow reaches onClick with LIST_USER, which opens the saved-account
		// drop-down.
		rightlist.setOnClickListener(this);	//设置监听
		
		//密码区域
		pwdlayout = new LinearLayout(mctx);
		pwdlayout.setOrientation(LinearLayout.HORIZONTAL);
		pwdlayout.setGravity(Gravity.CENTER_VERTICAL);
		pwdlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*2/320, 0xffaaaaaa));
		linefst.addView(pwdlayout, nrlp2);
		
		RelativeLayout Puserlayout = new RelativeLayout(mctx);
		pwdlayout.addView(Puserlayout,LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		//左边密码图标设置
		ImageView pwdlogo = new ImageView(mctx);
		pwdlogo.setId(PWDLOGO);
		pwdlogo.setImageBitmap(ResManager.getBitmap(mctx, 47));
		Puserlayout.addView(pwdlogo, lp1_1);
		//中间密码输入框
		inputextPwd = new EditText(mctx);
		inputextPwd.setBackground(null);
		inputextPwd.setId(INPUT_PASSWORD);
		inputextPwd.setHint("请输入密码");	//背景字
		inputextPwd.setHintTextColor(0xffaaaaaa);
		inputextPwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputextPwd.setTextSize(15);
		inputextPwd.setSingleLine(true);  //设置不换行
		// Starts masked, matching the initial odd value of flag.
		inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp6.addRule(RelativeLayout.RIGHT_OF, PWDLOGO);
		lp6.setMargins(0, 0, CzUtils.getScreenDPI(mctx)*110/320, 0);
		Puserlayout.addView(inputextPwd, lp6);
		rightEye = new ImageView(mctx);
		rightEye.setId(REGI_INPUT_PASSWORD_EYE);
		rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
		Puserlayout.addView(rightEye, lp1_2);
		rightEye.setOnClickListener(this);
		
		//登录区域
		linefor = new LinearLayout(mctx);
		
		linefor.setOrientation(LinearLayout.HORIZONTAL);
		lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp3.setMargins(CzUtils.getScreenDPI(mctx)*45/320, 0, CzUtils.getScreenDPI(mctx)*45/320, 0);
		linefst.addView(linefor,lp3);
		
		loginBtn = new Button(mctx);
		loginBtn.setId(NORMAL_LOGIN);
		loginBtn.setText("登录");
		loginBtn.setTextSize(18);
		loginBtn.setTextColor(0xffffffff);
		loginBtn.setBackgroundColor(0xffda544a);
		linefor.addView(loginBtn, LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*80/320);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15, 0F, 0xffda544a));
		//按下时变灰，抬起时恢复
		loginBtn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Greys the rounded background on press and restores the red on release; the
				// radius here scales with density, unlike the fixed 15 used when the button is
				// created.
				if (event.getAction()==MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0F, 0xffaaaaaa));
				}else if (event.getAction()==MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0F, 0xffda544a));
				}
				// Returning false leaves the event unconsumed, so the button still gets its click
				// after the colour change.
				return false;
			}
		});
		
		loginBtn.setOnClickListener(this);
		
		//找回密码和账号注册区域
		relsec = new RelativeLayout(mctx);
		linefst.addView(relsec);
		RelativeLayout.LayoutParams rll0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rll0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rll0.setMargins(CzUtils.getScreenDPI(mctx)*49/320, CzUtils.getScreenDPI(mctx)*15/320, 0, CzUtils.getScreenDPI(mctx)*10/320);
		findPwdText = new TextView(mctx);
		findPwdText.setId(RIGHT_FIND_PWD);
		findPwdText.setText("找回密码?");
		findPwdText.setTextColor(0xffda544a);
		relsec.addView(findPwdText, rll0);
		registerText = new TextView(mctx);
		registerText.setId(USER_REGISTER);
		registerText.setText("账号注册>");
		registerText.setTextColor(0xff000000);
		
		RelativeLayout.LayoutParams rll2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rll2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rll2.setMargins(0, CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*49/320, CzUtils.getScreenDPI(mctx)*10/320);
		relsec.addView(registerText, rll2);
		//设置监听
		registerText.setOnClickListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case NORMAL_LOGIN:
			// The login goes ahead only when isFastClick returns true; otherwise the tap is
			// ignored.
			if (ButtonUtils.isFastClick()) {
				String u = inputextUser.getText().toString();
				String p = inputextPwd.getText().toString();					
				// Only a length of zero counts as empty, so a field that holds nothing but spaces
				// passes this check.
				if (inputextUser.getText().toString().length()==0 || inputextPwd.getText().toString() .length()==0) {
					toast = Toast.makeText(mctx, "请输入您的账号和密码", 2000);	//自己可以设置Toast的样式
					Utils.setToastStyle(toast);
					toast.show();
				} else {
					toast = Toast.makeText(mctx, "登录中...", 1000);	//自己可以设置Toast的样式
					Utils.setToastStyle(toast);
					toast.show();
					// Global is initialised lazily on the first submit; later submits skip init
					// and call get2Login directly, using the listener given to the constructor.
					if (!Global.getInstance(mctx).hasInit) {
						CXLog.i("进行sdk的初始化");
						Global.getInstance(mctx).init();
					}
					System.out.println("不需再执行初始化");
					Global.getInstance(mctx).get2Login(u, p, 0,usermessagelistener);
				}
			}
			break;
			
		case LIST_USER:
			// The popup is rebuilt on every tap so it reflects the current stored users; showing
			// must come after initPopuWindow because popupWindwShowing uses the window it creates.
			initPopuWindow();
			popupWindwShowing();
			break;
			
		case REGI_INPUT_PASSWORD_EYE:
			// Parity drives the state: flag 2 shows the open-eye bitmap and plain text through
			// HideReturnsTransformationMethod, and flag 3 goes back to the masked password
			// transformation.
			flag ++;
			if (flag%2==0) {
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 43));
				inputextPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				rightEye.setImageBitmap(ResManager.getBitmap(mctx, 61));
				inputextPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			break;


		default:
			break;
		}
		
	}

	//弹出popupwindow
	private void initDatas() {  //采数据，最新保存的用户排在最前
		// Replaces list with a fresh query, then copies usernames from last to first: for stored
		// users A, B, C, datas becomes C, B, A, and an empty table leaves datas empty.
		list = new SQLUserManager(mctx).queryUsers();
		datas.clear();
		for (int i=list.size();i>0;i--) {
			datas.add(list.get(i-1).getUsername());
		}
		
	}
	/**
	 * Creates a new adapter and window on each call but reuses the datas list object, so later
	 * removals from datas appear after notifyDataSetChanged.
	 */
	private void initPopuWindow() {
		initDatas();
	    LinearLayout poplayout = new LinearLayout(mctx);
	    poplayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0F, 0xfff2f2f2));
		listView = new ListView(mctx);  //一个listView区域
		listView.setDivider(new ColorDrawable(0xffaaaaaa));
		listView.setDividerHeight(2);
		listView.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 2, 0xffaaaaaa));
		listView.setVerticalScrollBarEnabled(false);	//滚动条不见了
		poplayout.addView(listView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		optionsAdapter = new UserAdapter(mctx,handler, datas, 15);		
		listView.setAdapter(optionsAdapter);
		
		// The true argument makes the window focusable, so it takes touches while open; paired
		// with outside-touchable and a background drawable below.
		selectPopupWindow = new PopupWindow(poplayout, CzUtils.getScreenDPI(mctx)*710/320, LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);  //设置外面可以点击
		selectPopupWindow.setFocusable(true);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	
	//hander处理
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			Bundle data = msg.getData();
			switch (msg.what) {
			// Selection: with datas C, B, A built from stored A, B, C, selIndex 0 fills in C's
			// name and list.get(3-1-0), which is C's password, then closes the popup.
			case 1:
				int index = data.getInt("selIndex");
				inputextUser.setText(datas.get(index));  //设置显示
				inputextPwd.setText(list.get(list.size()-1-index).getPassword()); //密码更换
				System.out.println("执行消失");
				dismiss();
				break;
			case 2:
				// Deletion: the database removal reads list.get(list.size()-1-delindex) before
				// list.remove shrinks the list, so both use the same record; e.g. delIndex 1 in C,
				// B, A removes B, leaving datas C, A and list A, C.
				int delindex = data.getInt("delIndex");
				System.out.println("索引"+delindex);
				datas.remove(delindex); //删除列表
				new SQLUserManager(mctx).removeUser(list.get(list.size()-1-delindex)); //删除数据库
				list.remove(list.size()-1-delindex); //删除元素
				optionsAdapter.notifyDataSetChanged(); //刷新数据
				System.out.println("当前列表数据"+datas.size());
				// After a deletion, the first remaining row is filled in; it is the last stored
				// user, so list.get(list.size()-1) is its record.
				if (datas.size()!=0) {
					inputextUser.setText(datas.get(0));
					inputextPwd.setText(list.get(list.size()-1).getPassword()); //密码更换
				} else {
					// With no saved users left, the fields and the saved global and current
					// credentials are cleared, and the login index is reset to 0 before the popup
					// closes.
					findPwdText.setVisibility(View.INVISIBLE);
					inputextUser.setText("");
					inputextPwd.setText("");
					MsgUtil.saveGUser(mctx, null); //删除保存的全局用户
					MsgUtil.saveGPassword(mctx, null);//删除保存的全局密码
					MsgUtil.saveUser(mctx, null);
					MsgUtil.savePassword(mctx, null);
					MsgUtil.saveLoginIndex(mctx, 0); //重置登录索引
					LoginPageView1.this.dismiss(); //关掉popupwindow
				}
								
				break;

			default:
				break;
			}
		}
		
	};
	
	//popupwindow显示
	public void popupWindwShowing() {  
		//在用户名输入区域下方弹出
		selectPopupWindow.showAsDropDown(userlayout, 0, -3);
	}
	//popupwindow消失
	public void dismiss() {  
		// Requires initPopuWindow to have run; before the first drop-down tap, selectPopupWindow
		// is still null.
		selectPopupWindow.dismiss();
	}
}
