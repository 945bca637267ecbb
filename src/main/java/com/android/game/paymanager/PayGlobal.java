/*
 * Starts the payment screen from one shared instance. startPayment stores the app id when given,
 * hands the listener to PayManager, and launches PayActivity with the order and role values as
 * intent extras.
 */
package com.android.game.paymanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.android.tcyw.login.PayActivity;
import com.android.tcyw.paymanager.PayManager;
import com.android.tcyw.utils.MsgUtil;

public class PayGlobal {
	private static PayGlobal pglobal = null;
	private Context mctx;
	private Handler phandler = new Handler();
	private TextView ptext;
	private PayGlobal(Context ctx) {
		this.mctx = ctx;
		}

	/**
	 * Only the Context from the first call is kept, and later arguments are ignored.
	 */
	public static PayGlobal getInstance(Context ctx) {
		if (pglobal == null) {
			pglobal = new PayGlobal(ctx);
		}
		return pglobal;
	}

	public void startPayment(String AppId, String mcode, double sum,
			String gcid, String gname, int glv, String grid, String order_type,
			String extend_params, final PayListener paylistener) {
		if (AppId != null) {
			MsgUtil.saveAppId(mctx, AppId);
		}
		if (paylistener != null) {
			// The handler belongs to the looper of the thread that built this singleton, so
			// setPayListener runs later on that thread and not necessarily before startActivity.
			phandler.post(new Runnable() {
				public void run() {
					PayManager.getInstance(mctx).setPayListener(paylistener);
				}
			});
		}
		Intent intent = new Intent(mctx, PayActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//android启动activity 
		intent.putExtra("appid", "YOUR_WECHAT_APP_ID");
		intent.putExtra("libao", mcode);
		intent.putExtra("money", sum);
		intent.putExtra("gcid", gcid);
		intent.putExtra("gname", gname);
		intent.putExtra("glv", glv);
		intent.putExtra("grid", grid);
		intent.putExtra("order_type", order_type);
		intent.putExtra("extend_params", extend_params);
		mctx.startActivity(intent);
	}


}
