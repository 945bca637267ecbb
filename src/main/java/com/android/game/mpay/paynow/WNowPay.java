/*
 * Runs one payment through the IpaynowPlugin SDK and turns its result into a PayManager order
 * query or a PayListener callback. init() must run before onPayNow, which uses the plugin it
 * creates. onPayNow saves the order number, URL-encodes the reserved merchant field inside the
 * request, registers this object as receiver and starts the payment. The SDK then calls
 * onIpaynowTransResult, which acts on that saved order.
 */
package com.android.game.mpay.paynow;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.game.paymanager.PayListener;
import com.android.tcyw.paymanager.PayManager;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.Utils;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.plugin.utils.PreSignMessageUtil;

import java.net.URLEncoder;

public class WNowPay implements ReceivePayResult {
	private IpaynowPlugin mIpaynowplugin;
	private PreSignMessageUtil mPreSign = new PreSignMessageUtil();
	private PayListener paylistener;
	private Context ctx;
	/**
	 * Each onPayNow call sets this, and the later result callback reads it, so any query targets
	 * the order most recently started.
	 */
	private String out_trade_no;

	public WNowPay(Context ctx, PayListener paylistener) {
		this.ctx = ctx;
		this.paylistener = paylistener;
	}

	public void init() {
		mIpaynowplugin = IpaynowPlugin.getInstance().init(ctx);
		// 取消环境检测
		mIpaynowplugin.unCkeckEnvironment();
	}

	public void onPayNow(String out_trade_no, String request_message) {
		this.out_trade_no = out_trade_no;
		CXLog.i("订单号:" + out_trade_no);
		// Every occurrence of the reserved field is replaced by its URL-encoded form, e.g. a value
		// "a b" becomes "a+b". The step is skipped when the field is null or empty.
		if (!TextUtils.isEmpty(mPreSign.mhtReserved)
				&& request_message.contains(mPreSign.mhtReserved)) {
			request_message = request_message.replace(mPreSign.mhtReserved,
					URLEncoder.encode(mPreSign.mhtReserved));
		}

		Log.i("DEBUG",request_message);
		// setCallResultReceiver returns the plugin, so pay runs on the same instance that will
		// deliver onIpaynowTransResult to this object.
		mIpaynowplugin.setCallResultReceiver(this).pay(request_message);
}

	/**
	 * respCode "00" triggers an order query of type 3 and does not call paylistener. "02" and "01"
	 * show a dialog and report 0. "03" and any other code leave the outcome unknown, so they query
	 * the order too, and its answer reaches the listener.
	 */
	@Override
	public void onIpaynowTransResult(ResponseParams response) {
		String respCode = response.respCode;
		String errorCode = response.errorCode;
		String errorMsg = response.respMsg;
		// Only used for the debug log written at the end.
		StringBuilder temp = new StringBuilder();
		if (respCode.equals("00")) {
			temp.append("交易状态:成功");
			CXLog.i("--------"+out_trade_no);
			// 加上查询接口
			PayManager.getInstance(ctx).queryPayOrder(
					3, out_trade_no);
		} else if (respCode.equals("02")) {
			temp.append("交易状态:取消");
			Utils.showMsgDialog(Utils.getActivity(ctx), "取消支付");
			if(paylistener!=null){
				paylistener.payResult(0, "取消支付");
			}else{
				CXLog.i("回调为空");
			}
			
		} else if (respCode.equals("01")) {
			temp.append("交易状态:失败").append("\n")
					.append("错误码:").append(errorCode)
					.append("原因:"+errorMsg);
			// The dialog shows the SDK's message, while the listener gets fixed text.
			Utils.showMsgDialog(Utils.getActivity(ctx), errorMsg);
			if(paylistener!=null){
				paylistener.payResult(0, "交易失败");
			}
		} else if (respCode.equals("03")) {
			temp.append("交易状态:未知").append("\n")
					.append("原因:"+errorMsg);
			PayManager.getInstance(ctx).queryPayOrder(3, out_trade_no);
		} else {
			temp.append("respCode=").append(respCode).append("\n")
					.append("respMsg=").append(errorMsg);
			PayManager.getInstance(ctx).queryPayOrder(3, out_trade_no);
		}
		 Log.e("DEBUG", temp.toString());	
	}
}
