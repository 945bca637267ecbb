/*
 * Process-wide wrapper around VSManager. The first getInstance call builds it: it fetches
 * VSManager for the given context and passes it the game, package and channel ids and the keys
 * through initMsg. show then forwards the authentication type and listener to VSManager.initView,
 * so getInstance must run before show.
 */
package com.android.tcyw.login;

import android.content.Context;

public class TcManager {
	private VSManager vs = null;
	private static TcManager cManager = null;

	private TcManager(Context ctx, int gameId, int packageId, int channelId, String signkey, String trackingkey) {
		System.out.println("我觉得我从登陆接口进了初始化函数。。。");
		vs = VSManager.getInstance(ctx);
		vs.initMsg(gameId, packageId, channelId, signkey, trackingkey);
	}

	public static TcManager getInstance(Context ctx, int gameid, int pid,
			int channelid, String signkey, String trackingKey) {
		System.out.println("我进入了登陆接口。。。。");
		if (cManager == null) {
			cManager = new TcManager(ctx, gameid, pid, channelid, signkey,
					trackingKey);
		}
		return cManager;
	}

	public void show(int Authentication_Type, LoginListener listener) {
		System.out.println("我进入了TcManage.show这个函数。。。。。");
		vs.initView(Authentication_Type, listener);
	}

}
