/*
 * Builds a centred real-name verification card with a close control, a title, a notice line, input
 * rows for a real name and an 18-character ID number, and a confirm button. The constructor builds
 * the whole view tree and registers this object as click listener for the close and confirm
 * controls, so onClick dispatches on their ids. Confirming runs the two inputs through a fixed
 * chain of checks and shows a styled toast for the first check that fails. Only when every check
 * passes are both strings handed to Global.getInstance(...).requestAuthenticate. Closing finishes
 * the hosting activity.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.android.tcyw.login.Global;
import com.android.tcyw.ui.LeftRelativeLayout;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class AuthenticatePageViewPort extends LinearLayout
implements View.OnClickListener{
	/**
	 * These ids are set on the child views so onClick can tell the close control from the confirm
	 * button; the two input ids identify the text fields.
	 */
	public static final int CLOSE_AUTH_ID = 121;
	public static final int BTN_CONFIRM_ID = 122;
	public static final int BTN_PROTOCOL = 123;
	public static final int REGI_INPUT_REALNAME = 124;
	public static final int REGI_INPUT_CARDNO = 125;
	private Context mctx;
	private LinearLayout mainlayout;
	private TextView closeAuthButton;
	private RelativeLayout.LayoutParams rp0;
	private RelativeLayout.LayoutParams rp1;
	private RelativeLayout.LayoutParams rp2;
	private RelativeLayout rlayout1;
	private LinearLayout.LayoutParams lp0;
	private LinearLayout.LayoutParams lp1;
	private TextView guide;
	private TextView title;
	private LinearLayout Rlayout;
	private LinearLayout Clayout;
	private ImageView leftRname;
	private ImageView leftCno;
	private EditText inputRealname;
	private EditText inputCard_no;
	private LeftRelativeLayout leftRealname;
	private LeftRelativeLayout leftCard_no;
	private LinearLayout.LayoutParams lp5;
	private LinearLayout.LayoutParams lp3;
	private LinearLayout.LayoutParams lp2;
	private LinearLayout.LayoutParams lp4;
	private Button confirmBtn;
	/**
	 * Holds the most recent toast; each validation message replaces the reference.
	 */
	public Toast toast=null;
	public AuthenticatePageViewPort(Context ctx) {
		super(ctx,null,0);
		mctx = ctx;
		mainlayout  = new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
		RelativeLayout mainRelayout = new RelativeLayout(mctx);
		// A full-size RelativeLayout is needed because CENTER_IN_PARENT only applies inside a
		// RelativeLayout, and the white card is centred within it.
		addView(mainRelayout, LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		// The card is 720 by 682 units at density 320 and scales linearly, so at 480 it is 1080 by
		// 1023 pixels (682*480/320 = 1023 exactly).
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams( 
				720 * CzUtils.getScreenDPI(mctx) /320, 
				682 * CzUtils.getScreenDPI(mctx) /320);
		flp.addRule(RelativeLayout.CENTER_IN_PARENT);
		mainRelayout.addView(mainlayout, flp);
		
		/**
		 * Add closeAuth button and title, guide prompt.
		 */
		rlayout1  = new RelativeLayout(mctx);
		rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		rp0.setMargins(0,40 * CzUtils.getScreenDPI(mctx) /320, 0,10 * CzUtils.getScreenDPI(mctx) /320);
		mainlayout.addView(rlayout1,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		
		//closeauth button
		closeAuthButton = new TextView(mctx);
		// The close control is a TextView with no text, so with WRAP_CONTENT its size comes from
		// the background drawable.
		closeAuthButton.setId(CLOSE_AUTH_ID);
		closeAuthButton.setBackground(ResManager.getDrawable(mctx, 36));
		closeAuthButton.setOnClickListener(this);
		rp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		rp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rp1.addRule(RelativeLayout.CENTER_VERTICAL);
		rp1.setMargins(0, 40 * CzUtils.getScreenDPI(mctx) /320, 28 * CzUtils.getScreenDPI(mctx) /320, 0);
		rlayout1.addView(closeAuthButton, rp1);

		//title 
		title  = new TextView(mctx);
		title.setText("实名认证");
		title.setTextSize(23.0f);
		title.setTextColor(Color.BLACK );
		title.setTypeface(Typeface.DEFAULT_BOLD );
		rp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The title is centred in the header row, and its 50-unit top and bottom margins set the
		// header height. The close control is pinned to the right edge on its own.
		rp2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rp2.setMargins(0, 50 * CzUtils.getScreenDPI(mctx) /320, 0, 50 * CzUtils.getScreenDPI(mctx) /320);
		rlayout1.addView(title, rp2);
		//guide
		guide  = new TextView(mctx);
		guide.setText("根据国家规定，网游用户需要进行实名认证。");
		guide.setTextSize(15.0f);
		guide.setTextColor(Color.BLACK );
		guide.setTypeface(Typeface.DEFAULT_BOLD );
		lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp0.setMargins(37 * CzUtils.getScreenDPI(mctx) /320, 0, 0, 0);
		mainlayout.addView(guide,lp0);
		/**
		 * Edittext realname and cardno
		 */
		//Realayout for display the leftRname  and realnameEdittext
		lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
									  85 * CzUtils.getScreenDPI(mctx) /320);
		lp1.setMargins(79   * CzUtils.getScreenDPI(mctx) /320, 
					   55 * CzUtils.getScreenDPI(mctx) /320, 
					   50 * CzUtils.getScreenDPI(mctx) /320, 
					   0	  * CzUtils.getScreenDPI(mctx) /320);
		Rlayout  = new LinearLayout(mctx);
		Rlayout.setOrientation(LinearLayout.HORIZONTAL);
		mainlayout.addView(Rlayout,lp1);
			leftRname = new ImageView(mctx);
			leftRname.setImageBitmap(ResManager.getBitmap(mctx, 37));
			Rlayout.addView(leftRname, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				inputRealname = new EditText(mctx);
				// A null background removes the field's default underline, so the divider view
				// added below serves as its line.
				inputRealname.setBackground(null);
				inputRealname.setId(REGI_INPUT_REALNAME);
				inputRealname.setSingleLine(true);
				inputRealname.setHint("请输入真实姓名");
				// Bottom gravity places the typed text at the lower edge of the field, nearer the
				// divider.
				inputRealname.setGravity(Gravity.BOTTOM);
				inputRealname.setHintTextColor(0xff6a6a6a);
				// IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to its full-screen
				// extract editor, so the card stays visible while typing.
				inputRealname.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				inputRealname.setTextSize(15.0f);
				inputRealname.setTypeface(Typeface.DEFAULT_BOLD );
				lp5 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				lp5.setMargins(5*CzUtils.getScreenDPI(mctx) /320,
							   8*CzUtils.getScreenDPI(mctx) /320,
							   0,0);
				Rlayout.addView(inputRealname,lp5);
		//line
		View Rview  = new View(mctx);
		Rview.setBackgroundColor(0xff717171);
		// (3|1) evaluates to 3, so the divider is 3 units thick. Integer division means that at
		// density 240 it is 3*240/320 = 2 pixels.
		lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,(3|1)*CzUtils.getScreenDPI(mctx) /320);
		lp3.setMargins(53 * CzUtils.getScreenDPI(mctx) /320, 
					   10 * CzUtils.getScreenDPI(mctx) /320, 
					   53 * CzUtils.getScreenDPI(mctx) /320, 
					   0);
		mainlayout.addView(Rview,lp3);
		//Clayout for display the leftCno  and cardnoEdittext
		lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
									 85 * CzUtils.getScreenDPI(mctx) /320);
		lp2.setMargins(70   * CzUtils.getScreenDPI(mctx)/320, 
					   10 * CzUtils.getScreenDPI(mctx)/320, 
					   50 * CzUtils.getScreenDPI(mctx)/320, 
					   0     * CzUtils.getScreenDPI(mctx)/320);
		Clayout  = new LinearLayout(mctx);
		Clayout.setOrientation(LinearLayout.HORIZONTAL);
		mainlayout.addView(Clayout,lp2);
			leftCno = new ImageView(mctx);
			leftCno.setImageBitmap(ResManager.getBitmap(mctx, 38));
			Clayout.addView(leftCno, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				inputCard_no = new EditText(mctx);
				inputCard_no.setBackground(null);
				inputCard_no.setId(REGI_INPUT_CARDNO);
				inputCard_no.setSingleLine(true);
				inputCard_no.setHint("请输入18位数的身份证号");
				inputCard_no.setHintTextColor(0xff6a6a6a);
				inputCard_no.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
				inputCard_no.setTextSize(15.0f);
				inputCard_no.setTypeface(Typeface.DEFAULT_BOLD );
				// Unlike the name field, the card field fills the remaining width and the full row
				// height.
				Clayout.addView(inputCard_no,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		//line
		View Cview  = new View(mctx);
		Cview.setBackgroundColor(0xff717171);
		// The same lp3 object serves both dividers, so any change to its height or margins applies
		// to both lines.
		mainlayout.addView(Cview,lp3);
		
		/**
		 * Button comfirm
		 */
		lp4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
									  85 * CzUtils.getScreenDPI(mctx) /320);
		lp4.setMargins(47   * CzUtils.getScreenDPI(mctx)/320, 
					   60 * CzUtils.getScreenDPI(mctx)/320, 
					   47 * CzUtils.getScreenDPI(mctx)/320, 
					   0     * CzUtils.getScreenDPI(mctx)/320);
		confirmBtn = new Button(mctx);
		confirmBtn.setId(BTN_CONFIRM_ID);
		confirmBtn.setText("确定");
		confirmBtn.setTextColor(0xff470000);
		confirmBtn.setTextSize(18.0f);
		confirmBtn.setTypeface(Typeface.DEFAULT_BOLD );
		confirmBtn.setBackgroundColor(0xffffa200);
		mainlayout.addView(confirmBtn,lp4);
		confirmBtn.setBackground(Utils.createRoundCornerShapeDrawable(
						15 * CzUtils.getScreenDPI(mctx)/320, 
						0,0xffffa200));
		// Swaps the rounded background to grey on press and back to orange on release, creating a
		// new drawable each time. Returning false lets the button still receive the click that
		// reaches onClick.
		confirmBtn.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
	    		if(event.getAction() == MotionEvent.ACTION_DOWN){
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(mctx)/320, 
							0,0xffaaaaaa));
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					v.setBackground(Utils.createRoundCornerShapeDrawable(
							15 * CzUtils.getScreenDPI(mctx)/320, 
							0,0xffffa200));
				}
	    		return false;
			}			
		});
		confirmBtn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case CLOSE_AUTH_ID:
				// Finishes whatever activity Utils.getActivity resolves from the construction
				// context.
				Utils.getActivity(mctx).finish();
				break;
		case BTN_CONFIRM_ID:	
			// Validation and submission run only when ButtonUtils.isFastClick() returns true;
			// otherwise the tap does nothing.
			if(ButtonUtils.isFastClick()){
				if(inputRealname.getText().toString().length() == 0)
				 {
					toast = Toast.makeText(mctx,"请输入真实姓名", 
										2000);
				  Utils.setToastStyle(toast);
				  toast .show();
				 }
				 else if(inputRealname.getText().toString().length()>0 && 
						 inputRealname.getText().toString().length()<2||
						 inputRealname.getText().toString().length()>15)
				 {
					toast = Toast.makeText(mctx,"姓名需由2-15位的中文字符组成", 
										2000);
				  Utils.setToastStyle(toast);
				  toast .show();
				 }
				 else if(inputCard_no.getText().toString().length()!=18)
				 {
					toast = Toast.makeText(mctx,"请输入18位数的身份证号", 
										2000);
				  Utils.setToastStyle(toast);
				  toast .show();
				 }
				 else if(Utils.isChinese(inputRealname.getText().toString())== false)
				 {
					toast = Toast.makeText(mctx,"姓名需由2-15位的中文字符组成", 
										2000);
					Utils.setToastStyle(toast);
					toast .show();
				 }
				 else if(inputRealname.getText().toString().length()>=2 && 
						 inputRealname.getText().toString().length()<=15
						 && inputCard_no.getText().toString().length()==18)
				 {
					toast = Toast.makeText(mctx,"提交信息...", 
										2000);
					Utils.setToastStyle(toast);
					toast .show();
					Global.getInstance(mctx).requestAuthenticate(
								inputRealname.getText().toString(),
								inputCard_no.getText().toString());
				 }
			}
			break;
		default:
			break;
		}
	}
}
