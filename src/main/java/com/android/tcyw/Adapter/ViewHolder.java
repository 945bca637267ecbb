/*
 * Groups one row's TextView and delete LinearLayout in a single object.
 */
package com.android.tcyw.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    TextView textView;
    LinearLayout deleteLayout;
}
