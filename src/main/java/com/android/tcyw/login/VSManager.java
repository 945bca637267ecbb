/*
 * Stores SDK settings and opens the login screen. initMsg writes each supplied id and key through
 * MsgUtil. initView saves the login mode, queues the listener for Global on the handler, and then
 * starts LoginActivity with the mode as an extra.
 */
package com.android.tcyw.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.android.tcyw.utils.MsgUtil;

/**
 * Process-wide singleton; the application context of the first context it receives is used for
 * storage and for starting LoginActivity, so no Activity is kept.
 */
public class VSManager {
	private static VSManager vsManager = null;
	/**
	 * Built with the no-argument constructor, so it binds to the looper of the thread that first
	 * calls getInstance, and that thread needs a Looper.
	 */
	private Handler mhandler = new Handler();
	private Context mctx = null;
	private VSManager(Context ctx) {
		this.mctx = ctx.getApplicationContext();
	}
	/**
	 * Only the first call's context is used; later contexts are ignored.
	 */
	public static VSManager getInstance(Context ctx) {
		if (vsManager == null) {
			vsManager = new VSManager(ctx);
		}
		return vsManager;

	}

	public void initMsg(int gameid, int packageid, int channelid,
			String signkey, String trackingkey) {
		// Zero or null means not supplied, and the stored value is kept. For example, initMsg(5,
		// 0, 0, null, null) replaces only the game id.
		if (gameid != 0) {
			MsgUtil.saveGameId(mctx, gameid);
			System.out.println(gameid);
		}
		if (packageid != 0) {
			MsgUtil.savePkgId(mctx, packageid);
			System.out.println(packageid);
		}
		if (channelid != 0) {
			MsgUtil.saveChannelId(mctx, channelid);
			System.out.println(channelid);
		}
		if (signkey != null) {
			MsgUtil.saveSignKey(mctx, signkey);
		}
		if (trackingkey != null) {
			MsgUtil.saveTrackingKey(mctx, trackingkey);
			System.out.println(trackingkey);
		}
		Log.e("DEBGU", "保存数据");
		System.out.println("我调用了initMsg接口。。。。。");
	}
	public void initView(int mode, final LoginListener listener) {
		System.out.println("我进入了vs.initView这个函数。。。。");
		// A mode of 0 is not saved, but it is still sent to LoginActivity in the intent extra
		// below.
		if (mode != 0) {
			MsgUtil.saveMode(mctx, mode);
			System.out.println("我只是想打印一下mode为："+mode);
		}
		if (listener != null) {
			System.out.println("顺便打印一下listener是个这个东西："+listener);
			// The listener is posted rather than set at once. When initView runs on the handler's
			// thread, the listener reaches Global only after the activity start below has been
			// requested.
			mhandler.post(new Runnable() {

				@Override
				public void run() {
					System.out.println("进入了VSManager.run这个函数。。。。");
					Global.getInstance(mctx).setLoginCallBack(listener);
				}
			});
		}

		Intent intent = new Intent();
		intent.setClass(mctx, LoginActivity.class);
		intent.putExtra("mode", mode);
		// Required because mctx is an application context, which cannot start an activity outside
		// a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mctx.startActivity(intent);
		Log.e("DEBGU", "跳转完成");

	}
}
