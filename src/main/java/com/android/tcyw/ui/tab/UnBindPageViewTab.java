/*
 * Builds, entirely in code, an Android panel for unbinding a phone number from an account. The
 * panel has a back icon and title, account and bound-number labels, a verification-code row with a
 * request button, a submit button and a risk notice. Every pixel size is a design value scaled by
 * CzUtils.getScreenDPI over 320. Both buttons route to onClick, which looks up stored users by the
 * account label's text through SQLUserManager. It then asks Global either to send an SMS code or
 * to submit the unbind request, handing over the two listeners given to the constructor.
 */
package com.android.tcyw.ui.tab;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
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
import com.android.tcyw.login.UserClickListener;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.utils.ButtonCountDownTimer;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

import java.util.List;

/**
 * Acts as its own click listener, so the view IDs below double as the switch cases in onClick.
 */
public class UnBindPageViewTab extends LinearLayout implements View.OnClickListener{
	/**
	 * View IDs for child widgets; each must be unique within the layout because RelativeLayout
	 * rules such as RIGHT_OF KEY_ID and the onClick switch resolve widgets by these values.
	 */
	public static final int BACK_LOGIN = 111;
	public static final int USERNAME = 112;
	public static final int USER_MOBILE= 113;
	public static final int KEY_ID = 114;
	public static final int BTN_YZM = 115;
	public static final int SUBMIT_LOGIN = 116;
	public static final int MOB_BIND_MSG = 117;
	private EditText input_mob;
	private TextView textmsg3;
	private Context mctx;
	/**
	 * Holds the most recent toast created by onClick when the code field is empty.
	 */
	private Toast toast = null;
	/**
	 * Neither listener is used directly here; both are forwarded unchanged to
	 * Global.requestBindMobile on submit.
	 */
	private UserClickListener userclicklistener=null;
	private NormalLoginMsgListener normaloginListener = null;
	/**
	 * Builds the whole widget tree eagerly; nothing in this class sets the text of username or
	 * mob_number, so onClick's user lookup depends on text placed there after construction.
	 */
	public UnBindPageViewTab(Context context,UserClickListener userclicklistener,NormalLoginMsgListener normaloginListener) {
		super(context);
		mctx = context;
		this.userclicklistener=userclicklistener;
		this.normaloginListener=normaloginListener;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xFFFFFFFF));
		// Fixed panel size scaled from DPI with integer division, for example a DPI of 480 gives
		// 660*480/320 = 990 px wide and 624*480/320 = 936 px high.
		this.addView(mainlayout,(CzUtils.getScreenDPI(mctx)*660)/320,(CzUtils.getScreenDPI(mctx)*624)/320);
		
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Indents the header row from the panel's left edge; the back icon adds its own left and
		// top margin on top of this.
		rp0.setMargins((CzUtils.getScreenDPI(mctx)*15)/320, 0,0, 0);
		mainlayout.addView(rlayout1,rp0);
		
		back2login = new ImageView(mctx);
		back2login.setId(BACK_LOGIN);
		back2login.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rp1.setMargins((CzUtils.getScreenDPI(mctx)*40)/320, (CzUtils.getScreenDPI(mctx)*59)/320, 0, 0);
		rlayout1.addView(back2login,rp1);
		
		title = new TextView(mctx);
		title.setText("解绑手机");
		title.setTextSize(22);
		title.setTextColor(Color.BLACK);
		rp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Centering in the RelativeLayout keeps the title in the middle of the row independent of
		// the back icon's width.
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, (CzUtils.getScreenDPI(mctx)*60)/320, 0, (CzUtils.getScreenDPI(mctx)*20)/320);
		rlayout1.addView(title,rp2);
		
		linelp0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linelp0.setMargins((CzUtils.getScreenDPI(mctx)*30)/320,0,(CzUtils.getScreenDPI(mctx)*30)/320, (CzUtils.getScreenDPI(mctx)*30)/320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace,linelp0);
		
		LinearLayout ulayout = new LinearLayout(mctx);
		ulayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp1.setMargins((CzUtils.getScreenDPI(mctx)*30)/320, 0, 0, (CzUtils.getScreenDPI(mctx)*25)/320);
		mainlayout.addView(ulayout,lp1);
		
		user = new TextView(mctx);
		user.setText("账户 :");
		user.setTextSize(15);
		user.setTextColor(Color.BLACK);
		ulayout.addView(user,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		username = new TextView(mctx);
		// onClick reads this label's text as the key for SQLUserManager.getUsers, so changing what
		// it shows changes which account is acted on.
		username.setId(USERNAME);
		username.setTextSize(15);
		username.setTextColor(Color.BLACK);
		ulayout.addView(username);
		
		LinearLayout mlayout = new LinearLayout(mctx);
		mlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp0.setMargins((CzUtils.getScreenDPI(mctx)*30)/320, 0, 0, 0);
		mainlayout.addView(mlayout,lp0);
		
		mob_msg = new TextView(mctx);
		mob_msg.setText("已绑定手机 :");
		mob_msg.setTextSize(15);
		mob_msg.setTextColor(0xFFDA544A);
		mlayout.addView(mob_msg,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		mob_number = new TextView(mctx);
		// Gives the bound-number label an ID so it can be located by MOB_BIND_MSG; the constructor
		// itself only styles it.
		mob_number.setId(MOB_BIND_MSG);
		mob_number.setTextSize(15);
		mob_number.setTextColor(0xFFDA544A);
		mlayout.addView(mob_number);
		
		// The code row has a fixed scaled height, 85/320 of the DPI, and its children fill it via
		// MATCH_PARENT.
		LinearLayout.LayoutParams nrlp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(CzUtils.getScreenDPI(mctx)*85)/320);
		nrlp2.setMargins((CzUtils.getScreenDPI(mctx)*30)/320,0,(CzUtils.getScreenDPI(mctx)*30)/320, (CzUtils.getScreenDPI(mctx)*25)/320);
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins((CzUtils.getScreenDPI(mctx)*24)/320, 0, 0, 0);
		LinearLayout ylayout = new LinearLayout(mctx);
		ylayout.setOrientation(LinearLayout.HORIZONTAL);
		ylayout.setGravity(Gravity.CENTER_VERTICAL);
		mainlayout.addView(ylayout,nrlp2);
		// Outlined rounded background: radius 15/320 and stroke 2/320 of the DPI in grey, unlike
		// the panel's stroke-free white fill.
		ylayout.setBackground(Utils.createRoundCornerShapeDrawable((CzUtils.getScreenDPI(mctx)*15)/320, (CzUtils.getScreenDPI(mctx)*2)/320, 0xffaaaaaa));
		RelativeLayout Ryzmlayout = new RelativeLayout(mctx);
		ylayout.addView(Ryzmlayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		
		
		ImageView keylogo = new ImageView(mctx);
		// The ID must be set before input_yzm's RIGHT_OF rule references KEY_ID, or the rule
		// cannot anchor to the key icon.
		keylogo.setId(KEY_ID);
		keylogo.setImageBitmap(ResManager.getBitmap(mctx, 58));
		Ryzmlayout.addView(keylogo,lp1_1);
		
		input_yzm = new EditText(mctx);
		input_yzm.setBackground(null);
		input_yzm.setHint("请输入6位验证码");
		input_yzm.setHintTextColor(0xffaaaaaa);
		// Numeric keyboard only; IME_FLAG_NO_EXTRACT_UI keeps the input method from switching to
		// its full-screen extract editor in landscape.
		input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
		input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		input_yzm.setTextSize(15);
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		lp4.addRule(RelativeLayout.RIGHT_OF,KEY_ID);
		// The input fills the rest of the row; btn_yzm is added afterwards and aligned right, so
		// it is drawn over the input's right end.
		Ryzmlayout.addView(input_yzm,lp4);
		
		btn_yzm = new Button(mctx);
		btn_yzm.setId(BTN_YZM);
		btn_yzm.setText("获取验证码");
		btn_yzm.setSingleLine(true);
		btn_yzm.setTextSize(16);
		btn_yzm.setTextColor(Color.WHITE);
		btn_yzm.setBackgroundColor(0xFFDA544A);
		// setBackground replaces the plain colour set just above with a rounded drawable in the
		// same red.
		btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable((CzUtils.getScreenDPI(mctx)*50)/320, 0, 0xFFDA544A));

		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (CzUtils.getScreenDPI(mctx)*75)/320);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_2.setMargins(0, 0, (CzUtils.getScreenDPI(mctx)*22)/320, 0);
		Ryzmlayout.addView(btn_yzm,lp1_2);
		// The code button needs no touch feedback of its own; ButtonCountDownTimer is handed this
		// button when clicked.
		btn_yzm.setOnClickListener(this);
		
		btn_bind_login = new Button(mctx);
		btn_bind_login.setId(SUBMIT_LOGIN);
		btn_bind_login.setText("解绑并登录");
		btn_bind_login.setTextSize(18);
		btn_bind_login.setTextColor(Color.WHITE);
		btn_bind_login.setBackground(Utils.createRoundCornerShapeDrawable((CzUtils.getScreenDPI(mctx)*15)/320,0, 0xFFDA544A));
		
		LinearLayout.LayoutParams lp6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (CzUtils.getScreenDPI(mctx)*80)/320);
		lp6.setMargins((CzUtils.getScreenDPI(mctx)*30)/320,(CzUtils.getScreenDPI(mctx)*10)/320,(CzUtils.getScreenDPI(mctx)*30)/320, 0);
		
		mainlayout.addView(btn_bind_login,lp6);
		// Manual pressed-state feedback: grey background on ACTION_DOWN, red restored on
		// ACTION_UP.
		btn_bind_login.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v,MotionEvent event)
				{
					if(event.getAction()==MotionEvent.ACTION_DOWN)
					{
						v.setBackground(Utils.createRoundCornerShapeDrawable((CzUtils.getScreenDPI(mctx)*15)/320, 0, 0xffaaaaaa));
					}
					else if(event.getAction()==MotionEvent.ACTION_UP)
					{
						v.setBackground(Utils.createRoundCornerShapeDrawable((CzUtils.getScreenDPI(mctx)*15)/320, 0, 0xFFDA544A));
					}
					// Returning false leaves the event unconsumed, so the button's normal click
					// handling still runs and onClick fires.
					return false;
				}
			});
		
		btn_bind_login.setOnClickListener(this);
		
		LinearLayout footlayout = new LinearLayout(mctx);
		footlayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp7.setMargins((CzUtils.getScreenDPI(mctx)*30)/320, (CzUtils.getScreenDPI(mctx)*35)/320, (CzUtils.getScreenDPI(mctx)*30)/320, 0);
		// Risk notice row: a black label followed by a red warning sentence, laid out
		// horizontally.
		mainlayout.addView(footlayout,lp7);
		
		textmsg1 = new TextView(mctx);
		textmsg1.setText("风险提示:");
		textmsg1.setTextSize(13);
		textmsg1.setTextColor(Color.BLACK);
		footlayout.addView(textmsg1,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		textmsg2 = new TextView(mctx);
		textmsg2.setText("解绑手机会面临安全风险,建议不要解绑。");
		textmsg2.setTextSize(13);
		textmsg2.setTextColor(0xFFDA544A);
		footlayout.addView(textmsg2,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
	}
	/**
	 * Widget and layout-param references kept as fields; only username, input_yzm and btn_yzm are
	 * read again after construction, in onClick.
	 */
	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private RelativeLayout.LayoutParams rp0;
	private ImageView back2login;
	private RelativeLayout.LayoutParams rp1;
	private TextView title;
	private RelativeLayout.LayoutParams rp2;
	private  LinearLayout.LayoutParams linelp0;
	private ImageView dlinelandspace;
	private TextView user;
	private TextView username;
	private TextView mob_msg;
	private TextView mob_number;
	private TextView textmsg1;
	private TextView textmsg2;
	private EditText input_yzm;
	private Button btn_yzm;
	private Button btn_bind_login;
	private StringBuilder sb;
	private RelativeLayout.LayoutParams rp3;
	@Override
	public void onClick(View v) {
		// The database lookup runs on every click before the switch, so it happens even for IDs
		// that reach the default case.
		SQLUserManager sqlm= new SQLUserManager(mctx);
		List<User> list_user = sqlm.getUsers(username.getText().toString());
		switch(v.getId())
		{
		case BTN_YZM:
			// Starts a 90-second countdown ticking every 1000 ms (90 ticks) on btn_yzm before the
			// SMS request, whether or not a matching user is found.
			new ButtonCountDownTimer(90000,1000,mctx,btn_yzm).start();
			if(list_user!=null){
				// Uses the first matching record's mobile number; the trailing 1 is passed through
				// to Global.getSMS as is.
				Global.getInstance(mctx).getSMS(username.getText().toString(),list_user.get(0).getMobilenb(),1);
			}
			break;
		case SUBMIT_LOGIN:
			// An empty code field only shows a toast and sends nothing; any non-empty text, even
			// shorter than the hinted six digits, goes on to the request.
			if(input_yzm.getText().toString().length()==0){
				toast = Toast.makeText(mctx, "请输入验证码", 2000);
				Utils.setToastStyle(toast);
				toast.show();
			}else if(input_yzm.getText().toString().length()>0){
				if(list_user!=null){
					// Logs the bound number taken from the first matching user record before
					// submitting.
					CXLog.i("当前绑定的手机号"+list_user.get(0).getMobilenb());
					// Submits the account name plus the first record's stored password, mobile
					// number and session ID, the typed code, the constant 0 and both listeners;
					// the outcome is reported through those listeners.
					Global.getInstance(mctx).requestBindMobile(username.getText().toString(),
							list_user.get(0).getPassword(),
					list_user.get(0).getMobilenb(),input_yzm.getText().toString(),0,list_user.get(0).getSessionid(),userclicklistener,normaloginListener);
				}
			}
			break;
		default :
			break;
		}
	}
}
