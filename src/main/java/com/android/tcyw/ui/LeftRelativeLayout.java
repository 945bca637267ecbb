/*
 * Stacks an image over a text view inside an inner relative layout, with both centered and the
 * text view given a left-rounded background. setImage changes only the image, and the text view
 * serves as the backdrop shape.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;

public class LeftRelativeLayout extends RelativeLayout{

	private Context mctx=null;
	private RelativeLayout mainlayout=null;
	private TextView itext=null;
	private ImageView image=null;
	public LeftRelativeLayout(Context ctx) {
		super(ctx);
		mctx=ctx;
		mainlayout=new RelativeLayout(mctx);
		addView(mainlayout,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		/******************内容****************/
	    RelativeLayout.LayoutParams leftlp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	    leftlp0.addRule(RelativeLayout.CENTER_IN_PARENT);
	    itext= new TextView(mctx);
		// The corner radius is 15/320 of the screen value, so 640 gives 640*15/320 = 30 pixels.
		itext.setBackground(Utils.createLeftRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, 0, 0xffFFA200));
		// Added before the image, so the image is drawn on top of this backdrop.
		mainlayout.addView(itext,leftlp0);
		
	    RelativeLayout.LayoutParams leftlp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	    leftlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		image=new ImageView(mctx);
		mainlayout.addView(image,leftlp1);
	}
	public void setImage(Bitmap bm){
		image.setImageBitmap(bm);
	}
	
	

}
