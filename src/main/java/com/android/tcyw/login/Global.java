/*
 * Runs an SDK account layer for sign-up, login, guest play, password change or recovery, phone
 * binding and identity checks, all through a single shared instance. Each public request starts a
 * worker thread that builds a request entity, calls GetData and posts a Message with a numeric
 * code to mhandler, which reacts on its own thread with toasts, callbacks or a follow-up request.
 * Results are kept in shared fields: iFeedback from init, activiteback from activation and
 * grFeedBack from guest registration, and later requests check them first. The order is init, then
 * case 0 starts activite2; guest registration leads through case 2 and the save dialog into
 * get2GLogin; registration, password and binding results reach get2Login through cases 4 and 12. A
 * successful login is written to MsgUtil preferences and to the SQLUserManager table.
 */
package com.android.tcyw.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.android.tcyw.SQLite.SQLUserManager;
import com.android.tcyw.entity.ActiviteInfoFeedBack;
import com.android.tcyw.entity.AuthenticateMsg;
import com.android.tcyw.entity.BindMobileMsg;
import com.android.tcyw.entity.GuestLogin;
import com.android.tcyw.entity.GuestLoginFeedBack;
import com.android.tcyw.entity.GuestRegister;
import com.android.tcyw.entity.GuestRegisterFeedBack;
import com.android.tcyw.entity.InitSdkFeedBack;
import com.android.tcyw.entity.LoginMsg;
import com.android.tcyw.entity.PwdChangeMsg;
import com.android.tcyw.entity.PwdForgotMsg;
import com.android.tcyw.entity.RegisterFeedBack;
import com.android.tcyw.entity.RegisterMsg;
import com.android.tcyw.entity.ResultFeedBack;
import com.android.tcyw.entity.SmsCode;
import com.android.tcyw.entity.User;
import com.android.tcyw.json.GetData;
import com.android.tcyw.login.inter.NormalLoginMsgListener;
import com.android.tcyw.ui.ProAlertDialog;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.MsgUtil;
import com.android.tcyw.utils.Utils;
import com.reyun.tracking.sdk.Tracking;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A single shared instance, reached only through getInstance, because the constructor is private;
 * all state below lives for the whole process once created.
 */
public class Global
{
    /**
     * Set to true only on the activation worker thread, after message 9 has been posted, so it
     * stays false when init or activation fails.
     */
    public boolean hasInit = false; 
    /*基础属性域*/
    
    protected LoginListener loginlistener;

    /**
     * Replaced on every getInstance call, so worker threads and handler cases always use the
     * Context passed most recently, not the one at creation.
     */
    private Context mctx;

    /**
     * Null until init succeeds; guest registration, guest login, login and registration all refuse
     * to run without it.
     */
    private InitSdkFeedBack iFeedback;
    /**
     * Null until activite2 gets a reply; login and registration also require it, besides
     * iFeedback.
     */
    private ActiviteInfoFeedBack activiteback;
    /**
     * Overwritten by every guest registration; get2GLogin and prolistener later read the guest
     * account and password from it.
     */
    private GuestRegisterFeedBack grFeedBack;

    /**
     * Each handler case that shows a toast keeps its Toast here, replacing the previous one.
     */
    private Toast toast = null;
    /**
     * Assigned only when an unbind succeeds; case 12 calls it when whichsteps is 2.
     */
    private UserClickListener userclicklistener;
    
    //记录登录方式
    public static final int NORMAL_LOGIN_FLAG = 1;
    
    /**
     * Request code handed to ProAlertDialog in showSaveDialog and checked again in prolistener, so
     * the callback reacts only to that dialog.
     */
    private static final int REQUEST_CODE_SU = 3;
    
    /**
     * Receives AutoLoginMsg on every successful login, and the guest account from the save dialog.
     */
    protected UsermessageListener usermessageListener;
    
    /**
     * Receives loginMsg after each successful login; requests that take a listener replace it only
     * when they are given a non-null one.
     */
    private NormalLoginMsgListener normaloginListener;
    
	/**
	 * Only the most recent auto-login is kept, so AutoLoginStop can cancel only that one.
	 */
	private LoginThread loginThread;

    /**
     * The Handler field initializer runs as part of this construction, so the thread that first
     * calls getInstance must have a Looper, usually the main thread.
     */
    private Global(Context ctx)
    {
        mctx = ctx;
        if (toast != null)
        {
            toast.cancel();
        }
    }

    /*-----------------------------------------对外接口（全部为公有）----------------------------------*/

    private static Global instance = null;
    
    /**
      * 函数描述：getInstance(返回Global对象,已存在时更新其Context)
      * @param ctx
      * @return Global instance
      */
    public static Global getInstance(Context ctx)
    {
		System.out.println("我应该是进入了Global的初始化getInstance函数。。。。。");
        // The instance is created once; later calls only swap in the new Context, so listeners and
        // init results carry over between screens.
        if (instance == null)
            instance = new Global(ctx);
        else
            instance.mctx = ctx;
        
		System.out.println("我只想打印一下这个g到底是个什么鬼：" + instance);
        return instance;
    }

    /**
      * 函数描述：--------对外公有函数
    		【函数功能】：CP回调接口控制登录和注册不弹出SDK界面的函数
    		【函数使用方式】：CP可以在自己需要的地方执行此函数,如CP已经完全添加完本地登录逻辑后,
    			可以在自己添加完成的逻辑末尾执行此函数.即可.
    			同时CP要完全实现LoginListener接口,将自身执行的操作逻辑放在loginListener的方法中
      */

    //CP回调接口控制登录和注册不弹出SDK界面的函数
    public void hasFinishShowCp()
    {
        // Without a registered LoginListener the call does nothing.
        if (loginlistener != null)
        {
            try
            {
                //通过class获取所有方法(LoginListener只有login_msg一个)  
                Class clz = LoginListener.class;
                //获取所有方法 ,返回值是一个Method数组 
                Method[] methods = clz.getDeclaredMethods();
                // Invokes the first declared method of LoginListener through reflection, passing
                // the saved session id, the saved user and null. This relies on the interface
                // declaring exactly one method with a matching parameter list; a mismatch throws
                // inside invoke and is only printed at the catch.
                if (null != methods)
                {
                    if (methods.length > 0)
                    {
                        //获取第一个method并执行它   
                        final Method m = methods[0];
                        CXLog.i("---回调接口的方法m:" + m);
                        //传入已保存的登录:session与账号
                        m.invoke(loginlistener, MsgUtil.getSessionId(mctx), MsgUtil.getUser(mctx), null);
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
      * 函数描述：--------对外公有函数
    		【函数功能】：回调接口实例
    		【函数使用方式】：CP外部初始化，判断是否成功登录
      * @param loginlistener 
      */

    //回调接口实例
    public void setLoginCallBack(LoginListener loginlistener)
    {
        // Used by case 3 of mhandler and by hasFinishShowCp; passing null turns off the login
        // callback.
        this.loginlistener = loginlistener;
    }

    // 初始化接口
	/**
	  * 函数描述：--------对外公有函数
	 		【函数功能】：请求初始化接口,成功后执行接口激活
	  */

	public void init()
	{
	    // The network call cannot run on the handler thread, so the request goes to a worker
	    // thread and reports back only through mhandler.
	    Thread task = new Thread() //实现了将耗时操作放到子线程
	    {
	        @Override
	        public void run()
	        {
	            super.run();
	            CXLog.i("准备请求网络");
	            //请求初始化接口,取得Device_Id
	            iFeedback = GetData.getInstance(mctx).getCzInit();
	
	            Message msg = Message.obtain(); //空消息
	            CXLog.i("5555555555");
	
	            // A null reply posts code 7, which only writes a log entry, so hasInit stays false
	            // and no toast appears.
	            if (iFeedback == null) //如果初始化失败
	            {
	                CXLog.i("6666666666");
	
	                msg.what = 7; //初始化失败消息
	                mhandler.sendMessage(msg);
	            } else
	            //说明网络层已经访问成功
	            {
	
	                // The device id is saved before code 0 is posted; the handler then calls
	                // activite2, which starts its own worker thread for activation.
	                msg.what = 0; //初始化完成,由handler执行接口激活
	                MsgUtil.saveUserDeviceId(mctx, iFeedback.device_id);
	                mhandler.sendMessage(msg);
	            }
	
	        };
	    };
	
	    task.start();
	
	}

    //接口激活
    public void activite2()
    {
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                // Activation sends the device data from init, so it must run after iFeedback is
                // set; through case 0 it always does.
                activiteback = GetData.getInstance(mctx).getCzActive(iFeedback);

                Message msg = Message.obtain();

                // Codes 8 and 9 only write log entries; the real effect of success is the
                // activiteback field and hasInit.
                if (activiteback == null)
                {

                    msg.what = 8;
                    mhandler.sendMessage(msg);
                } else
                {
                    msg.what = 9;
                    mhandler.sendMessage(msg);
                    hasInit =true ;
                }
            }
        };

        thread.start();
    }

    //游客注册
	/**
	  * 函数描述：--------对外公有函数
	 		【函数功能】：执行游客注册
	  */

	public void get2GRegister()
	{
	    Thread thread = new Thread()
	    {
	        @Override
	        public void run()
	        {
	            CXLog.i("开始请求游客注册");
	            Message msg = Message.obtain(); //空消息
	            Bundle data = new Bundle();
	
	            // Without init results it posts code 10, the initializing toast, and makes no
	            // network request.
	            if (iFeedback == null)
	            {
	
	                msg.what = 10;
	                mhandler.sendMessage(msg);
	            } else
	            {
	
	                GuestRegister guest = new GuestRegister(mctx, iFeedback);
	                CXLog.i("-------->>>" + guest.time);
	                // Stored in the shared field even when the result is a failure, so get2GLogin
	                // can pick it up later.
	                grFeedBack = GetData.getInstance(mctx).getGstRegister(guest);
	
	                if (grFeedBack == null)
	                {
	                    msg.what = 1;
	                    mhandler.sendMessage(msg);
	                } else
	                {
	                    // Result 0 shows the server message through code 14. Any other result, not
	                    // just 1, posts code 2, which opens the save dialog and from there starts
	                    // the guest login.
	                    if (grFeedBack.result == 0)
	                    {
	                        msg.what = 14;
	                        data.putString("message", grFeedBack.message);
	                        msg.setData(data);
	                    } else
	                    {
	                        msg.what = 2;
	
	                    }
	                    mhandler.sendMessage(msg);
	                }
	            }
	        };
	    };
	    thread.start();
	}

    //游客登录
    public void get2GLogin()
    {

        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                CXLog.i("开始请求游客登录");

                // When init or guest registration has not produced results, the thread ends
                // without posting anything, so the user gets no feedback.
                if (iFeedback != null && grFeedBack != null) //iFeedback为空  或者  grFeedBack为空都会使当前方法不执行
                {
                    GuestLogin gLogin = new GuestLogin(mctx, iFeedback, grFeedBack);
                    GuestLoginFeedBack glFeedbakc = GetData.getInstance(mctx).getGstLogin(gLogin);
                    Message msg = Message.obtain();
                    Bundle data = new Bundle();

                    if (glFeedbakc == null)
                    {
                        msg.what = 1;
                        mhandler.sendMessage(msg);
                    } else if (glFeedbakc.result == 1)
                    {
                        msg.what = 3;
                        // The handler's case 3 reads these bundle keys; whichsteps is absent here,
                        // so the password-changed toast never appears after a guest login.
                        data.putInt("sessionid", glFeedbakc.session_id); //将glFeedback.session_id  封装到session_id中
                        data.putString("username", grFeedBack.login_account);
                        data.putInt("is_bind_card", glFeedbakc.is_bind_card);
                        data.putInt("auth_status", glFeedbakc.auth_status);
                        msg.setData(data);

                        // The success message goes out before the preferences and the database
                        // below are written, so anything reacting to code 3 cannot rely on them
                        // yet.
                        mhandler.sendMessage(msg);

                        // The guest credentials are saved twice: under the guest keys, which
                        // get2Login uses to recognise the guest account, and as the current user.
                        MsgUtil.saveGUser(mctx, grFeedBack.login_account);
                        MsgUtil.saveGPassword(mctx, grFeedBack.password);
                        // Index 1 marks the guest as the most recent login method; get2Login
                        // writes 2.
                        index = 1;
                        MsgUtil.saveLoginIndex(mctx, index);
                        MsgUtil.saveUserSessionId(mctx, glFeedbakc.session_id);
                        MsgUtil.saveUser(mctx, grFeedBack.login_account);
                        MsgUtil.savePassword(mctx, grFeedBack.password);
                        MsgUtil.saveMobileNumber(mctx, glFeedbakc.mobile);
                        //下面为游客登录时将SQlite数据库插入账号密码的操作
                        User u = new User();
                        u.setUsername(grFeedBack.login_account);
                        u.setPassword(grFeedBack.password);
                        u.setSessionid(glFeedbakc.session_id);
                        //游客登录flag为0存表
                        u.setLogin_flag(0);
                        new SQLUserManager(mctx).addUser(u);
                        CXLog.i("当前保存在sp的游客用户:" + MsgUtil.getGUser(mctx));
                        CXLog.i("当前保存在sp的游客密码:" + (MsgUtil.getGPassword(mctx) == null ? null : "******"));
                        CXLog.i("当前保存在sp的登录下标值:" + MsgUtil.getLoginIndex(mctx));
                    } else
                    {
                        msg.what = 6;
                        data.putString("r_login_msg", glFeedbakc.message);
                        msg.setData(data);
                        mhandler.sendMessage(msg);
                    }
                }
            }
        };

        thread.start();

    }

    //普通登录
    public void get2Login(final String user, final String pwd, final int whichsteps, UsermessageListener usermessagelistener)
    {
        CXLog.i("传进来的账号:" + user);
        CXLog.i("传进来的密码:" + (pwd == null ? null : "******"));

        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                Message msg = Message.obtain();
                Bundle data = new Bundle();
                CXLog.i("开始请求用户登录");
                // Login needs both init and activation results; otherwise code 10 shows the
                // initializing toast.
                if (iFeedback == null || activiteback == null)
                {
                    msg.what = 10;
                    mhandler.sendMessage(msg);
                } else
                {
                    LoginMsg lmsg = new LoginMsg(mctx, iFeedback, user, pwd);
                    GuestLoginFeedBack loingback = GetData.getInstance(mctx).getLogin(lmsg, activiteback);
                    if (loingback == null)
                    {
                        msg.what = 1;
                        mhandler.sendMessage(msg);
                    } else
                    {
                        CXLog.i(">>>>" + loingback.result);
                        CXLog.i(">>>>" + loingback.message);
                        //当是登录成功的时候
                        if (loingback.result == 1)
                        {
                            msg.what = 3;
                            data.putInt("sessionid", loingback.session_id); //将loingback.session_id  封装到session_id中
                            data.putString("username", loingback.login_account);
                            data.putInt("is_bind_card", loingback.is_bind_card);
                            data.putInt("auth_status", loingback.auth_status);
                            data.putInt("whichsteps", whichsteps);
                            msg.setData(data);

                            mhandler.sendMessage(msg);
                            /*-------------这是保存账号密码部分----------------*/
                            MsgUtil.saveUser(mctx, user); //将账号保存到sp中
                            MsgUtil.savePassword(mctx, pwd);
                            //索引号为2代表最近使用为玩家登录
                            index = 2;
                            MsgUtil.saveLoginIndex(mctx, index);
                            MsgUtil.saveUserSessionId(mctx, loingback.session_id);
                            //登录返回手机号不为空,便保存绑定用户
                            if (loingback.mobile.length() != 0)
                            {
                                MsgUtil.saveMobileNumberBindUser(mctx, user);

                            }

                            CXLog.i("打印出当前保存在sp的登录下标值:" + index);

                            /*------------这里将登录信息保存到本地数据库---------*/
                            User u = new User(); //封装User对象
                            u.setUsername(user); //添加账号
                            String p;
                            //账号为sp中保存的游客账号时,使用保存的游客密码
                            if (user.equals(MsgUtil.getGUser(mctx)))
                            {
                                u.setPassword(MsgUtil.getGPassword(mctx));
                                p = MsgUtil.getGPassword(mctx);
                            } else
                            {
                                u.setPassword(pwd);
                                p = pwd;
                            }

                            CXLog.i("当前账号绑定手机:" + loingback.mobile);
                            u.setMobilenb(loingback.mobile);
                            u.setSessionid(loingback.session_id);
                            u.setLogin_flag(1);

                            // Looks up rows matching this user; if there are none, a single new
                            // row is added and the method returns before any rebinding.
                            List<User> list = new SQLUserManager(mctx).getUsers(u);
                            for (int i = 0; i < list.size(); i++)
                            {
                                CXLog.i("数据库中list的用户名" + list.get(i).getUsername());
                                CXLog.i("数据库中list的用户名对应的手机号" + list.get(i).getMobilenb());
                                CXLog.i("数据库中list的用户名对应的sessionid:" + list.get(i).getSessionid());
                                CXLog.i("数据库中list的用户名对应的用户标识Flag:" + list.get(i).getLogin_flag());
                            }
                            if (list.size() == 0)
                            {
                                CXLog.i("添加一条数据...");
                                new SQLUserManager(mctx).addUser(u);
                                return;
                            }
                            CXLog.i("步骤是" + whichsteps);
                            // Bind and unbind have already rewritten the table in
                            // requestBindMobile, so steps 2 and 4 leave it alone here.
                            if (whichsteps != 2 && whichsteps != 4) //步骤2(解绑手机)和4(绑定手机)不再更新本地数据库
                            {

                                if (loingback.mobile.length() != 0)
                                {
                                    List<User> list_by_mobile = new SQLUserManager(mctx).getUsersByMobile(loingback.mobile);
                                    //登录返回手机号不为空,检查手机表,
                                    switch (list_by_mobile.size())
                                    {
                                        case 0: //检查到0条,不处理
                                            break;
                                        case 1://检查到1条,删除1条旧数据,存1条新数据
                                            new SQLUserManager(mctx).removeUser(u);
                                            CXLog.i("执行了删除");
                                            new SQLUserManager(mctx).addUser(u.getUsername(), p, loingback.mobile, loingback.session_id, 1);
                                            break;
                                        case 2://检查到2条,删除2条旧数据,存2条新数据
                                            // Both rows are rebuilt either way; only the insert
                                            // order changes, with the row for the name the user
                                            // typed going in first.
                                            if (loingback.login_account.equals(user))
                                            {
                                                new SQLUserManager(mctx).removeUserByMobile(loingback.mobile);
                                                CXLog.i("修改密码 1 执行了删除");
                                                new SQLUserManager(mctx).addUser(loingback.login_account, p, loingback.mobile, loingback.session_id, 1);
                                                new SQLUserManager(mctx).addUser(loingback.mobile, p, loingback.mobile, loingback.session_id, 1);
                                            } else
                                            {
                                                new SQLUserManager(mctx).removeUserByMobile(loingback.mobile);
                                                CXLog.i("修改密码 2 执行了删除");
                                                new SQLUserManager(mctx).addUser(loingback.mobile, p, loingback.mobile, loingback.session_id, 1);
                                                new SQLUserManager(mctx).addUser(loingback.login_account, p, loingback.mobile, loingback.session_id, 1);
                                            }
                                            break;
                                        default:
                                            break;
                                    }

                                } else
                                {
                                    //如果返回手机号为空.直接先删后存1条
                                    new SQLUserManager(mctx).removeUser(u);
                                    CXLog.i("执行了删除");
                                    new SQLUserManager(mctx).addUser(u.getUsername(), p, loingback.mobile, loingback.session_id, 1);
                                }

                            }

                        } else
                        {
                            // Case 6 shows only r_login_msg; r_login_result goes into the bundle
                            // without being read there.
                            msg.what = 6;
                            data.putInt("r_login_result", loingback.result);
                            data.putString("r_login_msg", loingback.message);
                            msg.setData(data);

                            mhandler.sendMessage(msg);
                        }
                    }

                }
            }
        };
        thread.start();

    }

    //注册逻辑
	/**
	  * 函数描述：-------对外公有函数：
	 		【函数功能】：先执行用户注册,注册成功后由handler执行登录
	 		【函数参数】：String user 注册的用户   String pwd 注册的密码
	  * @param user
	  * @param pwd 
	  * @param normaloginListener
	  */

	public void get2RegisterAndLogin(final String user, final String pwd,
			final NormalLoginMsgListener normaloginListener) {
		// A null listener leaves the previously registered one in place.
		if (normaloginListener != null) {
			setNormaloginListener(normaloginListener);
		}
		Thread task = new Thread() {
			@Override
			public void run() {
				CXLog.i("当前请求用户注册");

				Message message = Message.obtain();
				Bundle data = new Bundle();

				// Unlike get2Login, missing init results post code 1, the network toast, instead
				// of code 10.
				if (iFeedback == null || activiteback == null) {
					message.what = 1;
					mhandler.sendMessage(message);
				} else {
					RegisterMsg rMsg = new RegisterMsg(mctx, iFeedback, user, pwd);
					RegisterFeedBack register = GetData.getInstance(mctx)
							.getRegister(rMsg, activiteback);
					if (register == null) {
						message.what = 1;
						mhandler.sendMessage(message);
					} else {
						CXLog.i("新注册的账号:" + user + "\n新注册的密码:" + (pwd == null ? null : "******") + "\n注册情况:"
								+ register.message + "\n注册结果:" + register.result);
						// Code 4 is posted for any server result. Case 4 logs in with step 5 only
						// when r_user_result is 1, so the user and password are carried in the
						// bundle for that second request.
						message.what = 4; //用户注册结果       
						data.putString("r_user_login_account", user);
						data.putString("r_user_password", pwd);
						data.putInt("r_user_result", register.result);
						data.putString("r_user_message", register.message);
						message.setData(data);
						mhandler.sendMessage(message);
					}
				}
			}
		};

		task.start();

	}
	/**
	  * 函数描述：发送短信验证码
	 		--------------对外公有函数：
	 		【函数参数】：String user  String mobile int flag(验证码发送后的不同来源)
	  * @param user
	  * @param mobile
	  * @param flag 
	  */

	public void getSMS(String user, String mobile, int flag) {
		{
			Runnable runable = new Runnable() {
				public void run() {

					// flag is passed straight into SmsCode and marks which flow asked for the
					// code.
					SmsCode smscode = new SmsCode(mctx, user, mobile, flag);
					ResultFeedBack resultback = GetData.getInstance(mctx).doSMSCode(smscode);
					Message message = Message.obtain();
					Bundle bundle = new Bundle();

					if (resultback == null) {
						message.what = 1; //网络问题
						mhandler.sendMessage(message);
					} else {
						// Result 0 shows the server message through code 11; results other than 0
						// and 1 post nothing.
						if (resultback.result == 0) {
							message.what = 11;
							bundle.putString("msg", resultback.message);
							message.setData(bundle);
							mhandler.sendMessage(message); //提示失败信息

						} else if (resultback.result == 1) {
							mhandler.sendMessage(message);
						}
					}
				}
			};
			new Thread(runable) {
			}.start();
		}
	}
	
    /**
      * 函数描述：请求绑定/解绑手机号接口
      * 函数功能：requestBindMobile
      * 输入：--------对外公有函数 void
      */

    //请求绑定手机号接口
    public void requestBindMobile(final String user, final String pwd, final String mobile, final String captcha, final int binding_state , final int session_id,
            UserClickListener userclicklistener , NormalLoginMsgListener normaloginListener)
    {
    	// As in the other requests, a null listener keeps the earlier one.
    	if (normaloginListener!=null) {
    		setNormaloginListener(normaloginListener);
		}
    	
        {
            Runnable r = new Runnable()
            {
                public void run()
                {
                    //binding_state为0时解绑手机号码,为1时绑定手机号码
                    BindMobileMsg bindmobilemsg = new BindMobileMsg(mctx, user, pwd, mobile, captcha, binding_state);
                    ResultFeedBack resultback = GetData.getInstance(mctx).doBindMobile(bindmobilemsg);
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    if (resultback == null)
                    {
                        message.what = 1; //网络问题
                        mhandler.sendMessage(message);
                    } else
                    {
                        // A failed bind or unbind shows the server message through code 11 and
                        // leaves preferences and the database unchanged.
                        if (resultback.result == 0) //解绑失败 ,绑定失败 
                        {
                            bundle.putString("msg", resultback.message);
                            message.setData(bundle);
                            message.what = 11;
                        } else if (resultback.result == 1) //解绑成功,绑定成功
                        {

                            // The credentials go to case 12, which logs in again with them unless
                            // this was an unbind.
                            bundle.putString("change_find_user", user);
                            bundle.putString("change_find_pwd", pwd);
                            // For an unbind the click listener is stored before the message is
                            // posted, so case 12 can call isUnbindState on it instead of logging
                            // in.
                            if (binding_state == 0) //解绑:回调接口控制UI,不执行登录
                            {
                                bundle.putInt("whichsteps", 2);
                                setUserclicklistener(userclicklistener);
                            } else
                            //绑定:执行登录
                            {
                                bundle.putInt("whichsteps", 4);
                            }

                            message.setData(bundle);
                            message.what = 12;

                            User users = new User();
                            users.setUsername(user);

                            // Unbinding clears the saved mobile and the bound user, then fixes the
                            // table in one of two ways, depending on whether the login name was
                            // the phone number.
                            if (binding_state == 0) //解绑
                            {
                                MsgUtil.saveMobileNumber(mctx, ""); //删除默认绑定
                                MsgUtil.saveMobileNumberBindUser(mctx, ""); //删除用户账号绑定的手机操作
                                //管理本地数据库流程
                                if (user.equals(mobile)) //手机号  解绑   删除包含手机号绑定的账号
                                {
                                    bundle.putInt("isphone_username", 1);
                                    if (MsgUtil.getUser(mctx) != null && MsgUtil.getUser(mctx).equals(user)) //当前保存的账号恰好是输入账号，所以重置为空
                                    {
                                        MsgUtil.saveUser(mctx, "");
                                        MsgUtil.savePassword(mctx, "");

                                    }

                                    new SQLUserManager(mctx).removeUser(users); //这里由于是账号=手机,所以可以2合1
                                    CXLog.i("当前为手机号解绑,并执行了删除手机号");
                                    // Any row still carrying this mobile is the real account that
                                    // was bound. It is deleted and added again with an empty
                                    // mobile, the given password and the session id, and its name
                                    // goes to the handler as username_unbind.
                                    List<User> list_by_mobile = new SQLUserManager(mctx).getUsersByMobile(mobile);
                                    if (list_by_mobile == null || list_by_mobile.size() == 0)
                                    {
                                        //没有和手机绑定的账号

                                    } else
                                    {
                                        bundle.putString("username_unbind", list_by_mobile.get(0).getUsername());

                                        new SQLUserManager(mctx).removeUser(list_by_mobile.get(0).getUsername()); //删除原来绑定该手机的账号
                                        new SQLUserManager(mctx).addUser(list_by_mobile.get(0).getUsername(), pwd, "", session_id, 1); //重新存入不带手机号的账号
                                    }
                                } else
                                //当前账号不是手机号:删除所有绑定该手机号的记录,再存入普通账号
                                {
                                    // For a normal account, every row with this mobile is removed,
                                    // including the phone-number row, and the account is stored
                                    // again without a mobile.
                                    bundle.putInt("isphone_username", 0);
                                    new SQLUserManager(mctx).removeUserByMobile(mobile);
                                    CXLog.i("当前为普通账号解绑,并时执行了删除所有绑定手机号的账号");
                                    //保存普通帐号信息
                                    new SQLUserManager(mctx).addUser(user, pwd, "", session_id, 1);
                                }
                            } else if (binding_state == 1) //绑定
                            {
                                //当前手机号绑定成功后,将其对应的账号,其他信息直接存入
                                MsgUtil.saveMobileNumber(mctx, mobile);
                                MsgUtil.saveMobileNumberBindUser(mctx, user); //绑定用户

                                new SQLUserManager(mctx).removeUser(users); //根据账号删除对应记录
                                CXLog.i("绑定手机时执行了删除");
                                new SQLUserManager(mctx).addUser(users.getUsername(), pwd, mobile, session_id, 1); //存入带手机号的账号

                            }
                        }

                        mhandler.sendMessage(message);
                    }
                }
            };

            Thread thread = new Thread(r)
            {
            };

            thread.start();
        }

    }

    public void setUserclicklistener(UserClickListener userclicklistener)
    {
        this.userclicklistener = userclicklistener;
    }

    //请求修改密码接口
    public void requestChangePwd(final String user, final String old_pwd, final String pwd, final int sessionid, NormalLoginMsgListener normaloginListener)
    {
    	if (normaloginListener!=null) {
    		setNormaloginListener(normaloginListener);
		}
    	
        {
            Runnable r = new Runnable()
            {

                public void run()
                {
                    PwdChangeMsg pwdchangemsg = new PwdChangeMsg(mctx, user, old_pwd, pwd, sessionid);
                    ResultFeedBack resultback = GetData.getInstance(mctx).doPasswordChange(pwdchangemsg);

                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();

                    if (resultback == null)
                    {
                        message.what = 1; //网络问题
                        mhandler.sendMessage(message);
                    } else
                    {
                        // Result 0 posts code 13, whose toast uses fixed wrong-password text, so
                        // the server message put in the bundle is not shown.
                        if (resultback.result == 0)
                        {
                            //这里是原密码错误,发送信息给登录页面
                            bundle.putString("msg", resultback.message);
                            message.setData(bundle);
                            message.what = 13;
                        } else if (resultback.result == 1)
                        {
                            bundle.putString("change_find_user", user);
                            bundle.putString("change_find_pwd", pwd);
                            //判断其为修改密码
                            bundle.putInt("whichsteps", 1);
                            message.setData(bundle);
                            message.what = 12;

                        }

                        mhandler.sendMessage(message);
                    }
                }
            };

            Thread thread = new Thread(r)
            {
            };

            thread.start();
        }

    }

    //请求忘记密码接口
    public void requestForgotPwd(final String user, final String pwd, final String mobile, final String captcha, NormalLoginMsgListener normaloginListener)
    {
    	if (normaloginListener!=null) {
    		setNormaloginListener(normaloginListener);
		}
    	
        {
            Runnable runable = new Runnable()
            {
                public void run()
                {
                    PwdForgotMsg pwdforgotmsg = new PwdForgotMsg(mctx, user, pwd, mobile, captcha);
                    ResultFeedBack resultback = GetData.getInstance(mctx).doPasswordFind(pwdforgotmsg);
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    if (resultback == null)
                    {
                        message.what = 1; //网络问题
                        mhandler.sendMessage(message);
                    } else
                    {
                        // Result 0 shows the server message through code 11; result 1 posts code
                        // 12 with step 3, so the user is logged in with the new password.
                        if (resultback.result == 0)
                        {
                            message.what = 11;
                            bundle.putString("msg", resultback.message);
                            message.setData(bundle);
                        } else if (resultback.result == 1)
                        {
                            bundle.putString("change_find_user", user);
                            bundle.putString("change_find_pwd", pwd);
                            //判断其为忘记密码
                            bundle.putInt("whichsteps", 3);
                            message.setData(bundle);
                            message.what = 12;
                        }

                        mhandler.sendMessage(message);
                    }
                }
            };
            new Thread(runable)
            {
            }.start();
        }

    }

    //请求实名认证接口
	/**
	  * 函数描述：-------对外公有函数：
	 		【函数功能】：执行实名认证
	 		【函数参数】：realname 实名 String   card_no 身份证号 String 
	  * @param realname
	  * @param card_no
	  */

    public void requestAuthenticate(final String realname, final String card_no)
    {

        
        {
            Runnable runable = new Runnable()
            {
                public void run()
                {
                    AuthenticateMsg authmsg = new AuthenticateMsg(mctx,realname,card_no );
                    ResultFeedBack resultback = GetData.getInstance(mctx).doAuthenticate(authmsg);
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    if (resultback == null)
                    {
                        message.what = 1; //网络问题
                        mhandler.sendMessage(message);
                    } else
                    {
                        // Success posts code 15, which shows a toast and finishes the Activity
                        // behind mctx; failure shows the server message through code 11.
                        if (resultback.result == 0)
                        {
                            message.what = 11;
                            bundle.putString("msg", resultback.message);
                            message.setData(bundle);
                        } else if (resultback.result == 1)
                        {
                            message.what = 15 ;
                        }

                        mhandler.sendMessage(message);
                    }
                }
            };
            new Thread(runable)
            {
            }.start();
        }

    }

    //自动登录逻辑封装函数
	/**
	  * 函数描述：-------对外公用函数：
	 		【函数功能】： 自动登录逻辑实现(延迟后用给定账号进行登录)
	 		【函数参数】：
				    String user: 登录账号
					 String pwd: 登录密码
					int whichsteps: 登录流程步骤
					UsermessageListener usermessageListener: 登录回调接口
					boolean isexcute: 是否执行自动登录
	  * @param user
	  * @param pwd
	  * @param whichsteps
	  * @param usermessageListener
	  * @param isexcute
	  */

    public void AutoLogin(String user, String pwd, int whichsteps, UsermessageListener usermessageListener, boolean isexcute)
    {
		// Each call replaces loginThread. An earlier LoginThread still logs in when its delay
		// ends, because AutoLoginStop can reach only the newest one.
		loginThread = new LoginThread(user, pwd, whichsteps, usermessageListener,isexcute);
		loginThread.start();
    }

    //取消尚未执行的自动登录
    public void AutoLoginStop()
    {
        // Clearing the flag within the 4000 ms delay cancels the login, because the posted
        // Runnable reads isexcute only when it runs.
        if (loginThread != null)
        {
            loginThread.isexcute = false;
        }
    }

    //普通登录封装函数
	/**
	  * 函数描述：-------登录相关接口：
	 		【函数功能】：普通登录逻辑
	 		【函数参数】：登录接口 normaloginListener
	  * @param user
	  * @param pwd
	  * @param whichsteps
	  * @param normaloginListener
	  */

    public void normalLogin(final String user, final String pwd, int whichsteps, NormalLoginMsgListener normaloginListener)
    {
        // Unlike the other requests, this always replaces the listener, even with null, before the
        // login starts.
        setNormaloginListener(normaloginListener);
        get2Login(user, pwd, whichsteps, null);
    }

    /**
     * The thread only schedules the work; the login check runs later on mhandler's thread, and the
     * thread itself ends right after posting.
     */
    public class LoginThread extends Thread
    {
        private String user;
        private String pwd;

        private int whichsteps;
        private UsermessageListener usermessageListener;
		private boolean isexcute;

        public  LoginThread(String user,String pwd,int whichsteps,UsermessageListener usermessageListener,boolean isexcute) {
        	this.user=user;
        	this.pwd=pwd;
        	this.whichsteps=whichsteps;
        	this.usermessageListener=usermessageListener;
        	this.isexcute = isexcute;
        }

        @Override
        public void run()
        {
            super.run();
	            // The 4000 ms delay is the window in which AutoLoginStop can still cancel.
	            mhandler.postDelayed(new Runnable()
	            {
	                public void run()
	                {
						CXLog.i("isexcute是否为真"+isexcute);
	                    if (isexcute)
	                    {
	                        // The listener is registered just before the login, so case 3 reports
	                        // to it. The stored whichsteps is not used; step 0 is passed instead.
	                        setUserMsgCallBack(usermessageListener);
	                    	get2Login(user, pwd, 0, null);
	                    	//只执行一次
	                    	isexcute = false ;
						}
	                }
	            }, 4000);
        }

    }

    //登录成功后，延迟关闭当前界面
    public void AutoLoginDissmiss(final Context mctx)
    {
        // The context parameter hides the field, so the Activity finished is the one found for the
        // caller's Context; the 2000 ms delay gives the login toast time to show.
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                super.run();
                mhandler.postDelayed(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        Utils.getActivity(mctx).finish();
                    }
                }, 2000);

            }
        };
        thread.start();
    }

    //弹出  (取消  保存)提示界面
    public void showSaveDialog(final Context context)
    {

        // Uses REQUEST_CODE_SU and prolistener, so whichever button is pressed, the guest login
        // starts.
        ProAlertDialog prodialog = new ProAlertDialog(context, "温馨提示", "以防遗忘账号密码,是否需要保存到相册?", "取消", "保存", REQUEST_CODE_SU, prolistener);

        prodialog.show();

    }
    
    /**
	  * variablename：prolistener
	  * 类型：ProAlertDialog.OnDialogButtonClickListener
	  * 描述：保存提示框的按钮回调,执行游客登录并回调账号信息
	  */

    private ProAlertDialog.OnDialogButtonClickListener prolistener = new ProAlertDialog.OnDialogButtonClickListener()
    {

        @Override
        public void onDialogButtonClick(int requestCode, boolean isPositive)
        {
            // Both buttons first start the guest login and record the guest registration with
            // Tracking; grFeedBack must already be set by get2GRegister.
            Global.this.get2GLogin();
            //热云统计
            Tracking.setRegisterWithAccountID(grFeedBack.login_account);
            if (requestCode == REQUEST_CODE_SU)
            {
                // usermessageListener must be non-null here; getRegisterCallback sets it before
                // the registration that leads to this dialog. Save passes null values, while
                // cancel hands the guest account and password back.
                if (isPositive)
                //true 确定
                {
                    usermessageListener.usermsg(null, null);
                } else
                //false 取消
                {
                    usermessageListener.usermsg(grFeedBack.login_account, grFeedBack.password);
                }
            }
        }
    };
	/** 最近一次登录方式: 1游客登录, 2账号登录 */
    int index = 0;

    /**
     * Built with the no-argument Handler, so it is bound to the Looper of the thread that created
     * the instance; every case below runs there and can touch the UI.
     */
    public Handler mhandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            Bundle bundle = msg.getData();
            switch (msg.what)
            {
                // Reached when init succeeds, so activation always starts from the handler thread.
                case 0: //初始化完成
                {
                        activite2();
                }
                    break;
                case 1: //网络问题
                {
                    toast = Toast.makeText(mctx, "请检查当前网络...", Toast.LENGTH_LONG);
                    Utils.setToastStyle(toast);
                    toast.show();

                }
                    break;
                case 2: //游客注册成功后弹出是否需要保存到相册提示
                {
                        showSaveDialog(mctx);
                }
                    break;
                // Reports the login to loginlistener with the session id, shows the
                // password-changed toast for steps 1 and 3, records the login with Tracking,
                // notifies both message listeners and schedules the screen to close. It then
                // checks whether identity verification is needed.
                case 3: //登录成功后返回的信息
                {

                        if (loginlistener != null)
                        {
                            Log.e("DEBUG", "能够执行回调");
                            loginlistener.login_msg(bundle.getInt("sessionid", 0), bundle.getString("username" ,null), null); 
                        }else
                        {
                            Log.e("DEBUG", "不能执行回调");
                        }

                    if (bundle.getInt("whichsteps", 0) == 1 || bundle.getInt("whichsteps", 0) == 3)
                    {
						//修改密码或找回密码后的登录才提示
                        toast = Toast.makeText(mctx, "密码已修改并登录成功", 1000);

                        Utils.setToastStyle(toast);
                        toast.show();
                    }
                    //热云登录统计
                    System.out.println(MsgUtil.getTrackingKey(mctx) + "热云统计key");
                    Tracking.setLoginSuccessBusiness(bundle.getString("username" ,null));

					if (usermessageListener!=null) {
                    usermessageListener.AutoLoginMsg(bundle.getString("username" ,null), null);
					}
                    
                    if (normaloginListener!=null) {
                    	normaloginListener.loginMsg(bundle.getString("username" ,null), null);
					}
					
					//登录成功,延迟关闭当前界面
                    AutoLoginDissmiss(mctx);

					CXLog.i(bundle.getInt("auth_status",0));
					// An auth_status of 1 with is_bind_card 0 opens AuthenticationActivity.
					// FLAG_ACTIVITY_NEW_TASK is set because mctx may not be an Activity, and
					// starting an Activity from a non-Activity Context requires that flag.
					if (bundle.getInt("auth_status",0) == 1 
							&& bundle.getInt("is_bind_card",0) == 0
							) {
						
						//需要实名认证但未认证,打开实名认证界面
						Intent mIntent = new Intent(mctx, AuthenticationActivity.class);
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mctx.startActivity(mIntent);
					}
                }
                    break;
                case 4: //用户注册后返回的信息,注册成功则在这里执行登录
                {

                    CXLog.i("handle----------" + bundle.getString("r_user_message" ,null));
                    // Only r_user_result 1 starts a login; step 5 does not trigger the
                    // password-changed toast in case 3.
                    if (bundle.getInt("r_user_result", 0) == 1)
                    {

                        get2Login(bundle.getString("r_user_login_account", null), //账号     
                                bundle.getString("r_user_password", null), 5, null); 

                    } else
                    {

                        toast = Toast.makeText(mctx, bundle.getString("r_user_message" ,null), 2000);
                        Utils.setToastStyle(toast);
                        toast.show();

                    }
                    //热云注册统计
                    Tracking.setRegisterWithAccountID(bundle.getString("r_user_login_account", null));
                }
                    break;
                case 5: //登录成功提示
                {
                    toast = Toast.makeText(mctx, "登录成功", 2000);
                    // Unlike the other toasts, this one is centred directly instead of being
                    // styled by Utils.setToastStyle.
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                    break;
                case 6: //用户登录失败后返回的错误信息
                {

                    toast = Toast.makeText(mctx, bundle.getString("r_login_msg" ,null), 2000);
                    Utils.setToastStyle(toast);
                    toast.show();

                }
                    break;
                case 7: //初始化失败
                {

                    CXLog.i("初始化失败...");
                }
                    break;
                case 8: //激活失败
                {

                    CXLog.i("接口激活失败!");
                }
                    break;
                case 9: //激活成功
                {

                    CXLog.i("接口激活成功!");
                }
                    break;
                // Posted when a guest registration or login starts before init has produced
                // results.
                case 10://初始化中
                {
                    toast = Toast.makeText(mctx, "初始化中...", 2000);
                    Utils.setToastStyle(toast);
                    toast.show();
                }
                    break;
                // Shared by failed SMS, bind, unbind, forgotten-password and identity requests,
                // all of which put the server text under msg.
                case 11://显示接口返回的提示信息
                {
                    CXLog.i(bundle.getString("msg" ,null));
                    toast = Toast.makeText(mctx, bundle.getString("msg" ,null), 2000);
                    Utils.setToastStyle(toast);
                    toast.show();

                }
                    break;
                case 12:
                {

                    CXLog.i(bundle.getString("change_find_user" ,null));
                    CXLog.i(bundle.getString("change_find_pwd" ,null) == null ? null : "******");
                    CXLog.i(bundle.getInt("whichsteps", 0));
                    CXLog.i("是否为手机账号：" + bundle.getInt("isphone_username", 0));
                    // Steps 1, 3 and 4 log in again with the carried credentials and keep their
                    // step, so get2Login skips the table rewrite for binds. Step 2 hands control
                    // to the click listener with isphone_username, which is 1 when the unbound
                    // account was the phone number.
                    if (bundle.getInt("whichsteps", 0) != 2) //2为解绑手机号成功,不执行登录,由回调接口控制界面
                    {
                        CXLog.i("执行登录");
                        get2Login(bundle.getString("change_find_user" ,null), bundle.getString("change_find_pwd" ,null), bundle.getInt("whichsteps", 0), null);
                    } else
                    {
                        userclicklistener.isUnbindState(true, bundle.getInt("isphone_username", 0));
                    }

                }
                    break;
                case 13:
                {
                    toast = Toast.makeText(mctx, "原密码错误!" ,2000);
                    Utils.setToastStyle(toast);
                    toast.show();

                }
                    break;
                // Shows the server message when a guest registration returns result 0.
                case 14:
                {
                    toast = Toast.makeText(mctx, bundle.getString("message" ,null), 2000);
                    Utils.setToastStyle(toast);
                    toast.show();

                }
                break ;
                // The Activity finished here is the one Utils finds for mctx, which is expected to
                // be the identity verification screen.
                case 15: 
                {

                    toast = Toast.makeText(mctx, "实名认证成功", 2000);
                    Utils.setToastStyle(toast);
                    toast.show();
                    //关闭实名认证界面
    		        Utils.getActivity(mctx).finish();
                }
                break;
            }
        }
    };
    
    public void setUserMsgCallBack(UsermessageListener usermessageListener)
    {
        this.usermessageListener = usermessageListener;
    }
    
    public void setNormaloginListener(NormalLoginMsgListener normaloginListener)
    {
        this.normaloginListener = normaloginListener;
    }

    private boolean init_flag = true;
    private boolean flag = true;
    
    //游客注册接口
	/**
	  * 函数描述：游客注册逻辑
	 		【函数功能】：设置回调接口并执行游客注册
	  * @param usermessageListener 
	  */

	public void getRegisterCallback(UsermessageListener usermessageListener)
	{
	    // The listener must be in place before registration, because the save dialog's callback
	    // calls it without a null check.
	    setUserMsgCallBack(usermessageListener);
	    get2GRegister();
	}

}
