/*
 * Builds one account row: an avatar on the left, a single-line name text to its right, and a
 * delete-icon box at the right edge. The caller supplies the text size; the row height and the
 * other sizes scale with the density value divided by 320. The public id constants let outside
 * code find parts of the row.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;

public class UserPushView extends RelativeLayout{
	/**
	 * These ids let code holding this view find the name text and the delete box with
	 * findViewById; LISTUSERLOGO also anchors the text's RIGHT_OF rule.
	 */
	public static final int T_ID = 151 ;
	public static final int DELETE_ID = 152 ;
	public static final int LISTUSERLOGO = 153;
	private Context mctx;
	private RelativeLayout main;
	private TextView stext;
	private LinearLayout xlayout;
	private ImageView xicon;
	
	public UserPushView(Context context,int textSize) {
		super(context);
		mctx = context;
		main = new RelativeLayout(context);
		addView(main,LayoutParams.MATCH_PARENT,CzUtils.getScreenDPI(context)*80/320);
		RelativeLayout Ruserlayout = new RelativeLayout(mctx);
		main.addView(Ruserlayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		//用户头像
		ImageView userlogo = new ImageView(mctx);
		// The RIGHT_OF rule below finds the avatar by this id, which works because both views are
		// in Ruserlayout.
		userlogo.setId(LISTUSERLOGO);
		userlogo.setImageBitmap(ResManager.getBitmap(mctx, 66));
		RelativeLayout.LayoutParams lp1_1 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(context)*45/320,CzUtils.getScreenDPI(context)*45/320);
		lp1_1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp1_1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1_1.setMargins(CzUtils.getScreenDPI(mctx)*24/320, 0, 0, 0);
		Ruserlayout.addView(userlogo, lp1_1);
		//判断文字的显示大小
		stext = new TextView(context);
		stext.setId(T_ID);
		stext.setSingleLine(true);
		// setTextSize(int) treats textSize as sp.
		stext.setTextSize(textSize);
		stext.setTextColor(0xff646464);
		stext.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		rlp.addRule(RelativeLayout.RIGHT_OF, LISTUSERLOGO);
		// The 80/320 right margin equals the width of the delete box, so long names stop before
		// the icon instead of running under it.
		rlp.setMargins(CzUtils.getScreenDPI(mctx)*20/320, 0, CzUtils.getScreenDPI(mctx)*80/320, 0);
		rlp.addRule(RelativeLayout.CENTER_VERTICAL);
		Ruserlayout.addView(stext,rlp);
		//删除账户图标
		xlayout = new LinearLayout(mctx);
		xlayout.setGravity(Gravity.CENTER);
		xlayout.setId(DELETE_ID);
		xicon = new ImageView(mctx);
		xicon.setImageBitmap(ResManager.getBitmap(mctx, 41));
		// The box fills the row height and centres the icon, so the whole right strip, 80/320
		// wide, is the view with the DELETE_ID id.
		RelativeLayout.LayoutParams lp1_2 = new RelativeLayout.LayoutParams(CzUtils.getScreenDPI(mctx)*80/320,LayoutParams.MATCH_PARENT);
		lp1_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp1_2.addRule(RelativeLayout.CENTER_VERTICAL);
		Ruserlayout.addView(xlayout, lp1_2);
		xlayout.addView(xicon,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	}

}
