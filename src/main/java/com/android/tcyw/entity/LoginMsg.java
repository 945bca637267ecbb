/*
 * Builds an account login request. device_id comes from an already-parsed InitSdkFeedBack, and the
 * ids come from the Context through MsgUtil. The password is salted and hashed before buildJson
 * sends it.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginMsg implements JsonInterface {
	public int sdk_version = 2;//sdk版本号
	public int packageId;
	public int gameId;
	public int channelId;
	public String device_id;
	public String login_account;
	public String password;

	public LoginMsg(Context cxt, InitSdkFeedBack ifeed, String username,
			String password) {
		super();
		device_id = ifeed.device_id;
		packageId = MsgUtil.getPkgId(cxt);
		gameId = MsgUtil.getGameId(cxt);
		channelId = MsgUtil.getChlId(cxt);
		
		this.login_account = username;
		// A fixed suffix is appended before MD5Util.encrypt. RegisterMsg and the password change
		// and reset messages use the same suffix, so all of them send matching values for one raw
		// password.
		this.password = password
				+ "PASSWORD_SALT_PLACEHOLDER";
		this.password = MD5Util.encrypt(this.password);
	}

	@Override
	public Object buildJson() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("sdk_version", sdk_version);
			jobj.put("gameId", gameId);
			jobj.put("packageId", packageId);
			jobj.put("device_id", device_id);
			jobj.put("channelId", channelId);
			jobj.put("login_account", login_account);
			jobj.put("password", password);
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
		// Returns "l" here, whereas most message types return null.
		return "l";
	}
}
