/*
 * Starts Alipay and WeChat payments through JPay and turns JPay's callbacks into user feedback.
 * Alipay results are shown in a dialog and passed to the caller's PayListener, with code 1 for
 * success and 0 for both failure and cancel. WeChat results are not reported to any listener. A
 * WeChat success starts an order query through PayManager, while failure and cancel only show a
 * dialog.
 */
package com.android.game.service;

import android.app.Activity;
import android.util.Log;

import com.android.game.mpay.JPay;
import com.android.game.paymanager.PayListener;
import com.android.tcyw.paymanager.PayManager;
import com.android.tcyw.utils.Utils;

public class IPayLogic {
    private static final String Tag = IPayLogic.class.getSimpleName();
    private Activity mContext;
    private static IPayLogic mIPayLogic;

    private IPayLogic(Activity mcontext) {
        mContext = mcontext;
    }

    /**
     * Returns a new instance bound to the given Activity on every call. It overwrites the static
     * field each time instead of reusing an earlier instance.
     */
    public static IPayLogic getIntance(Activity mcontext) {
        mIPayLogic = new IPayLogic(mcontext);
        return mIPayLogic;
    }

    /**
     * request_string is handed unchanged to JPay in ALIPAY mode. paylistener must be non-null,
     * because every outcome calls it after showing the dialog.
     */
    public void startAliPay(String request_string, final PayListener paylistener) {
        JPay.getIntance(mContext).toPay(JPay.PayMode.ALIPAY, request_string, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                Utils.showMsgDialog(Utils.getActivity(mContext), "支付成功");
                paylistener.payResult(1, "支付成功");
                Log.i(Tag, "支付成功");
            }

            @Override
            public void onPayError(int error_code, String message) {
                Utils.showMsgDialog(Utils.getActivity(mContext), "支付失败");
                paylistener.payResult(0, "支付失败");
                Log.i(Tag, "支付失败>" + error_code + " " + message);
            }

            @Override
            public void onPayCancel() {
                Utils.showMsgDialog(Utils.getActivity(mContext), "取消支付");
                paylistener.payResult(0, "取消支付");
                Log.i(Tag, "取消了支付");
            }
        });
    }

    public void startWXPay(String appid, String partnerid, String prepayid,
                           String noncestr, String timestamp, String sign, final String out_trade_no) {
        Log.i(Tag,"out_trade_no"+out_trade_no);
        // out_trade_no goes to JPay and is also captured by the callback, because the success
        // branch needs it for the order query.
        JPay.getIntance(mContext).toWxPay(appid, partnerid, prepayid, noncestr, timestamp, sign, out_trade_no,
                new JPay.JPayListener() {

                    @Override
                    public void onPaySuccess() {
                        Log.i(Tag, "onPaySuccess---->>out_trade_no" + out_trade_no);
                        // On success no dialog is shown and no listener is called. The order is
                        // looked up by out_trade_no through PayManager instead.
                        PayManager.getInstance(mContext).queryPayOrder(2, out_trade_no);
                    }

                    @Override
                    public void onPayError(int error_code, String message) {
                        Utils.showMsgDialog(Utils.getActivity(mContext), "支付失败");
                        Log.i(Tag, "支付失败>" + error_code + " " + message);
                    }

                    @Override
                    public void onPayCancel() {
                        System.out.println("-------------");
                        Utils.showMsgDialog(Utils.getActivity(mContext), "取消支付");
                        Log.i(Tag, "取消支付");
                    }
                });
    }
}
