/*
 * Adds nothing to EditText; its single Context constructor means it is built in code.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.widget.EditText;

/**
 * 输入框。
 */
public class InputEditText extends EditText {
	public InputEditText(Context context) {
		super(context);
	}
}
