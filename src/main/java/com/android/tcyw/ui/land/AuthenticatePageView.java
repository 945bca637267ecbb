/*
 * Builds a real-name verification form in code: a rounded white panel with a close control and a
 * title, a line of guide text, a name field and an ID-card field (each after an icon and followed
 * by a grey divider), and a confirm button. The constructor creates every view, and all layout
 * sizes and margins are computed as screen DPI times a design value divided by 320. This view
 * handles clicks for both the close control and the confirm button. onClick finishes the hosting
 * activity on close; on confirm it checks both fields in a fixed order, shows a styled toast for
 * the first failure, and otherwise passes name and card number to Global's requestAuthenticate.
 */
package com.android.tcyw.ui.land;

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

public class AuthenticatePageView extends LinearLayout implements View.OnClickListener {
	
    private Context mctx;
    private LinearLayout mainlayout;
    private LinearLayout.LayoutParams lp0;
    private RelativeLayout rlayout1;
    private TextView title;
    private RelativeLayout.LayoutParams rp0;
    private RelativeLayout.LayoutParams rp1;
    private RelativeLayout.LayoutParams rp2;
    private TextView guide;
    
    private LinearLayout Rlayout;
    private LinearLayout.LayoutParams lp1;
    private LinearLayout Clayout;
    private LinearLayout.LayoutParams lp2;
    private LinearLayout.LayoutParams lp3;
    private ImageView leftRname;
    private EditText inputRealname;
    private LeftRelativeLayout leftRealname;
    private ImageView leftCno;
    private LeftRelativeLayout leftCard_no;
    private EditText inputCard_no;    
    private Button confirmBtn;
    private LinearLayout.LayoutParams lp4;
    private TextView closeAuthButton;
    
    /**
     * onClick tells the close control and the confirm button apart by these ids, which the
     * constructor assigns with setId.
     */
    public static final int CLOSE_AUTH_ID = 121;
	public static final int BTN_CONFIRM_ID = 122;
	public static final int BTN_PROTOCOL = 123;
	public static final int REGI_INPUT_REALNAME = 124;
	public static final int REGI_INPUT_CARDNO = 125;
	
	/**
	 * Holds the most recent toast built in onClick; each message replaces it.
	 */
	public Toast toast = null;
	
	@SuppressWarnings("deprecation")
	public AuthenticatePageView(Context ctx) {
		super(ctx, null, 0);
		mctx = ctx;
		
		mainlayout = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);

		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5f, 0f, 0xFFFFFFFF));
		// Worked size: at DPI 320 the panel is 800 by 490 px, and at DPI 480 it is 1200 by 735.
		// The multiplication comes before the division, so the integer arithmetic truncates only
		// once.
		addView(mainlayout, CzUtils.getScreenDPI(mctx) * 800 / 320, CzUtils.getScreenDPI(mctx) * 490 / 320);
		
		
		rlayout1 = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rp0.setMargins(0, CzUtils.getScreenDPI(mctx) * 40 / 320, 0, CzUtils.getScreenDPI(mctx) * 10 / 320);
		mainlayout.addView(rlayout1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		closeAuthButton = new TextView(mctx);
		closeAuthButton.setId(CLOSE_AUTH_ID);
		closeAuthButton.setBackground(ResManager.getDrawable(mctx, 36));
		closeAuthButton.setOnClickListener(this);
		rp1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Right-aligned and vertically centred, the close control shares the header row with the
		// title, which is centred in the same RelativeLayout.
		rp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp1.addRule(RelativeLayout.CENTER_VERTICAL);
		rp1.setMargins(0, CzUtils.getScreenDPI(mctx) * 15 / 320, CzUtils.getScreenDPI(mctx) * 28 / 320, 0);
		rlayout1.addView(closeAuthButton, rp1);
		
		title = new TextView(mctx);
		title.setText("实名认证");
		title.setTextSize(23f);
		title.setTextColor(0xFF000000);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		rp2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, CzUtils.getScreenDPI(mctx) * 20 / 320, 0, CzUtils.getScreenDPI(mctx) * 20 / 320);
		
		rlayout1.addView(title, rp2);
		
		guide = new TextView(mctx);
		guide.setText("根据国家规定，网游用户需要进行实名认证。");
		guide.setTextSize(15f);
		guide.setTextColor(0xFF000000);
		guide.setTypeface(Typeface.DEFAULT_BOLD);
		lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp0.setMargins(CzUtils.getScreenDPI(mctx) * 42 / 320, 0, 0, 0);
		mainlayout.addView(guide, lp0);
		
		/** r view realname **/
		lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 85 / 320);
		lp1.setMargins(CzUtils.getScreenDPI(mctx) * 67 / 320, CzUtils.getScreenDPI(mctx) * 12 / 320, 
				       CzUtils.getScreenDPI(mctx) * 60 / 320, CzUtils.getScreenDPI(mctx) * 0 / 320);
		Rlayout = new LinearLayout(mctx);
		Rlayout.setOrientation(HORIZONTAL);
		mainlayout.addView(Rlayout, lp1);

		
		leftRname = new ImageView(mctx);
		leftRname.setImageBitmap(ResManager.getBitmap(mctx, 37));
		// The icon takes the full row height (85/320 of the DPI) set by lp1, so it lines up with
		// the input beside it.
		Rlayout.addView(leftRname, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		inputRealname = new EditText(mctx);
		inputRealname.setBackground(null);
		inputRealname.setId(REGI_INPUT_REALNAME);
		inputRealname.setSingleLine(true);
		inputRealname.setHint("请输入真实姓名");
		inputRealname.setHintTextColor(0xFF6A6A6A);
		inputRealname.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputRealname.setTextSize(15f);
		inputRealname.setTypeface(Typeface.DEFAULT_BOLD);
		Rlayout.addView(inputRealname,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		/** r view line **/
		View Rview = new View(mctx);
	
		Rview.setBackgroundColor(0xFF717171);
		// One LayoutParams instance, 3/320 of the DPI tall, sizes both divider lines; changing lp3
		// changes both.
		lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 3 / 320);
		lp3.setMargins(CzUtils.getScreenDPI(mctx) * 55 / 320, CzUtils.getScreenDPI(mctx) * 5 / 320 , 
				       CzUtils.getScreenDPI(mctx) * 55 / 320, 0);
		mainlayout.addView(Rview,lp3);
		
	    /** c view id **/
		lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 85 / 320);
		lp2.setMargins(CzUtils.getScreenDPI(mctx) * 60 / 320, CzUtils.getScreenDPI(mctx) * 5 / 320 , 
				       CzUtils.getScreenDPI(mctx) * 60 / 320, 0);
		Clayout = new LinearLayout(mctx);
		Clayout.setOrientation(HORIZONTAL);
		mainlayout.addView(Clayout, lp2);

		
		leftCno = new ImageView(mctx);
		leftCno.setImageBitmap(ResManager.getBitmap(mctx, 38));
		Clayout.addView(leftCno, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		inputCard_no = new EditText(mctx);
		inputCard_no.setBackground(null);
		inputCard_no.setId(REGI_INPUT_CARDNO);
		inputCard_no.setSingleLine(true);
		inputCard_no.setHint("请输入18位数的身份证号");
		inputCard_no.setHintTextColor(0xFF6A6A6A);
		inputCard_no.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		inputCard_no.setTextSize(15f);
		inputCard_no.setTypeface(Typeface.DEFAULT_BOLD);
		// Unlike the name field, the card field fills the rest of its row in both directions.
		Clayout.addView(inputCard_no, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		/** c view line **/
		View Cview = new View(mctx);
		Cview.setBackgroundColor(0xFF717171);
		mainlayout.addView(Cview,lp3);
	
		/** confirm button **/
		lp4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx) * 85 / 320);
		lp4.setMargins(CzUtils.getScreenDPI(mctx) * 55 / 320, CzUtils.getScreenDPI(mctx) * 25 / 320 , 
				       CzUtils.getScreenDPI(mctx) * 55 / 320, 0);
		confirmBtn = new Button(mctx);
		confirmBtn.setId(BTN_CONFIRM_ID);
		confirmBtn.setText("确定");
		confirmBtn.setTextColor(0xFF470000);
		confirmBtn.setTextSize(18f);
		confirmBtn.setTypeface(Typeface.DEFAULT_BOLD);
		confirmBtn.setBackgroundColor(0xFFFFA200);
		mainlayout.addView(confirmBtn, lp4);
		// This rounded orange drawable replaces the flat colour set a few lines earlier, and it
		// matches the colour that the touch listener restores on release.
		confirmBtn.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0f, 0xFFFFA200));
		confirmBtn.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// pressed state: grey background, restored on release
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0f, 0xFFAAAAAA));
				}else if(event.getAction() == MotionEvent.ACTION_UP){
					v.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx) * 15 / 320, 0f, 0xFFFFA200));
				}
				// Returning false leaves the event unconsumed, so the button's own click handling
				// still runs and calls onClick.
				return false;
			}
			
		});
		confirmBtn.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case CLOSE_AUTH_ID:
			// Closing finishes the whole activity resolved from the view's context, not just this
			// view.
			Utils.getActivity(mctx).finish();
			break;
		case BTN_CONFIRM_ID:
			
			// Validation runs only when ButtonUtils.isFastClick() returns true; on false the tap
			// does nothing.
			if (ButtonUtils.isFastClick()){
			// Checks run in order and only the first failure is reported: empty name, then name
			// length of 1 or over 15, then card length other than 18, then Utils.isChinese on the
			// name. Example: name length 1 gets the name-format toast even if the card is also
			// wrong; a 2-character name with a 17-character card gets the card toast.
			if(inputRealname.getText().toString().length() == 0){				
				  toast = Toast.makeText(mctx, "请输入真实姓名", 2000);
				  Utils.setToastStyle(toast);
				  toast.show();
			}else if((inputRealname.getText().toString().length() > 0 && inputRealname.getText().toString().length() < 2)
					||(inputRealname.getText().toString().length() > 15)){
			      toast = Toast.makeText(mctx, "姓名需由2-15位的中文字符组成", 2000);
			      Utils.setToastStyle(toast);
				  toast.show();
			}else if(inputCard_no.getText().toString().length() != 18){				
				  toast = Toast.makeText(mctx, "请输入18位数的身份证号", 2000);
				  Utils.setToastStyle(toast);
				  toast.show();
			}else if(!Utils.isChinese(inputRealname.getText().toString())){
				  toast = Toast.makeText(mctx, "姓名需由2-15位的中文字符组成", 2000);
				  Utils.setToastStyle(toast);
				  toast.show();
			}else{ 
				if(inputRealname.getText().toString().length() >= 2 && inputRealname.getText().toString().length() <= 15
				  && inputCard_no.getText().toString().length() == 18){
			      // A "submitting" toast is shown before the request is made, so the user sees
			      // feedback even if the request takes time.
			      toast = Toast.makeText(mctx, "提交信息...", 2000);
			      Utils.setToastStyle(toast);
				  toast.show();
			      //实名验证
				  Global.getInstance(mctx).requestAuthenticate(inputRealname.getText().toString(),inputCard_no.getText().toString());
				}
			}
			}
			break;
		
		}
	}
}
