/*
 * Builds a payment-choice panel in code and handles its clicks. The constructor nests views inside
 * mainlayout: a header row with a cancel link and the amount, an orange banner with a prompt, then
 * a row labelled 微信 and a row labelled 支付宝, each followed by an orange divider. Every size is
 * scaled as getScreenDPI times a constant, divided by 320. onClick dispatches on the view ids set
 * in the constructor. The getters read string extras from the intent of the hosting Activity, so
 * the Context passed in must be an Activity.
 */
package com.android.tcyw.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class PayPageView extends LinearLayout implements View.OnClickListener{
    private Context mctx;
    /**
     * View ids for the cancel text and the two payment rows; onClick switches on them, so the
     * three values must stay distinct.
     */
    public final static int QUIT_PAY=0x3d;
    public final static int WECHAT_PAY=0X3e;
    public final static int ZFB_PAY=0X3f;
    private LinearLayout mainlayout;
    private LinearLayout layout1;
    private TextView quitpay;
    private LinearLayout.LayoutParams lp0;
    private TextView showpay;
    private RelativeLayout rlayout1;
    private TextView textView;
    private TextView text;
    private WebView webview;
    private boolean ispay=false;
    private LinearLayout layout2;
    private LinearLayout.LayoutParams lp1;
    private ImageView wxView;
    private LinearLayout.LayoutParams lp2;
    private TextView wxText;
    private LinearLayout.LayoutParams lp3;
    private LinearLayout layout3;
    private ImageView aliView;
    private TextView aliText;
    private LinearLayout.LayoutParams lp4;
    public PayPageView(Context context) {
        super(context);
        mctx=context;
        mainlayout=new LinearLayout(mctx);
        this.setGravity(Gravity.CENTER);
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        //绘制总背景
        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, 0xffffffff));
        this.addView(mainlayout,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //绘制标题布局
        layout1=new LinearLayout(mctx);
        mainlayout.addView(layout1,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //绘制取消支付文字
        quitpay=new TextView(mctx);
        quitpay.setId(QUIT_PAY);
        lp0=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins scale with the density value in integer math, multiplying before dividing, so a
        // value of 480 gives 480*70/320 = 105 px on the left and 480*50/320 = 75 px at the bottom.
        lp0.setMargins(CzUtils.getScreenDPI(mctx)*70/320, 0, 0, CzUtils.getScreenDPI(mctx)*50/320);
        quitpay.setText("取消支付");
        quitpay.setTextSize(14);
        quitpay.setTypeface(Typeface.DEFAULT_BOLD);
        quitpay.setTextColor(0xff646464);
        // setFlags replaces the paint's whole flag set with the underline flag rather than adding
        // the underline to the existing flags.
        quitpay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        layout1.addView(quitpay,lp0);
        quitpay.setOnClickListener(this);
        //显示金额
        showpay=new TextView(mctx);
        lp4=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp4.setMargins(CzUtils.getScreenDPI(mctx)*240/320, 0, 0, 0);
        // The money extra is read once, in the constructor, so the hosting Activity's intent must
        // already carry it; when the extra is missing, Java string concatenation shows 金额:null.
        showpay.setText("金额:"+getOrderMoney());
        showpay.setTextSize(18);
        showpay.setTypeface(Typeface.DEFAULT_BOLD);
        showpay.setTextColor(0xffffa200);
        layout1.addView(showpay,lp4);
        //绘制橙色部分
        RelativeLayout rlayout=new RelativeLayout(mctx);
        mainlayout.addView(rlayout,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView=new TextView(mctx);
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(Utils.createRoundCornerShapeDrawable(15, 0, 0xffffa200));
        // The orange box is a fixed 682/320 by 58/320 of the density value, and the white label
        // added next is laid over it.
        rlayout.addView(textView,CzUtils.getScreenDPI(mctx)*682/320,CzUtils.getScreenDPI(mctx)*58/320);
        text=new TextView(mctx);
        RelativeLayout.LayoutParams rlp0=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rlp0.setMargins(CzUtils.getScreenDPI(mctx)*70/320, 0, 0, 0);
        // Left-aligned and vertically centred in the relative layout, so the label sits over the
        // left part of the orange box added before it.
        rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rlp0.addRule(RelativeLayout.CENTER_VERTICAL);
        text.setText("请选择支付方式");
        text.setTextColor(0xffffffff);
        text.setTextSize(17);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        rlayout.addView(text,rlp0);
        
        layout2=new LinearLayout(mctx);
        layout2.setId(WECHAT_PAY);
        lp1=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // lp1 is passed again for the 支付宝 row, so changing it changes both rows; these 10 px
        // margins are raw pixels and are not scaled.
        lp1.setMargins(0, 10, 0, 10);
        mainlayout.addView(layout2,lp1);
        layout2.setGravity(Gravity.CENTER_VERTICAL);
        //绘制微信支付
        wxView=new ImageView(mctx);
        // lp2 and lp3 are shared by the icon and the label in both payment rows.
        lp2=new LinearLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*63/320,CzUtils.getScreenDPI(mctx)*64/320);
        lp2.setMargins(CzUtils.getScreenDPI(mctx)*74/320, 0,0, 0);
        wxView.setImageBitmap(ResManager.getBitmap(mctx, 10));
        layout2.addView(wxView,lp2);
        wxText=new TextView(mctx);
        lp3=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp3.setMargins(CzUtils.getScreenDPI(mctx)*30/320, 0,0, 0);
        wxText.setText("微信");
        wxText.setTextSize(14);
        wxText.setTypeface(Typeface.DEFAULT_BOLD);
        wxText.setTextColor(0xff646464);
        layout2.addView(wxText,lp3);
        // The whole row receives the click, not just its icon, and the row's id sends it to the
        // WECHAT_PAY case.
        layout2.setOnClickListener(this);
        //绘制分割线
        View v1=new View(mctx);
        v1.setBackgroundColor(0xffffa200);
        // The divider matches the orange box's width (682/320) and is 3/320 of the density value
        // tall.
        mainlayout.addView(v1,CzUtils.getScreenDPI(mctx)*682/320,CzUtils.getScreenDPI(mctx)*3/320);
        
        //绘制支付宝按钮
        layout3=new LinearLayout(mctx);
        layout3.setId(ZFB_PAY);
        mainlayout.addView(layout3,lp1);
        layout3.setGravity(Gravity.CENTER_VERTICAL);
        aliView=new ImageView(mctx);
        aliView.setImageBitmap(ResManager.getBitmap(mctx, 11));
        layout3.addView(aliView,lp2);
        aliText=new TextView(mctx);
        aliText.setText("支付宝");
        aliText.setTextSize(14);
        aliText.setTypeface(Typeface.DEFAULT_BOLD);
        aliText.setTextColor(0xff646464);
        layout3.addView(aliText,lp3);
        layout3.setOnClickListener(this);
        //绘制分割线
        View v2=new View(mctx);
        v2.setBackgroundColor(0xffffa200);
        mainlayout.addView(v2,CzUtils.getScreenDPI(mctx)*682/320,CzUtils.getScreenDPI(mctx)*3/320);        
        
        
    }
    
    
    @Override
    public void onClick(View v) {
        // Clicks from any view other than the three with ids set in the constructor fall to
        // default and do nothing.
        switch (v.getId()) {
        //取消支付方法
        case QUIT_PAY:
            // Finishes the hosting Activity; the cast in getActivity throws if the Context is not
            // an Activity.
            getActivity(mctx).finish();
            break;
        case WECHAT_PAY:
            //请求微信支付方法
            CXLog.i("请求微信支付");
            // The check below runs only when ButtonUtils.isFastClick() returns true; when Utils
            // reports 微信 as installed, this case only logs.
            if(ButtonUtils.isFastClick()){
                boolean isWeixin=Utils.isWeixinAvilible(mctx);
                 if(!isWeixin){
                     new AlertDialog.Builder(mctx)
                     .setTitle("提示")
                     .setMessage("请安装微信客户端").setPositiveButton("确定",
                             new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog,
                                         int which) {
                                     dialog.dismiss();
                                     // After the user confirms, the prompt is dismissed and the
                                     // hosting Activity is finished through Utils.getActivity, not
                                     // this class's own getActivity.
                                     Utils.getActivity(mctx).finish();
                                 }
                             }).show();
                }
            }
            
            break;
        case ZFB_PAY:
            //请求支付宝支付方法
            if(ButtonUtils.isFastClick()){
                CXLog.i("请求支付宝支付"+getOrder());
            }
            System.out.println("请求支付宝支付"+getOrder());
            break;

        default:
            break;
        }
    }
    
    /**
     * 获取订单号
     */
    public String getOrder(){
        // Reads the libao extra from the intent that started the hosting Activity; returns null
        // when that extra is absent.
        return getActivity(mctx).getIntent().getStringExtra("libao");
    }
    /**
     * 获取金额
     */
    public String getOrderMoney(){
        return getActivity(mctx).getIntent().getStringExtra("money");
    }
    /**
     * 获取appid
     */
    public String getAppId(){
        return getActivity(mctx).getIntent().getStringExtra("appid");
    }
    /**
     * A plain cast with no check: a Context that is not an Activity throws ClassCastException, and
     * the three getters and the cancel case all go through this method.
     */
    public Activity getActivity(Context context) {
        return (Activity)context;
        
    }
}
