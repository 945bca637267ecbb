/*
 * Shows one grey, bold button on a white, vertically centred screen. Tapping it calls StartIntent,
 * which launches ListProActivity with FLAG_ACTIVITY_NEW_TASK.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class FirstActivity extends Activity{

	private TcManager cmanager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		// setContentView runs before the layout is styled, and the later settings still take
		// effect because the same object is the one being shown.
		setContentView(layout);
		layout.setBackgroundColor(0xffffffff);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		Button btn1 = new Button(this);
		layout.addView(btn1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		btn1.setText("请求支付页面");
		btn1.setTextSize(18f);
		btn1.setTypeface(Typeface.DEFAULT_BOLD);
		btn1.setBackgroundColor(0xffaaaaaa);
		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StartIntent();
			}
		});

	}
	
	/**
	 * Builds an explicit Intent by class, so the target is resolved inside this package without
	 * needing an intent filter.
	 */
	public void StartIntent(){
		Intent intent = new Intent();
		intent.setClass(this, ListProActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
