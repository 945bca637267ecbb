/*
 * Password field that masks its text and shows an eye icon at its right edge. Pressing the icon
 * reveals the text and swaps in a second icon until the finger lifts or the gesture is cancelled.
 * All three constructors route through init, which loads both icons from ResManager and applies
 * the masking.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import com.android.tcyw.utils.ResManager;

public class IRegisterEditText extends EditText {

	private Drawable default_eye,press_eye;
	private int xUp = 0;
	private Context mctx;
	public IRegisterEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mctx = context;
		init();
	}

	public IRegisterEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		mctx = context;
		init();
	}

	public IRegisterEditText(Context context) {
		super(context);
		mctx = context;
		init();
	}
	public void init(){
		default_eye = ResManager.getDrawable(mctx, 7);
		press_eye = ResManager.getDrawable(mctx, 8);
		
		this.setTransformationMethod(PasswordTransformationMethod.getInstance());
		this.setCompoundDrawablesWithIntrinsicBounds(null, null, default_eye, null);
	}
	
    @Override
   public boolean onTouchEvent(MotionEvent event) {
       // If the normal icon failed to load, the toggle is skipped entirely. With a width of 600
       // and a tap at x 560, r is 40, which counts as a tap on the icon when the right compound
       // padding, including the drawable width, is at least 40.
       if(event.getAction() == MotionEvent.ACTION_DOWN && default_eye != null) {
           xUp = (int)event.getX();
           Log.e("xUp", xUp+"");
           int r = this.getWidth()-xUp;
           // touch landed on the eye icon at the right edge
           if (r <= this.getCompoundPaddingRight()) {
           	this.setCompoundDrawablesWithIntrinsicBounds(null, null, press_eye, null);
           	this.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
           }
       }else if(default_eye != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)){
       	this.setTransformationMethod(PasswordTransformationMethod.getInstance());
       	this.setCompoundDrawablesWithIntrinsicBounds(null, null, default_eye, null);
   
       }

      // The event is always passed on, so focus, cursor placement and text editing keep working.
      return super.onTouchEvent(event);
   }

		

}
