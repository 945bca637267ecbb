/*
 * Starts a channel payment through ReqPayManager and turns its result into QuickSDK pay notifier
 * calls. pay stores the QuickSDK order serial and order info in fields, which getOrderId,
 * getGoodsDes and the result callbacks read later. Only the most recent order is tracked, so a
 * second pay before the first result arrives replaces it. Role name, id and level come from
 * CheckGameRoleInfo after pay loads the given role into it.
 */
package com.quicksdk.apiadapter.tianchengyouwan;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.game.paymanager.PayListener;
import com.android.game.paymanager.ReqPayManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

/**
 * 充值请求处理:<br>
 * <br>
 * 1.在pay方法中，发起充值<br>
 * 2.在支付成功，失败，取消的相关回调中，将充值结果返回给SDKGUI<br>
 */
public class PayAdapter implements IPayAdapter {

    /** 当前订单信息 */
    private OrderInfo orderInfo;
    /**
     * QuickSDK order serial from the latest pay call; when it is null or empty, getOrderId falls
     * back to the CP order id.
     */
    private String orderSerial;
    /** logTag */
    private String logTag = ActivityAdapter.logTag;

    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }

    static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();
    }

    /** 快速链接(QuickLink)支持接口 */
    @Override
    public void charge(Activity activity, OrderInfo orderInfo,
                       GameRoleInfo roleInfo) {

    }

    /** 扩展接入参数 */
    @Override
    public String getPayParams() {
        return null;
    }

    /**
     * 应用服务端的回调URL。
     */
    public String getCallbackURL() {
        StringBuilder callbackURL = new StringBuilder();
        // The URL is a fixed base followed by the channel type, a slash and the product code, both
        // read from AppConfig at call time.
        callbackURL.append("http://callback.sdk.quicksdk.net/callback/").append(AppConfig.getInstance().getChannelType()).append("/").append(AppConfig.getInstance().getProductCode());
        return callbackURL.toString();
    }

    /**
     * 商品描述信息
     *
     * @return 商品名称
     */
    public String getGoodsDes() {

        StringBuilder goodsDes = new StringBuilder();
        // A count of 1 drops the number, so "Gem" stays "Gem", while a count of 3 gives "3Gem".
        // This needs an earlier pay call, since orderInfo is null before that.
        goodsDes.append((orderInfo.getCount() == 1) ? "" : orderInfo.getCount()).append(orderInfo.getGoodsName());
        return goodsDes.toString();
    }

    /** CP订单号或QuickSDK订单号 */
    public String getOrderId() {

        /** 如果未获得QuickSDK订单号，这里将使用CP订单id。 */
        if (TextUtils.isEmpty(orderSerial)) {
            return orderInfo.getCpOrderID();
        }

        return orderSerial;
    }

    /**
     * CP调用pay发起的充值请求，这里是接入渠道充值的地方。<br>
     * 支付成功失败取消的结果回调:
     * paySuccessed(),payFailed(String content),payCanceled()<br>
     * 三个回调方法。
     *
     * @param activity   游戏上下文
     * @param orderSerial QuickSDK订单号
     * @param userId QuickSDK用户名
     * @param orderInfo  订单信息
     * @param roleInfo   订单角色信息
     */
    @Override
    public void pay(final Activity activity, String orderSerial,
                    String userId, OrderInfo orderInfo, final GameRoleInfo roleInfo) {

        String content;
        Log.d(logTag, "pay");
        if (orderInfo == null) {
            content = "没有订单信息";
            Log.e(logTag, "pay orderInfo is null error, return");
            payFailed(content);
            return;
        }

        this.orderSerial = orderSerial;
        this.orderInfo = orderInfo;

        try {

            // Loading roleInfo here means pay reads the role passed with this order, not whatever
            // setGameRoleInfo stored last.
            CheckGameRoleInfo.setGameRoleInfo(roleInfo);
            int level = 0;
            // A level such as "12" becomes 12, and an empty or non-digit level leaves 0. A digit
            // string past int range still passes isNumeric, but then Integer.valueOf throws and
            // the catch below turns that into a pay failure.
            if (isNumeric(CheckGameRoleInfo.getGameRoleLevel())) {
                level = Integer.valueOf(CheckGameRoleInfo.getGameRoleLevel());
            } else {
                Log.d(logTag, "非法参数：level");
            }
            // The order serial is passed in two argument positions, together with the goods id and
            // amount from the order.
            ReqPayManager.getInstance(activity).sendReq("", orderInfo.getGoodsID(), orderInfo.getAmount(), orderSerial, CheckGameRoleInfo.getGameRoleName(), level, CheckGameRoleInfo.getGameRoleID(), "quick", orderSerial, new PayListener() {

                @Override
                public void payResult(int result, String src) {
                    // Result 1 means success; any other value is a failure, with src passed on as
                    // the reason.
                    if (result == 1) {
                        paySuccessed();
                    } else {
                        payFailed(src);
                    }
                }
            });

        } catch (Exception e) {
            // The error is reported to the collector first, so it is recorded even when no pay
            // notifier is set.
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }

    }

    /**
     * 校验字符串是否只由数字组成
     *
     * @param str 待校验字符串
     * @return 是否全为数字
     */
    public boolean isNumeric(String str) {
        // Scans from the last character backwards and stops at the first non-digit; str must not
        // be null.
        int i = str.length();

        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }

        // Reached only when every character is a digit, so this is false only for the empty
        // string.
        return str.length() > 0;
    }

    /**
     * 支付取消，渠道的回调处理
     */
    public void payCanceled() {
        Log.d(logTag, "pay canceled");

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    /**
     * 充值失败，渠道的回调处理
     */
    public void payFailed(String content) {
        Log.e(logTag, "pay failed: " + content);

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            content = (content == null) ? "" : content;
            // Null reasons and a missing order both become empty strings, so this overload never
            // hands null to the notifier.
            String cpOrderId = (orderInfo == null) ? "" : orderInfo.getCpOrderID();
            QuickSDK.getInstance().getPayNotifier().onFailed(cpOrderId, content, "");
        }
    }

    /**
     * 异常情况,渠道的回调处理
     *
     * @param e 异常
     */
    public void payFailed(Throwable e) {
        Log.e(logTag, "pay failed");
        SdkAdapter.printThrowableInfo(e);

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Reports the exception message as the reason. Unlike the String overload, it reads
            // orderInfo directly, so it expects an earlier pay call to have stored one.
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), e.getMessage(), "");
        }
    }

    /**
     * 充值成功，渠道的回调处理
     */
    public void paySuccessed() {

        Log.d(logTag, "pay success");

        // The QuickSDK order serial goes first, then the CP order id and the extras from the
        // stored order.
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            /**
             * 第一个参数:QuickSDKOrderid(QuickSDK的订单id)
             */

            QuickSDK.getInstance().getPayNotifier().onSuccess(orderSerial, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }
    }
}
