/*
 * Tells QuickSDK that this channel supports no extra functions: every id is unsupported, and
 * calling one only logs it.
 */
package com.quicksdk.apiadapter.tianchengyouwan;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.apiadapter.IExtendAdapter;

/**
 * 扩展接口，当前不支持任何扩展功能
 */
public class ExtendAdapter implements IExtendAdapter {

    /** logTag */
    private String logTag = ActivityAdapter.logTag;

    /** 单例 */
    public static ExtendAdapter getInstance() {
        return AdapterHolder.instance;
    }

    /**
     * 静态类，保证多线程访问的安全性
     */
    static class AdapterHolder {
        static ExtendAdapter instance = new ExtendAdapter();
    }

    /**
     * 处理自定义的callFunction
     *
     * @param activity   游戏上下文
     * @param functionId 回调函数id
     */
    @Override
    public String callFunction(Activity activity, int functionId) {

        // Any functionId is accepted and only logged, and the empty string result is the same for
        // every id.
        Log.d(logTag, "callFunction:" + functionId);
        return "";
    }

    /**
     * 需要返回true，不需要返回false
     *
     * @param functionId 函数id
     * @return 是否支持
     */
    @Override
    public boolean isFunctionSupported(int functionId) {
        // Returns false for every id, so no function is ever advertised as supported.
        return false;
    }
}
