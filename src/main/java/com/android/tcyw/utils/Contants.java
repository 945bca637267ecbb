/*
 * Holds compile-time ids for the game, channel and package, the SDK and platform codes, the login
 * flow steps numbered 0 to 5, and the signing key constants.
 */
package com.android.tcyw.utils;

public final class Contants {
	/**
	 * These are static final constants, so Java inlines their values into calling classes at
	 * compile time; changing one needs those callers rebuilt.
	 */
	public static final int GAMEID = 888;
	public static final int CHANNELID = 150161;
	public static final int PACKAGEID = 1;
	public static final int SDK_VERSION = 2;
	public static final int AND_PLATFORM = 2;
	
	/*判断登录节点之顶层登录*/
	public static final int LOGIN_WHICHSTEPS_NORMAL = 0;
	
	/*判断登录节点之修改密码*/
	public static final int LOGIN_WHICHSTEPS_CHANGE = 1;
	
	/*解绑手机号*/
	public static final int LOGIN_WHICHSTEPS_UNBIND = 2;
	
	/*"找回密码"*/
	public static final int LOGIN_WHICHSTEPS_FIND = 3;
	
	/*"绑定手机号"*/
	public static final int LOGIN_WHICHSTEPS_BIND = 4;
	
	/*"快速注册"*/
	public static final int LOGIN_WHICHSTEPS_REGISTER = 5;
	
	/*用户登录签名密钥*/
	public static final String SIGN_KEY = "YOUR_SIGN_KEY";
	public static final String PKEY = "YOUR_SIGN_KEY";
}
