/*
 * Builds a badge: a text view with an orange, right-rounded background fills the inner layout, and
 * an image is centred over it. setImage changes the picture; setTextName styles and sets the text
 * on the same view that carries the background.
 */
package com.android.tcyw.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.Utils;

public class RightRelativeLayout extends RelativeLayout {
    private Context mctx;
    private RelativeLayout mainlayout;
    private ImageView image;
    private TextView itext;

    public RightRelativeLayout(Context ctx) {
        super(ctx);
        mctx=ctx;
        mainlayout=new RelativeLayout (mctx);
        addView(mainlayout,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        //右侧圆角背景
        RelativeLayout.LayoutParams leftlp0=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        leftlp0.addRule(RelativeLayout.CENTER_IN_PARENT);
        itext =new TextView(mctx);
        // Both shape sizes scale with the density value divided by 320; because the text view
        // holds the background, the text and the shape share one box.
        itext.setBackground(Utils.createRightRoundCornerShapeDrawable(CzUtils.getScreenDPI(mctx)*15/320, CzUtils.getScreenDPI(mctx)*2/320,0xffffa200));
        mainlayout.addView(itext, leftlp0);
        
        RelativeLayout.LayoutParams leftlp1=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftlp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        image=new ImageView(mctx);
        // This view is added after the text view, so the image is drawn on top of it.
        mainlayout.addView(image,leftlp1);
    }
    public void setImage(Bitmap bm){
        image.setImageBitmap(bm);
    }
    public void setTextName(String s){
        itext.setTextSize(16);
        itext.setTypeface(Typeface.DEFAULT_BOLD);
        itext.setTextColor(0xff000000);
        itext.setText(s);
        itext.setGravity(Gravity.CENTER);
        // setFlags leaves the paint with only the underline flag instead of adding the underline
        // to its existing flags.
        itext.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
    }
}
