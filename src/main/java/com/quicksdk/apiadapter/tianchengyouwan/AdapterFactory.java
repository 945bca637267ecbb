/*
 * Hands QuickSDK the five adapters for this channel. Each method returns a shared singleton rather
 * than a new object. As a result, the order state kept in PayAdapter and the user state kept in
 * UserAdapter are the same whichever caller fetches them.
 */
package com.quicksdk.apiadapter.tianchengyouwan;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.IUserAdapter;

/**渠道适配器工厂类*/
public class AdapterFactory implements IAdapterFactory {
    /**创建activity的adapter*/
    @Override
    public IActivityAdapter adtActivity() {
        return ActivityAdapter.getInstance();
    }

    /**创建扩展功能的adapter*/
    @Override
    public IExtendAdapter adtExtend() {
        return ExtendAdapter.getInstance();
    }

    /**创建支付功能的adapter*/
    @Override
    public IPayAdapter adtPay() {
        return PayAdapter.getInstance();
    }

    /**创建SDK生命周期功能的adapter*/
    @Override
    public ISdkAdapter adtSdk() {
        // SdkAdapter also owns the TcManager that UserAdapter.login depends on.
        return SdkAdapter.getInstance();
    }

    /**创建用户体系功能的adapter*/
    @Override
    public IUserAdapter adtUser() {
        return UserAdapter.getInstance();
    }
}
