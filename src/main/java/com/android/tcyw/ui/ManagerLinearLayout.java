/*
 * Vertical tile showing an image above a caption, both centered. Callers fill the tile through
 * setImagePic and setTextPicName after construction. The caption sits 10/320 of the
 * CzUtils.getScreenDPI value below the image, so 640 gives 640*10/320 = 20 pixels.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;

public class ManagerLinearLayout extends LinearLayout{
	private Context mctx=null;
	private LinearLayout mainlayout=null;
	private TextView imagename=null;
	private ImageView image=null;
	public ManagerLinearLayout(Context context) {
		super(context);
		mctx=context;
		mainlayout=new LinearLayout(mctx);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setGravity(Gravity.CENTER);
		addView(mainlayout,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		image=new ImageView(mctx);
		mainlayout.addView(image,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, CzUtils.getScreenDPI(mctx)*10/320, 0, 0);
		imagename=new TextView(mctx);
		imagename.setTextColor(0xff3C3C3C);
		mainlayout.addView(imagename,lp);
	}
	/**
	 * Either setter may be called any number of times, and each one replaces only its own child's
	 * content.
	 */
	public void setImagePic(Bitmap bmp){
		image.setImageBitmap(bmp);
	}
	public void setTextPicName(String picName){
		imagename.setText(picName);
	}
}
