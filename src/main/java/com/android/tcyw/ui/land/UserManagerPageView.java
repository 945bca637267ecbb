/*
 * Builds a landscape account-management panel entirely in code, laid out as a header, a read-only
 * account field with a drop-down arrow, a login button and a row of bind/unbind, change-password
 * and switch-account tiles. Tapping the arrow reloads saved accounts from SQLUserManager and shows
 * them newest first in a popup list backed by UserAdapter. The popup reports choices back through
 * the handler, which keeps the field, the cached password `pwd` and the bind/unbind tiles in step
 * with the chosen account. Login reads the field and `pwd`, falls back to MsgUtil's stored
 * passwords, and hands the usermessage listener to Global.get2Login.
 */
package com.android.tcyw.ui.land;

import android.annotation.SuppressLint;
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

@SuppressWarnings("deprecation")
public class UserManagerPageView extends LinearLayout implements View.OnClickListener,View.OnTouchListener{
	/**
	 * View ids given with setId; onClick switches on LIST_USER and BTN_LOGIN_ID, and the account
	 * field is placed RIGHT_OF USERLOGO, so these values must stay distinct from each other.
	 */
	public static final int BACK_LOGIN = 8781937;//返回登录界面
	public static final int BTN_SWITCH_USER = 8781936;//切换账号
	public static final int LIST_USER = 8781939;
	public static final int INPUT_USERNAME = 8781938;
	public static final int BTN_LOGIN_ID = 8781940;//按钮标识
	public static final int BTN_BIND_MOB =8781941;//绑定手机跳转
	public static final int BTN_CHANGE_PWD = 8781942;//修改密码
	public static final int BTN_FIND_PWD = 8781943;//找回密码
	public static final int BTN_UNBIND_MOB = 8781944;//解绑手机
	public static final int RELATIVE_BINDORUNBIND_MOB =8781945;
	public static final int USERLOGO =8781946;//账号LOGO
	public static final int KEFU_ID =8781947;//联系客服
	private UserClickListener userclicklistener;
	private UsermessageListener usermessagelistener;
	private PopupWindow selectPopupWindow  = null;
	private Context mctx;
	private EditText inputextUser;
	private TextView back2login,title;
	private UserAdapter optionsAdapter = null;
	/**
	 * Usernames in reverse order of `list`, so position i here matches `list` index
	 * list.size()-1-i; for three stored users [a,b,c] this holds [c,b,a], and datas index 0 maps
	 * to list index 2.
	 */
	private ArrayList<String> datas = new ArrayList<String>();
	private List<User> list = new ArrayList<User>();
	private ListView listView = null;
	private ImageView titlelogo,dlinelandspace,imageb,imagec,imagef,imageub;
	private LinearLayout mainlayout,userlayout;
	private RelativeLayout rlayout1,imagebindorunbind;
	private RightRelativeLayout rightuser;
	private LeftRelativeLayout leftuser;
	private Button loginBtn;
	private ManagerLinearLayout bindLayout,unbindLayout,switchLayout,changeLayout;
	private RelativeLayout.LayoutParams rp0,rp1,rp2,rp3;
	private LinearLayout.LayoutParams lp2,linelp0,lp3,lp4;  
	private TextView notify_custom;
	/**
	 * Password sent on login; seeded by the constructor, replaced when an account is picked, and
	 * when null onClick falls back to MsgUtil's stored passwords.
	 */
	private String pwd = null;
    @SuppressLint("HandlerLeak")  
	private Handler handler = new Handler(){  //RESUlT消息处理  
        public void handleMessage(Message msg) { 
        	Bundle b = msg.getData();
        	
            switch(msg.what){  
            case 1:
            	int selIndex = b.getInt("selIndex");		
            	inputextUser.setText(datas.get(selIndex));
            	// Converts the datas position to the list index; with 3 users and selIndex 0 this
            	// reads list.get(2), the newest entry.
            	pwd = list.get(list.size()-1-selIndex).getPassword();
            	// A null or empty mobile number shows the bind tile, otherwise the unbind tile;
            	// both tiles share one slot, so one is made visible and the other invisible.
            	if(list.get(list.size()-1-selIndex).getMobilenb()==null||list.get(list.size()-1-selIndex).getMobilenb().length()==0){
            		bindLayout.setVisibility(View.VISIBLE);
            		unbindLayout.setVisibility(View.INVISIBLE);
            	}else{
            		bindLayout.setVisibility(View.INVISIBLE);
            		unbindLayout.setVisibility(View.VISIBLE);
            	}
            	dismiss();
            	break;
            case 2:
            	int delIndex = b.getInt("delIndex");
            	System.out.println("索引"+delIndex);
            	// The list index is computed from list.size() before `list` shrinks, so the
            	// database row and the list entry removed here belong to the same account; e.g. 3
            	// users and delIndex 0 remove list index 2 from both.
            	datas.remove(delIndex);
            	new SQLUserManager(mctx).removeUser(list.get(list.size()-1-delIndex));
            	list.remove(list.size()-1-delIndex);
            	optionsAdapter.notifyDataSetChanged();
            	System.out.println("当前列表数据"+datas.size());
            	// With accounts left, the field jumps to the newest one (datas index 0, list's
            	// last entry), and the popup stays open so more rows can be deleted.
            	if(datas.size()!=0){
            		inputextUser.setText(datas.get(0));
                	pwd = list.get(list.size() - 1).getPassword();
                	if(list.get(list.size()-1).getMobilenb()==null||list.get(list.size()-1).getMobilenb().length()==0){
                		bindLayout.setVisibility(View.VISIBLE);
                		unbindLayout.setVisibility(View.INVISIBLE);
                	}else{
                		bindLayout.setVisibility(View.INVISIBLE);
                		unbindLayout.setVisibility(View.VISIBLE);
                	}
            	}else{
            		// Removing the last account notifies the listener, clears the field, wipes
            		// both stored user/password pairs, resets the login index to 0 and closes the
            		// popup.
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
            }
        }  
    };
    @SuppressWarnings("deprecation")
	public UserManagerPageView(Context context,int isbind,String password,UserClickListener userclicklistener,UsermessageListener usermessagelistener ) {
		super(context);
		mctx = context;
		this.userclicklistener = userclicklistener;
		this.usermessagelistener = usermessagelistener;
    	mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(VERTICAL);
    	mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, 0xFFffffff));
		// Sizes scale from a 320 baseline as getScreenDPI*n/320 with integer division; if
		// getScreenDPI returned 480, this panel would be 1200 by 735 pixels.
		this.addView(mainlayout,CzUtils.getScreenDPI(mctx) * 800 / 320,CzUtils.getScreenDPI(mctx) * 490 / 320);
		
		rlayout1 = new RelativeLayout(mctx);
		rp0 =  new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rp0.setMargins(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 27 / 320, 0, 0);
		mainlayout.addView(rlayout1,rp0);
		
			back2login = new TextView(mctx);//返回登录
			back2login.setId(BACK_LOGIN);
			back2login.setText("<登录");
			back2login.setTextSize(15);
			back2login.setTextColor(0xFF646464);
			back2login.setTypeface(Typeface.DEFAULT_BOLD);
			rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rp1.setMargins(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 27 / 320, 0, 0);
			
			
			titlelogo = new ImageView(mctx);//头部logo
			Bitmap bmplogo = ResManager.getBitmap(mctx, 40);
			titlelogo.setImageBitmap(bmplogo);
			rp2 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx) * 265 / 320, CzUtils.getScreenDPI(mctx) * 90 / 320);
			rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
			rp2.setMargins(0,CzUtils.getScreenDPI(mctx) * 13 / 320, 0, CzUtils.getScreenDPI(mctx) * 5 / 320);
			rlayout1.addView(titlelogo, rp2);
			
			notify_custom = new TextView(mctx);
			notify_custom.setId(KEFU_ID);
			notify_custom.setText("联系客服");
			notify_custom.setTextColor(0xFF646464);
			notify_custom.setTypeface(Typeface.DEFAULT_BOLD);
			// Paint.setFlags replaces the paint's whole flag set rather than adding the underline
			// to it.
			notify_custom.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			RelativeLayout.LayoutParams rllayout = new 	RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			rllayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rllayout.setMargins(0,CzUtils.getScreenDPI(mctx) * 55 / 320, CzUtils.getScreenDPI(mctx) * 45 / 320, 0);
			rlayout1.addView(notify_custom,rllayout);
			
		linelp0 = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, 0, CzUtils.getScreenDPI(mctx) * 30 / 320, CzUtils.getScreenDPI(mctx) * 15 / 320);
		dlinelandspace =new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace,linelp0);
		
		// Params kept for the login button added further down; the account row uses its own nrlp2
		// with the same height but a larger bottom margin.
		lp2 =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,CzUtils.getScreenDPI(mctx) * 85 / 320);
		lp2.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, 0, CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 10 / 320);
		
		userlayout = new LinearLayout(mctx);// 设置账号布局
		userlayout.setOrientation(LinearLayout.HORIZONTAL); 
		userlayout.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams nrlp2 = new LayoutParams(LayoutParams.MATCH_PARENT,CzUtils.getScreenDPI(mctx) * 85 / 320);
		nrlp2.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, 0, CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 15 / 320);
		mainlayout.addView(userlayout, nrlp2);
		// Rounded grey border around the account row; the first number is the scaled corner
		// radius.
		userlayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 2 / 320, 0xFFAAAAAA));
			
			
			RelativeLayout Ruserlayout = new RelativeLayout(mctx);
			userlayout.addView(Ruserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			
			ImageView userlogo = new ImageView(mctx);//用户账号LOGO
			userlogo.setId(USERLOGO);
			userlogo.setImageBitmap(ResManager.getBitmap(mctx, 59));
			RelativeLayout.LayoutParams lp1_1 = new 	RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
			lp1_1.setMargins(CzUtils.getScreenDPI(mctx) * 24 / 320, 0,CzUtils.getScreenDPI(mctx) * 22 / 320, 0);
			Ruserlayout.addView(userlogo,lp1_1);
			
			inputextUser= new EditText(mctx);
			inputextUser.setBackgroundDrawable(null);
			inputextUser.setId(INPUT_USERNAME);
			// Disabled, so an account can only be chosen from the drop-down; its text is written
			// by the constructor's caller flow and by the handler.
			inputextUser.setEnabled(false);
			inputextUser.setSingleLine(true);
			inputextUser.setHint("请输入账号");
            inputextUser.setHintTextColor(0xFFAAAAAA);
			inputextUser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
			inputextUser.setTextSize(15);
			RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			lp5.addRule(RelativeLayout.RIGHT_OF, USERLOGO);
			// The right margin keeps the text clear of the drop-down arrow aligned to the right.
			lp5.setMargins(0,0, CzUtils.getScreenDPI(mctx) * 110 / 320, 0);
			Ruserlayout.addView(inputextUser,lp5);
			
			
			ImageView rightlist =new ImageView(mctx);//用下拉LOGO
			rightlist.setImageBitmap(ResManager.getBitmap(mctx, 56));
			rightlist.setId(LIST_USER);
			RelativeLayout.LayoutParams lp1_2 = new 	RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
			lp1_2.setMargins(0, 0,CzUtils.getScreenDPI(mctx) * 37 / 320, 0);
			Ruserlayout.addView(rightlist,lp1_2);
			// Clicks on the arrow reach onClick's LIST_USER case, which rebuilds and shows the
			// popup.
			rightlist.setOnClickListener(this);
		
		loginBtn = new Button(mctx);// 登录按钮
		loginBtn.setId(BTN_LOGIN_ID);
		loginBtn.setText("登录");
		loginBtn.setTextColor(0xFFFFFFFF);
		loginBtn.setTextSize(18);
		loginBtn.setBackgroundColor(0xFFDA544A);
		mainlayout.addView(loginBtn, lp2);
		loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0,  0xFFDA544A));
		// Swaps the background to grey on press and back to red on release; returning false leaves
		// the event unconsumed, so the click still reaches onClick.
		loginBtn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0, 0xFFAAAAAA));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0,  0xFFDA544A));
				}
				return false;
			}
		});
		loginBtn.setOnClickListener(this);
		
		RelativeLayout mlayout = new RelativeLayout(mctx);
		mainlayout.addView(mlayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		
			ImageView mtitlelogo = new ImageView(mctx);
			mtitlelogo.setImageBitmap(ResManager.getBitmap(mctx, 60));
			RelativeLayout.LayoutParams rlp_m1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			rlp_m1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rlp_m1.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp_m1.setMargins(CzUtils.getScreenDPI(mctx)*45/320, 0, 0, 0);
			mlayout.addView(mtitlelogo,rlp_m1);
			
			TextView mtext = new TextView(mctx);
			mtext.setGravity(Gravity.CENTER);
			mtext.setText("账号操作管理 ");
			mtext.setSingleLine(true);
			mtext.setTextColor(0xFF000000);
			RelativeLayout.LayoutParams rlp_m2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			rlp_m2.addRule(RelativeLayout.CENTER_IN_PARENT);
			mlayout.addView(mtext,rlp_m2);
			
			
			ImageView mtitlelogo1 = new ImageView(mctx);
			mtitlelogo1.setImageBitmap(ResManager.getBitmap(mctx, 60));
			RelativeLayout.LayoutParams rlp_m3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			rlp_m3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rlp_m3.addRule(RelativeLayout.CENTER_VERTICAL);
			rlp_m3.setMargins(0, 0,CzUtils.getScreenDPI(mctx)*45/320, 0);
			mlayout.addView(mtitlelogo1,rlp_m3);
			
//		绑定手机.修改密码.切换账号..
			RelativeLayout ilayout = new RelativeLayout(mctx);
			rp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			rp3.setMargins(CzUtils.getScreenDPI(mctx)*30/320,0, CzUtils.getScreenDPI(mctx)*30/320, 0);
			mainlayout.addView(ilayout,rp3);
				
				// Container holding both phone tiles at the same position; only their visibility
				// decides which one the user sees.
				imagebindorunbind =new RelativeLayout(mctx);
				imagebindorunbind.setId(RELATIVE_BINDORUNBIND_MOB);
				RelativeLayout.LayoutParams irp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				irp.setMargins(CzUtils.getScreenDPI(mctx)*45/320, CzUtils.getScreenDPI(mctx)*15/320, 0, CzUtils.getScreenDPI(mctx)*15/320);
				irp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				ilayout.addView(imagebindorunbind,irp);
				
					unbindLayout = new ManagerLinearLayout(mctx);
					unbindLayout.setId(BTN_UNBIND_MOB);
					unbindLayout.setImagePic(ResManager.getBitmap(mctx, 46));
					unbindLayout.setTextPicName("解绑手机");
					RelativeLayout.LayoutParams rp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					rp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					imagebindorunbind.addView(unbindLayout,rp4);
					
					bindLayout = new ManagerLinearLayout(mctx);
					bindLayout.setId(BTN_BIND_MOB);
					bindLayout.setImagePic(ResManager.getBitmap(mctx, 42));
					bindLayout.setTextPicName("绑定手机");
					// Added after unbindLayout with the same params, so it sits on top of it in
					// the same spot.
					imagebindorunbind.addView(bindLayout,rp4);
					//判断绑定手机的状态显示
					if(isbind==0){
						bindLayout.setVisibility(View.VISIBLE);
						unbindLayout.setVisibility(View.INVISIBLE);
					}else if(isbind==1){
						System.out.println("不是空");
						bindLayout.setVisibility(View.INVISIBLE);
						unbindLayout.setVisibility(View.VISIBLE);
					}
					// Kept so a login without picking from the list uses the password supplied by
					// the caller.
					pwd = password;
					
					changeLayout = new ManagerLinearLayout(mctx);
					changeLayout.setId(BTN_CHANGE_PWD);
					changeLayout.setImagePic(ResManager.getBitmap(mctx, 57));
					changeLayout.setTextPicName("修改密码");
					RelativeLayout.LayoutParams rp5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					rp5.addRule(RelativeLayout.CENTER_HORIZONTAL);
					rp5.setMargins(0,CzUtils.getScreenDPI(mctx)*15/320, 0, CzUtils.getScreenDPI(mctx)*15/320);
					ilayout.addView(changeLayout,rp5);
					
					switchLayout = new ManagerLinearLayout(mctx);
					switchLayout.setId(BTN_SWITCH_USER);
					switchLayout.setImagePic(ResManager.getBitmap(mctx, 49));
					switchLayout.setTextPicName("切换账号");
					RelativeLayout.LayoutParams rp6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					rp6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rp6.setMargins(0,CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx) * 45 / 320,CzUtils.getScreenDPI(mctx) *15/320);
					ilayout.addView(switchLayout,rp6);

	}
	 


	
	
	@Override
	public void onClick(View v) {
		// Only the drop-down arrow and login button are registered with this listener in the shown
		// code; all other ids fall to default.
		switch (v.getId()) {
		case LIST_USER:
			System.out.println("点击");
			initPopuWindow();
			popupWindwShowing();
			break;
		case BTN_LOGIN_ID:
			// The whole login branch runs only when ButtonUtils.isFastClick() returns true.
			if (ButtonUtils.isFastClick()) {
				Toast toast = Toast.makeText(mctx, "登录中...", 1000);
				Utils.setToastStyle(toast);
				toast.show();
				// Initialises Global once, before the first login attempt, if it has not been done
				// yet.
				if (!Global.getInstance(mctx).hasInit) {
					CXLog.i("进行sdk的初始化");
					Global.getInstance(mctx).init();
				}
				// An empty field shows a prompt and skips the login call.
				if(inputextUser.getText().toString().length() ==0){
					toast = Toast.makeText(mctx, "请选择您的账号", 2000);
					Utils.setToastStyle(toast);
					toast.show();
				}else{
				// With no cached password, the G password is used when a G user is stored and
				// equals the stored user; otherwise the plain stored password is used.
				if(pwd==null){
					if(MsgUtil.getGUser(mctx)!=null && MsgUtil.getUser(mctx).equals(MsgUtil.getGUser(mctx))){
				 		pwd = MsgUtil.getGPassword(mctx);
				 	}else{
				 		pwd = MsgUtil.getPassword(mctx);
					}
				}
				// The listener is passed through so Global can report the login outcome to the
				// caller.
				Global.getInstance(mctx).get2Login(inputextUser.getText().toString(), pwd, 0, usermessagelistener);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Rereads every stored user on each popup opening, replacing `list`, then rebuilds `datas`
	 * from its end to its start so the newest entry comes first; this keeps the handler's index
	 * mapping tied to the latest snapshot.
	 */
	private void initDatas() {
		list = new SQLUserManager(mctx).queryUsers();
		datas.clear();
//		逆序，倒序。
		for(int i=list.size();i>0;i--) {
			datas.add(list.get(i-1).getUsername());
		}
	}
	/**
	 * Builds a fresh list, adapter and popup on each call, after refreshing the data, so deletions
	 * and new accounts show up every time it opens.
	 */
	private void initPopuWindow() {
		initDatas();
		
		LinearLayout poplayout  = new LinearLayout(mctx);
		poplayout.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0,  0xFFF2F2F2));
		
		listView = new ListView(mctx);
		listView.setDivider(new ColorDrawable(0xFFAAAAAA));
		listView.setDividerHeight(2);
		listView.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 2,  0xFFAAAAAA));
		listView.setVerticalScrollBarEnabled(false);
		poplayout.addView(listView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		optionsAdapter = new UserAdapter(mctx,handler,datas,15);
		listView.setAdapter(optionsAdapter);
		
		// Width scales from the 320 baseline like the rest of the panel; height wraps the list,
		// and the true flag makes the popup focusable.
		selectPopupWindow = new PopupWindow(poplayout, 
				CzUtils.getScreenDPI(mctx) * 710 / 320, LayoutParams.WRAP_CONTENT, true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setFocusable(true);
		// A non-null background lets taps outside the popup dismiss it on older platform versions.
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		
	}
	
	/**
	 * Shows the list just under the account row, shifted up 3 pixels; initPopuWindow must run
	 * first so selectPopupWindow exists.
	 */
	public void popupWindwShowing(){	
		selectPopupWindow.showAsDropDown(userlayout, 0, -3);
		
	}
	
	/**
	 * Relies on the popup having been built; the handler calls it after a pick or after deleting
	 * the last account.
	 */
	public void dismiss(){
		 selectPopupWindow.dismiss();
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
