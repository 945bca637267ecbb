/* Stand-in for the IPayNow payment plugin (billing, not to be had here): every payment answers cancelled ("02") unless a test calls setPaid(true). */
package com.ipaynow.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPlugin {
	private static final IpaynowPlugin instance = new IpaynowPlugin();
	private static boolean paid = false;
	private ReceivePayResult receiver;

	public static IpaynowPlugin getInstance() {
		return instance;
	}

	/** Only a test sets the next payments paid. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public IpaynowPlugin init(Context ctx) {
		return this;
	}

	public IpaynowPlugin unCkeckEnvironment() {
		return this;
	}

	public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
		this.receiver = receiver;
		return this;
	}

	/** Answers on the main thread, as the plugin's pay screen would on closing. */
	public void pay(String requestMessage) {
		final ReceivePayResult target = receiver;
		final ResponseParams response = new ResponseParams();
		if (requestMessage == null || requestMessage.length() == 0) {
			response.respCode = "01";
			response.errorCode = "PE002";
			response.respMsg = "请求参数为空";
		} else {
			response.respCode = paid ? "00" : "02";
			response.respMsg = paid ? "支付成功" : "用户取消";
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				target.onIpaynowTransResult(response);
			}
		});
	}
}
