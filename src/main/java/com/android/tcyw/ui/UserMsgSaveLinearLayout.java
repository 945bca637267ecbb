/*
 * Builds a fixed-size white card shown after registration: a logo row, a dashed rule, a success
 * line, an instruction line, and two rows that pair the 账号 and 密码 labels with empty value views.
 * The constructor lays everything out once, in that top-to-bottom order. saveTextUserPwd is the
 * only method that changes the card afterwards, and it fills the two value views.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;

public class UserMsgSaveLinearLayout extends LinearLayout {
    private Context mctx;
    private LinearLayout main;
    private TextView title;
    private TextView title1;
    private LinearLayout layout0;
    private TextView user;
    private TextView username;
    private TextView pwd;
    private TextView password;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private TextView bottom;
    private LinearLayout layout3;
    private ImageView titlelogo;
    private TextView text_remind;
    private TextView text_sm;
    public UserMsgSaveLinearLayout(Context context) {
        super(context);
        mctx=context;
        main=new LinearLayout(mctx);
        main.setOrientation(VERTICAL);
        main.setGravity(Gravity.CENTER_HORIZONTAL);
        main.setBackgroundColor(0xffffffff);
        // The card is square, 400/320 of the density value on each side, so a value of 480 gives
        // 600 by 600 px.
        addView(main,CzUtils.getScreenDPI(mctx)*400/320,CzUtils.getScreenDPI(mctx)*400/320);
        title=new TextView(mctx);
        title.setText("示例平台账号保存");
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        layout3=new LinearLayout(mctx);
        main.addView(layout3,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        titlelogo=new ImageView(mctx);
        Bitmap bmplogo=ResManager.getBitmap(mctx, 70);
        titlelogo.setImageBitmap(bmplogo);
        // The logo box is 320/320 by 140/320 of the density value, so at 480 it is 480 by 210 px,
        // with a 45 px left margin.
        LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*320/320,CzUtils.getScreenDPI(mctx)*140/320);
        lp1.setMargins(CzUtils.getScreenDPI(mctx)*30/320,CzUtils.getScreenDPI(mctx)*3/320, 0, 0);
        layout3.addView(titlelogo,lp1);
        title1=new TextView(mctx);
        title1.setText("-----------------------------------");
        title1.setTextColor(0xffaaaaaa);
        title1.setTypeface(Typeface.DEFAULT_BOLD);
        main.addView(title1, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        text_remind=new TextView(mctx);
        text_remind.setText("恭喜您注册成功");
        text_remind.setTextColor(0xff000000);
        text_remind.setTextSize(12);
        main.addView(text_remind, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // layout0 stacks the instruction line and the two label/value rows vertically, below the
        // success line.
        layout0=new LinearLayout(mctx);
        layout0.setOrientation(VERTICAL);
        main.addView(layout0,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        text_sm=new TextView(mctx);
        text_sm.setText("  请妥善保管您的账号信息,您的账号如下:");
        text_sm.setTextSize(12);
        text_sm.setTextColor(0xff000000);
        layout0.addView(text_sm, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        
        layout1=new LinearLayout(mctx);
        layout1.setOrientation(HORIZONTAL);
        layout0.addView(layout1,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        
        user=new TextView(mctx);
        // The leading spaces in the label text indent it to line up with the instruction line
        // above.
        user.setText("  账号:");
        user.setTextSize(12);
        user.setTextColor(0xff000000);
        layout1.addView(user, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        username=new TextView(mctx);
        // No setTextSize here, so the value uses the TextView default size rather than the 12sp of
        // its label; the same holds for password.
        username.setTextColor(0xff000000);
        layout1.addView(username, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        
        layout2=new LinearLayout(mctx);
        layout2.setOrientation(HORIZONTAL);
        layout0.addView(layout2, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        
        pwd=new TextView(mctx);
        pwd.setText("  密码:");
        pwd.setTextSize(12);
        pwd.setTextColor(0xff000000);
        layout2.addView(pwd, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        
        password=new TextView(mctx);
        password.setTextColor(0xff000000);
        layout2.addView(password, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        bottom=new TextView(mctx);
        // A 36sp line of spaces adds blank height at the bottom of the card.
        bottom.setTextSize(36);
        bottom.setText("          ");
        main.addView(bottom, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
    }
     /*
      * 设置注冊成功后的账号密码的保存
      */
    public void saveTextUserPwd(String user,String pwd){
        username.setText(user);
        password.setText(pwd);
    }
}
