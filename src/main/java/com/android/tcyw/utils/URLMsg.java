/*
 * Defines the platform server's endpoint URLs as constants, each built at class load by appending
 * a fixed path to one base address. The base comes from the CZ_URL system property, with a
 * built-in default when it is unset. The property must therefore be set before this class is first
 * used for it to take effect.
 */
package com.android.tcyw.utils;

public class URLMsg {
	
	/** 平台服务器地址:系统属性 CZ_URL,未设置时为正式地址 */
	public static final String CZ_URL = System.getProperty("CZ_URL", "http://platform.gamesdk.example");
	
	public static final String ALIPAY_GAMEPAY_URL = CZ_URL +"//payment/alipay/gamepay";
	public static final String WECHAT_GAMEPAY_URL = CZ_URL +"/payment/weixin/gamepay";
	public static final String ALIPAY_ORDER_QUERY_URL = CZ_URL +"/payment/alipay/orderquery";
	public static final String WECHAT_ORDER_QUERY_URL = CZ_URL+"/payment/weixin/orderquery";
	/**
	 * Every constant captures CZ_URL once during initialization; changing the system property
	 * afterwards does not update them.
	 */
	public static final String INIT_URL = CZ_URL +"/sdk/init";
	public static final String GUEST_REGISTER_URL = CZ_URL+"/sdk/guest/register";
	public static final String GUEST_LOGIN_URL = CZ_URL+"/sdk/guest/login";
	public static final String ACTIVATE_URL = CZ_URL+"/sdk/activate";
	
	public static final String CHANGE_PASSWORD_URL = CZ_URL+"/sdk/user/changePassword";
	public static final String FORGOT_PASSWORD_URL = CZ_URL+"/sdk/user/forgotPassword";
	public static final String BINDMOBILE_URL = CZ_URL+"/sdk/user/bindmobile";
	public static final String REAL_NAME_AUTHENTICATION_URL = CZ_URL+"/sdk/user/bindcardno";
	
	/**
	 * The payment list and payment endpoints use the base directly, without the /sdk prefix that
	 * account endpoints use.
	 */
	public static final String PAYLIST =CZ_URL+"/payment/list";
	
	public static final String PAYNOW_ORDER_QUERY_URL = CZ_URL+"/payment/paynow/orderquery";
	public static final String PAYNOW_ORDER_URL = CZ_URL+"/payment/paynow/gamepay";
	
	/**
	 * SMS code requests share the same base address as all other endpoints.
	 */
	public static final String SMS_REQUEST_URL = CZ_URL+"/sms/code";
    
	
}
