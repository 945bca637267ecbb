/*
 * Shows a portrait payment card that lets the user pick between two payment options or close the
 * screen. The order data comes from extras on the Intent of the hosting Activity, so the Context
 * passed in must be that Activity. On construction the amount is read and shown. Clicks on the
 * close icon finish the Activity. Clicks on either payment image, once ButtonUtils.isFastClick()
 * returns true, forward all the order fields together with the card's scaled size to PayManager.
 */
package com.android.tcyw.ui.port;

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

public class PayPageView1Port extends LinearLayout implements View.OnClickListener{
	/**
	 * These values become view ids through setId and are the cases onClick switches on.
	 */
	public final static int QUIT_PAY=61;
	public final static int WECHAT_PAY=62;
	public final static int ZFB_PAY=63;
	private Context mctx;
	private LinearLayout mainlayout;
	private LinearLayout.LayoutParams lp0;
	private RelativeLayout rlayout1;
	private ImageView quitpay;
	private LinearLayout layout1;
	private TextView showpay;
	private LinearLayout layout2;
	private LinearLayout.LayoutParams lp1;
	private LinearLayout.LayoutParams lp2;
	private LinearLayout.LayoutParams lp3;
	private LinearLayout.LayoutParams lp4;
	private ImageView wxpayView;
	private ImageView alipayView;
	private TextView text;
	public PayPageView1Port(Context context) {
		super(context);
		mctx=context;
	
		mainlayout = new LinearLayout(mctx);
		// Gravity CENTER on this outer layout centers the fixed-size card; at a DPI value of 480
		// the card is 900 by 810 px.
		this.setGravity(Gravity.CENTER);
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(10, 0, 0xffffffff));
		addView(mainlayout, CzUtils.getScreenDPI(mctx)*600/320,CzUtils.getScreenDPI(mctx)*540/320);
		
		rlayout1=new RelativeLayout(mctx);
		mainlayout.addView(rlayout1,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		showpay=new TextView(mctx);
		RelativeLayout.LayoutParams rlp1_1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rlp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rlp1_1.setMargins(CzUtils.getScreenDPI(mctx)*29/320, CzUtils.getScreenDPI(mctx)*41/320, 0,CzUtils.getScreenDPI(mctx)*26/320);
		// If the "money" extra is missing, getOrderMoney returns 0.0 and the label reads
		// "金额:0.0元". Doubles always print with a decimal point, so a value of 6 shows as "6.0".
		showpay.setText("金额:"+getOrderMoney()+"元");
		showpay.setTextSize(15f);
		showpay.setTypeface(Typeface.DEFAULT_BOLD);
		showpay.setTextColor(0xffffa200);
		rlayout1.addView(showpay,rlp1_1);
		
		quitpay=new ImageView(mctx);
		// The close icon uses the same click listener as the payment images; the id is what routes
		// it to the QUIT_PAY case.
		quitpay.setId(QUIT_PAY);
		quitpay.setImageBitmap(ResManager.getBitmap(mctx, 13));
		RelativeLayout.LayoutParams rlp1_2=new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*40/320, CzUtils.getScreenDPI(mctx)*40/320);
		rlp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp1_2.setMargins(0, CzUtils.getScreenDPI(mctx)*27/320,CzUtils.getScreenDPI(mctx)*30/320 ,0);
		rlayout1.addView(quitpay,rlp1_2);
		quitpay.setOnClickListener(this);
		//Line分割线
		LinearLayout layout3=new LinearLayout(mctx);
		layout3.setGravity(Gravity.CENTER_HORIZONTAL);
		mainlayout.addView(layout3,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		View v1=new View(mctx);
		v1.setBackgroundColor(0xff797979);
		// Height is dpi*1/320 truncated, but at least 1 px so the line shows below 320 dpi.
		layout3.addView(v1,CzUtils.getScreenDPI(mctx)*544/320,Math.max(1, CzUtils.getScreenDPI(mctx)*1/320));
		
		//小编提示
		layout1=new LinearLayout(mctx);
		
		LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(CzUtils.getScreenDPI(mctx)*29/320, CzUtils.getScreenDPI(mctx)*18/320, 0, 0);
		mainlayout.addView(layout1,lp2);
		text=new TextView(mctx);
		text.setText("请选择支付方式");
		text.setTextColor(0xff9a9696);
		text.setTextSize(12f);
		text.setTypeface(Typeface.DEFAULT_BOLD);
		layout1.addView(text,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		//两个支付方式
		layout2=new LinearLayout(mctx);
		layout2.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams lp3=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, CzUtils.getScreenDPI(mctx)*88/320);
		lp3.setMargins(CzUtils.getScreenDPI(mctx)*40/320, CzUtils.getScreenDPI(mctx)*53/320, 0, 0);
		mainlayout.addView(layout2,lp3);
		wxpayView=new ImageView(mctx);
		wxpayView.setId(WECHAT_PAY);
		wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
		// Both images are a fixed 240/320 wide and fill the row's 88/320 height; alipayView's
		// 40/320 left margin keeps them apart.
		layout2.addView(wxpayView,CzUtils.getScreenDPI(mctx)*240/320,LayoutParams.MATCH_PARENT);
		// The pressed image is shown on DOWN and the normal image is restored on UP or CANCEL.
		// Returning false lets the view's own handling continue, so the click listener still fires.
		wxpayView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 15));
				}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
					wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
				}
				return false;
			}
		});
		wxpayView.setOnClickListener(this);
		alipayView=new ImageView(mctx);
		LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*240/320,LayoutParams.MATCH_PARENT);
		lp1.setMargins(CzUtils.getScreenDPI(mctx)*40/320, 0, 0, 0);
		alipayView.setId(ZFB_PAY);
		alipayView.setImageBitmap(ResManager.getBitmap(mctx, 16));
		layout2.addView(alipayView,lp1);
		alipayView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					alipayView.setImageBitmap(ResManager.getBitmap(mctx, 17));
				}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
					alipayView.setImageBitmap(ResManager.getBitmap(mctx, 16));
				}
				return false;
			}
		});
		alipayView.setOnClickListener(this);
		
		
	}

	@Override
	public void onClick(View v) {
		// getId() is matched against the ids set in the constructor; clicks from views with any
		// other id fall through without action.
		switch(v.getId()){
		case QUIT_PAY:
			getActivity(mctx).finish();
			break;
		case WECHAT_PAY:
			CXLog.i("请求微信支付");
			if (ButtonUtils.isFastClick()) {
				// The request is sent only when isFastClick() returns true. The width and height
				// passed in are the same scaled 600/320 by 540/320 values used for this card.
				PayManager.getInstance(mctx).requestPayNowOrder(getOrder(),getOrderMoney(),getGcid(),getGname(), getGlv(),getGrid(),getOrder_Type(),getExtend_params(),CzUtils.getScreenDPI(mctx)*600/320,CzUtils.getScreenDPI(mctx)*540/320,mctx);
		    } 
			break;
		case ZFB_PAY:
			// This branch mirrors the WECHAT_PAY branch but calls requestAlPayOrder, and it logs
			// the order only once the isFastClick check has passed.
			if (ButtonUtils.isFastClick()) {
				CXLog.i("请求支付宝支付"+getOrder());
				System.out.println("请求支付宝支付"+getOrder());
				PayManager.getInstance(mctx).requestAlPayOrder(getOrder(),getOrderMoney(),getGcid(),getGname(), getGlv(),getGrid(),getOrder_Type(),getExtend_params(),CzUtils.getScreenDPI(mctx)*600/320,CzUtils.getScreenDPI(mctx)*540/320,mctx);
		    }
			break;
		}
	}

	/**
	 * Each getter reads the Activity's current Intent again on every call rather than caching the
	 * value. A missing string extra yields null.
	 */
	public String getOrder(){
		return getActivity(mctx).getIntent().getStringExtra("libao");
		
	}
	public double getOrderMoney(){
		return getActivity(mctx).getIntent().getDoubleExtra("money",0.0);
	}
	public String getAppId(){
		return getActivity(mctx).getIntent().getStringExtra("appid");
		
	}
	public String getGcid(){
		return getActivity(mctx).getIntent().getStringExtra("gcid");
	}
	public String getGname(){
		return getActivity(mctx).getIntent().getStringExtra("gname");
	}
	public int getGlv(){
		// If the "glv" extra is absent, the value 0 is returned.
		return getActivity(mctx).getIntent().getIntExtra("glv",0);
	}
	public String getGrid(){
		return getActivity(mctx).getIntent().getStringExtra("grid");
	}
	public String getOrder_Type(){
		return getActivity(mctx).getIntent().getStringExtra("order_type");
	}
	public String getExtend_params(){
		return getActivity(mctx).getIntent().getStringExtra("extend_params");
	}
	public Activity getActivity(Context context) { 
		// The cast throws ClassCastException when the view was built with a Context that is not an
		// Activity, so every getter and the close action depend on that.
		return (Activity) context;
	}
}
