/*
 * Runs payment orders for Alipay, WeChat and WNowPay, plus an order-status query. Each order
 * request shows a progress dialog if the calling window has focus. It starts a 3-second watchdog
 * when there is no connection, then fetches the order on a worker thread through GetData. The
 * worker keeps the response in a field and posts a code to mhandler. The handler then calls
 * reqAliPay, reqWxPay or requestPayNow, or reports the outcome to paylistener. The response
 * fields, orderMoney, dialog and ctx are shared by all requests, so each new request overwrites
 * the previous one's values.
 */
package com.android.tcyw.paymanager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.game.mpay.paynow.WNowPay;
import com.android.game.paymanager.PayListener;
import com.android.game.service.IPayLogic;
import com.android.tcyw.alpay.entity.AlpayInfoFeedBack;
import com.android.tcyw.alpay.entity.OrderInfo;
import com.android.tcyw.alpay.entity.OrderQueryFeedBack;
import com.android.tcyw.alpay.entity.OrderQueryInfo;
import com.android.tcyw.alpay.entity.PayNowInfoFeedBack;
import com.android.tcyw.alpay.entity.WeChatInfoFeedBack;
import com.android.tcyw.json.GetData;
import com.android.tcyw.ui.IProgressDialog;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;
import com.reyun.tracking.sdk.Tracking;

public class PayManager {
	private static PayManager alipaymanager = null;
	/**
	 * Replaced on every getInstance call after the first, so network checks, order building and
	 * later pay calls use the most recently passed context.
	 */
	private Context ctx = null;
	private AlpayInfoFeedBack alpayback;
	private WeChatInfoFeedBack wxpayback;
	private static final int SDK_PAY_FLAG = 1;
	private static final int ALI_ORDER_SUCCESS = 0;
	private static final String Tag = PayManager.class.getSimpleName();
	private IProgressDialog dialog = null;
	private WNowPay wnowpay;
	private PayNowInfoFeedBack paynowback;
	protected PayListener paylistener;
	/**
	 * Set only by the Alipay and WNowPay requests, and read when payment start is reported to
	 * Tracking. A WeChat request leaves the previous amount in place.
	 */
	private double orderMoney = 0;

	private PayManager(Context context) {
		ctx = context;
	}

	public static PayManager getInstance(Context context) {
		if (alipaymanager == null) {
			alipaymanager = new PayManager(context);
		} else {
			alipaymanager.ctx = context;
		}
		return alipaymanager;
	}

	public void requestAlPayOrder(final String mcode, double orderMoney,
			final String gcid, final String gname, final int glv,
			final String grid, final String order_type,
			final String extend_params, int x, int y, final Context context) {
		this.orderMoney = orderMoney;
		CXLog.i("支付宝订单的金额数是:" + this.orderMoney);
		// The dialog uses the passed context, while the connection check and order thread use the
		// shared ctx.
		if (Utils.getActivity(context).hasWindowFocus()) {
			dialog = new IProgressDialog(context, x, y);
			dialog.setAnimation();
			dialog.show();
		}
		// The watchdog does not stop the order thread below. Both run, so after the timeout toast
		// the order thread can still post its own result code.
		if (!CzUtils.isConnect(ctx)) {
			// 检测网络是否超时，3秒钟后关掉dialog，发送超时消息
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(3000);
						dismissDialog();
						Message msg = Message.obtain();
						msg.what = 4;
						mhandler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				OrderInfo alpayinfo = new OrderInfo(ctx);
				alpayinfo.mcode = mcode;
				alpayinfo.gcid = gcid;
				alpayinfo.gname = gname;
				alpayinfo.glv = glv;
				alpayinfo.grid = grid;
				alpayinfo.order_type = order_type;
				alpayinfo.extend_params = extend_params;
				// Kept in a field rather than the message because reqAliPay, run later on the
				// handler's thread, reads out_trade_no and request_string from it.
				alpayback = GetData.getInstance(ctx).doAlpayOrder(
						alpayinfo);

				Bundle data = new Bundle();
				Message msg = Message.obtain();
				// A null response reports failure with code 2.
				if (alpayback != null) {
					// A result of 0 means the server refused the order. Its message travels in the
					// bundle under "message" so code 6 can show it and pass it to paylistener.
					if (alpayback.result == 0) {
						System.out.println("订单生成失败");
						data.putString("message", alpayback.message);
						msg.setData(data);
						msg.what = 6;
						mhandler.sendMessage(msg);
					} else {
						msg.what = ALI_ORDER_SUCCESS;
						mhandler.sendMessage(msg);
					}
				} else {
					msg.what = 2;
					mhandler.sendMessage(msg);
				}

			}
		}).start();

	}

	/**
	 * Created with the instance, so it runs on the looper of the thread that first called
	 * getInstance, and all dialogs and listener calls happen there. Codes: 0 Alipay order ready, 1
	 * query succeeded, 2 failure, 3 WeChat order ready, 4 connection timeout, 5 WNowPay order
	 * ready, 6 order refused with a server message.
	 */
	public Handler mhandler = new Handler() {

		public void handleMessage(Message msg) {

			Bundle bundle = msg.getData();
			switch (msg.what) {
			case ALI_ORDER_SUCCESS:
				reqAliPay();
				break;
			// The bundle comes from queryPayOrder. The sum string is parsed for Tracking, so
			// "6.00" is reported as 6.0f under the order number.
			case SDK_PAY_FLAG:
				Tracking.setPayment(
						bundle.getString("ordernumber", null),
						"weixinpay", "CNY",
						Float.valueOf(bundle.getString("sum", null)));
				Utils.showMsgDialog(ctx, "支付成功");
				if (paylistener != null) {
					paylistener.payResult(1, "支付成功");
				}
				break;
			case 3:
				reqWxPay();
				break;
			case 2:
				dismissDialog();
				Utils.showMsgDialog(ctx, "支付失败");
				if (paylistener != null) {
					paylistener.payResult(0, "支付失败");
				}
				break;
			case 4:
				Toast toast = Toast.makeText(ctx.getApplicationContext(),
						"网络连接超时", 1000);
				Utils.setToastStyle(toast);
				toast.show();
				break;

			case 5:
				// Uses the response stored by requestPayNowOrder, which is set before code 5 is
				// posted.
				requestPayNow(paynowback.out_trade_no, paynowback.sign_str);
				break;

			case 6:
				dismissDialog();
				System.out.println(bundle.getString("message"));
				Utils.showMsgDialog(ctx, bundle.getString("message"));
				if (paylistener != null) {
					paylistener.payResult(0, bundle.getString("message"));
				}
				break;
			}
		};
	};

	/**
	 * Relies on alpayback from the latest requestAlPayOrder. paylistener is passed now, so a
	 * listener set after this call does not receive this payment's result.
	 */
	public void reqAliPay() {
		Tracking.setPaymentStart(alpayback.out_trade_no, "alipay", "CNY",
				(float) orderMoney);
		IPayLogic.getIntance(Utils.getActivity(ctx)).startAliPay(
				alpayback.request_string, paylistener);
		dismissDialog();
	}

	/**
	 * Unlike the Alipay flow, this checks focus and builds the dialog with the shared ctx instead
	 * of the context parameter. It also sends no order_type or extend_params and leaves orderMoney
	 * unchanged.
	 */
	public void requestWXPayOrder(final String mcode, final String appid,
			final String gcid, final String gname, final int glv,
			final String grid, int x, int y, final Context context) {
		Log.i(Tag, "当前所依附的activity " + Utils.getActivity(ctx).hasWindowFocus());
		if (Utils.getActivity(ctx).hasWindowFocus()) {
			Log.i(Tag, "_");
			dialog = new IProgressDialog(ctx, x, y);
			dialog.setAnimation();
			dialog.show();
		}
		if (!CzUtils.isConnect(ctx)) {
			// 检测网络是否超时，3秒钟后关掉dialog，发送超时消息
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(3000);
						dismissDialog();
						Message msg = Message.obtain();

						msg.what = 4;
						mhandler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		new Thread() {
			public void run() {
				OrderInfo alpayinfo = new OrderInfo(ctx);
				alpayinfo.mcode = mcode;
				alpayinfo.gcid = gcid;
				alpayinfo.gname = gname;
				alpayinfo.glv = glv;
				alpayinfo.grid = grid;

				// Blocks this worker thread on the network call. The response is kept in wxpayback
				// for reqWxPay.
				wxpayback = GetData.getInstance(ctx).doWeChatPayOrder(alpayinfo);

				Message msg = Message.obtain();
				// A null response reports failure with code 2.
				if (wxpayback != null) {
					// The appid comes from the caller, not the server. It is written before the
					// code is posted so reqWxPay can pass it to startWXPay.
					wxpayback.appid = appid;

					// Result 0 posts code 6 with the server's message; any other result posts code 3.
					if (wxpayback.result == 0) {
						System.out.println("订单生成失败");
						Bundle data = new Bundle();
						data.putString("message", wxpayback.message);
						msg.setData(data);
						msg.what = 6;
						mhandler.sendMessage(msg);
					} else {
						msg.what = 3;
						mhandler.sendMessage(msg);
					}
				} else {
					msg.what = 2;
					mhandler.sendMessage(msg);
				}
			};

		}.start();
	}

	/**
	 * Hands every payment field of the stored WeChat response to IPayLogic, then closes the
	 * dialog. No payment start is reported to Tracking here.
	 */
	public void reqWxPay() {
		Log.i(Tag, "当前的app_id" + wxpayback.appid);
		Log.i(Tag, "当前的订单" + wxpayback.out_trade_no);
		IPayLogic.getIntance(Utils.getActivity(ctx)).startWXPay(wxpayback.appid,
				wxpayback.partnerid, wxpayback.prepay_id, wxpayback.nonce_str,
				wxpayback.timestamp, wxpayback.sign, wxpayback.out_trade_no);
		dismissDialog();
	}

	/**
	 * 查询订单的支付结果
	 * 
	 * @param mode
	 *            查询方式
	 * @param out_trade_no
	 *            订单号
	 */
	public void queryPayOrder(final int mode, final String out_trade_no) {
		Log.i(Tag, "执行了查询");
		new Thread(new Runnable() {

			@Override
			public void run() {
				OrderQueryInfo alorderinfo = new OrderQueryInfo(ctx);
				alorderinfo.out_trade_no = out_trade_no;
				Log.i(Tag, "-------------" + out_trade_no);
				System.out.println("当前suo");
				// The mode parameter is passed straight to GetData.queryPay, which selects the
				// query type.
				OrderQueryFeedBack orderback = GetData.getInstance(ctx)
						.queryPay(alorderinfo, mode);
				Message message = Message.obtain();
				// A null response and any result but 1 report failure with code 2. Result 1 reports
				// success and carries the order number and sum.
				if (orderback == null) {
					message.what = 2;
				}

				else if (orderback.result == 1) {
					Bundle bundle = new Bundle();
					bundle.putString("trade_status", orderback.trade_status);
					System.out.println("result--------------"
							+ orderback.result);
					System.out.println("ordernumber---------"
							+ orderback.ordernumber);
					System.out.println("sum-----------------" + orderback.sum);
					System.out.println("trade_status--------"
							+ orderback.trade_status);
					bundle.putString("ordernumber", orderback.ordernumber);
					bundle.putString("sum", orderback.sum);
					message.what = SDK_PAY_FLAG;
					message.setData(bundle);
				} else {
					message.what = 2;
				}
				// Only result 1 reaches code 1, where the sum is parsed and success goes to
				// paylistener.
				mhandler.sendMessage(message);
			}
		}).start();

	}

	/**
	 * Follows the same steps as requestAlPayOrder, but fetches through doPayNowOrder and posts
	 * code 5 on success, so requestPayNow runs next.
	 */
	public void requestPayNowOrder(final String mcode, double orderMoney,
			final String gcid, final String gname, final int glv,
			final String grid, final String order_type,
			final String extend_params, int x, int y, final Context context) {
		this.orderMoney = orderMoney;
		CXLog.i("现在支付订单的金额数是:" + this.orderMoney);
		if (Utils.getActivity(context).hasWindowFocus()) {
			dialog = new IProgressDialog(context, x, y);
			dialog.setAnimation();
			dialog.show();
		}
		if (!CzUtils.isConnect(ctx)) {
			// 检测网络是否超时，3秒钟后关掉dialog，发送超时消息
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(3000);
						dismissDialog();
						Message msg = Message.obtain();
						msg.what = 4;
						mhandler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
		new Thread(new Runnable() {

			@Override
			public void run() {
				OrderInfo alpayinfo = new OrderInfo(ctx);
				alpayinfo.mcode = mcode;
				alpayinfo.gcid = gcid;
				alpayinfo.gname = gname;
				alpayinfo.glv = glv;
				alpayinfo.grid = grid;
				alpayinfo.order_type = order_type;
				alpayinfo.extend_params = extend_params;
				// Kept in the field because requestPayNow reads out_trade_no from it when
				// reporting payment start.
				paynowback = GetData.getInstance(ctx).doPayNowOrder(
						alpayinfo);

				Bundle data = new Bundle();
				Message msg = Message.obtain();
				if (paynowback != null) {
					if (paynowback.result == 0) {
						System.out.println("订单生成失败");
						data.putString("message", paynowback.message);
						msg.setData(data);
						msg.what = 6;
						mhandler.sendMessage(msg);
					} else {
						msg.what = 5;
						mhandler.sendMessage(msg);
					}
				} else {
					msg.what = 2;
					mhandler.sendMessage(msg);
				}

			}
		}).start();
	}

	/**
	 * The dialog is closed before payment starts. A new WNowPay is built on each call with the
	 * current ctx and listener, and init runs before onPayNow.
	 */
	public void requestPayNow(String out_trade_no, String sign_data) {
		dismissDialog();
		Tracking.setPaymentStart(paynowback.out_trade_no, "weixinpay", "CNY",
				(float) orderMoney);
		wnowpay = new WNowPay(ctx, paylistener);
		wnowpay.init();
		wnowpay.onPayNow(out_trade_no, sign_data);// out_trade_no 订单号, sign_data 签名数据

	}

	/**
	 * Must be called before a payment starts. reqAliPay and requestPayNow capture the listener at
	 * that point, and handler codes 1, 2 and 6 read it when they run.
	 */
	public void setPayListener(PayListener paylistener) {
		this.paylistener = paylistener;
	}

	/** Closes the progress dialog, which exists only if an order was asked for from a focused window. */
	private void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
