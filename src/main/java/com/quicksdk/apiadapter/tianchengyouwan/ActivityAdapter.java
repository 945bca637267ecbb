/*
 * Logs each activity lifecycle callback under the channel tag and keeps one static Context for
 * resource lookups. onApplicationInit stores the application context and builds logTag from the
 * channel name config value. onCreate swaps in the activity's application context, and onDestroy
 * sets it to null. getResId reads that context, so it must be called after onApplicationInit or
 * onCreate and before onDestroy. The other adapters copy logTag when their singletons are built,
 * so it has to be set before they are first used.
 */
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
	public static int getResId(String name,String type){
		// getIdentifier returns 0 when no resource of that name and type exists in this package.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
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
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(logTag, "onActivityResult");
	}

	/** 获得Context */
	@Override
	public void onApplicationInit(Context appContext) {
		context = appContext;
		// A channel name of "abc" gives the tag "channel.abc"; a null value gives "channel.null".
		logTag = "channel." + AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.i(logTag, "onApplicationInit");

	}

	@Override
	public void onCreate(Activity activity) {
		Log.i(logTag, "onCreate");
		context = activity.getApplicationContext();
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(logTag, "onDestroy");
		context = null;
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.i(logTag, "onNewIntent");
	}

	@Override
	public void onPause(Activity activity) {
		Log.i(logTag, "onPause");
	}

	@Override
	public void onRestart(Activity activity) {
		Log.i(logTag, "onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		Log.i(logTag, "onResume");
	}

	@Override
	public void onStart(Activity activity) {
		Log.i(logTag, "onStart");
	}

	@Override
	public void onStop(Activity activity) {
		Log.i(logTag, "onStop");
	}
}
