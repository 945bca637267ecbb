/*
 * Shows two strings side by side on one line, the first in dark gray and the second in a different
 * color, at a shared text size. The constructor only adds an empty inner layout, so init must be
 * called to create and fill the two text views.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MsgLinearLayout extends LinearLayout{

	private Context mctx=null;
	private LinearLayout mainlayout,layout1,layout2=null;
	private TextView message1,message2=null;
	public MsgLinearLayout(Context context) {
		super(context);
		mctx=context;
		mainlayout=new LinearLayout(mctx);
		addView(mainlayout,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		setOrientation(LinearLayout.HORIZONTAL);
	}
	/**
	 * size goes to setTextSize, which reads it as scaled pixels. Each call appends another pair of
	 * views rather than replacing the earlier pair.
	 */
	public void init(String msg1,String msg2,int size){
		layout1=new LinearLayout(mctx);
		layout1.setGravity(Gravity.RIGHT); 
		mainlayout.addView(layout1,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		message1=new TextView(mctx);
		layout1.addView(message1,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		message1.setText(msg1);
		message1.setTextSize(size);
		message1.setTextColor(0xff434343);
		layout2=new LinearLayout(mctx);
		layout2.setGravity(Gravity.LEFT);
		mainlayout.addView(layout2,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		message2=new TextView(mctx);
		layout2.addView(message2,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		message2.setText(msg2);
		message2.setTextSize(size);
		message2.setTextColor(0xffDA544A);
	}

}
