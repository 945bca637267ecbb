/*
 * Builds, entirely in code, a centred white card for unbinding the phone number tied to an
 * account. The card holds a back arrow and title, rows for the account and its bound number, a
 * code input with a send-code button, a submit button and a risk warning. Every size is a design
 * value scaled by the screen density over 320. Both buttons go through one onClick, which first
 * looks up stored users by the account text shown on the card. The send-code button then starts a
 * 90-second countdown and asks Global for an SMS; the submit button passes the typed code, with
 * the stored credentials and the constructor's two listeners, to Global's bind-mobile request.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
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
import com.android.tcyw.login.UserClickListener;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonCountDownTimer;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * Acts as the click listener for its own two buttons, telling them apart by the view ids set
 * below.
 */
public class UnBindPageViewPort extends LinearLayout implements View.OnClickListener {
	
	private Context mctx;
	private UserClickListener userclicklistener;
	private NormalLoginMsgListener normaloginListener;
	
	/**
	 * 布局
	 */
	private LinearLayout mainlayout;  //主布局
	private RelativeLayout rlayout1; //顶部信息布局
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private ImageView back2login; //返回上一页
	private RelativeLayout.LayoutParams rp2;
	private TextView title; //标题
	
	private LinearLayout.LayoutParams linelp0;
	private ImageView dlinelandspace;
	// 账户
	public static final int USERNAME = 112;
	private TextView user;
	private TextView username;
	
	//手机
	public static final int USER_MOBILE = 113;  //已绑定手机
	private TextView mob_msg;
	private TextView mob_number;
	
	//验证码
	public static final int KEY_ID = 114;  //验证码标识
	/**
	 * onClick matches this id to start the countdown and request the SMS.
	 */
	public static final int BTN_YZM = 115;  //获取验证码Buttonid
	private Button btn_yzm; //获取验证码
	private StringBuilder sb;
	  
	//登录
	public static final int SUBMIT_LOGIN = 116; //提交登录
	private Button btn_bind_login;  //登录
	
	public static final int BACK_LOGIN = 111;  //返回标识
	public static final int MOB_BIND_MSG = 117;  //已绑定手机号码
	
	private EditText input_yzm;//输入验证码
	private EditText input_mob;//输入手机号
	private TextView textmsg1,textmsg2;
	private Toast toast = null;
	private RelativeLayout.LayoutParams rp3;
	private TextView textmsg3;

	public UnBindPageViewPort(Context context,
			final UserClickListener userclicklistener,
			final NormalLoginMsgListener normaloginListener) {
		super(context);
		
		this.mctx = context;
		this.userclicklistener = userclicklistener;
		this.normaloginListener = normaloginListener;
		
		//主布局
		mainlayout  = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, Color.WHITE));
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		this.addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		
		// Sizes are scaled as design pixels times density over 320, multiplying first so that
		// integer division truncates only once; with a density of 480 the card is 660*480/320 =
		// 990 by 936.
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(660*CzUtils.getScreenDPI(mctx)/320, 624*CzUtils.getScreenDPI(mctx)/320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// CENTER_IN_PARENT on the full-size RelativeLayout keeps the fixed-size card centred
		// whatever the outer size is.
		mainRelayout.addView(mainlayout,flp);
		
		//顶部布局
		rlayout1 = new RelativeLayout(mctx);
		rp0  = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rp0.setMargins(15*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(rlayout1,rp0);
		
		//返回上一页
		back2login = new ImageView(mctx);
		// The back arrow gets an id, but no click listener is attached to it here.
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 63));
		rp1 = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		rlayout1.addView(back2login,rp1);
		
		//标题
		title = new TextView(mctx);
		title.setText("解绑手机");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		
		
		rp2 = new RelativeLayout.LayoutParams(288*CzUtils.getScreenDPI(mctx)/320,90*CzUtils.getScreenDPI(mctx)/320);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 28*CzUtils.getScreenDPI(mctx)/320, 0, 20*CzUtils.getScreenDPI(mctx)/320);
		
		LinearLayout title_layout = new LinearLayout(mctx);
		title_layout.setGravity(Gravity.CENTER);
		// The title sits in its own centring LinearLayout so the text is centred inside the
		// 288-wide slot, which is itself centred in the top bar.
		rlayout1.addView(title_layout,rp2);
		title_layout.addView(title,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		
		
		//分隔线
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320);

		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace,linelp0);

		//显示已绑定的账号信息
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp1.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 25*CzUtils.getScreenDPI(mctx)/320);
		mainlayout.addView(ulayout, lp1);

		//已绑定账号
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);
		// Label and value sit side by side in a horizontal row, so the account name follows the
		// label directly.
		ulayout.addView(user,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  //内容长度区别与用户昵称

		//账号名
		username = new TextView(mctx);
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);//内容长度区别与 手机

		//显示已绑定的手机信息
		LinearLayout mlayout = new LinearLayout(mctx);
		mlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
		mainlayout.addView(mlayout, lp0);

		//已绑定手机
		mob_msg = new TextView(mctx);
		mob_msg.setText("已绑定手机 :");
		mob_msg.setTextSize(15);
		mob_msg.setTextColor(0xffDA544A);
		mlayout.addView(mob_msg,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  //内容长度区别与用户昵称

		//已绑定的手机号
		mob_number = new TextView(mctx);
		// This value shares the red colour of its label so the whole bound-number row stands out
		// from the black account row.
		mob_number.setId(MOB_BIND_MSG);
		mob_number.setTextSize(15);
		mob_number.setTextColor(0xffDA544A);
		mlayout.addView(mob_number);//手机显示
		
		//这个是位于输入验证码 位置
		//验证码
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
		nrlp2.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0, 30*CzUtils.getScreenDPI(mctx)/320, 25*CzUtils.getScreenDPI(mctx)/320);
		//验证码图标
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(45*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);

		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		mainlayout.addView(ylayout, nrlp2);
		// The grey rounded border is drawn on the row rather than on the input, so the icon, input
		// and button all sit inside one outlined box.
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 2*CzUtils.getScreenDPI(mctx)/320, 0xffAAAAAA));

		RelativeLayout Ryzmlayout = new RelativeLayout(mctx);
		ylayout.addView(Ryzmlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		

		ImageView keylogo = new ImageView(mctx);
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 68));
		Ryzmlayout.addView(keylogo,lp1_1);

		//输入验证码
		input_yzm = new EditText(mctx);
		// Removing the EditText's default background leaves only the row's rounded border visible
		// around it.
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffAAAAAA);
		// Number input class brings up a digit keyboard for the code.
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		// IME_FLAG_NO_EXTRACT_UI stops the keyboard from opening a full-screen edit view in
		// landscape, so the card stays visible while typing.
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		lp4.addRule(RelativeLayout.RIGHT_OF, KEY_ID);
		lp4.setMargins(0, 10*CzUtils.getScreenDPI(mctx)/320, 0, 0);
		Ryzmlayout.addView(input_yzm,lp4);
		
		//验证码按钮
		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xffDA544A);
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(mctx)/320, 0, 0xffDA544A));

		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 75*CzUtils.getScreenDPI(mctx)/320);
		// Aligned right and centred vertically, the button overlaps the right end of the input,
		// which is MATCH_PARENT wide.
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0,0,22*CzUtils.getScreenDPI(mctx)/320,0);
		Ryzmlayout.addView(btn_yzm,lp1_2);
		btn_yzm.setOnClickListener(this);

		//点击登录
		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("更改绑定手机");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffDA544A));
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,80*CzUtils.getScreenDPI(mctx)/320);
		lp6.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 10*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(btn_bind_login, lp6);
		// Swaps to a grey background while pressed and back to red on release; returning false
		// leaves the event unconsumed so the click listener set next still fires.
		btn_bind_login.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					view.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffAAAAAA));
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					view.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0, 0xffDA544A));
				}
				return false;
			}
		});
		btn_bind_login.setOnClickListener(this);
		
		
		//下方显示信息
		LinearLayout footlayout = new LinearLayout(mctx);

		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp7.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320, 30*CzUtils.getScreenDPI(mctx)/320, 0);
		mainlayout.addView(footlayout, lp7);
		//风险提示
		textmsg1 = new TextView(mctx);
		textmsg1.setText("风险提示:");
		textmsg1.setTextSize(13);
		textmsg1.setTextColor(Color.BLACK);
		footlayout.addView(textmsg1,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  //内容长度区别与用户昵称

		textmsg2 = new TextView(mctx);
		textmsg2.setText("解绑手机会面临安全风险,建议不要解绑。");
		textmsg2.setTextSize(13);
		textmsg2.setTextColor(0xffDA544A);
		footlayout.addView(textmsg2,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);//内容长度区别与用户昵称
	}

	@Override
	public void onClick(View v) {
		
		// The lookup runs on every click, before the switch, keyed on the account text currently
		// shown; its first record supplies the number, password and session id used below.
		List<User> list = new SQLUserManager(mctx).getUsers(username.getText().toString());
		
		switch (v.getId()) {
		case BTN_YZM://发送验证码
			// 90000 ms total with 1000 ms ticks gives 90 ticks; the timer is handed btn_yzm.
			ButtonCountDownTimer timer = new ButtonCountDownTimer(90000, 1000,mctx, btn_yzm);
			timer.start();
			//发送短信
			if(list != null){
				Global.getInstance(mctx).getSMS(username.getText().toString(), list.get(0).getMobilenb(),1);
			}
			break;
		case SUBMIT_LOGIN:   //提交绑定手机
			// An empty code shows a toast and sends nothing.
			if(input_yzm.getText().toString().length()==0){
				toast=Toast.makeText(mctx, "请输入验证码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			}else{
				if(input_yzm.getText().toString().length()>0){
					//常规绑定
					if(list != null){
						// Logs the stored bound number before the request is made.
						CXLog.i("当前绑定的手机号"+list.get(0).getMobilenb());
						// The listeners given to the constructor are passed straight through, so
						// whatever reacts to the result of this request is decided by the caller
						// that built this view.
						Global.getInstance(mctx).requestBindMobile(username.getText().toString(), list.get(0).getPassword(), list.get(0).getMobilenb(), input_yzm.getText().toString(), 0, list.get(0).getSessionid(),userclicklistener,normaloginListener);
					}
				}
			}
			break;
		default:
			break;
		}
	}
}
