/*
 * Full-size page showing a spinning image above a bold waiting message, centered inside nested
 * linear layouts. The constructor calls setAnimation to build an endless one-second linear
 * rotation and attaches it to the image at once, so the spin needs no further call. Calling
 * setAnimation again later only replaces the stored animation object and leaves the image
 * untouched.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;

public class LoadingPageView extends LinearLayout {

	private Context mctx;
	private LinearLayout mainlayout,layout;
	private TextView textview;
	private ImageView imageview;
	private RotateAnimation rotate;
	public LoadingPageView(Context context) {
		super(context);
		mctx = context;  
        mainlayout = new LinearLayout(mctx);
        mainlayout.setGravity(Gravity.CENTER);
        addView(mainlayout,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layout = new LinearLayout(mctx);
        layout.setGravity(Gravity.CENTER);
        layout = new LinearLayout(mctx);
        layout.setGravity(Gravity.CENTER);
    	mainlayout.addView(layout,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    	layout.setOrientation(LinearLayout.VERTICAL);
    	// One params object serves both the image and the text, so each gets 20/320 of the screen
    	// value above and below; a value of 320 gives 20 pixels.
    	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
    		LinearLayout.LayoutParams.WRAP_CONTENT,
    		LinearLayout.LayoutParams.WRAP_CONTENT);
    	lp.setMargins(0, CzUtils.getScreenDPI(mctx)*20/320, 0, CzUtils.getScreenDPI(mctx)*20/320);
    	
    	imageview = new ImageView(mctx);
    	
        imageview.setImageBitmap(ResManager.getBitmap(mctx, 12));
        // Must run before the next line, which reads the rotate field that this call fills.
        setAnimation();
    	imageview.setAnimation(rotate);
    	
    	layout.addView(imageview,lp);
    	
    	textview = new TextView(mctx);
    	
    	textview.setText("请求支付中...");
    	textview.setTextSize(17);
    	textview.setTextColor(0xff646464);
    	textview.setTypeface(Typeface.DEFAULT_BOLD);
    	layout.addView(textview,lp);
        
	}
	
	public void setAnimation(){
		// The 0.5 pivots relative to self make the image turn about its own center.
		rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);  
        rotate.setDuration(1000);  
        rotate.setRepeatCount(Animation.INFINITE); 
        rotate.setInterpolator(new LinearInterpolator());
	}
	
	
	
}
