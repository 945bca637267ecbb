/*
 * Shows saved account names as rows built in code, each with the name and a delete image. Taps are
 * reported to the owner's Handler instead of changing the list here. The owner gets only the row
 * position, so it must read datas at that index and refresh the adapter after it changes the list.
 */
package com.android.tcyw.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;

import java.util.ArrayList;

/**
 * 已保存账号的下拉列表。点账号名发消息 1("selIndex"),点删除发消息 2("delIndex"),
 * 下标均为 datas 中的位置。
 */
public class UserAdapter extends BaseAdapter {
	private Context ctx;
	private Handler handler;
	private ArrayList<String> datas;
	/**
	 * Passed straight to TextView.setTextSize, which reads the value as sp.
	 */
	private int textSize;

	public UserAdapter(Context ctx, Handler handler, ArrayList<String> datas, int textSize) {
		this.ctx = ctx;
		this.handler = handler;
		this.datas = datas;
		this.textSize = textSize;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Sizes are in 320-dpi units scaled by the screen density and truncated by integer
			// division. At densityDpi 480, the padding of 20 becomes 30 px and the delete area
			// becomes 90 x 45 px.
			int dpi = CzUtils.getScreenDPI(ctx);
			LinearLayout row = new LinearLayout(ctx);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(20 * dpi / 320, 10 * dpi / 320, 20 * dpi / 320, 10 * dpi / 320);
			holder = new ViewHolder();
			holder.textView = new TextView(ctx);
			holder.textView.setTextSize(textSize);
			holder.textView.setTextColor(0xff333333);
			// Zero width with weight 1 lets the name take all the space the delete area leaves.
			row.addView(holder.textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			holder.deleteLayout = new LinearLayout(ctx);
			ImageView delete = new ImageView(ctx);
			delete.setImageBitmap(ResManager.getBitmap(ctx, 41));
			holder.deleteLayout.addView(delete, 60 * dpi / 320, 30 * dpi / 320);
			row.addView(holder.deleteLayout);
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(datas.get(position));
		// Listeners are set on every bind, not only on creation, because a recycled row may now
		// stand for a different position.
		holder.textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(1, "selIndex", position);
			}
		});
		holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(2, "delIndex", position);
			}
		});
		return convertView;
	}

	private void send(int what, String key, int position) {
		// Takes a pooled Message. The Looper recycles it after dispatch, so a receiver that wants
		// to keep it must copy it.
		Message msg = Message.obtain();
		Bundle data = new Bundle();
		data.putInt(key, position);
		msg.setData(data);
		msg.what = what;
		handler.sendMessage(msg);
	}
}
