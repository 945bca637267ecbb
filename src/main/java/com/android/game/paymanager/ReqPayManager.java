/*
 * Singleton that forwards sendReq arguments unchanged to PayGlobal.startPayment. It fetches the
 * PayGlobal once in its constructor, so the Context from the first getInstance call is the one
 * every payment uses.
 */
package com.android.game.paymanager;

import android.content.Context;

/**
 * 说明:发送支付管理
 */
public class ReqPayManager {
	private static ReqPayManager reqpaymanager = null;
	private PayGlobal payGlobal;

	private ReqPayManager(Context ctx) {
		payGlobal = PayGlobal.getInstance(ctx);
	}

	/**
	 * 说明:创建ReqPayManager单例
	 */
	public static ReqPayManager getInstance(Context ctx) {
		if (reqpaymanager == null) {
			reqpaymanager = new ReqPayManager(ctx);
		}
		return reqpaymanager;
	}

	/**
	 * 说明:开启支付
	 */
	public void sendReq(String AppId, String mcode, double sum,
			String gcid, String gname, int glv, String grid, String order_type,String extend_params, PayListener paylistener){
		payGlobal.startPayment(AppId, mcode, sum, gcid, gname, glv, grid, order_type,extend_params,
				paylistener);
	}
}
