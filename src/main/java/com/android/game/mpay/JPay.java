/*
 * Hands a server-made order string, or a set of prepaid WeChat fields, to the Alipay or WeChat SDK
 * and turns each outcome into a call on a JPayListener. Alipay blocks, so it runs on a fresh
 * thread and its result is posted back to the main thread. WeChat is sent from the calling thread,
 * and its early failures are reported on that thread at once. Each instance keeps only the
 * activity it was built with and a main-thread Handler.
 */
package com.android.game.mpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 把服务器下好的订单交给支付宝或微信 SDK,并把它们的结果转成 JPayListener 的回调。
 */
public class JPay {
	public enum PayMode {
		ALIPAY
	}

	public interface JPayListener {
		void onPaySuccess();

		void onPayError(int error_code, String message);

		void onPayCancel();
	}

	/** 微信未安装或版本不支持支付 */
	public static final int WX_UNAVAILABLE = 1;
	/** 微信拒绝了支付请求 */
	public static final int WX_REQUEST_FAILED = 2;
	/** 支付宝返回的失败状态 */
	public static final int ALI_FAILED = 3;

	private Activity mContext;
	/**
	 * Bound to the main looper rather than the caller's, so an instance can be built on any thread
	 * and Alipay results still reach the listener on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private JPay(Activity activity) {
		mContext = activity;
	}

	public static JPay getIntance(Activity activity) {
		// Builds a new instance on every call; no instance is kept or reused.
		return new JPay(activity);
	}

	/** 支付宝:在子线程调起支付,结果回到主线程 */
	public void toPay(PayMode mode, final String payInfo, final JPayListener listener) {
		new Thread() {
			@Override
			public void run() {
				// payV2 blocks until the Alipay flow ends, which is why it runs on this separate
				// thread.
				Map<String, String> result = new PayTask(mContext).payV2(payInfo, true);
				final String status = result.get("resultStatus");
				final String memo = result.get("memo");
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if ("9000".equals(status)) {
							listener.onPaySuccess();
						} else if ("6001".equals(status)) {
							listener.onPayCancel();
						} else {
							// Any other status is an error. The memo is the message unless it is
							// empty, so status "4000" with an empty memo reports (ALI_FAILED,
							// "4000").
							listener.onPayError(ALI_FAILED, TextUtils.isEmpty(memo) ? status : memo);
						}
					}
				});
			}
		}.start();
	}

	/** 微信:发送支付请求,微信回到本应用时由 handleIntent 交回结果 */
	public void toWxPay(String appid, String partnerid, String prepayid, String noncestr,
			String timestamp, String sign, String out_trade_no, final JPayListener listener) {
		IWXAPI api = WXAPIFactory.createWXAPI(mContext, appid);
		// Both checks fail fast on the caller's thread, before anything is registered or sent.
		if (!api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
			listener.onPayError(WX_UNAVAILABLE, "未安装微信或微信版本过低");
			return;
		}
		api.registerApp(appid);
		PayReq req = new PayReq();
		req.appId = appid;
		req.partnerId = partnerid;
		req.prepayId = prepayid;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = noncestr;
		req.timeStamp = timestamp;
		req.sign = sign;
		// extData carries out_trade_no through the request unchanged.
		req.extData = out_trade_no;
		if (!api.sendReq(req)) {
			listener.onPayError(WX_REQUEST_FAILED, "微信支付请求失败");
			return;
		}
		// The handler maps the result as follows: ERR_OK becomes success, ERR_USER_CANCEL becomes
		// cancel, and any other errCode is passed on unchanged as the error code with errStr as
		// the message.
		api.handleIntent(mContext.getIntent(), new IWXAPIEventHandler() {
			@Override
			public void onReq(BaseReq req) {
			}

			@Override
			public void onResp(BaseResp resp) {
				if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
					listener.onPaySuccess();
				} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
					listener.onPayCancel();
				} else {
					listener.onPayError(resp.errCode, resp.errStr);
				}
			}
		});
	}
}
