/*
 * Shows a small untitled dialog of a caller-given size, holding an image above a bold waiting
 * message, with a rotation that callers start and stop explicitly. The constructor builds the
 * whole view tree, sizes the window to w by h and stops outside taps from closing it. setAnimation
 * creates an endless one-second linear rotation about the image center and attaches it to the
 * image. stopAnimation clears that rotation from the image again.
 */
package com.android.tcyw.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class IProgressDialog  extends Dialog{
	
	private Context mctx;
	private LinearLayout mainlayout,layout;
	private TextView textview;
	private ImageView imageview;
	private RotateAnimation rotate;
	public IProgressDialog(Context context,int w,int h) {  
        super(context);  
        mctx = context;  
        // Outside taps no longer dismiss the dialog, but the back key still can, since
        // setCancelable is left at its default.
        this.setCanceledOnTouchOutside(false);
        // Called before setContentView below, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        // Clearing the decor padding lets the rounded content reach the window edges at the size
        // set on the next line.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);  
        getWindow().setLayout(w, h);
        
        mainlayout = new LinearLayout(mctx);
        setContentView(mainlayout);
        mainlayout.setGravity(Gravity.CENTER); 
        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(10, 0, 0xffffffff));
        layout = new LinearLayout(mctx);
        layout.setGravity(Gravity.CENTER);
    	mainlayout.addView(layout,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
    	layout.setOrientation(LinearLayout.VERTICAL);
    	// The image is a square of 66/320 of the screen value, so 480 gives 480*66/320 = 99
    	// pixels, with 20/320 above and below.
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*66/320, CzUtils.getScreenDPI(mctx)*66/320);
    	lp.setMargins(0, CzUtils.getScreenDPI(mctx)*20/320, 0, CzUtils.getScreenDPI(mctx)*20/320);
    	
    	imageview = new ImageView(mctx);
    	imageview.setImageBitmap(ResManager.getBitmap(mctx, 12));
    	
    	layout.addView(imageview,lp);
    	
    	textview = new TextView(mctx);
    	
    	LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	lp2.setMargins(0, CzUtils.getScreenDPI(mctx)*20/320, 0, 0);
    	
    	textview.setText("请求支付中...");
    	textview.setTextSize(15);
    	textview.setTextColor(0xff646464);
    	textview.setTypeface(Typeface.DEFAULT_BOLD);
    	layout.addView(textview,lp2);
        
	}

	/**
	 * Each call builds a fresh animation and replaces any earlier one on the image. The 0.5f
	 * pivots relative to self make the image turn about its own center.
	 */
	public void setAnimation(){
		rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);  
        rotate.setDuration(1000);  
        rotate.setRepeatCount(Animation.INFINITE); 
        rotate.setInterpolator(new LinearInterpolator());
		imageview.setAnimation(rotate);
	}

	/**
	 * Only clears the image animation; the dialog stays shown until it is dismissed separately.
	 */
	public void stopAnimation(){
		imageview.clearAnimation();
	}
	
}
