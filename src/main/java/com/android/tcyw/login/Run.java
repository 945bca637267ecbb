/*
 * Entry screen that sets up the SDK wrapper and offers one button to request it. onCreate obtains
 * the TcManager singleton with fixed ids and keys, and the button calls show with type 2 and a
 * LoginListener. When that listener reports a non-zero session id, rn is posted on mhandler and
 * later opens FirstActivity. onDestroy removes rn so that it cannot fire after this Activity is
 * gone.
 */
package com.android.tcyw.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class Run extends Activity {
	private static final String TAG = Run.class.getSimpleName();
	private TcManager tcmanager;
	/**
	 * Created during construction on the main thread, so the Runnables posted to it run on the UI
	 * thread.
	 */
	public Handler mhandler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first getInstance call in the process uses these arguments; later calls return
		// the existing instance unchanged.
		tcmanager = TcManager.getInstance(this, 7, 1, 777777, "YOUR_SIGN_KEY", "");
		LinearLayout layout = new LinearLayout(this);
		setContentView(layout);
		layout.setBackgroundColor(0x7FFFFFFF);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button init = new Button(this);
		layout.addView(init, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		init.setText("请求SDK");
		init.setBackgroundColor(0xffaaaaaa);
		init.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tcmanager.show(2, new LoginListener() {
					
					@Override
					public void login_msg(int sessionId, String acount, String pwd) {
						System.out.println("sessionid---------"+sessionId);
						System.out.println("账号---------"+acount);
						// The password argument itself is not printed; only a mask is.
						System.out.println("密码---------"+"******");
						// A non-zero session id counts as logged in. FirstActivity opens 4000 ms
						// later through the handler created with this Activity, unless Run is
						// destroyed first.
						if(sessionId!=0){
							mhandler.postDelayed(rn, 4000);
						}
					}
				});
			}
		});
	}
	public void StartIntent(){
		Intent intent = new Intent();
		intent.setClass(this, ListProActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	

	/**
	 * Kept in a field so that the same instance can be posted in the listener and removed in
	 * onDestroy.
	 */
	Runnable rn = new Runnable() {

		@Override
		public void run() {
			Intent intent = new Intent(Run.this, FirstActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "Run调用了OnStart方法");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i(TAG, "Run调用了OnResume方法");

	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i(TAG, "Run调用了OnPause方法");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "Run调用了OnStop方法");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(TAG, "Run调用了OnRestart方法");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mhandler.removeCallbacks(rn);
		Log.i(TAG, "Run调用了OnRestart方法");
	}
}
