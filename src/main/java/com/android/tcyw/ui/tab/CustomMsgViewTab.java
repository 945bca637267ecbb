/*
 * Builds a fixed-size white rounded panel showing support contact details as static text. The
 * constructor stacks a title row with a back image, a divider and four MsgLinearLayout rows. Each
 * row is filled through init with a label, a value and 15. Every size is written as n *
 * CzUtils.getScreenDPI(mctx) / 320, the same scaling as the bind page.
 */
package com.android.tcyw.ui.tab;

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

/**
 * 联系客服页面
 *
 */
public class CustomMsgViewTab extends LinearLayout implements View.OnClickListener {
	public static final int BTN_BACK_TO_LOGIN = 31;
	private Context mctx;
	private LinearLayout mainlayout;
	private ImageView backBtn;
	private RelativeLayout rlayout2;
	private ImageView logo;
	private TextView logotext;
	private RelativeLayout rlayout3;
	private LinearLayout.LayoutParams linelp0;
	private ImageView dlinelandspace;
	private MsgLinearLayout msglayout1;
	private MsgLinearLayout msglayout2;
	private MsgLinearLayout msglayout3;
	private MsgLinearLayout msglayout4;
	private RelativeLayout rlayout1;

	public CustomMsgViewTab(final Context ctx) {
		// Uses the three-argument LinearLayout constructor with no attribute set and default style
		// 0, so the appearance comes only from the code below.
		super(ctx, null, 0);

		this.mctx = ctx;

		// 通栏的布局
		mainlayout = new LinearLayout(mctx);
		mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(15, 0,
				Color.WHITE));
		mainlayout.setOrientation(LinearLayout.VERTICAL);
		// Same 660 by 624 scaled-unit frame as the bind page. With a getScreenDPI value of 480
		// that is 990 by 936 pixels.
		addView(mainlayout, CzUtils.getScreenDPI(mctx) * 660/320,
				CzUtils.getScreenDPI(mctx) * 624/320);

		rlayout1 = new RelativeLayout(mctx);

		mainlayout.addView(rlayout1);

		RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		rlp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		// The back image offsets (40 left, 59 top) and the title margins (60 top, 20 bottom) use
		// the same scaled values as the bind page header.
		rlp0.setMargins(40*CzUtils.getScreenDPI(mctx)/320, 59*CzUtils.getScreenDPI(mctx)/320, 0, 0);

		backBtn = new ImageView(mctx);

		backBtn.setId(BTN_BACK_TO_LOGIN);

		backBtn.setImageBitmap(ResManager.getBitmap(mctx, 44));

		rlayout1.addView(backBtn, rlp0);

		logotext = new TextView(mctx);

		logotext.setText("联系客服");
		logotext.setTextSize(22);
		logotext.setTextColor(Color.BLACK);

		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlp1.setMargins(0, 60*CzUtils.getScreenDPI(mctx)/320,
				0, 20*CzUtils.getScreenDPI(mctx)/320);
		rlayout1.addView(logotext, rlp1);

		// 分隔线的布局
		linelp0 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The divider's 40-unit bottom margin adds to the first row's 50-unit top margin. That
		// gives a 90-unit gap, e.g. 135 pixels at a getScreenDPI value of 480.
		linelp0.setMargins(30*CzUtils.getScreenDPI(mctx)/320, 0,
				30*CzUtils.getScreenDPI(mctx)/320, 40*CzUtils.getScreenDPI(mctx)/320);

		dlinelandspace = new ImageView(mctx);

		dlinelandspace
				.setImageBitmap(ResManager.getBitmap(mctx, 45));

		mainlayout.addView(dlinelandspace, linelp0);

		msglayout1 = new MsgLinearLayout(mctx);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Each row gets its own params because the left margins differ: 180, 166, 138 and 166
		// scaled units. At 480 the first is 180*480/320 = 270 pixels.
		lp.setMargins(180*CzUtils.getScreenDPI(mctx)/320,
				50*CzUtils.getScreenDPI(mctx)/320, 0, 0);

		// Every value string starts with two spaces, which separate it from the label text.
		msglayout1.init("客服QQ:", "  100000001", 15);

		mainlayout.addView(msglayout1, lp);

		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		lp1.setMargins(166*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 0);

		msglayout2 = new MsgLinearLayout(mctx);

		msglayout2.init("客服电话:", "  10000000000", 15);

		mainlayout.addView(msglayout2, lp1);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2.setMargins(138*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 0);

		msglayout3 = new MsgLinearLayout(mctx);

		msglayout3.init("微信公众号:", "  示例游戏", 15);

		mainlayout.addView(msglayout3, lp2);

		LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,

				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp3.setMargins(166*CzUtils.getScreenDPI(mctx)/320, 20*CzUtils.getScreenDPI(mctx)/320, 0, 0);

		msglayout4 = new MsgLinearLayout(mctx);

		msglayout4.init("服务时间:", "  每天9:00-21:00", 15);

		mainlayout.addView(msglayout4, lp3);
	}

	@Override
	public void onClick(View v) {
	}

}
