/*
 * Builds a fixed-size contact panel with rounded corners: a back image, the title "联系客服", a
 * divider image, then four label/value rows, each built by MsgLinearLayout.init. The constructor
 * builds everything and keeps no state that changes later. The class implements OnClickListener,
 * but onClick has an empty body and the constructor attaches no listener to any view.
 */
package com.android.tcyw.ui.land;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.ui.MsgLinearLayout;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

public class CustomMsgView extends LinearLayout implements View.OnClickListener {
	private Context mctx;

	private LinearLayout mainlayout;
	private RelativeLayout rlayout1;
	private RelativeLayout rlayout2;
	private RelativeLayout rlayout3;
	private LinearLayout.LayoutParams linelp0;
	private ImageView dlinelandspace;

	private ImageView backBtn;
	private ImageView logo;
	private TextView logotext;


	/**
	 * Id of the back image; code that holds this view can use it to locate the image.
	 */
	public static final int BTN_BACK_TO_LOGIN = 31;
	private MsgLinearLayout msglayout1, msglayout2, msglayout3, msglayout4;
	public CustomMsgView(Context ctx) {
		super(ctx, null, 0);

		mctx = ctx;
		mainlayout = new LinearLayout(mctx);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5, 0, Color.WHITE));
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		// Uses the same scaled 800x490 size on a 320 base as the bind page, so both panels match
		// in size.
		addView(mainlayout, CzUtils.getScreenDPI(mctx) * 800 / 320, CzUtils.getScreenDPI(mctx) * 490 / 320);

		// 顶部返回键
		rlayout1 = new RelativeLayout(mctx);
		mainlayout.addView(rlayout1);
		RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// The back image's 47/320 top margin is smaller than the title's 55/320, so the image sits
		// slightly above the title text.
		rlp0.setMargins(CzUtils.getScreenDPI(mctx) * 30 / 320, CzUtils.getScreenDPI(mctx) * 47 / 320, 0, 0);
		backBtn = new ImageView(mctx);
		backBtn.setId(BTN_BACK_TO_LOGIN);
		backBtn.setImageBitmap(ResManager.getBitmap(mctx, 44));
		rlayout1.addView(backBtn, rlp0);
		
		// 标题
		logotext = new TextView(mctx);
		logotext.setText("联系客服");
		logotext.setTextSize(22);
		logotext.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlp1.setMargins(0, CzUtils.getScreenDPI(mctx) * 55 / 320, 0, CzUtils.getScreenDPI(mctx) * 10 / 320);
		rlayout1.addView(logotext, rlp1);
		
		linelp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linelp0.setMargins(CzUtils.getScreenDPI(mctx) * 45 / 320, 0, CzUtils.getScreenDPI(mctx) * 45 / 320, CzUtils.getScreenDPI(mctx) * 20 / 320);
		dlinelandspace = new ImageView(mctx);
		dlinelandspace.setImageBitmap(ResManager.getBitmap(mctx, 45));
		mainlayout.addView(dlinelandspace, linelp0);
		
		msglayout1 = new MsgLinearLayout(mctx);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The left margins are staggered by label length: the six-character "微信公众号:" row starts at
		// 142/320 scaled, the five-character rows at 178, and the QQ row at 200.
		lp.setMargins(CzUtils.getScreenDPI(mctx) * 200 / 320, CzUtils.getScreenDPI(mctx)*50/320, 0, 0);
		// Each value string begins with two spaces, which separate it from its label; all four
		// rows use size 15.
		msglayout1.init("客服QQ:", "  10000000", 15);
		mainlayout.addView(msglayout1, lp);
		
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(CzUtils.getScreenDPI(mctx) * 178 / 320, CzUtils.getScreenDPI(mctx)*20/320, 0, 0);
		msglayout2 = new MsgLinearLayout(mctx);
		msglayout2.init("客服电话:", "  13800000000", 15);
		mainlayout.addView(msglayout2, lp1);
		
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp2.setMargins(CzUtils.getScreenDPI(mctx) * 142 / 320, CzUtils.getScreenDPI(mctx)*20/320, 0, 0);
		msglayout3 = new MsgLinearLayout(mctx);
		msglayout3.init("微信公众号:", "  示例公众号", 15);
		mainlayout.addView(msglayout3, lp2);
		
		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp3.setMargins(CzUtils.getScreenDPI(mctx) * 178 / 320, CzUtils.getScreenDPI(mctx)*20/320, 0, 0);
		msglayout4 = new MsgLinearLayout(mctx);
		msglayout4.init("服务时间:", "  每天9:00-21:00", 15);
		mainlayout.addView(msglayout4, lp3);
		
	}
	

	
	@Override
	public void onClick(View v) {
	}
}
