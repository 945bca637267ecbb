/*
 * Implements each server call with one pattern: pick an endpoint URL, wrap the request entity in a
 * PostRequest, post it, parse the reply into a JSONObject and fill a fresh feedback object with
 * parseJson. No network, a non-200 status or bad JSON all make doPost return null or the parse
 * fail, and the catch returns null. Most URLs are fixed constants, but registration and account
 * login take theirs from an activation feedback, which getCzActive builds from getCzInit's result.
 * One shared instance keeps the Context from its first creation.
 */
package com.android.tcyw.json;

import android.content.Context;

import com.android.tcyw.alpay.entity.AlpayInfoFeedBack;
import com.android.tcyw.alpay.entity.OrderInfo;
import com.android.tcyw.alpay.entity.OrderQueryFeedBack;
import com.android.tcyw.alpay.entity.OrderQueryInfo;
import com.android.tcyw.alpay.entity.PayNowInfoFeedBack;
import com.android.tcyw.alpay.entity.WeChatInfoFeedBack;
import com.android.tcyw.entity.ActiviteInfoFeedBack;
import com.android.tcyw.entity.AuthenticateMsg;
import com.android.tcyw.entity.BindMobileMsg;
import com.android.tcyw.entity.DeviceProperty;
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
import com.android.tcyw.http.PostRequest;
import com.android.tcyw.utils.CXLog;
import com.android.tcyw.utils.URLMsg;

import org.json.JSONObject;

public class GetData implements ImpGetData
{
	/**
	 * Rebuilt on every getCzInit call and posted as the init request body.
	 */
	private DeviceProperty deviceproperty;
	/**
	 * Holds the last init feedback; after a failed parse it holds the new, partly filled object
	 * even though the method returns null.
	 */
	private InitSdkFeedBack initBack;
	private  static GetData instance;
	private Context mctx;
	
	/**
	 * Private so that instances come only from getInstance.
	 */
	private GetData(Context ctx) 
	{
		mctx = ctx;
	}
	
	/**
	 * Creates the instance on the first call and keeps that call's Context; later calls ignore
	 * their argument and return the same object.
	 */
	public static GetData getInstance(Context ctx)
	{
		if(instance == null)
			instance = new GetData(ctx);
		return instance;
	}

	@Override
	public InitSdkFeedBack getCzInit() {
		// A new DeviceProperty is built from the stored Context on each call and sent as the
		// request body.
		deviceproperty = new DeviceProperty(mctx);
		String url = URLMsg.INIT_URL;
		CXLog.i(url);
		// The numeric suffixes only tag log lines so each stage of init can be told apart in the
		// log output.
		CXLog.i(url + "++8888888888");
		PostRequest post = new PostRequest(mctx, url, deviceproperty);
		CXLog.i(post+"+++++QWERTYUIOP");
		String result = post.doPost();
		CXLog.i(result+"+++++0000000000");
		try {
			// Created before parsing, so the field is replaced even when parsing then fails.
			initBack = new InitSdkFeedBack(mctx);
			JSONObject obj = new JSONObject(result);
			initBack.parseJson(obj);
			CXLog.i("9999999999");
		} catch (Exception e) {
			// Reached when the reply is null or not valid JSON, or when parseJson throws.
			CXLog.i("7777777777");
			return null;
		}
		return initBack;
	}
	
	@Override
	public ActiviteInfoFeedBack getCzActive(InitSdkFeedBack init) {
		ActiviteInfoFeedBack activeBack;
		String url = URLMsg.ACTIVATE_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, init);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			activeBack = new ActiviteInfoFeedBack();
			activeBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return activeBack;
	}
	
	@Override
	public GuestRegisterFeedBack getGstRegister(GuestRegister guest)
	{
		GuestRegisterFeedBack guestback;
		String url = URLMsg.GUEST_REGISTER_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, guest);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			guestback = new GuestRegisterFeedBack();
			guestback.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return guestback;
	}
	
	@Override
	public GuestLoginFeedBack getGstLogin(GuestLogin gLogin)
	{
		GuestLoginFeedBack gstinFeeback;
		String url = URLMsg.GUEST_LOGIN_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, gLogin);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			gstinFeeback = new GuestLoginFeedBack();
			gstinFeeback.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return gstinFeeback;
	}

	@Override
	public RegisterFeedBack getRegister(RegisterMsg msg,
			ActiviteInfoFeedBack aiFeedback) {
		RegisterFeedBack regBack;
		// The endpoint comes from the activation feedback, not from URLMsg; a null aiFeedback
		// throws here, before the try, and is not turned into null.
		String url = aiFeedback.register_url;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, msg);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			regBack = new RegisterFeedBack();
			regBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return regBack;
	}
	
	@Override
	public GuestLoginFeedBack getLogin(LoginMsg msg,ActiviteInfoFeedBack aiFeeback) {
		GuestLoginFeedBack logBack;
		// As in getRegister, the URL is read from the activation feedback outside the try, and
		// account login reuses GuestLoginFeedBack for its reply.
		String url = aiFeeback.login_url;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, msg);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			logBack = new GuestLoginFeedBack();
			logBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return logBack;
	}
	
	@Override
	public WeChatInfoFeedBack doWeChatPayOrder(OrderInfo wechatinfo) {
		WeChatInfoFeedBack wechatBack;
		String url = URLMsg.WECHAT_GAMEPAY_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, wechatinfo);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			wechatBack = new WeChatInfoFeedBack();
			wechatBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return wechatBack;
	}
	
	@Override
	public OrderQueryFeedBack queryWeChatPay(OrderQueryInfo alorderinfo) {
		OrderQueryFeedBack queryBack;
		String url = URLMsg.WECHAT_ORDER_QUERY_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, alorderinfo);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			queryBack = new OrderQueryFeedBack();
			queryBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return queryBack;
	}
	
	@Override
	public AlpayInfoFeedBack doAlpayOrder(OrderInfo alpayinfo) {
		AlpayInfoFeedBack alpayBack;
		String url = URLMsg.ALIPAY_GAMEPAY_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, alpayinfo);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			alpayBack = new AlpayInfoFeedBack();
			alpayBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return alpayBack;
	}
	
	@Override
	public OrderQueryFeedBack queryAlpay(OrderQueryInfo alorderinfo) {
		OrderQueryFeedBack queryBack;
		String url = URLMsg.ALIPAY_ORDER_QUERY_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, alorderinfo);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			queryBack = new OrderQueryFeedBack();
			queryBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return queryBack;
	}
	
	@Override
	public OrderQueryFeedBack queryPay(OrderQueryInfo alorderinfo,int type) {
		OrderQueryFeedBack queryBack;
		String url = null;
		if (type == 1) {
			url = URLMsg.ALIPAY_ORDER_QUERY_URL;
		}else if (type == 2) {
			url = URLMsg.WECHAT_ORDER_QUERY_URL;
		}if (type == 3) {
			url = URLMsg.PAYNOW_ORDER_QUERY_URL;
		}
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, alorderinfo);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			queryBack = new OrderQueryFeedBack();
			queryBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return queryBack;
	}
	
	private String getUrl(String urlStr){
		String url = "";
		
		return url+urlStr;
	}
	
	@Override
	public ResultFeedBack doSMSCode(SmsCode smscode)
	{
		// ResultFeedBack serves the SMS, password, mobile binding and authentication replies
		// alike.
		ResultFeedBack													  resultBack;
		String url = URLMsg.SMS_REQUEST_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, smscode);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			resultBack = new ResultFeedBack();
			resultBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return resultBack;
	}
	
	@Override
	public ResultFeedBack doPasswordChange(PwdChangeMsg pwdchangemsg)
	{
		ResultFeedBack resultBack;
		String url = URLMsg.CHANGE_PASSWORD_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, pwdchangemsg);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			resultBack = new ResultFeedBack();
			resultBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return resultBack;
	}
	
	@Override
	public ResultFeedBack doPasswordFind(PwdForgotMsg pwdforgotmsg)
	{
		ResultFeedBack													  resultBack;
		String url = URLMsg.FORGOT_PASSWORD_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, pwdforgotmsg);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			resultBack = new ResultFeedBack();
			resultBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return resultBack;
	}
	
	@Override
	public ResultFeedBack doBindMobile(BindMobileMsg bindmobilemsg)
	{
		ResultFeedBack													  resultBack;
		String url = URLMsg.BINDMOBILE_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, bindmobilemsg);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			resultBack = new ResultFeedBack();
			resultBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return resultBack;
	}

	@Override
	public PayNowInfoFeedBack doPayNowOrder(OrderInfo alpayinfo) {
		PayNowInfoFeedBack paynowBack;
		String url = URLMsg.PAYNOW_ORDER_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, alpayinfo);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			paynowBack = new PayNowInfoFeedBack();
			paynowBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return paynowBack;
	}
	
	@Override
	public ResultFeedBack doAuthenticate(AuthenticateMsg authentication){
		ResultFeedBack													  resultBack;
		String url = URLMsg.REAL_NAME_AUTHENTICATION_URL;
		CXLog.i(url);
		PostRequest post = new PostRequest(mctx, url, authentication);
		String result = post.doPost();
		try {
			JSONObject obj = new JSONObject(result);
			resultBack = new ResultFeedBack();
			resultBack.parseJson(obj);
		} catch (Exception e) {
			return null;
		}
		return resultBack;
	}

}
