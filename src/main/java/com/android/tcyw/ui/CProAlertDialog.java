/*
 * Shows a modal two-button confirmation dialog built entirely in code and reports the user's
 * choice through a callback. The constructor only stores the title, message, button labels,
 * request code and listener. onCreate runs when the dialog is first shown, builds the view tree
 * and applies the stored strings, so all of them must be supplied at construction. A tap on either
 * button calls OnDialogButtonClickListener.onDialogButtonClick with the stored request code and a
 * positive flag, then dismisses the dialog.
 */
package com.android.tcyw.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;

public class CProAlertDialog  extends Dialog implements View.OnClickListener{

	/**
	 * View ids given to the two buttons so that onClick can tell them apart by id.
	 */
	private static final int BTN_POSITIVE = 1001;   
    private static final int BTN_NEGATIVE = 1002; 
	private Context mctx=null;
	private  LinearLayout mainlayout=null;
	private String message,title;
	private TextView tvMessage,tvTitle;
	private LinearLayout layout;
	private Button btnPositive,btnNegative;
	private String strNegative,strPositive;	
	/**
	 * Passed back unchanged to the listener, so one listener can serve several dialogs and tell
	 * them apart.
	 */
	private int requestCode;	
	private  OnDialogButtonClickListener listener;	
	public CProAlertDialog(Context context,String title,String message,String strPositive,String strNegative,int requestCode,final OnDialogButtonClickListener listener) {   
	         super(context);   
	        mctx = context;   
	        this.title=title;
	        this.message = message;   
	        this.strPositive=strPositive;
	        this.strNegative=strNegative;
	        this.requestCode = requestCode;   
	        this.listener = listener;   
		   }   
	
	@Override   
	    protected void onCreate(Bundle savedInstanceState) {   
	        super.onCreate(savedInstanceState);   
	        // Must come before setContentView, because the platform throws if a window feature is
	        // requested after content is set.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);   
	        // The back key and outside taps cannot close the dialog, so it ends only through
	        // onClick.
	        setCancelable(false);   
	        mainlayout=new LinearLayout(mctx);
			mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, 0xffffffff));
			mainlayout.setOrientation(LinearLayout.VERTICAL);
			mainlayout.setGravity(Gravity.CENTER);
			setContentView(mainlayout);
		    LinearLayout.LayoutParams title_lp = new LinearLayout.LayoutParams(
		    		LinearLayout.LayoutParams.WRAP_CONTENT,
		    		LinearLayout.LayoutParams.WRAP_CONTENT);
		    // Margins scale with the CzUtils.getScreenDPI value over a base of 320, and
		    // multiplying before dividing keeps integer precision: a value of 480 gives 480*40/320
		    // = 60 pixels.
		    title_lp.setMargins(0, CzUtils.getScreenDPI(mctx)*40/320, 0,0);
			tvTitle=new TextView(mctx);
			tvTitle.setTextSize(20);
			tvTitle.setTextColor(0xff000000);
			mainlayout.addView(tvTitle,title_lp);
		    LinearLayout.LayoutParams text_lp = new LinearLayout.LayoutParams(
		    		LinearLayout.LayoutParams.WRAP_CONTENT,
		    		LinearLayout.LayoutParams.WRAP_CONTENT);
		    text_lp.setMargins(CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*30/320, CzUtils.getScreenDPI(mctx)*50/320);
			tvMessage=new TextView(mctx);
			tvMessage.setTextSize(14);
			tvMessage.setGravity(Gravity.CENTER);
			tvMessage.setTextColor(0xff000000);
			mainlayout.addView(tvMessage,text_lp);
			
			
			layout=new LinearLayout(mctx);
			LinearLayout.LayoutParams layout_lp = new LinearLayout.LayoutParams(
		    		LinearLayout.LayoutParams.MATCH_PARENT,
		    		LinearLayout.LayoutParams.WRAP_CONTENT);
			layout_lp.setMargins(CzUtils.getScreenDPI(mctx)*15/320,0 , CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*60/320);
			mainlayout.addView(layout, layout_lp);
			// Both buttons share this object; width 0 with weight 1 splits the row into two equal
			// halves whatever the label lengths.
			LinearLayout.LayoutParams btn_lp = new LinearLayout.LayoutParams(
		    		0,
		    		LinearLayout.LayoutParams.WRAP_CONTENT,1);
			btn_lp.setMargins(CzUtils.getScreenDPI(mctx)*15/320,0 , CzUtils.getScreenDPI(mctx)*15/320, 0);
			btnPositive=new Button(mctx);
			btnPositive.setId(BTN_POSITIVE);  
			btnPositive.setText(strPositive);  
			btnPositive.setTextSize(18);
			btnPositive.setTextColor(0xffffffff);
			btnPositive.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*9/320, 0, 0xffB7B7B7));
			
			layout.addView(btnPositive, btn_lp);
			
			btnNegative=new Button(mctx);
			btnNegative.setId(BTN_NEGATIVE);  
			btnNegative.setText(strNegative);  
			btnNegative.setTextSize(18);
			btnNegative.setTextColor(0xffffffff);
			btnNegative.setBackground(Utils.createRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*9/320, 0, 0xffE4573B));
			
			layout.addView(btnNegative, btn_lp);
			
			tvTitle.setText(title);
			tvMessage.setText(message);
			// The dialog itself handles both buttons, and onClick routes by the ids set above.
			btnPositive.setOnClickListener(this); 
			btnNegative.setOnClickListener(this);  
	    }   

	    /** 
	     * 按钮点击事件 
	     */   
	    public void onClick(View v) {   
	        // The listener must be non-null here; the callback runs before dismiss, so an
	        // exception thrown from it leaves the dialog open.
	        switch (v.getId()) {   
	        case BTN_POSITIVE:   
	            listener.onDialogButtonClick(requestCode, true);   
	            break;   
	        case BTN_NEGATIVE:   
	            listener.onDialogButtonClick(requestCode, false);   
	            break;   
	        default:   
	            break; 
	        } 
	        dismiss();   
	    } 
	    
	    /**
	     * Callback that receives the request code given at construction, with true for the
	     * positive button and false for the negative one.
	     */
	    public interface OnDialogButtonClickListener {  
	    	    
	        void onDialogButtonClick(int requestCode, boolean isPositive);  
	    }  

}
