package com.quicksdk.apiadapter.tianchengyouwan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

/** 说明:实现以下方法即可 */
public class ActivityAdapter implements IActivityAdapter {
	/** 根据名称和类型获得resource id */
	public static int getResId(String name,String resId){
		return context.getResources().getIdentifier(name, resId, context.getPackageName());
	}
	/** 渠道Log标签名。确保使用这种格式: channel.xxx  */
	public static String logTag = "";
	private static Context context;


	/**单例*/
	public static ActivityAdapter getInstance() {
		return AdapterHolder.instance;
	}

	static class AdapterHolder {
		static ActivityAdapter instance = new ActivityAdapter();
	}

	@Override
	public void onActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent) {
		Log.i(logTag, "onActivityResult");
	}

	/** 获得Context */
	@Override
	public void onApplicationInit(Context paramContext) {
		context = paramContext;
		logTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.i(logTag, "onApplicationInit");

	}

	@Override
	public void onCreate(Activity paramActivity) {
		Log.i(logTag, "onCreate");
		context = paramActivity.getApplicationContext();
	}

	@Override
	public void onDestroy(Activity arg0) {
		Log.i(logTag, "onDestroy");
		context = null;
	}

	@Override
	public void onNewIntent(Intent paramIntent) {
		Log.i(logTag, "onNewIntent");
	}

	@Override
	public void onPause(Activity paramActivity) {
		Log.i(logTag, "onPause");
	}

	@Override
	public void onRestart(Activity paramActivity) {
		Log.i(logTag, "onRestart");
	}

	@Override
	public void onResume(Activity paramActivity) {
		Log.i(logTag, "onResume");
	}

	@Override
	public void onStart(Activity paramActivity) {
		Log.i(logTag, "onStart");
	}

	@Override
	public void onStop(Activity paramActivity) {
		Log.i(logTag, "onStop");
	}
}
