/*
 * Builds a login choice panel in code: a white rounded panel with a logo, a divider image, three
 * colored rows for account registration, account login and quick play, and a line of agreement
 * text whose second half is underlined. Each row has the same parts: an icon, a vertical line
 * image and a white 18sp label. Each label and the agreement link get one of the public ID
 * constants, so a click handler can tell them apart with getId(). The click and touch callbacks in
 * this class do nothing, and the constructor attaches no listeners to any child.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

/*
* 登录选择页面
* */
public class LoginSelectPageView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Layout is built entirely in code. Every size is a design value scaled by
     * CzUtils.getScreenDPI(mctx)/320 in integer arithmetic, so at 480 dpi the 800 x 490 panel becomes
     * 1200 x 735 px, and at 160 dpi it becomes 400 x 245 px.
     */
    private Context             mctx;
    private LinearLayout        mainlayout;
    /**
     * The field lp0 holds the outer panel's size, but the constructor later declares a local lp0
     * that hides it, so after that point lp0 means the icon params.
     */
    private LinearLayout.LayoutParams lp0, linelp0, lp1,lp2,lp3;
    private RelativeLayout      relfst;
    private ImageView           dlinelandspace;
    private LinearLayout layout1,layout2, layout3;
    private ImageView           titlelogo;
    private TextView            btnRegister,
                        btnLogin,
                        btnQuickgame,
                        versionMsg,
                        protocolMsg1,
                        protocolMsg2;
    private RelativeLayout      rlayout1;
    private RelativeLayout.LayoutParams rp2;
    private LinearLayout        prolayout;
    private RelativeLayout      proRelativelayout;
    private CheckBox            checkbtn;
    /**
     * The three labels and the agreement link get these four IDs through setId, so code that
     * receives a click compares v.getId() against them.
     */
    public static final int BTN_USER_REGISTER = 130;
    public static final int BTN_USER_LOGIN = 131;
    public static final int BTN_USER_QUICKGAME = 132;
    public static final int BTN_PROTOCOL = 133;
    public LoginSelectPageView(Context context) {
        super(context);
        mctx = context;
        //主布局
        mainlayout = new LinearLayout(mctx);
        lp0 = new LinearLayout.LayoutParams(800*CzUtils.getScreenDPI(mctx)/320, 490*CzUtils.getScreenDPI(mctx)/320);
        // The corner argument here is a fixed 5f, while the rows below pass a scaled value, so at
        // 480 dpi a row gets 15*480/320 = 22 but the panel stays at 5.
        mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5f, 0f, Color.WHITE));
        mainlayout.setOrientation(LinearLayout.VERTICAL);
        addView(mainlayout, lp0);
        //logo背景
        relfst = new RelativeLayout(mctx);
        // CENTER_IN_PARENT centers the logo inside relfst; relfst itself is added with no params,
        // so in this vertical LinearLayout it gets the default full width and wrap-content height.
        RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(265*CzUtils.getScreenDPI(mctx)/320, 90*CzUtils.getScreenDPI(mctx)/320);
        rll.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The margins truncate separately, so at 480 dpi the top is 13*480/320 = 19 (from 19.5)
        // and the bottom is 5*480/320 = 7 (from 7.5).
        rll.setMargins(0, 13*CzUtils.getScreenDPI(mctx)/320, 0, 5*CzUtils.getScreenDPI(mctx)/320);
        mainlayout.addView(relfst);
        //logo 图片
        titlelogo = new ImageView(mctx);
        Bitmap mTitleBitmap = ResManager.getBitmap(mctx, 40);
        titlelogo.setImageBitmap(mTitleBitmap);
        relfst.addView(titlelogo, rll);
        //分割线
        linelp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 45-unit side insets match the three rows' side margins, so the divider and the rows
        // line up at both edges; the 20-unit bottom margin is the only gap above the register row.
        linelp0.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 45*CzUtils.getScreenDPI(mctx)/320,20*CzUtils.getScreenDPI(mctx)/320);
        dlinelandspace = new ImageView(mctx);
        dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
        mainlayout.addView(dlinelandspace, linelp0);
        //Register Button
        layout1 = new LinearLayout(mctx);
        layout1.setOrientation(LinearLayout.HORIZONTAL);
        layout1.setGravity(Gravity.CENTER_VERTICAL);
        // Row height truncates like every other size: 85 at 480 dpi is 40800/320 = 127.5, stored
        // as 127 px.
        lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
        lp1.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 0, 45*CzUtils.getScreenDPI(mctx)/320, 0);
        layout1.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xFF4D67A7));
        mainlayout.addView(layout1, lp1);
//        图片
        ImageView registerIcon = new ImageView(mctx);
        registerIcon.setImageBitmap(ResManager.getBitmap(mctx, 54));
        // This one params object is passed to all three icons (register, login, quick play), so
        // changing its margins moves every row's icon at once.
        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp0.setMargins(24*CzUtils.getScreenDPI(mctx)/320, 0, 22*CzUtils.getScreenDPI(mctx)/320, 0);
        layout1.addView(registerIcon, lp0);
//        竖线
        ImageView lineDian= new ImageView(mctx);
        lineDian.setImageBitmap(ResManager.getBitmap(mctx, 62));
        // This addView(view, width, height) overload makes the vertical line span the full row
        // height while keeping its natural width.
        layout1.addView(lineDian, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        btnRegister = new TextView(mctx);
//文字
        btnRegister.setText("账号注册");
        btnRegister.setId(BTN_USER_REGISTER);
        btnRegister.setTextColor(Color.WHITE);
        btnRegister.setTextSize(18);
        LinearLayout.LayoutParams lp01 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // lp01 is shared by all three labels, so each label starts the same 150 design units after
        // its line image and the three texts stay aligned.
        lp01.setMargins(150*CzUtils.getScreenDPI(mctx)/320, 0, 0, 0);
        layout1.addView(btnRegister, lp01);
        //Login Button
        layout2 = new LinearLayout(mctx);
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        layout2.setGravity(Gravity.CENTER_VERTICAL);
        // lp2 is reused for both the login and the quick-play rows, so each gets a 15-unit top
        // gap; the register row uses lp1 with no top margin because the divider's bottom margin
        // already spaces it.
        lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 85*CzUtils.getScreenDPI(mctx)/320);
        lp2.setMargins(45*CzUtils.getScreenDPI(mctx)/320, 15*CzUtils.getScreenDPI(mctx)/320, 45*CzUtils.getScreenDPI(mctx)/320, 0);
        layout2.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xFF30B37A));
        mainlayout.addView(layout2,lp2);
//        图片
        ImageView loginIcon = new ImageView(mctx);
        loginIcon.setImageBitmap(ResManager.getBitmap(mctx, 51));
        layout2.addView(loginIcon, lp0);
//        竖线
        ImageView lineDian2= new ImageView(mctx);
        lineDian2.setImageBitmap(ResManager.getBitmap(mctx, 62));
        layout2.addView(lineDian2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        btnLogin = new TextView(mctx);
//文字
        btnLogin.setText("账号登录");
        btnLogin.setId(BTN_USER_LOGIN);
        btnLogin.setTextColor(Color.WHITE);
        btnLogin.setTextSize(18);
        layout2.addView(btnLogin, lp01);

        //quick Button
        layout3 = new LinearLayout(mctx);
        layout3.setOrientation(LinearLayout.HORIZONTAL);
        layout3.setGravity(Gravity.CENTER_VERTICAL);
        layout3.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xFFDA544A));
        mainlayout.addView(layout3, lp2);
//        图片
        ImageView quickgameIcon = new ImageView(mctx);
        quickgameIcon.setImageBitmap(ResManager.getBitmap(mctx, 52));
        layout3.addView(quickgameIcon, lp0);
//        竖线
        ImageView lineDian3= new ImageView(mctx);
        lineDian3.setImageBitmap(ResManager.getBitmap(mctx, 62));
        layout3.addView(lineDian3, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        btnQuickgame = new TextView(mctx);
//文字
        btnQuickgame.setText("快速游戏");
        btnQuickgame.setId(BTN_USER_QUICKGAME);
        btnQuickgame.setTextColor(Color.WHITE);
        btnQuickgame.setTextSize(18);
        layout3.addView(btnQuickgame, lp01);


        lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(30*CzUtils.getScreenDPI(mctx)/320,15*CzUtils.getScreenDPI(mctx)/320,30*CzUtils.getScreenDPI(mctx)/320, 0);
        proRelativelayout = new RelativeLayout(mctx);
        // The agreement line sits in a full-width RelativeLayout so that prolayout can be pinned
        // to the left edge with its own margins.
        mainlayout.addView(proRelativelayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
       //同意
        prolayout = new LinearLayout(mctx);
        prolayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams rp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 45-unit left margin lines the agreement text up with the rows' left edge; the
        // 15-unit top margin separates it from the quick-play row.
        rp2.setMargins(45*CzUtils.getScreenDPI(mctx)/320,15*CzUtils.getScreenDPI(mctx)/320,0,0);
       rp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        proRelativelayout.addView(prolayout, rp2);
        protocolMsg1 = new TextView(mctx);
        protocolMsg1.setText("注册即同意");
        protocolMsg1.setTextSize(16);
        protocolMsg1.setTextColor(0xFF646464);
        prolayout.addView(protocolMsg1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //协议
        protocolMsg2 = new TextView(mctx);
        protocolMsg2.setId(BTN_PROTOCOL);
        protocolMsg2.setText("用户协议");
        protocolMsg2.setTextSize(16);
        protocolMsg2.setTextColor(0xFFDA544A);
        // The underline flag is ORed into the current paint flags so any flags already set on the
        // paint are kept.
        protocolMsg2.setPaintFlags(protocolMsg2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        prolayout.addView(protocolMsg2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    /**
     * Empty handler: a click routed here has no effect.
     */
    @Override
    public void onClick(View v) {
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
