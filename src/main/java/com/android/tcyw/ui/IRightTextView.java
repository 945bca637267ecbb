/*
 * Text view that, on every draw, gives itself a white background with a 2-pixel outline and
 * 15-pixel rounding on its right corners only.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class IRightTextView extends TextView {

	
	private Drawable left;
	public IRightTextView(Context context) {
		super(context);
	}

	

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = 2;
		int corner=15;
		GradientDrawable gd = new GradientDrawable();  //创建drawable  
        gd.setShape(GradientDrawable.RECTANGLE);  
        gd.setColor(0xffffffff);
        this.setBackground(gd);
        
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the right-side corners are rounded.
        gd.setCornerRadii(new float[] {0, 0, corner, corner, corner, corner, 0,0});  
        gd.setStroke(w, 0xffFFA200);    
		this.setBackgroundDrawable(gd);  
	
	}

	
}
