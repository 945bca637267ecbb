/*
 * Callback through which payment code reports a result code and message.
 */
package com.android.game.paymanager;

/**
 * 说明: 获取支付回调
 */
public interface PayListener {
	void payResult(int result, String text);
}
