/*
 * Builds a real-name verification dialog in code and checks its two inputs before submitting them.
 * The constructor lays out a rounded white panel: a header row with a centred title and a close
 * control, a guidance line, a name row and an ID-number row (each with an icon and an underline),
 * and a confirm button. Every size is CzUtils.getScreenDPI scaled against a 320 base. The same
 * instance receives clicks from the close control and the confirm button, and onClick tells them
 * apart by the view ids set from the constants. Close finishes the hosting activity; confirm shows
 * a toast for the first failed check, or sends the name and ID number to
 * Global.requestAuthenticate when all checks pass.
 */
package com.android.tcyw.ui.tab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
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

import com.android.tcyw.login.Global;
import com.android.tcyw.ui.LeftRelativeLayout;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

/**
 * 用于实名认证布局
 */
@SuppressLint("RtlHardcoded")
public class AuthenticatePageViewTab extends LinearLayout implements View.OnClickListener {

	/**关闭实名认证页面*/
	public static final int CLOSE_AUTH_ID = 121;
	/**实名认证按钮*/
	public static final int BTN_CONFIRM_ID = 122;
	/**查看实名认证隐私协议*/
	public static final int BTN_PROTOCOL = 123;
	/**真实姓名输入*/
	public static final int REGI_INPUT_REALNAME = 124;
	/**身份证号输入*/
	public static final int REGI_INPUT_CARDNO = 125;
	
	/**
	 * 上下文
	 */
	private Context mctx;
	
	/**
	 * 主布局
	 */
	private LinearLayout mainlayout;
	/**
	 * 第一层
	 */
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private RelativeLayout rlayout1; 
	/**
	 * 关闭 按钮
	 */
	private TextView closeAuthButton;
	/**
	 * 标题布局
	 */
	private TextView title;
	/**
	 * 提示布局
	 */
	private LinearLayout.LayoutParams lp0;
	private TextView guide;
	
	/**
	 * 姓名输入框
	 */
	private LinearLayout.LayoutParams lp1;
	private LinearLayout Rlayout;
	private LeftRelativeLayout leftRealname;
	private ImageView leftRname;
	private EditText inputRealname;
	/**
	 * 输入框下划线
	 */
	private LinearLayout.LayoutParams lp3;
	/**
	 * 身份证输入框
	 */
	private LinearLayout.LayoutParams lp2;
	private LinearLayout Clayout;
	private LeftRelativeLayout leftCard_no;
	private ImageView leftCno;
	private EditText inputCard_no;
	
	/**
	 * 实名认证提交按钮
	 */
	private LinearLayout.LayoutParams lp4;
	private Button confirmBtn;
	
	// 信息提示
	public Toast toast = null;

	/**
	 * Builds the whole view tree once and nothing rebuilds it later; onClick reads the two
	 * EditText fields created here.
	 */
	@SuppressWarnings("deprecation")
	public AuthenticatePageViewTab(Context ctx) {
		super(ctx, null, 0);
		mctx = ctx;
		mainlayout = new LinearLayout(ctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				5, 0, 0xFFFFFFFF));
		// The panel is a 640x526 design scaled by getScreenDPI/320: if getScreenDPI returns 480,
		// it is 480*640/320 = 960 by 480*526/320 = 789 px. Multiplying before dividing leaves the
		// integer truncation to the last step.
		this.addView(mainlayout, CzUtils.getScreenDPI(mctx)*640/320, CzUtils.getScreenDPI(mctx)*526/320);
		
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); 
		rp0.setMargins(0, CzUtils.getScreenDPI(mctx)*40/320, 0, CzUtils.getScreenDPI(mctx)*10/320);
		mainlayout.addView(rlayout1,LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		closeAuthButton = new TextView(mctx);
		// onClick switches on this id to recognise the close control.
		closeAuthButton.setId(CLOSE_AUTH_ID);
		closeAuthButton.setBackground(ResManager.getDrawable(mctx, 36));
		closeAuthButton.setOnClickListener(this);
		rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
        // Right-aligned and vertically centred while the title is centred in the same
        // RelativeLayout, so both sit in one header row without pushing each other aside.
        rp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rp1.addRule(RelativeLayout.CENTER_VERTICAL);
        rp1.setMargins(0 , CzUtils.getScreenDPI(mctx)*20/320, CzUtils.getScreenDPI(mctx)*28/320, 0);
        rlayout1.addView(closeAuthButton,rp1);
        
      
        title = new TextView(mctx);
                        
        title.setText("实名认证");
        title.setTextSize(23);
        title.setTextColor(0xff000000);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        rp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
        rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
        rp2.setMargins(0, CzUtils.getScreenDPI(mctx)*25/320, 0, CzUtils.getScreenDPI(mctx)*25/320);
        rlayout1.addView(title,rp2);
        
       
        guide = new TextView(mctx);
        guide.setText("根据国家规定，网游用户需要进行实名认证。");
        guide.setTextSize(15);
        guide.setTextColor(0xff000000);
        guide.setTypeface(Typeface.DEFAULT_BOLD);
        lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp0.setMargins(CzUtils.getScreenDPI(mctx)*32/320, 0, 0, 0);
        mainlayout.addView(guide, lp0);
        
        lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*85/320);
        lp1.setMargins(CzUtils.getScreenDPI(mctx)*57/320, CzUtils.getScreenDPI(mctx)*25/320, 
        				CzUtils.getScreenDPI(mctx)*50/320, CzUtils.getScreenDPI(mctx)*0/320);
        Rlayout =new LinearLayout(mctx);
        // Horizontal row: the icon fills the row height on the left and the name field follows it.
        Rlayout.setOrientation(Rlayout.HORIZONTAL );
        mainlayout.addView(Rlayout, lp1);
         
        leftRname =new ImageView(mctx);
        leftRname.setImageBitmap(ResManager.getBitmap(mctx, 37));
        Rlayout.addView(leftRname, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        
        inputRealname =new EditText(mctx);
        inputRealname.setBackground(null);
        inputRealname.setId(REGI_INPUT_REALNAME);
        inputRealname.setSingleLine(true);
        inputRealname.setHint("请输入真实姓名");
        inputRealname.setHintTextColor(0xff6a6a6a);
        inputRealname.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputRealname.setTextSize(15);
        inputRealname.setTypeface(Typeface.DEFAULT_BOLD);
        // Unlike the ID field, which fills the rest of its row, the name field is only as wide as
        // its content.
        Rlayout.addView(inputRealname, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        View Rview = new View(mctx);
        Rview.setBackgroundColor(0xff717171);
        // Underline thickness is 3/320 of getScreenDPI, e.g. 480*3/320 = 1440/320 = 4 px after
        // integer truncation.
        lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*3/320);
        lp3.setMargins(CzUtils.getScreenDPI(mctx)*45/320, CzUtils.getScreenDPI(mctx)*5/320,
        			CzUtils.getScreenDPI(mctx)*45/320, 0);
        mainlayout.addView(Rview, lp3);
        
        lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*85/320);
        lp2.setMargins(CzUtils.getScreenDPI(mctx)*50/320, CzUtils.getScreenDPI(mctx)*5/320, 
        				CzUtils.getScreenDPI(mctx)*50/320, 0);
        Clayout =new LinearLayout(mctx);
        Clayout.setOrientation(Clayout.HORIZONTAL );
        mainlayout.addView(Clayout, lp2);
         
        leftCno =new ImageView(mctx);
        leftCno.setImageBitmap(ResManager.getBitmap(mctx, 38));
        Clayout.addView(leftCno, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        
        inputCard_no =new EditText(mctx);
        inputCard_no.setBackground(null);
        inputCard_no.setId(REGI_INPUT_CARDNO);
        inputCard_no.setSingleLine(true);
        inputCard_no.setHint("请输入18位数的身份证号");
        inputCard_no.setHintTextColor(0xff6a6a6a);
        inputCard_no.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        inputCard_no.setTextSize(15);
        inputCard_no.setTypeface(Typeface.DEFAULT_BOLD);
        // onClick requires exactly 18 characters from this field.
        Clayout.addView(inputCard_no, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        
        View Cview = new View(mctx);
        Cview.setBackgroundColor(0xff717171);
        // Reuses lp3, so both underlines share one LayoutParams object and any change to lp3
        // affects both.
        mainlayout.addView(Cview,lp3);
        
        lp4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*85/320);
        lp4.setMargins(CzUtils.getScreenDPI(mctx)*45/320, CzUtils.getScreenDPI(mctx)*35/320, 
        				CzUtils.getScreenDPI(mctx)*45/320, 0);
        confirmBtn =new Button(mctx);
        confirmBtn.setId(BTN_CONFIRM_ID);
        confirmBtn.setText("确定");
        confirmBtn.setTextColor(0xff470000);
        confirmBtn.setTextSize(18);
        confirmBtn.setTypeface(Typeface.DEFAULT_BOLD);
        confirmBtn.setBackgroundColor(0xffffa200);
        mainlayout.addView(confirmBtn, lp4);
        // This rounded drawable replaces the flat colour set above; it is the same drawable the
        // touch listener restores on release.
        confirmBtn.setBackground(Utils.createRoundCornerShapeDrawable(
				CzUtils.getScreenDPI(mctx)*15/320, 0, 0xFFffa200));
        // 按下时变灰，抬起时恢复
        confirmBtn.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// On press the button gets a grey drawable with the same corner radius; on release
				// the orange one comes back.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							CzUtils.getScreenDPI(mctx)*15/320, 0, 0xFFAAAAAA));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							CzUtils.getScreenDPI(mctx)*15/320, 0, 0xFFffa200));
				}
				
				// Returning false leaves the event unconsumed, so the button's own handling still
				// runs and the click still reaches onClick.
				return false;
			}
			
		});
        
        
        // The click path shares onClick with the close control; the id decides the branch.
        confirmBtn.setOnClickListener(this);
	}

	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case CLOSE_AUTH_ID:
				// The close control ends the activity that hosts this view instead of only hiding
				// the panel.
				Activity activity = Utils.getActivity(mctx);
				activity.finish();
				break;
			case BTN_CONFIRM_ID:
				// The checks and the request run only when ButtonUtils.isFastClick() returns true;
				// otherwise the click does nothing.
				if (ButtonUtils.isFastClick()) {
					// The checks run in order and stop at the first failure, so only one toast is
					// shown per click.
					if ((inputRealname.getText().toString().length() == 0)) {
						toast=Toast.makeText(mctx, "请输入真实姓名", 2000);
						Utils.setToastStyle(toast);
						toast.show();
					} else if ((inputRealname.getText().toString().length() > 0 && inputRealname.getText().toString().length() < 2) 
							|| inputRealname.getText().toString().length() > 15) {
						// Reached for a name of 1 character or more than 15, e.g. a single
						// character (length 1).
						toast=Toast.makeText(mctx, "姓名需由2-15位的中文字符组成", 2000);
						Utils.setToastStyle(toast);
						toast.show();
					} else if (inputCard_no.getText().toString().length() != 18) {
						// Reached only with a 2–15 character name; any ID length other than 18
						// lands here, e.g. 17.
						toast= Toast.makeText(mctx, "请输入18位数的身份证号", 2000);
						Utils.setToastStyle(toast);
						toast.show();
					} else if (!Utils.isChinese(inputRealname.getText().toString())) {
						// Both lengths are valid here; Utils.isChinese rejecting the name gives
						// the same message as the length failure.
						toast=Toast.makeText(mctx, "姓名需由2-15位的中文字符组成", 2000);
						Utils.setToastStyle(toast);
						toast.show();
					} else if ((inputRealname.getText().toString().length()  >= 2 && inputRealname.getText().toString().length()  <= 15) 
							&& inputCard_no.getText().toString().length() == 18) {
						// The earlier branches have already fixed the name at 2–15 characters and
						// the ID at 18, so this branch runs whenever isChinese accepted the name.
						toast=Toast.makeText(mctx, "提交信息...", 2000);
						Utils.setToastStyle(toast);
						toast.show();
						// Sends the raw field text, without trimming, through the Global instance
						// for mctx; the toast above is shown before the request is made.
						Global.getInstance(mctx).requestAuthenticate(inputRealname.getText().toString(), inputCard_no.getText().toString());
					}
				
				}
				break;
		}
	}
	
}
