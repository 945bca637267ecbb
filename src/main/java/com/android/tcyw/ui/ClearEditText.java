/*
 * An EditText with only the Context constructor, so it is created in code.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.widget.EditText;

/**
 * 注册页的账号输入框。
 */
public class ClearEditText extends EditText {
	public ClearEditText(Context context) {
		super(context);
	}
}
