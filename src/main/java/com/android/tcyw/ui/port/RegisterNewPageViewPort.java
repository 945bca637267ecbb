/*
 * Builds a registration panel entirely in code: a fixed-size card with two tab labels, two
 * overlapping forms (phone plus verification code, and username plus password), a submit button
 * and an agreement row. Touch listeners on the tab labels swap which form is visible and recolor
 * the labels. onClick handles the submit button and the password eye toggle, and reads only the
 * username form's two fields. A valid submission makes sure the Global singleton is initialized
 * and then passes the username, password and the constructor's listener to get2RegisterAndLogin,
 * which reports the outcome.
 */
package com.android.tcyw.ui.port;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tcyw.login.Global;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.ClearEditText;
import com.android.tcyw.ui.LeftRelativeLayout;
import com.android.tcyw.ui.RightRelativeLayout;
import com.android.tcyw.utils.ButtonUtils;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.ResManager;
import com.android.tcyw.utils.Utils;

/**
 * The view is its own root. It adds one full-size RelativeLayout to itself and centres the card
 * inside it, and it serves as the click listener for the code button, the eye and the submit
 * button.
 */
public class RegisterNewPageViewPort extends LinearLayout
  implements View.OnClickListener
{

  /**
   * A vertical card whose rows stack in the order they are added: tab header, divider line, form
   * area, submit button, agreement row.
   */
  private LinearLayout mainlayout;

  private RelativeLayout rlayout1;

  private TextView back2login;

  private TextView mobile_register_text;

  private TextView username_register_text;

  private LinearLayout layout2;

  /**
   * Both forms are added here with no positioning rules, so they overlap at the top-left and only
   * their visibility decides which one shows.
   */
  private RelativeLayout rmainlayout;

  private LinearLayout mobileRegisterlayout;

  private LinearLayout userRegisterlayout;

  private EditText input_mob;

  private EditText input_yzm;

  private LinearLayout.LayoutParams lp0;

  private LinearLayout.LayoutParams lp1;

  private LinearLayout.LayoutParams lp2;

  private LinearLayout.LayoutParams lp3;

  private LinearLayout.LayoutParams lp4;

  private LinearLayout.LayoutParams lp5;

  private LinearLayout.LayoutParams lp6;

  private RelativeLayout.LayoutParams rp0;

  private RelativeLayout.LayoutParams rp1;

  private RelativeLayout.LayoutParams rp2;

  private RelativeLayout.LayoutParams rp3;

  private RelativeLayout.LayoutParams rp4;

  private RelativeLayout.LayoutParams rp5;
  private RelativeLayout.LayoutParams rp6;
  private Button btn_yzm;
  private Context mctx;
  private LeftRelativeLayout leftpwd;
  private Button loginBtn;
  private RelativeLayout msglayout;
  private LinearLayout layout1;
  private TextView protocolMsg1;
  private TextView protocolMsg2;
  private TextView protocolMsg3;
  /**
   * Reassigned for every message, so it always refers to the most recently shown toast.
   */
  public Toast toast = null;
  private LinearLayout layout3;
  private LinearLayout layout4;
  private LinearLayout layout5;
  private RelativeLayout.LayoutParams rp7;
  private LeftRelativeLayout leftuser;
  private EditText inputpwd;

  /**
   * Counts eye clicks starting at 1. An odd value means the password is masked and an even value
   * means it is shown as plain text.
   */
  private int flag = 1;
  private RightRelativeLayout rightEye;
  private TextView guide;
  private TextView title;
  private ClearEditText inputuser;
  /**
   * Kept only to be handed to get2RegisterAndLogin. This view never reads the registration result
   * itself.
   */
  private NormalLoginMsgListener normaloginListener;

  /**
   * Sizes are written for a getScreenDPI value of 320 and scale linearly with it. The
   * multiplication comes before the division so small sizes survive integer rounding: 3/320 alone
   * would be 0.
   */
  public RegisterNewPageViewPort(Context ctx, NormalLoginMsgListener normaloginListener)
  {
    super(ctx, null, 0);
    mctx = ctx;
    this.normaloginListener = normaloginListener;
    this.mainlayout = new LinearLayout(ctx);
    this.mainlayout.setOrientation(LinearLayout.VERTICAL);
    this.mainlayout.setBackground(Utils.createRoundCornerShapeDrawable(5f, 0f,
				  Color.WHITE));

    RelativeLayout mainRelayout=new RelativeLayout(ctx);
    addView(mainRelayout,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    // With getScreenDPI returning 480, the card is 660*480/320 = 990 wide and 624*480/320 = 936
    // high. The result is integer, so fractions are truncated.
    RelativeLayout.LayoutParams flp=new RelativeLayout.LayoutParams(660 * CzUtils.getScreenDPI(ctx) / 320, 624 * CzUtils.getScreenDPI(ctx) / 320);
    flp.addRule(RelativeLayout.CENTER_IN_PARENT);

    mainRelayout.addView(this.mainlayout, flp);

    this.rlayout1 = new RelativeLayout(ctx);

    this.rp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    this.rp0.setMargins(15 * CzUtils.getScreenDPI(ctx) / 320, 27 * CzUtils.getScreenDPI(ctx) / 320, 0, 0);
    this.mainlayout.addView(this.rlayout1, this.rp0);
    this.back2login = new TextView(ctx);

    // The id must be set before any sibling's RIGHT_OF rule refers to it, because RelativeLayout
    // matches rules by id.
    this.back2login.setId(BACK_LOGIN_ID);
    this.back2login.setText("<登录");
    this.back2login.setTextSize(15.0F);
    this.back2login.setTextColor(0xff646464);
    this.back2login.setTypeface(Typeface.DEFAULT_BOLD);
    this.rp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    this.rp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    this.rp1.setMargins(15 * CzUtils.getScreenDPI(ctx) / 320, 27 * CzUtils.getScreenDPI(ctx) / 320, 0, 0);
    this.rlayout1.addView(this.back2login, this.rp1);
    this.mobile_register_text = new TextView(ctx);

    this.mobile_register_text.setText("手机号注册");
    // This id is the anchor for both the divider and the username label, which are each positioned
    // RIGHT_OF it.
    this.mobile_register_text.setId(BTN_MOBILE_REGISTER);
    this.mobile_register_text.setTextSize(22.0F);
    this.mobile_register_text.setTextColor(0xffcc0a0a);
    this.mobile_register_text.setTypeface(Typeface.DEFAULT_BOLD);
    this.rp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    this.rp2.addRule(RelativeLayout.RIGHT_OF, BACK_LOGIN_ID);
    this.rp2.setMargins(30 * CzUtils.getScreenDPI(ctx) / 320, 30 * CzUtils.getScreenDPI(ctx) / 320, 0, 10 * CzUtils.getScreenDPI(ctx) / 320);
    this.rlayout1.addView(this.mobile_register_text, this.rp2);
    View v0 = new View(ctx);
    v0.setBackgroundColor(0xffd9d9d9);
    // This is the 3-unit vertical divider between the two tab labels, centred vertically.
    this.rp3 = new RelativeLayout.LayoutParams(3 * CzUtils.getScreenDPI(ctx) / 320, 50 * CzUtils.getScreenDPI(ctx) / 320);
    this.rp3.addRule(RelativeLayout.RIGHT_OF, BTN_MOBILE_REGISTER);
    this.rp3.addRule(RelativeLayout.CENTER_VERTICAL);
    this.rp3.setMargins(35 * CzUtils.getScreenDPI(ctx) / 320, 30 * CzUtils.getScreenDPI(ctx) / 320, 0, 0);
    this.rlayout1.addView(v0, this.rp3);
    this.username_register_text = new TextView(ctx);
    this.username_register_text.setText("用户名注册");
    this.username_register_text.setId(BTN_USERNAME_REGISTER);
    this.username_register_text.setTextSize(22.0F);
    this.username_register_text.setTextColor(Color.BLACK);
    this.username_register_text.setTypeface(Typeface.DEFAULT_BOLD);
    RelativeLayout.LayoutParams rp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    rp4.addRule(RelativeLayout.RIGHT_OF, BTN_MOBILE_REGISTER);
    // The divider sits 35 units right of the mobile label and is 3 wide, and this label starts 70
    // units right of it. That leaves 32 units of gap between the divider and this label.
    rp4.setMargins(70 * CzUtils.getScreenDPI(ctx) / 320, 30 * CzUtils.getScreenDPI(ctx) / 320, 0, 10 * CzUtils.getScreenDPI(ctx) / 320);
    this.rlayout1.addView(this.username_register_text, rp4);
    View v1 = new View(ctx);
    v1.setBackgroundColor(0xffd9d9d9);
    // A full-width line under the header. Its height truncates at low values: with 240, 3*240/320
    // = 720/320 = 2.
    this.mainlayout.addView(v1,LayoutParams.MATCH_PARENT,3 * CzUtils.getScreenDPI(ctx) / 320);
    this.rmainlayout = new RelativeLayout(ctx);
    this.rp5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
     this.mainlayout.addView(this.rmainlayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

    this.mobileRegisterlayout=new LinearLayout(ctx);
    this.mobileRegisterlayout.setOrientation(LinearLayout.VERTICAL);

    rmainlayout.addView(mobileRegisterlayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    // The mobile form starts visible, which matches the red color given to the mobile tab label.
    mobileRegisterlayout.setVisibility(View.VISIBLE);

    LinearLayout input_mob_layout = new LinearLayout(ctx);
    input_mob_layout.setOrientation(LinearLayout.HORIZONTAL);
    input_mob_layout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ctx)/320, 2*CzUtils.getScreenDPI(ctx)/320, 0xffffa200));

    // This local shadows the lp2 field of the same name. The phone row is 80 units high and inset
    // 30 units on each side.
    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 80 * CzUtils.getScreenDPI(ctx) / 320);
    lp2.setMargins(30 * CzUtils.getScreenDPI(ctx) / 320, 30 * CzUtils.getScreenDPI(ctx) / 320,  30 * CzUtils.getScreenDPI(ctx) / 320, 0);
    this.mobileRegisterlayout.addView(input_mob_layout, lp2);

    ImageView image_mobile = new ImageView(ctx);
    image_mobile.setImageBitmap(ResManager.getBitmap(ctx, 25));
    LinearLayout.LayoutParams imagemoblp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    imagemoblp.setMargins(25 * CzUtils.getScreenDPI(ctx) / 320, 0, 0, 0);
    input_mob_layout.addView(image_mobile, imagemoblp);

    this.input_mob = new EditText(ctx);
    this.input_mob.setId(USER_MOBILE);
    this.input_mob.setBackground(null);
    this.input_mob.setHint("请输入绑定的手机号码");
    this.input_mob.setSingleLine(true);
    // IME_FLAG_NO_EXTRACT_UI stops the full-screen editor in landscape.
    this.input_mob.setInputType(InputType.TYPE_CLASS_PHONE);
    this.input_mob.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    this.input_mob.setTextSize(15.0F);
    LinearLayout.LayoutParams imageinputmoblp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    imageinputmoblp.setMargins(5 * CzUtils.getScreenDPI(ctx) / 320, 0, 0, 0);
    input_mob_layout.addView(this.input_mob, imageinputmoblp);


    LinearLayout ylayout = new LinearLayout(ctx);
    // This row holds the code input and the code button side by side. It is 85 units high, with a
    // 20-unit bottom margin before the end of the form.
    LinearLayout.LayoutParams ylp3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(ctx) / 320);
    ylp3.setMargins(15 * CzUtils.getScreenDPI(ctx) / 320, 15 * CzUtils.getScreenDPI(ctx) / 320, 15 * CzUtils.getScreenDPI(ctx) / 320, 20 * CzUtils.getScreenDPI(ctx) / 320);
    mobileRegisterlayout.addView(ylayout, ylp3);
    //input_yzm_layout
    LinearLayout input_yzm_layout = new LinearLayout(ctx);
    input_yzm_layout.setOrientation(LinearLayout.HORIZONTAL);
    input_yzm_layout.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ctx)/320, 2*CzUtils.getScreenDPI(ctx)/320, 0xffffa200));
    // A width of 0 with weights 1.5 and 1.0 splits the row's free width 60/40 between the code box
    // and the button. For example, 250 free pixels become 150 and 100.
    LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.5f);
    lp4.setMargins(15 * CzUtils.getScreenDPI(ctx) / 320, 0, 5 * CzUtils.getScreenDPI(ctx) / 320, 0);
    ylayout.addView(input_yzm_layout, lp4);

    ImageView image_yzm = new ImageView(ctx);
    image_yzm.setImageBitmap(ResManager.getBitmap(ctx, 22));
    LinearLayout.LayoutParams imageyzmlp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    imageyzmlp.setMargins(20 * CzUtils.getScreenDPI(ctx) / 320, 0, 0, 0);
    input_yzm_layout.addView(image_yzm, imageyzmlp);


    this.input_yzm = new EditText(ctx);
    this.input_yzm.setBackground(null);
    this.input_yzm.setHint("6位验证码");
    this.input_yzm.setSingleLine(true);
    this.input_yzm.setInputType(InputType.TYPE_CLASS_NUMBER);
    this.input_yzm.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    this.input_yzm.setTextSize(15.0F);
    input_yzm_layout.addView(this.input_yzm, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    this.btn_yzm = new Button(ctx);
    this.btn_yzm.setId(BTN_YZM);
    this.btn_yzm.setText("获取验证码");
    this.btn_yzm.setTextSize(18.0F);
    this.btn_yzm.setTypeface(Typeface.DEFAULT_BOLD);
    this.btn_yzm.setTextColor(Color.WHITE);
    this.btn_yzm.setBackgroundColor(0xffffa200);
    this.btn_yzm.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ctx)/320, 0f, 0xffffa200));
    this.lp6 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    this.lp6.setMargins(5 * CzUtils.getScreenDPI(ctx) / 320, 0, 15 * CzUtils.getScreenDPI(ctx) / 320, 0);
    ylayout.addView(this.btn_yzm, this.lp6);
    // The click reaches onClick, but the switch there has no case for BTN_YZM.
    btn_yzm.setOnClickListener(this);


    /////手机加载的layout
    //用户名注册加载的layout
    this.userRegisterlayout = new LinearLayout(ctx);
    this.userRegisterlayout.setOrientation(LinearLayout.VERTICAL);
    rmainlayout.addView(this.userRegisterlayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    // INVISIBLE keeps this form in measurement, unlike GONE, so the shared area is always as tall
    // as the taller form and does not change height when the tabs switch.
    userRegisterlayout.setVisibility(View.INVISIBLE);
    // Used only for the username row: 85 units high, with 30-unit side margins and a 20-unit gap
    // below.
    this.lp1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(ctx) / 320);
    this.lp1.setMargins(30 * CzUtils.getScreenDPI(ctx) / 320, 30 * CzUtils.getScreenDPI(ctx) / 320, 30 * CzUtils.getScreenDPI(ctx) / 320, 20 * CzUtils.getScreenDPI(ctx) / 320);

    //用户名框
    LinearLayout userlayout = new LinearLayout(ctx);
    leftuser = new LeftRelativeLayout(ctx);
    leftuser.setImage(ResManager.getBitmap(ctx,2));
    // The icon takes a fixed 80 units and the input fills the rest of the row.
    userlayout.addView(leftuser,80*CzUtils.getScreenDPI(ctx)/320,LayoutParams.MATCH_PARENT);

    inputuser = new ClearEditText(ctx);
    inputuser.setBackground(Utils.createRightRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ctx)/320, 2*CzUtils.getScreenDPI(ctx)/320, 0xffffa200));
    inputuser.setId(REGI_INPUT_USERNAME);
    inputuser.setSingleLine(true);
    inputuser.setHint("请输入6~20位账号");
    inputuser.setHintTextColor(0xffffa200);
    inputuser.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    inputuser.setTextSize(15.0F);
    inputuser.setTypeface(Typeface.DEFAULT_BOLD);
    userlayout.addView(inputuser,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    userRegisterlayout.addView(userlayout,this.lp1);

    // Although declared here, these params are used later for the submit button: 80 high, 30-unit
    // side margins and a 2-unit top margin.
    LinearLayout.LayoutParams lp21 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 80 * CzUtils.getScreenDPI(ctx) / 320);
    lp21.setMargins(30 * CzUtils.getScreenDPI(ctx) / 320, 2 * CzUtils.getScreenDPI(ctx) / 320, 30 * CzUtils.getScreenDPI(ctx) / 320, 0);
    leftpwd = new LeftRelativeLayout(ctx);
    // This must run before rlp2 calls leftpwd.getId(). Without an id, getId returns View.NO_ID and
    // the RIGHT_OF rule would not anchor to the icon.
    leftpwd.setId(REGI_INPUT_PASSWORD_lOGO);
    leftpwd.setImage(ResManager.getBitmap(ctx,3));
    RelativeLayout rlayout = new RelativeLayout(ctx);
    userRegisterlayout.addView(rlayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
    RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(80*CzUtils.getScreenDPI(ctx)/320, 85 * CzUtils.getScreenDPI(ctx) / 320);
    rlp1.setMargins(30 * CzUtils.getScreenDPI(ctx) / 320, 0, 0,20 * CzUtils.getScreenDPI(ctx) / 320);
    rlayout.addView(leftpwd,rlp1);
    this.inputpwd = new EditText(ctx);
    this.inputpwd.setBackground(Utils.createRoundCornerShapeDrawable(0f, 2*CzUtils.getScreenDPI(ctx)/320, 0xffffa200));
    this.inputpwd.setId(REGI_INPUT_PASSWORD);
    this.inputpwd.setSingleLine(true);
    this.inputpwd.setHint("请输入6~20位密码");
    this.inputpwd.setHintTextColor(0xffffa200);
    this.inputpwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    this.inputpwd.setTextSize(15.0F);
    this.inputpwd.setTypeface(Typeface.DEFAULT_BOLD);
    this.inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
    RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 85 * CzUtils.getScreenDPI(ctx) / 320);
    rlp2.addRule(RelativeLayout.RIGHT_OF,leftpwd.getId());
    // A right margin of 110 equals the eye's 30-unit right margin plus its 80-unit width, so the
    // field ends exactly where the eye begins.
    rlp2.setMargins(0, 0,110 * CzUtils.getScreenDPI(ctx) / 320,20 * CzUtils.getScreenDPI(ctx) / 320);
    rlayout.addView(this.inputpwd,rlp2);
    // The eye's clicks go to onClick under REGI_INPUT_PASSWORD_EYE, which toggles the image and
    // the masking.
    rightEye = new RightRelativeLayout(ctx);
    rightEye.setId(REGI_INPUT_PASSWORD_EYE);
    rightEye.setImage(ResManager.getBitmap(ctx,7));

    RelativeLayout.LayoutParams rlp3 = new RelativeLayout.LayoutParams(80*CzUtils.getScreenDPI(ctx)/320, 85 * CzUtils.getScreenDPI(ctx) / 320);
    rlp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    rlp3.setMargins(0,0,30 * CzUtils.getScreenDPI(ctx) / 320, 20 * CzUtils.getScreenDPI(ctx) / 320);
    rlayout.addView(rightEye, rlp3);
    rightEye.setOnClickListener(this);

    // This white strip is added last, so it draws over its neighbours. It spans 108 to 113 units
    // from the right edge: 3 units over the end of the password field and 2 units over the start
    // of the eye. It runs from 2 to 83 inside the 85-high row.
    final View view = new View(ctx);
    RelativeLayout.LayoutParams vrlp = new RelativeLayout.LayoutParams(5 * CzUtils.getScreenDPI(ctx) / 320,81 * CzUtils.getScreenDPI(ctx) / 320);
    vrlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    vrlp.setMargins(0,2 * CzUtils.getScreenDPI(ctx) / 320, 108 * CzUtils.getScreenDPI(ctx) / 320, 0);
    view.setBackgroundColor(Color.WHITE);
    rlayout.addView(view, vrlp);
    //设置注册文本的监听事件
    mobile_register_text.setOnTouchListener(new OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event)
      {
        // 0xffcc0a0a marks the selected tab. 0xff000000 is the same black as the Color.BLACK that
        // the unselected tab starts with.
        mobile_register_text.setTextColor(0xffcc0a0a);
        mobileRegisterlayout.setVisibility(View.VISIBLE);
        username_register_text.setTextColor(0xff000000);
        userRegisterlayout.setVisibility(View.INVISIBLE);
        return false;
      }
    });

    // This mirrors the mobile tab: it highlights this label, shows the username form and hides the
    // mobile one.
    username_register_text.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event)
      {
        username_register_text.setTextColor(0xffcc0a0a);
        userRegisterlayout.setVisibility(View.VISIBLE);
        mobile_register_text.setTextColor(0xff000000);
        mobileRegisterlayout.setVisibility(View.INVISIBLE);
        return false;
      }

    });
    // Added to the card after the form area, so it sits below whichever form is visible.
    this.loginBtn = new Button(ctx);
    this.loginBtn.setId(BTN_LOGIN_ID);
    this.loginBtn.setText("立即登录");
    this.loginBtn.setTextColor(Color.WHITE);
    this.loginBtn.setTextSize(18.0F);
    this.loginBtn.setTypeface(Typeface.DEFAULT_BOLD);
    this.loginBtn.setBackgroundColor(0xffffa200);
    mainlayout.addView(this.loginBtn,lp21);
    loginBtn.setBackground(Utils.createRoundCornerShapeDrawable(15*CzUtils.getScreenDPI(ctx)/320, 0f, 0xffffa200));
    // The button turns grey on press and returns to orange on release. Returning false keeps the
    // event flowing so the click listener still fires.
    loginBtn.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event)
      {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          v.setBackground(Utils.createRoundCornerShapeDrawable(
              15 * CzUtils.getScreenDPI(mctx)/320, 0f, 0xffaaaaaa));
        }
        else if (event.getAction() == MotionEvent.ACTION_UP) {
          v.setBackground(Utils.createRoundCornerShapeDrawable(
              15*CzUtils.getScreenDPI(mctx)/320, 0f, 0xffffa200));
        }
        return false;
      }
    });
    loginBtn.setOnClickListener(this);

    // The agreement row: layout1 is pinned left and the one-click-register label is pinned right,
    // both 30 units below the button.
    msglayout = new RelativeLayout(ctx);
    this.mainlayout.addView(msglayout,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

    layout1 = new LinearLayout(ctx);
    layout1.setOrientation(LinearLayout.HORIZONTAL);
    rp6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    rp6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    rp6.setMargins(34 * CzUtils.getScreenDPI(ctx) / 320,
        30 * CzUtils.getScreenDPI(ctx) / 320, 0, 0);
    msglayout.addView(layout1,rp6);
    protocolMsg1 = new TextView(ctx);
    protocolMsg1.setText("注册即同意");
    protocolMsg1.setTextSize(14.0F);
    protocolMsg1.setTextColor(0xff646464);
    protocolMsg1.setTypeface(Typeface.DEFAULT_BOLD);
    layout1.addView(protocolMsg1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    protocolMsg2 = new TextView(ctx);
    // Ids are given to the agreement and one-click labels, but no click listener is attached to
    // them here.
    protocolMsg2.setId(BTN_PROTOCOL);
    protocolMsg2.setText("《用户协议》");
    protocolMsg2.setTextSize(14.0F);
    protocolMsg2.setTypeface(Typeface.DEFAULT_BOLD);
    protocolMsg2.setTextColor(0xffffa200);
    // setFlags replaces all paint flags rather than adding to them.
    protocolMsg2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    layout1.addView(protocolMsg2, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    protocolMsg3 = new TextView(ctx);
    protocolMsg3.setText("一键注册>");
    protocolMsg3.setId(BTN_QUICK_REGISTER);
    protocolMsg3.setTextSize(14.0F);
    protocolMsg3.setTextColor(0xff646464);
    protocolMsg3.setTypeface(Typeface.DEFAULT_BOLD);
    rp7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    rp7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    rp7.setMargins(0, 30 * CzUtils.getScreenDPI(ctx) / 320,
        34 * CzUtils.getScreenDPI(ctx) / 320, 0);
    msglayout.addView(protocolMsg3, rp7);

  }


  /**
   * These ids serve two purposes: they anchor the RelativeLayout rules and they are the keys
   * onClick switches on. They must stay distinct within this view tree.
   */
  public static final int USER_MOBILE = 8781856;
  public static final int BACK_LOGIN_ID = 8781857;
  public static final int BTN_LOGIN_ID = 8781858;
  public static final int BTN_PROTOCOL = 8781859;
  public static final int REGI_INPUT_USERNAME = 8781860;
  public static final int REGI_INPUT_PASSWORD = 8781861;
  public static final int REGI_INPUT_PASSWORD_lOGO = 8781862;
  public static final int REGI_INPUT_PASSWORD_EYE = 8781863;
  public static final int BTN_MOBILE_REGISTER = 8781864;
  public static final int BTN_USERNAME_REGISTER = 8781865;
  public static final int BTN_YZM = 8781866;
  public static final int BTN_QUICK_REGISTER = 8781867;

  /**
   * Dispatches by view id. Only the submit button and the eye have cases, and any other id does
   * nothing.
   */
  @Override
  public void onClick(View v)
  {
    switch (v.getId()){
      case BTN_LOGIN_ID:
        // All submit handling is skipped unless ButtonUtils.isFastClick() returns true.
        if(ButtonUtils.isFastClick()){
          // Both fields are non-empty on this path. The empty combinations are handled by the
          // else-if chain further down.
          if(!inputuser.getText().toString().isEmpty()
            && !inputpwd.getText().toString().isEmpty()){
            // Since both lengths are already at least 1, rejecting lengths 1 to 5 means both must
            // be at least 6 to pass. For example, a 5-character username lands in the else branch
            // with the at-least-6 toast.
            if(!(inputuser.getText().toString().length() > 0 && inputuser.getText().toString().length() < 6)
              && !(inputpwd.getText().toString().length() > 0 && inputpwd.getText().toString().length() < 6)){

              // The upper bound is checked only after the lower one. A 21-character password with
              // a valid username shows the 20-character toast and stops.
              if(!(inputuser.getText().toString().length() <= 20) || !(inputpwd.getText().toString().length() <= 20)){
                toast=Toast.makeText(mctx,"账号和密码不得超过20位",2000);
                Utils.setToastStyle(toast);
                toast.show();
                break;
              }
              // Reached only when both lengths are in 6..20, so this condition holds here.
              if(((inputuser.getText().toString().length() >= 6) && (inputuser.getText().toString().length() <= 20))
                || ((inputpwd.getText().toString().length() >= 6) && (inputpwd.getText().toString().length() <= 20))) {
                toast=Toast.makeText(mctx,"正在请求注册",2000);
                Utils.setToastStyle(toast);
                toast.show();
                // The singleton is initialized on demand, so a registration can be sent even if
                // nothing earlier called init.
                if(!Global.getInstance(mctx).hasInit){
                  CXLog.i("进行sdk的初始化");
                  Global.getInstance(mctx).init();
                }
                // The request uses the username form's fields and the listener from the
                // constructor, which reports the outcome.
                Global.getInstance(mctx).get2RegisterAndLogin(inputuser.getText().toString(), inputpwd.getText().toString(), normaloginListener);
              }
            }else{
              toast=Toast.makeText(mctx,"账号和密码至少为6位",1000);
              Utils.setToastStyle(toast);
              toast.show();
              break;
            }
          }else if(inputuser.getText().toString().isEmpty()
            && inputpwd.getText().toString().isEmpty()){
            toast=Toast.makeText(mctx,"请输入您的账号和密码",Toast.LENGTH_SHORT);
            Utils.setToastStyle(toast);
            toast.show();
            break;
          }else if(inputuser.getText().toString().isEmpty()
            && !inputpwd.getText().toString().isEmpty()){
            toast=Toast.makeText(mctx,"请输入您的账号",Toast.LENGTH_SHORT);
            Utils.setToastStyle(toast);
            toast.show();
            break;
          }else if(!inputuser.getText().toString().isEmpty()
            && inputpwd.getText().toString().isEmpty()){
            toast=Toast.makeText(mctx,"请输入您的密码",Toast.LENGTH_SHORT);
            Utils.setToastStyle(toast);
            toast.show();
            break;
          }
        }
        break;

      case REGI_INPUT_PASSWORD_EYE:
        // Starting from 1, the first click makes flag 2 (even), which shows the text with image 8.
        // The second click makes it 3 (odd), which masks the text again with image 7.
        flag = flag + 1;
        if (flag % 2 == 0) {
          rightEye.setImage(ResManager.getBitmap(mctx,8));
          // HideReturnsTransformationMethod displays the characters as typed, undoing the password
          // masking set in the constructor.
          this.inputpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
          rightEye.setImage(ResManager.getBitmap(mctx,7));
          this.inputpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
    }
  }

}
