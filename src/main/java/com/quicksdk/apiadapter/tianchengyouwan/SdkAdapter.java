/*
 * Owns the channel's TcManager and reports init and exit results to the QuickSDK notifiers. init
 * builds the TcManager from numeric config values and keeps it in a field that UserAdapter.login
 * reads through getCzManager, so login needs a successful init first. exit does no channel work
 * and reports success at once. printThrowableInfo is static and is shared by the pay and user
 * adapters for logging exceptions.
 */
package com.quicksdk.apiadapter.tianchengyouwan;

import android.app.Activity;
import android.util.Log;

import com.android.tcyw.login.TcManager;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter {

    /** logTag */
    private static String logTag = ActivityAdapter.logTag;
    /** 单例模式。保证线程安全 */
    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /** 是否显示渠道退出界面 */
    private boolean showExitDialog = false;
    /**
     * Stays null until init assigns it.
     */
    private TcManager czManager;

    public TcManager getCzManager() {
        return czManager;
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, which builds exactly
     * one instance.
     */
    static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();
    }

    /**
     * 这里不用处理SDKGUI的更新
     */
    @Override
    public void checkUpdate(Activity activity) {

    }

    /** 退出 */
    @Override
    public void exit(Activity activity) {
        Log.d(logTag, "exit");

        try {
            // Exit needs no channel call, so success is reported directly, and the catch only
            // guards the notifier call.
            exitSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }
    }

    /**
     * 退出失败,渠道的回调处理
     *
     * @param content 失败原因
     */
    public void exitFailed(String content) {
        Log.e(logTag, "exit failed :" + content);

        if (QuickSDK.getInstance().getExitNotifier() != null) {
            content = content == null ? "" : content;
            QuickSDK.getInstance().getExitNotifier().onFailed(content, "");
        }
    }

    /**
     * 异常处理
     *
     * @param e 异常
     */
    public void exitFailed(Throwable e) {
        Log.e(logTag, "exit failed");
        printThrowableInfo(e);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(e.getMessage(), "");
        }
    }

    /**
     * 退出成功，渠道的回调处理
     */
    public void exitSuccessed() {

        Log.d(logTag, "exit successed");

        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    /** 渠道SDK版本 */
    @Override
    public String getChannelSdkVersion() {

        // Fixed channel SDK version string reported to QuickSDK.
        return "5.0.1";
    }

    /** QuickSDKSubVersion，用于QuickSDK版本管理，对应渠道版本 */
    @Override
    public String getSdkSubVersion() {
        // Fixed QuickSDK sub version string.
        return "2";
    }

    /** 初始化 */
    @Override
    public void init(final Activity activity) {

        Log.d(logTag, "init");

        try {

        	// game_id, packge_id and channel_id must be integer strings. A missing or non-numeric
        	// value makes Integer.valueOf throw NumberFormatException; the catch then calls
        	// initFailed(e), and czManager is not assigned. private_signe is passed as text,
        	// followed by an empty string.
        	czManager = TcManager.getInstance(activity, Integer.valueOf(AppConfig.getInstance().getConfigValue("game_id")),
					Integer.valueOf(AppConfig.getInstance().getConfigValue("packge_id")),
					Integer.valueOf(AppConfig.getInstance().getConfigValue("channel_id")),
					AppConfig.getInstance().getConfigValue("private_signe"), "");

            // A null manager counts as a failure with an empty reason.
            if (czManager != null) {

                /** 初始化成功 */
                initSuccessed();

            } else {

                /** 初始化失败. */
                initFailed("");
                return;

            }

        } catch (Exception e) {

            // The error is reported to the collector before the notifier, so it is recorded
            // whether or not an init notifier is set.
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }

    }

    /**
     * 初始化失败，渠道的回调处理
     */
    public void initFailed(String content) {
        Log.e(logTag, "init failed:" + content);

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            content = content == null ? "" : content;
            QuickSDK.getInstance().getInitNotifier().onFailed(content, "");
        }
    }

    /**
     * 异常处理
     *
     * @param e 异常
     */
    public void initFailed(Throwable e) {
        Log.e(logTag, "init failed");
        printThrowableInfo(e);

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onFailed(e.getMessage(), "");
        }

    }

    /**
     * 初始化成功，渠道的回调处理
     */
    public void initSuccessed() {

        Log.d(logTag, "init successed");

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    /**
     * @return true SDKGUI显示渠道的退出界面
     */
    @Override
    public boolean isShowExitDialog() {
        // The flag is set only by its initializer, so this always returns false.
        return showExitDialog;
    }

    /** 打印异常日志 */
    public static void printThrowableInfo(Throwable e) {
        // Writes the whole stack trace, including causes, into one string so it reaches Log.e as a
        // single entry between the begin and end markers. The logTag used here is the value copied
        // when SdkAdapter was first loaded.
        Log.e(logTag, "====printThrowableInfo begin====");
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter));
        String content = stringWriter.toString();
        Log.e(logTag, content);
        Log.e(logTag, "====printThrowableInfo end====");
    }

}
