/*
 * Hosts every page of the login flow inside one full-screen RelativeLayout and switches between
 * them by string tag rather than by starting new activities. onResume picks the start page (the
 * saved tag, else an auto-login page when a user is stored, else the choice page), and selectView
 * hides the current page and either reveals a cached page with that tag or builds it once through
 * getShowViewPortrait. Building a page also stores its input fields in activity fields, so each of
 * those fields is null until its page has been shown once; later clicks in onClick read and fill
 * them. Navigation state is shared through currShowTag, mode and isbind, plus label values saved
 * through MsgUtil that tell back buttons which page to return to. Registration and login results
 * arrive through listener objects that switch to a welcome page or add a saved-credentials view.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.User;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.CProAlertDialog;
import com.android.tcyw.ui.CProAlertDialog.OnDialogButtonClickListener;
import com.android.tcyw.ui.ManagerLinearLayout;
import com.android.tcyw.ui.UserMsgSaveLinearLayout;
import com.android.tcyw.ui.port.AutoLoginPageViewPort;
import com.android.tcyw.ui.port.BindPageViewPort;
import com.android.tcyw.ui.port.CustomMsgViewPort;
import com.android.tcyw.ui.port.LoginPageView1Port;
import com.android.tcyw.ui.port.LoginSelectPageViewPort;
import com.android.tcyw.ui.port.ProtocolPageViewPort;
import com.android.tcyw.ui.port.PwdChangePageViewPort;
import com.android.tcyw.ui.port.PwdFindPageViewPort;
import com.android.tcyw.ui.port.RegisterNewPageView2Port;
import com.android.tcyw.ui.port.UnBindPageViewPort;
import com.android.tcyw.ui.port.UserManagerPageViewPort;
import com.android.tcyw.ui.port.WelcomeLoginPageViewPort;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.ImgUtils;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;
import com.reyun.tracking.common.ReYunConst;
import com.reyun.tracking.sdk.Tracking;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

public class LoginActivity extends Activity implements OnClickListener, OnDialogButtonClickListener {
	
	private static final String TAG = LoginActivity.class.getSimpleName();
	/**
	 * Empty means no page has been shown yet. It is written to the instance state so a recreated
	 * activity comes back on the same page.
	 */
	private String currShowTag = "";// 标记当前显示的view所在的页面
	
	private ManagerLinearLayout btn_imagebind;// 绑定图标
	private ManagerLinearLayout btn_imageunbind;// 解绑图标

	private RelativeLayout layout;

	/**
	 * Read from the intent extra in onCreate, then rewritten in onResume: 3 on tablets, and on
	 * phones kept at 1 or 2 or forced to 1.
	 */
	private int mode = 0;
	/**
	 * Set just before switching to the manager page. It reaches UserManagerPageViewPort only when
	 * that page is first built; later visits change only the two phone icons' visibility.
	 */
	private int isbind = 0;// 绑定标识，0代表未绑定，1代表绑定
	/**
	 * Reset to null on every unbind click and filled from the first stored row for the manager
	 * account.
	 */
	private String mobile_number;// 绑定手机状态下切换至解绑界面的手机号码
	private UserMsgSaveLinearLayout usermsglayout;

	private TextView auto_username;
	private TextView auto_login_msg;
	private TextView welcome_username;
	private TextView notify_custom;
	private EditText ipUser;
	private EditText ipPwd;
	private EditText ipUser_register;
	private EditText ipPwd_register;
	private EditText ipUser_Manager;
	private TextView bm_username;
	private EditText bind_mobile_num;
	private EditText bind_yzm_num;
	private TextView cp_username;
	private TextView fp_username;
	private TextView ubm_mobile_bind_msg;	
	private TextView ubm_username;
	/**
	 * Passed as the last argument of Global.AutoLogin. It is assigned only here, so the shown code
	 * always passes true.
	 */
	private boolean isexcute = true;// 判定是否要进入自动登录过程

	/**
	 * Compared with the isPhoneName value the unbind page reports after a successful unbind.
	 */
	private static final int IS_PHONE_USERNAME = 1; // 用户名为手机号码
	private static final int IS_NOT_PHONE_USERNAME = 0; // 用户名不为手机号码

	/**
	 * Request codes are handed to CProAlertDialog and come back in onDialogButtonClick, which uses
	 * them to tell the two dialogs apart.
	 */
	private static final int REQUEST_CODE_BM = 1;// 未完成绑定手机时确认返回
	private static final int REQUEST_CODE_CP= 2;// 修改密码需要先绑定手机


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The tag is restored before onResume runs, so its selectView call rebuilds the page that
		// was visible before recreation.
		if (savedInstanceState != null) {
			Log.i(TAG, "savedInstanceState before - " + currShowTag);
			currShowTag = savedInstanceState.getString("currShowTag");
			Log.i(TAG, "savedInstanceState after - " + currShowTag);
		}

		// Defaults to 0 when the extra is absent; onResume turns 0 into 1 on phones.
		mode = getIntent().getIntExtra("mode", 0);// 获取界面布局方式
		
		// 如果尚未成功初始化,则执行初始化
		if (!Global.getInstance(this).hasInit) {
			
			Log.i(TAG, "进行sdk的初始化");
			if (ButtonUtils.isFastClick()) {
				Global.getInstance(this).init();
			}
		}
		
		// Single container for all pages. 0x4C000000 is black with alpha 0x4C (about 30%), which
		// dims whatever lies behind the pages.
		layout = new RelativeLayout(this);
		layout.setBackgroundColor(0x4C000000);
		
		setContentView(layout);

		Log.i(TAG, "LoginActivity调用了OnCreate方法");

		// 打开或者关闭调试模式
		ReYunConst.DebugMode = true;
		// 初始化统计SDK	
		/**
		 * 初始化的参数依次为：
		 *		1. Application context
		 *		2. 热云后台注册应用所获得的app_key
		 *		3.	渠道名
		 */
		CXLog.i("热云的key:"+MsgUtil.getTrackingKey(this));
		// The channel id is numeric in MsgUtil, so it is converted to a string for the tracking
		// SDK.
		Tracking.initWithKeyAndChannelId(this,MsgUtil.getTrackingKey(this),String.valueOf(MsgUtil.getChlId(this)));

	}

	// 保存当前页面标识
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stored before calling super so the framework saves it with the rest of the state.
		outState.putString("currShowTag", currShowTag);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Runs after onStart and before onResume, so it sets the same value onCreate already read.
		currShowTag = savedInstanceState.getString("currShowTag");
	}

	/**
	 * 监听屏幕旋转横竖屏事件
	 * 
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 切换至横屏

		} else {
			int i = getResources().getConfiguration().orientation;// 切换至竖屏

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "LoginActivity调用了OnStart方法");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在平板设备上只需设mode的值即可，无需实际的切换屏幕。

		if (Utils.isPad(this)) {
			Log.i(TAG, "当前的设备为android平板 ");
			mode = 3;
		} else {
			Log.i(TAG, "当前的设备为手机设备 ");
			if (mode == 1) { // 强制切换至竖屏
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			} else if (mode == 2) { // 切换至横屏
				if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			} else {
				// Example: an intent without the extra gives mode 0, which becomes 1 here with no
				// orientation request.
				mode = 1;// 强制设置mode值
			}

		}
		
		Log.i(TAG, "mode-------------->"+mode);
		Log.i(TAG, "LoginActivity调用了OnResume方法" + "   " + currShowTag);

		// Runs on every resume. A page already built is only revealed, so the auto-login page
		// starts AutoLogin only once per activity instance.
		if (StringUtils.isEmpty(currShowTag)) {
			if (MsgUtil.getUser(this) != null) {
				selectView("autologin", mode);
			} else {
				selectView("loginselect", mode);
			}
		} else {
			selectView(currShowTag, mode);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "LoginActivity调用了OnPause方法");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "LoginActivity调用了OnStop方法");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(TAG, "LoginActivity调用了OnRestart方法");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "LoginActivity调用了OnDestroy方法");
	}

	// 切换界面展示
	private void selectView(String flag, int mode) {
		// switch current view
		if (layout == null) {
			layout = new RelativeLayout(this);
			setContentView(layout);
		}
		// GONE rather than INVISIBLE, so the hidden page takes no space in the container.
		if (!StringUtils.isEmpty(currShowTag)
				&& layout.findViewWithTag(currShowTag) != null) {
			layout.findViewWithTag(currShowTag).setVisibility(View.GONE);
		}
		// Pages are looked up by tag and never removed. Listener setup, field capture and
		// AutoLogin therefore happen only the first time a tag is shown.
		if (layout.findViewWithTag(flag) == null) {

			RelativeLayout.LayoutParams flp = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			flp.addRule(RelativeLayout.CENTER_IN_PARENT);
			layout.addView(getShowViewPortrait(flag), flp);
		} else {
			layout.findViewWithTag(flag).setVisibility(View.VISIBLE);
		}
		// Recorded last, so the next switch knows which page to hide.
		currShowTag = flag;
	}

	@Override
	public void onClick(View v) {
		// The ids are set by the page classes built in getShowViewPortrait. Each case either
		// switches page or reads fields captured when those pages were built.
		switch (v.getId()) {
		case 31:
			selectView("manager", mode);
			break;

		// The protocol page's back button returns to whichever page opened it: label 1 is saved by
		// case 133 (choice page) and label 2 by case 8781859 (register page). Any other value
		// leaves the page unchanged.
		case 51:
			if (MsgUtil.getToProtocollabel(this) == 1) {
				selectView("loginselect", mode);
			} else if (MsgUtil.getToProtocollabel(this) == 2) {
				selectView("register", mode);
			}

			break;

		// The bind page's back button asks for confirmation first; the answer is handled in
		// onDialogButtonClick with REQUEST_CODE_BM.
		case 81:
			showBindDialog(this);
			break;

		case 91:
			selectView("manager", mode);
			break;

		case 101:
			selectView("login", mode);
			break;

		case 108:
			selectView("cus", mode);
			break;

		case 111:
			selectView("manager", mode);
			break;

		case 130:
			// Label 1 makes the register page's back button (case 8781857) return to the choice
			// page.
			MsgUtil.saveToRegisterlabel(this, 1);
			selectView("register", mode);

			break;
		case 131:
			// Label 1 makes the login page's back button (case 8781850) return to the choice page.
			MsgUtil.saveTolabel(this, 1);
			selectView("login", mode);

			break;

		case 132:
			quickRegister();
			break;

		case 133:
			MsgUtil.saveToProtocollabel(this, 1);
			selectView("protocol", mode);
			break;

		// Manage button on the auto-login page. Bind state comes from the stored row's mobile
		// number. A null list leaves the page unchanged, and auto-login is stopped in every
		// branch.
		case 142: {
			List<User> listuser = new SQLUserManager(this)
					.getUsers(auto_username.getText().toString());
			if (listuser != null) {
				if (listuser.size() == 0) {
					Toast toast = Toast.makeText(this, "请先登录账号，再进行账号管理。", Toast.LENGTH_LONG);
					Utils.setToastStyle(toast);
					toast.show();
				} else {
					selectView("manager", mode);
					// Set after selectView, because ipUser_Manager exists only once the manager
					// page has been built.
					ipUser_Manager.setText(auto_username.getText().toString());
					if (listuser.get(0).getMobilenb() != null
							&& listuser.get(0).getMobilenb().length() != 0) {// 判断该账号是否绑定手机
						isbind = 1;
						CXLog.i("当前绑定的手机号" + listuser.get(0).getMobilenb());
					} else {
						isbind = 0;
					}

					if (isbind == 1) {
						btn_imagebind.setVisibility(View.INVISIBLE);
						btn_imageunbind.setVisibility(View.VISIBLE);
					} else if (isbind == 0) {
						btn_imagebind.setVisibility(View.VISIBLE);
						btn_imageunbind.setVisibility(View.INVISIBLE);
					}
				}
			}
			Global.getInstance(this).AutoLoginStop();
			break;
		}

		case 8781840:
			
			// An empty account field blocks the find-password page; otherwise the typed account is
			// carried over to it.
			if (ipUser.getText().toString().length() == 0) {
				Toast toast = Toast.makeText(this, "请输入账号", Toast.LENGTH_LONG);
				Utils.setToastStyle(toast);
				toast.show();
			} else {
				selectView("findpwd", mode);
				fp_username.setText(ipUser.getText().toString());
			}
			
			
			break;

		case 8781841:
			quickRegister();
			break;

		case 8781843: // 根据登录账号是否绑定手机，切换到账号管理页面
			// Bind state here comes from comparing the typed account with MsgUtil's bound-phone
			// user, not from the database as in case 142.
			if (ipUser.getText().toString()
					.equals(MsgUtil.getMobileNumberBindUser(this))) {
				isbind = 1;
			} else {
				isbind = 0;
			}

			selectView("manager", mode);
			ipUser_Manager.setText(ipUser.getText().toString());
			if (isbind == 1) {
				btn_imagebind.setVisibility(View.INVISIBLE);// 设置为不可见，带占位。
				btn_imageunbind.setVisibility(View.VISIBLE);
			} else if (isbind == 0) {
				btn_imagebind.setVisibility(View.VISIBLE);
				btn_imageunbind.setVisibility(View.INVISIBLE);// 设置为不可见，带占位。
			}
			break;

		case 8781844:
			// Label 2 makes the register page's back button return to login. Its fields are
			// cleared because the cached register page keeps earlier input.
			MsgUtil.saveToRegisterlabel(this, 2);
			selectView("register", mode);
			ipUser_register.setText("");
			ipPwd_register.setText("");
			break;

		case 8781849:
			selectView("cus", mode);
			break;

		case 8781850:
			if (MsgUtil.getTolabel(this) == 1) {
				selectView("loginselect", mode);
			} else if (MsgUtil.getTolabel(this) == 2) {
				selectView("manager", mode);
			}
			break;

		case 8781857:
			if (MsgUtil.getToRegisterlabel(this) == 1) {
				selectView("loginselect", mode);
			} else if (MsgUtil.getToRegisterlabel(this) == 2) {
				selectView("login", mode);
			}
			break;

		case 8781859:
			MsgUtil.saveToProtocollabel(this, 2);
			selectView("protocol", mode);
			break;

		case 8781867:
			quickRegister();
			break;

		case 8781936:
				// Label 2 makes the login page's back button return to the manager page.
				MsgUtil.saveTolabel(this, 2);
				selectView("login", mode);
			break;

		case 8781937: {
			List<User> b_listusers = new SQLUserManager(this).queryUsers();

			// Index 0 clears the fields. Any other value fills in the last user in the list
			// returned by queryUsers.
			if (MsgUtil.getLoginIndex(this) == 0) {
				ipUser.setText("");
				ipPwd.setText("");
				notify_custom.setVisibility(View.INVISIBLE);

			} else {
				ipUser.setText(b_listusers.get(b_listusers.size() - 1)
						.getUsername());
				ipPwd.setText(b_listusers.get(b_listusers.size() - 1)
						.getPassword());

			}

			selectView("login", mode);

			break;
		}

		case 8781941:
			// The bind page is reused, so the earlier phone and code inputs are cleared and the
			// manager account is copied in.
			selectView("bindmobile", mode);
			bm_username.setText(ipUser_Manager.getText().toString());
			bind_mobile_num.setText("");
			bind_yzm_num.setText("");

			break;

		case 8781942: {
			List<User> moblist = new SQLUserManager(this).getUsers(ipUser_Manager
					.getText().toString());
			if (moblist != null) {
				if (moblist.size() == 0) {
					Toast toast = Toast.makeText(this, "请先登录账号，再进行账号管理。", Toast.LENGTH_LONG);
					Utils.setToastStyle(toast);
					toast.show();
				} else {
					CXLog.i("当前绑定的手机号" + moblist.get(0).getMobilenb());
					// A login_flag of 0 shows the bind prompt (REQUEST_CODE_CP); any other value
					// opens the change-password page for the manager account.
					if (moblist.get(0).getLogin_flag() == 0) {// 判断账号是否绑定手机
						showChangeDialog(this);
					} else {
						selectView("changepwd", mode);
						cp_username.setText(ipUser_Manager.getText().toString());
					}
				}

			}
			break;
		}

		case 8781943:
			selectView("findpwd", mode);
			fp_username.setText(ipUser_Manager.getText().toString());

			break;

		case 8781944: {
			List<User> list = new SQLUserManager(this).getUsers(ipUser_Manager.getText()
					.toString());
			mobile_number = null;
			if (list != null) {
				if (list.size() != 0) {
					CXLog.i("当前绑定的手机号" + list.get(0).getMobilenb());
					mobile_number = list.get(0).getMobilenb();
				}
			}
			// A missing or empty stored number shows the toast, and the break leaves the switch
			// without opening the unbind page.
			if (mobile_number == null || mobile_number.length() == 0) {
				Toast toast = Toast.makeText(this, "请先登录账号，再进行账号管理。", Toast.LENGTH_LONG);
				Utils.setToastStyle(toast);
				toast.show();
				break;
			}

			selectView("unbindmobile", mode);
			ubm_username.setText(ipUser_Manager.getText().toString());
			StringBuilder sb = new StringBuilder();
			// Masks all but the first three and last four digits. Example: "12345678901" gives
			// substring(0,3) "123" and substring(7,11) "8901", shown as "123****8901".
			sb.append(mobile_number.substring(0, 3))
					.append("****")
					.append(mobile_number.substring(mobile_number.length() - 4,
							mobile_number.length()));
			ubm_mobile_bind_msg.setText(sb.toString());
			break;
		}

		case 8781947:
			selectView("cus", mode);
			break;

		default:
			break;
		}
	}

	public void quickRegister() {

		// Taps are filtered by ButtonUtils.isFastClick; a filtered tap does nothing.
		if (ButtonUtils.isFastClick()) {

			// Before init, the tap only shows a wait toast and starts init, so the user must tap
			// again to register.
			if (!Global.getInstance(this).hasInit) {// 如果尚未成功初始化，则进行初始化，并显示“等待”的Toast,否则直接执行快速注册

				CXLog.i("3333333333");
				Toast toast = Toast.makeText(this, "请待初始化完成后再登录!", 1000);
				Utils.setToastStyle(toast);
				toast.show();

				CXLog.i("进行sdk的初始化");
				Global.getInstance(this).init();

			}

			else {

				Toast toast = Toast.makeText(this, "登录中...", 1000);
				Utils.setToastStyle(toast);
				toast.show();
				System.out.println("不需再执行初始化");
				// The registration result comes back later through usermsglistener.usermsg.
				Global.getInstance(this).getRegisterCallback(usermsglistener);
			}
		}

	}


	/**
	 * Receives registration and auto-login results from Global.
	 */
	private UsermessageListener usermsglistener = new UsermessageListener() {

		@Override
		public void usermsg(String user, String password) {

			System.out.println("当前注册的账号: " + user);

			if (user != null) {

				// Only a non-null account is turned into the credentials view that gets saved to
				// the gallery.
				addUserMsgView(user, password);

			}
		}

		@Override
		public void AutoLoginMsg(String user, String password) {

			if (user != null) {
				CXLog.i("自动登录:" + user);
				// The welcome name is set after selectView, because welcome_username is captured
				// only when that page is built.
				selectView("autologinwelcome", mode);
				welcome_username.setText(user);
			}

		}

	};


	/**
	 * Shared with the login, register, manager, bind, password and unbind pages. Unlike
	 * AutoLoginMsg, it switches to the welcome page without setting the name.
	 */
	private NormalLoginMsgListener normaloginlistener = new NormalLoginMsgListener() {

		@Override
		public void loginMsg(String user, String password) {

			if (user != null) {
				CXLog.i("自动登录:" + user);
				selectView("autologinwelcome", mode);

			}

		}

	};

	/**
	 * Given to the login and manager pages. It ignores unbind results and returns to the choice
	 * page when hascleaned is 1.
	 */
	private UserClickListener userclicklistener = new UserClickListener() {

		@Override
		public void isUnbindState(boolean isSuccess, int isPhoneName) {

		}

		@Override
		public void hasCleaned(int hascleaned) {
			if (hascleaned == 1) {

				selectView("loginselect", mode);
			}

		}
	};

	/**
	 * Same lookup and icon update as case 142, but auto-login is not stopped. The bind dialog uses
	 * it to return to the manager page.
	 */
	public void selectManagerPage(String username) {

		List<User> listuser = new SQLUserManager(this).getUsers(username);
		if (listuser != null) {
			if (listuser.size() == 0) {
				Toast toast = Toast.makeText(this, "请先登录账号，再进行账号管理。", Toast.LENGTH_LONG);
				Utils.setToastStyle(toast);
				toast.show();

			} else {
				selectView("manager", mode);
				ipUser_Manager.setText(username);
				if (listuser.get(0).getMobilenb() == null
						|| listuser.get(0).getMobilenb().length() == 0) {// 判断该账号是否绑定手机

					isbind = 0;

				} else {

					isbind = 1;
					CXLog.i("当前绑定的手机号" + listuser.get(0).getMobilenb()); // 判断当前账号绑定的手机号

				}

				if (isbind == 1) {
					btn_imagebind.setVisibility(View.INVISIBLE);
					btn_imageunbind.setVisibility(View.VISIBLE);
				} else if (isbind == 0) {
					btn_imagebind.setVisibility(View.VISIBLE);
					btn_imageunbind.setVisibility(View.INVISIBLE);
				}

			}

		}

	}


	/**
	 * The view is laid out INVISIBLE, centered at its own size, so it can be captured as a bitmap
	 * without being drawn on screen. Each call adds another view; this class never removes one.
	 */
	public void addUserMsgView(String user, String pwd) {
		RelativeLayout.LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);			
				
		usermsglayout = new UserMsgSaveLinearLayout(this);
		usermsglayout.saveTextUserPwd(user, pwd);
		usermsglayout.setVisibility(View.INVISIBLE);	
		layout.addView(usermsglayout, flp);
		
		
		// 保存账号信息截屏到相册
		ImgUtils.saveImageToGallery(this, ImgUtils.getViewBitmap(usermsglayout));
	}

	
	

	/**
	 * Builds the page for a tag, marks it with that tag for selectView's lookup, registers this
	 * activity for its clickable ids and stores the fields other methods use. Tags not listed here
	 * return null.
	 */
	private LinearLayout getShowViewPortrait(String moudle) {

		LinearLayout myLayout = null;

		if ("autologin".equals(moudle)) {

			myLayout = new AutoLoginPageViewPort(this);
			myLayout.setTag("autologin");

			auto_username = (TextView) myLayout.findViewById(140);
			auto_login_msg = (TextView) myLayout.findViewById(141);
			myLayout.findViewById(142).setOnClickListener(this);	

			String pwd;
			// Uses the G password only when a G user is stored and matches the stored user;
			// otherwise it uses the stored password.
			if(MsgUtil.getGUser(this)!= null&&MsgUtil.getUser(this).equals(MsgUtil.getGUser(this))){
				 pwd = MsgUtil.getGPassword(this);
				 
			}else{
				 pwd = MsgUtil.getPassword(this);
			}
			
			// Starts auto-login as soon as the page is built. Results come back through
			// usermsglistener.
			Global.getInstance(this).AutoLogin(auto_username.getText().toString(),pwd,0,usermsglistener,isexcute);
			
		} else if ("autologinwelcome".equals(moudle)) {

			myLayout = new WelcomeLoginPageViewPort(this);
			myLayout.setTag("autologinwelcome");

			welcome_username = (TextView) myLayout.findViewById(140);

		} else if ("loginselect".equals(moudle)) {

			myLayout = new LoginSelectPageViewPort(this);
			myLayout.setTag("loginselect");
			myLayout.findViewById(130).setOnClickListener(this);
			myLayout.findViewById(131).setOnClickListener(this);

			myLayout.findViewById(132).setOnClickListener(this);

			myLayout.findViewById(133).setOnClickListener(this);

		} else if ("login".equals(moudle)) {

			// The login page gets both listeners: login results switch to the welcome page, and a
			// cleared account returns to the choice page.
			myLayout = new LoginPageView1Port(this, normaloginlistener,
					userclicklistener);
			myLayout.setTag("login");

			myLayout.findViewById(8781850).setOnClickListener(this);
		
			notify_custom = (TextView) myLayout
					.findViewById(8781840);
			notify_custom.setOnClickListener(this);
			TextView register = (TextView) myLayout
					.findViewById(8781844);
			register.setOnClickListener(this);
			ipUser = (EditText) myLayout.findViewById(8781845);
			ipPwd = (EditText) myLayout.findViewById(8781846);

			// ipPwd is looked up a second time with the same id, so it still refers to the same
			// view.
			ipPwd = (EditText) myLayout.findViewById(8781846);

		} else if ("register".equals(moudle)) {

			myLayout = new RegisterNewPageView2Port(this, normaloginlistener);
			myLayout.setTag("register");
			myLayout.findViewById(8781857).setOnClickListener(this);
			ipUser_register = (EditText) myLayout
					.findViewById(8781860);
			ipPwd_register = (EditText) myLayout
					.findViewById(8781861);
			TextView clickprotocol = (TextView) myLayout
					.findViewById(8781859);
			clickprotocol.setOnClickListener(this);
			myLayout.findViewById(8781867).setOnClickListener(this);

		} else if ("cus".equals(moudle)) {

			myLayout = new CustomMsgViewPort(this);
			myLayout.setTag("cus");
			myLayout.findViewById(31).setOnClickListener(this);

		} else if ("protocol".equals(moudle)) {

			myLayout = new ProtocolPageViewPort(this);
			myLayout.setTag("protocol");
			myLayout.findViewById(51)
					.setOnClickListener(this);

		} else if ("manager".equals(moudle)) {

			// isbind and the stored password are read once here, when the page is built; later
			// bind-state changes only toggle the icons.
			myLayout = new UserManagerPageViewPort(this, isbind,
					MsgUtil.getPassword(this), userclicklistener,
					normaloginlistener);
			myLayout.setTag("manager");

			// 设置绑定与解绑两种手机图标
			btn_imagebind = (ManagerLinearLayout) myLayout
					.findViewById(8781941);
			btn_imagebind.setOnClickListener(this);
			btn_imageunbind = (ManagerLinearLayout) myLayout
					.findViewById(8781944);
			btn_imageunbind.setOnClickListener(this);

			myLayout.findViewById(8781942).setOnClickListener(this);

			myLayout.findViewById(8781936).setOnClickListener(this);

			RelativeLayout bind_or_unbind = (RelativeLayout) myLayout
					.findViewById(8781945);
			bind_or_unbind.setOnClickListener(this);

			ipUser_Manager = (EditText) myLayout
					.findViewById(8781938);
			myLayout.findViewById(8781947).setOnClickListener(this);

		} else if ("bindmobile".equals(moudle)) {

			myLayout = new BindPageViewPort(this, normaloginlistener);
			myLayout.setTag("bindmobile");
			bm_username = (TextView) myLayout.findViewById(82);// 获取页面布局的用户管理账号
			myLayout.findViewById(81).setOnClickListener(this);
		
			bind_mobile_num = (EditText) myLayout.findViewById(83);
			bind_yzm_num = (EditText) myLayout.findViewById(84);

		} else if ("changepwd".equals(moudle)) {

			myLayout = new PwdChangePageViewPort(this, normaloginlistener);
			myLayout.setTag("changepwd");
			cp_username = (TextView) myLayout.findViewById(92);
			myLayout.findViewById(91).setOnClickListener(this);
		} else if ("findpwd".equals(moudle)) {

			myLayout = new PwdFindPageViewPort(this, normaloginlistener);
			fp_username = (TextView) myLayout
					.findViewById(102);
			myLayout.setTag("findpwd");
			myLayout.findViewById(101).setOnClickListener(this);
		} else if ("unbindmobile".equals(moudle)) {

			// The unbind page gets its own listener because only this page acts on the unbind
			// result.
			myLayout = new UnBindPageViewPort(this, new UserClickListener() {
				
				@Override
				public void isUnbindState(boolean isSuccess, int isPhoneName) {
					//若解绑成功，切换到相应的页面
					if(isSuccess){
						
						if(isPhoneName == IS_PHONE_USERNAME){//用户名为手机号码
							
							// After unbinding a phone-number account, the manager page opens for
							// the first stored user, or the choice page if none is stored.
							List<User> list = new SQLUserManager(
									LoginActivity.this).queryUsers();
							if(list!=null&&list.size()!=0){
								selectView("manager",mode);
								ipUser_Manager.setText(list.get(0).getUsername());
							}else{
								selectView("loginselect",mode);
							}
							
						}else if(isPhoneName == IS_NOT_PHONE_USERNAME){//用户名不为手机号码
							
							// Other accounts go straight to the bind page, keeping the manager
							// account name.
							selectView("bindmobile",mode);
							bm_username.setText(ipUser_Manager.getText().toString());
						}
					}
				}

				@Override
				public void hasCleaned(int hascleaned) {
				
					
				}
			
			}, normaloginlistener
					);

			// The tag is set after the constructor returns; selectView looks the page up only
			// after this method returns, so the order does not matter.
			myLayout.setTag("unbindmobile");
			ubm_username = (TextView) myLayout
					.findViewById(112);
			ubm_mobile_bind_msg = (TextView) myLayout
					.findViewById(117);
			myLayout.findViewById(111).setOnClickListener(this);

		}

		return myLayout;

	}

	// 显示绑定手机提示
	public void showBindDialog(Context context) {
		// The dialog reports back to onDialogButtonClick with REQUEST_CODE_BM.
		CProAlertDialog prodialog = new CProAlertDialog(context, "温馨提示",
				"您还未完成绑定手机步骤，返回后可以在“绑定手机”继续完成，确认返回吗？", "我再想想", "去意已决", REQUEST_CODE_BM,
				this);
		prodialog.show();
	}
	// 显示账号绑定提示
	public void showChangeDialog(Context context) {
		// Reported back with REQUEST_CODE_CP.
		CProAlertDialog prodialog = new CProAlertDialog(context, "温馨提示",
				"账号绑定后方可使用密码修改功能并享受更多的福利哦！", "以后再说", "账号绑定", REQUEST_CODE_CP,
				this);
		prodialog.show();
	}
	@Override
	public void onDialogButtonClick(int requestCode, boolean isPositive) {
		
		// Positive answers change nothing here; only the negative answers switch page.
		if (requestCode == REQUEST_CODE_BM && isPositive) {

			
		} else if (requestCode == REQUEST_CODE_BM && !isPositive) {// 返回账号管理页面

			// Reloads bind state from the database for the account shown on the bind page, or
			// shows a toast if that account is not stored.
			selectManagerPage(bm_username.getText().toString());

		} 
		else if(requestCode == REQUEST_CODE_CP && isPositive){
			
		}else if(requestCode == REQUEST_CODE_CP && !isPositive){// 跳转绑定手机页面
			// Opens the bind page for the account currently on the manager page.
			selectView("bindmobile", mode);
			bm_username.setText(ipUser_Manager.getText().toString());
		}
	}
}
