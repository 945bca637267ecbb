/*
 * Declares the server operations, each taking one request object and returning its parsed
 * feedback. GetData is the implementation shown, and there every method returns null on a network
 * or parse failure rather than throwing. Calls that need endpoints from activation take an
 * ActiviteInfoFeedBack, which comes from getCzActive, itself fed by getCzInit's result.
 */
package com.android.tcyw.json;

import com.android.tcyw.alpay.entity.AlpayInfoFeedBack;
import com.android.tcyw.alpay.entity.OrderInfo;
import com.android.tcyw.alpay.entity.OrderQueryFeedBack;
import com.android.tcyw.alpay.entity.OrderQueryInfo;
import com.android.tcyw.alpay.entity.PayNowInfoFeedBack;
import com.android.tcyw.alpay.entity.WeChatInfoFeedBack;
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

public interface ImpGetData
{
	public ActiviteInfoFeedBack getCzActive(InitSdkFeedBack init);
	
	public GuestRegisterFeedBack getGstRegister(GuestRegister guest);
	
	public GuestLoginFeedBack getGstLogin(GuestLogin gLogin);
	
    /**
     * In GetData, aiFeedback supplies the registration URL, so it must come from a successful
     * getCzActive.
     */
    public RegisterFeedBack getRegister(RegisterMsg msg,ActiviteInfoFeedBack aiFeedback);
	
	public GuestLoginFeedBack getLogin(LoginMsg msg,ActiviteInfoFeedBack aiFeeback);
	
	/**
	 * Needs no input; GetData builds the request from device properties.
	 */
	public InitSdkFeedBack getCzInit();
	
	public AlpayInfoFeedBack doAlpayOrder(OrderInfo alpayinfo);
	
	public OrderQueryFeedBack queryAlpay(OrderQueryInfo alorderinfo);
	
	public ResultFeedBack doSMSCode(SmsCode smscode);
	
	public ResultFeedBack doPasswordChange(PwdChangeMsg pwdchangemsg);
	
	public ResultFeedBack doPasswordFind(PwdForgotMsg pwdforgotmsg);
	
	public ResultFeedBack doBindMobile(BindMobileMsg bindmobilemsg);
	
	/**
	 * type selects the query endpoint: 1, 2 or 3 in GetData, where other values give null.
	 */
	public OrderQueryFeedBack queryPay(OrderQueryInfo alorderinfo,int type);
	
	public PayNowInfoFeedBack doPayNowOrder(OrderInfo alpayinfo);
	
	public WeChatInfoFeedBack doWeChatPayOrder(OrderInfo wechatinfo);
	public OrderQueryFeedBack queryWeChatPay(OrderQueryInfo alorderinfo);
	public ResultFeedBack doAuthenticate(AuthenticateMsg authentication);
}
