/*
 * Builds the request that binds a mobile number to an account. The constructor gathers the device,
 * package and game ids from the Context, along with the caller's account, password, number,
 * captcha and binding_state. buildJson serializes them together with sdk_version. Nothing is read
 * back, so parseJson does nothing.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BindMobileMsg implements JsonInterface {
	public int sdk_version = 2;//sdk版本号
	public int packageId;//包编号
	public int gameId;//游戏ID
	public String device_id;//用户设备ID

	public String mobile_number;
	public int binding_state;
	public String login_account;
	public String password;
	public String captcha;

	public BindMobileMsg(Context cxt, String login_account, String password,
			String mobile_number, String captcha, int binding_state) {
		// Unlike AuthenticateMsg, no session id is read here, so the request carries none.
		device_id = MsgUtil.getUserDeviceId(cxt);
		packageId = MsgUtil.getPkgId(cxt);
		gameId = MsgUtil.getGameId(cxt);

		this.login_account = login_account;
		this.password = password;

		this.mobile_number = mobile_number;
		this.captcha = captcha;
		this.binding_state = binding_state;
	}

	@Override
	public Object buildJson() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("sdk_version", sdk_version);
			jobj.put("gameId", gameId);
			jobj.put("packageId", packageId);
			jobj.put("device_id", device_id);

			// Any of these fields that is null drops its key from the JSON instead of being sent
			// as null.
			jobj.put("login_account", login_account);
			jobj.put("password", password);

			jobj.put("mobile_number", mobile_number);
			jobj.put("captcha", captcha);
			jobj.put("binding_state", binding_state);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jobj;

	}

	@Override
	public void parseJson(JSONObject obj) {

	}

	@Override
	public String getShortName() {
		return null;
	}

}
