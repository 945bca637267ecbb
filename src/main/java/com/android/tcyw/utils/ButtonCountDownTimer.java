/*
 * Runs a countdown on a verification-code button. Each tick disables the button, shows the seconds
 * left and turns it grey. On finish it restores the "get verification code" label, makes the
 * button clickable again and sets a red background. The countdown begins when the caller calls
 * start().
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

public class ButtonCountDownTimer extends CountDownTimer {

	private Button btn;
	private Context context;
	public ButtonCountDownTimer(long millisInFuture, long countDownInterval,Context context,Button button) {
		super(millisInFuture, countDownInterval);
		btn = button;
		this.context = context;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onFinish() {
		btn.setText("获取验证码");
		btn.setClickable(true);
		btn.setBackground(
				Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(context)/320,0,0xffda544a));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onTick(long millisUntilFinished) {
		btn.setClickable(false);
		// Integer division truncates: 59,800 ms left shows "59s". The padding spaces keep the
		// label wide while it counts.
		btn.setText("       "+millisUntilFinished/1000+"s       ");
		btn.setBackground(
				Utils.createRoundCornerShapeDrawable(50*CzUtils.getScreenDPI(context)/320,0,0xffAAAAAA));
	}

}
