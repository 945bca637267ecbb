/*
 * Builds the payment chooser card: a header with the order amount and a close icon, a grey rule, a
 * prompt, and two image buttons for WeChat and Alipay. All order data is read from the extras of
 * the Intent of the Activity that the constructor's context must be. The amount is read once at
 * construction for display, and within this class the other extras are read only when a payment is
 * requested. Each payment icon swaps to a pressed bitmap while touched, and every click routes
 * through onClick by view id, either finishing the Activity or passing the extras and card size to
 * PayManager.
 */
package com.android.tcyw.ui.tab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.paymanager.PayManager;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

/**
 * 微信和支付宝类型的切换
 */
public class PayPageView1Tab extends LinearLayout implements View.OnClickListener {
	// 关闭支付按钮
	public static final int QUIT_PAY = 61;
	// 微信支付
	public static final int WECHAT_PAY = 62;
	// 支付宝支付
	public static final int ZFB_PAY = 63;

	private Context mctx;
	private LinearLayout mainlayout;
	private LayoutParams lp0, lp1, lp2, lp3, lp4;
	private RelativeLayout rlayout1;

	private TextView showpay;
	private LinearLayout layout1;
	private TextView text;
	private ImageView quitpay;
	private LinearLayout layout2;
	/* 微信和支付宝图标 */
	private ImageView wxpayView, alipayView;

	public PayPageView1Tab(Context context) {
		super(context);

		mctx = context;
		mainlayout = new LinearLayout(mctx);
		// Centre gravity places the fixed-size card in the middle of this tab.
		setGravity(Gravity.CENTER);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(
				10, 0, 0xffffffff));

		// The card is 600 by 540 design pixels scaled by the screen value, the same size later
		// passed to PayManager in onClick.
		addView(mainlayout, 600 * CzUtils.getScreenDPI(context) / 320,
				540 * CzUtils.getScreenDPI(context) / 320);

		// 第一行的相对布局 用来放置支付金额
		rlayout1 = new RelativeLayout(mctx);
		mainlayout.addView(rlayout1, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// 显示支付金额
		showpay = new TextView(mctx);
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp1.setMargins(29 * CzUtils.getScreenDPI(context) / 320,
				41 * CzUtils.getScreenDPI(context) / 320, 0,
				26 * CzUtils.getScreenDPI(context) / 320);
		// A missing "money" extra yields 0. String.valueOf on a double always shows a decimal
		// part, so an amount of 6 is shown as "金额:6.0元".
		double mmoney = getOrderMoney();
		String mmoney1 = String.valueOf(mmoney);
		showpay.setText("金额:" + mmoney1 + "元");
		showpay.setTextSize(15);
		showpay.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		showpay.setTextColor(0xffffa200);
		rlayout1.addView(showpay, rlp1);

		// 创建关闭支付的imagebutton
		quitpay = new ImageView(mctx);
		// QUIT_PAY is the id onClick switches on to close the page.
		quitpay.setId(QUIT_PAY);
		quitpay.setImageBitmap(ResManager.getBitmap(mctx, 13));
		RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
				40 * CzUtils.getScreenDPI(context) / 320,
				40 * CzUtils.getScreenDPI(context) / 320);
		rlp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp2.setMargins(0, 27 * CzUtils.getScreenDPI(context) / 320,
				30 * CzUtils.getScreenDPI(context) / 320, 0);
		rlayout1.addView(quitpay, rlp2);
		// 设置关闭按钮的监听
		quitpay.setOnClickListener(this);

		// 横线所在的布局
		LinearLayout layout3 = new LinearLayout(mctx);
		layout3.setGravity(Gravity.CENTER_HORIZONTAL);
		mainlayout.addView(layout3, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		// 添加横线
		View v1 = new View(mctx);
		v1.setBackgroundColor(0xff797979);
		// Math.max keeps the rule at least one pixel thick. With a screen value of 240, 1*240/320
		// truncates to 0 and is raised to 1.
		layout3.addView(v1, 544 * CzUtils.getScreenDPI(context) / 320,
				Math.max(1, 1 * CzUtils.getScreenDPI(context) / 320));

		layout1 = new LinearLayout(mctx);
		LayoutParams lp2 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		lp2.setMargins(29 * CzUtils.getScreenDPI(context) / 320,
				18 * CzUtils.getScreenDPI(context) / 320, 0, 0);
		mainlayout.addView(layout1, lp2);

		// 创建textview 只是一个说明性的textview
		text = new TextView(mctx);
		text.setText("请选择支付方式");
		text.setTextColor(0xff9a9696);
		text.setTextSize(12);
		text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		layout1.addView(text, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// 第三行layout布局的创建 用来放置微信和支付宝图标
		layout2 = new LinearLayout(mctx);
		layout2.setOrientation(LinearLayout.HORIZONTAL);

		// The icon row is 88 design pixels high, with scaled left and top margins of 40 and 53.
		LayoutParams lp3 = new LayoutParams(LayoutParams.MATCH_PARENT,
				88 * CzUtils.getScreenDPI(context) / 320);
		lp3.setMargins(40 * CzUtils.getScreenDPI(context) / 320,
				53 * CzUtils.getScreenDPI(context) / 320, 0, 0);

		mainlayout.addView(layout2, lp3);

		// *****微信支付图标
		wxpayView = new ImageView(mctx);
		wxpayView.setId(WECHAT_PAY);
		wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
		layout2.addView(wxpayView, 240 * CzUtils.getScreenDPI(context) / 320,
				LayoutParams.MATCH_PARENT);
		// 微信图标监听
		wxpayView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The pressed bitmap is shown on ACTION_DOWN and the normal one restored on
				// ACTION_UP. Returning false lets the view's own touch handling still detect the
				// click and call onClick.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 15));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
				}
				return false;
			}
		});
		wxpayView.setOnClickListener(this);

		// 支付宝支付图片
		alipayView = new ImageView(mctx);
		LayoutParams lp1 = new LayoutParams(
				240 * CzUtils.getScreenDPI(context) / 320,
				LayoutParams.MATCH_PARENT);
		// The scaled left margin of 40 separates the two 240-wide icons.
		lp1.setMargins(40 * CzUtils.getScreenDPI(context) / 320, 0, 0, 0);
		alipayView.setId(ZFB_PAY);
		alipayView.setImageBitmap(ResManager.getBitmap(mctx, 16));
		layout2.addView(alipayView, lp1);
		// *支付宝图标的监听
		alipayView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					alipayView.setImageBitmap(ResManager.getBitmap(mctx, 17));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					alipayView.setImageBitmap(ResManager.getBitmap(mctx, 16));
				}
				return false;
			}
		});
		alipayView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by the ids set in the constructor; any other id falls through to default and
		// is ignored.
		switch (v.getId()) {
		// 关闭按钮的监听
		case QUIT_PAY:
			// Finishing the host Activity closes the payment page, which requires mctx to be that
			// Activity.
			getActivity(mctx).finish();
			break;
		// 微信支付的监听
		case WECHAT_PAY:
			CXLog.i("请求微信支付");
			// The order request is sent only when ButtonUtils.isFastClick() returns true. The log
			// line above runs on every click, whereas the Alipay branch logs only inside its
			// guard.
			if (ButtonUtils.isFastClick()) {
				// Every order field is read from the Intent at click time, and the last two size
				// arguments equal the card size set in the constructor.
				PayManager
						.getInstance(mctx)
						.requestPayNowOrder(
								getOrder(),
								getOrderMoney(),
								getGcid(),
								getGname(),
								getGlv(),
								getGrid(),
								getOrder_Type(),
								getExtend_params(),
								600 * CzUtils.getScreenDPI(mctx) / 320,
								540 * CzUtils.getScreenDPI(mctx) / 320, mctx);
			}
			break;
		// 支付宝支付的监听
		case ZFB_PAY:
			if (ButtonUtils.isFastClick()) {
				CXLog.i("请求支付宝支付" + getOrder());
				System.out.println("请求支付宝支付" + getOrder());
				PayManager
						.getInstance(mctx)
						.requestAlPayOrder(
								getOrder(),
								getOrderMoney(),
								getGcid(),
								getGname(),
								getGlv(),
								getGrid(),
								getOrder_Type(),
								getExtend_params(),
								600 * CzUtils.getScreenDPI(mctx) / 320,
								540 * CzUtils.getScreenDPI(mctx) / 320, mctx);
			}
			break;
		default:
			break;
		}
	}

	/* 获取订单单号 */
	public String getOrder() {
		// getStringExtra returns null when the "libao" extra is absent.
		return getActivity(mctx).getIntent().getStringExtra("libao");
	}

	/* 获取订单金额 */
	public double getOrderMoney() {
		return getActivity(mctx).getIntent().getDoubleExtra("money", 0);
	}

	public String getAppId() {
		return getActivity(mctx).getIntent().getStringExtra("appid");
	}

	public String getGcid() {
		return getActivity(mctx).getIntent().getStringExtra("gcid");
	}

	public String getGname() {
		return getActivity(mctx).getIntent().getStringExtra("gname");
	}

	public int getGlv() {
		// Without a "glv" extra the level is 0.
		return getActivity(mctx).getIntent().getIntExtra("glv", 0);
	}

	public String getGrid() {
		return getActivity(mctx).getIntent().getStringExtra("grid");
	}

	public String getOrder_Type() {
		return getActivity(mctx).getIntent().getStringExtra("order_type");
	}

	public String getExtend_params() {
		return getActivity(mctx).getIntent().getStringExtra("extend_params");
	}

	public Activity getActivity(Context context) {
		// This is a plain cast, so a Context that is not an Activity throws ClassCastException on
		// first use. That first use is the amount read in the constructor.
		return (Activity) context;
	}
}
