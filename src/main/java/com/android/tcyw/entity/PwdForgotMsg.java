/*
 * Builds a password reset request. The account, mobile number and SMS captcha are stored as given,
 * and the new password is salted and hashed. buildJson then writes them with the device id and
 * sdk_version.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PwdForgotMsg implements JsonInterface {
	public int sdk_version = 2;
	public String login_account; //登录账号
	public String password; //新密码 *
	public String mobile_number;// 手机号 *
	public String captcha;//验证码 *
	public String device_id;

	public PwdForgotMsg(Context cxt, String user, String newpwd,
			String moblie, String captcha) {
		// device_id is read from the Context through MsgUtil rather than taken from an
		// InitSdkFeedBack.
		device_id = MsgUtil.getUserDeviceId(cxt);
		this.login_account = user;
		this.password = newpwd
				+ "PASSWORD_SALT_PLACEHOLDER";
		this.password = MD5Util.encrypt(this.password);

		this.mobile_number = moblie;
		this.captcha = captcha;
	}

	@Override
	public Object buildJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("sdk_version", sdk_version);
			obj.put("device_id", device_id);
			obj.put("login_account", login_account);
			obj.put("password", password);
			// A null mobile_number or captcha drops that key from the JSON.
			obj.put("mobile_number", mobile_number);
			obj.put("captcha", captcha);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return obj;
	}

	@Override
	public void parseJson(JSONObject buffer) {
	}

	@Override
	public String getShortName() {
		return null;
	}
}
