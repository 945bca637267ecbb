/*
 * Shows a payment-method panel that reads all order data from the extras of the hosting Activity's
 * Intent. It displays the amount, a close button, a divider, a prompt and two pay images. Pressing
 * a pay image swaps it to a pressed bitmap and releasing it restores the normal one; the click
 * then goes to onClick. Close finishes the Activity. Either pay image, when
 * ButtonUtils.isFastClick() returns true, hands every order field and the panel's scaled size to
 * the matching PayManager request method. The Context passed in must be that Activity, because
 * every getter casts it.
 */
package com.android.tcyw.ui.land;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public class PayPageView1 extends LinearLayout implements View.OnClickListener {
    private Context     mctx;
    private LinearLayout            mainlayout;
   private LinearLayout.LayoutParams lp0,lp1,lp2,lp3,lp4;
    private TextView showpay;
    private ImageView quitpay;
  private TextView text;
    private ImageView wxpayView;
    private ImageView alipayView;
    private RelativeLayout rlayout1;
    private LinearLayout layout1,layout2 ;
    /**
     * These IDs are set on the close, WeChat and Alipay views, and onClick switches on them.
     */
    public static final int       QUIT_PAY          = 61; //退出
    public static final int WECHAT_PAY  =62;
    public static final int ZFB_PAY  =63;
    public PayPageView1(Context context) {
        super(context);
        mctx = context;
           mainlayout = new LinearLayout(mctx);
        // Center gravity on this outer layout keeps the fixed-size panel centered in whatever
        // space the view is given.
        setGravity(Gravity.CENTER);
       mainlayout.setOrientation(LinearLayout.VERTICAL);
       mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(10f, 0f,Color.WHITE));
    // The 800 x 477 panel size is computed again with the same formula in onClick and passed to
    // PayManager.
    addView(mainlayout,800*CzUtils.getScreenDPI(mctx)/320, 477*CzUtils.getScreenDPI(mctx)/320);
       rlayout1 = new RelativeLayout(mctx);
        mainlayout.addView(rlayout1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        showpay = new TextView(mctx);
        RelativeLayout.LayoutParams showplp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        showplp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        showplp.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 41*CzUtils.getScreenDPI(mctx)/320, 0, 27*CzUtils.getScreenDPI(mctx)/320);
        // The amount is read once, at construction, and a double is concatenated, so an extra of 6
        // shows "金额:6.0元" and a missing extra shows "金额:0.0元".
        showpay.setText("金额:"+getOrderMoney()+"元");
        showpay.setTextSize(15);

        showpay.setTypeface(Typeface.DEFAULT_BOLD);
        showpay.setTextColor(0xFFFFA200);
        rlayout1.addView(showpay, showplp);
//        关闭按钮
       quitpay = new ImageView(mctx);
        quitpay.setId(QUIT_PAY);
        quitpay.setImageBitmap(ResManager.getBitmap(mctx, 13));
        RelativeLayout.LayoutParams quitpaylp = new RelativeLayout.LayoutParams(40*CzUtils.getScreenDPI(mctx)/320, 40*CzUtils.getScreenDPI(mctx)/320);
        quitpaylp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The 40-unit right margin mirrors the amount text's 40-unit left margin, so both sit the
        // same distance from their edges.
        quitpaylp.setMargins(0,27*CzUtils.getScreenDPI(mctx)/320,40*CzUtils.getScreenDPI(mctx)/320,0);
        rlayout1.addView(quitpay,quitpaylp);
       quitpay.setOnClickListener(this);
//横分割线
       LinearLayout hei = new LinearLayout(mctx);
      hei.setGravity(Gravity.CENTER_HORIZONTAL);
        mainlayout.addView(hei,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        View fgview = new View(mctx);
        fgview.setBackgroundColor(0xFF797979);
        // At 718 of 800 units wide and centered by hei's gravity, the divider leaves about 41
        // units on each side; its 1-unit height scales to dpi/320, so it is 1 px at 480 dpi after
        // truncation.
        hei.addView(fgview, 718*CzUtils.getScreenDPI(mctx)/320, 1*CzUtils.getScreenDPI(mctx)/320);
//let label
        layout1 = new LinearLayout(mctx);
       LinearLayout.LayoutParams layout1lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layout1lp.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 17*CzUtils.getScreenDPI(mctx)/320,0,0);
       mainlayout.addView(layout1,layout1lp);
        text = new TextView(mctx);
        text.setText("请选择支付方式");
        text.setTextColor(0xFF9A9696);
        text.setTextSize(12);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        layout1.addView(text,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
//支付方式
        layout2 = new LinearLayout(mctx);
       layout2.setOrientation(LinearLayout.HORIZONTAL);
        // Both pay images use MATCH_PARENT height inside this 88-unit row and are 240 units wide
        // each, with a 50-unit gap between them.
        LinearLayout.LayoutParams layoutlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 88*CzUtils.getScreenDPI(mctx)/320);
        layoutlp.setMargins(50*CzUtils.getScreenDPI(mctx)/320, 53*CzUtils.getScreenDPI(mctx)/320,0,0);
       mainlayout.addView(layout2,layoutlp);
        wxpayView = new ImageView(mctx);
       wxpayView.setId(WECHAT_PAY);
        wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
       layout2.addView(wxpayView, 240 * CzUtils.getScreenDPI(mctx)/320, LayoutParams.MATCH_PARENT);
        wxpayView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                    // ACTION_DOWN shows the pressed bitmap and ACTION_UP restores the normal one;
                    // returning false lets the view's own click handling run, so onClick still
                    // fires.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 15));
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        wxpayView.setImageBitmap(ResManager.getBitmap(mctx, 14));
                    }
                return false;

            }
        });
       wxpayView.setOnClickListener(this);
        alipayView = new ImageView(mctx);
       LinearLayout.LayoutParams alipaylp = new LinearLayout.LayoutParams(240 * CzUtils.getScreenDPI(mctx)/320, LayoutParams.MATCH_PARENT);
        alipaylp.setMargins(50*CzUtils.getScreenDPI(mctx)/320,0,0,0);
        alipayView.setId(ZFB_PAY);
        alipayView.setImageBitmap(ResManager.getBitmap(mctx, 16));
       layout2.addView(alipayView, alipaylp);
       alipayView.setOnTouchListener(new View.OnTouchListener() {
           @Override
           public boolean onTouch(View v, MotionEvent event) {

                   // Same press feedback as the WeChat image, with this image's own pair of bitmap
                   // indexes.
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
        switch (v.getId()){
            case QUIT_PAY:
                // Closing finishes the whole hosting Activity rather than only hiding this view.
                getActivity(mctx).finish();
                break;
            case WECHAT_PAY:
                    // The WeChat branch logs before the isFastClick check, so the message appears
                    // even when no request is sent; the Alipay branch logs only inside the check.
                    CXLog.i("请求微信支付");
                // Every argument is read fresh from the Intent at click time, and the request is
                // sent only when isFastClick() returns true.
                if(ButtonUtils.isFastClick())
                    PayManager.getInstance(mctx).requestPayNowOrder(getOrder(),getOrderMoney(),getGcid(),getGname(),getGlv(),getGrid(),getOrder_Type(),getExtend_params(), 800*CzUtils.getScreenDPI(mctx)/320,477*CzUtils.getScreenDPI(mctx)/320,mctx);
                break;
            case ZFB_PAY:
                if(ButtonUtils.isFastClick()) {
                    CXLog.i("请求支付宝支付"+getOrder());
                    System.out.println("请求支付宝支付"+getOrder());
                    PayManager.getInstance(mctx).requestAlPayOrder(getOrder(),getOrderMoney(),getGcid(),getGname(),getGlv(),getGrid(),getOrder_Type(),getExtend_params(), 800*CzUtils.getScreenDPI(mctx)/320,477*CzUtils.getScreenDPI(mctx)/320,mctx);
                }
                break;
        }
    }
    public String getOrder(){
        // Each string getter returns null when its extra is missing, and each goes through
        // getActivity, so all share that method's cast requirement.
        return getActivity(mctx).getIntent().getStringExtra("libao");
    }

    /**
     * 获取订单的金额
     */
    public double getOrderMoney() {
        // A missing money extra yields 0.0, the same value the amount label shows.
        return getActivity(mctx).getIntent().getDoubleExtra("money", 0);
    }

    public String getAppId() {
        return getActivity(mctx).getIntent().getStringExtra("appid");
    }

    public String getGcid(){
        return getActivity(mctx).getIntent().getStringExtra("gcid");
    }

    public String getGname(){
        return getActivity(mctx).getIntent().getStringExtra("gname");
    }
    public int getGlv(){
        // A missing glv extra yields 0.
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


    /**
     * 获取Activity的方法
     */
    public Activity getActivity(Context ctx) {
        // A plain cast: if the view was built with a Context that is not an Activity, this throws
        // ClassCastException, which would break the close button, the amount label and every
        // getter.
        return (Activity) ctx;
    }
}
