/*
 * Builds an account registration request. device_id comes from a parsed InitSdkFeedBack, the ids
 * come from the Context, and the chosen account is paired with a salted, hashed password.
 * buildJson writes all of them with sdk_version.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterMsg implements JsonInterface {
	public int sdk_version = 2;//sdk版本号
	public int packageId;//包编号
	public int gameId;//游戏ID
	public int channelId;//渠道ID
	public String device_id;
	public String login_account; //登录账号
	public String password; //密码

	public RegisterMsg(Context cxt, InitSdkFeedBack ifeed, String user,
			String pwd) {
		// If ifeed has not parsed its reply yet, device_id is null and put drops the key.
		device_id = ifeed.device_id;
		packageId = MsgUtil.getPkgId(cxt);
		gameId = MsgUtil.getGameId(cxt);
		channelId = MsgUtil.getChlId(cxt);

		login_account = user;
		// The suffix and MD5Util.encrypt match LoginMsg, so a later login with the same password
		// sends the same hash.
		password = pwd + "PASSWORD_SALT_PLACEHOLDER";
		password = MD5Util.encrypt(password);
	}

	@Override
	public Object buildJson() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("sdk_version", sdk_version);
			jobj.put("gameId", gameId);
			jobj.put("packageId", packageId);
			jobj.put("channelId", channelId);
			jobj.put("device_id", device_id);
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
		return null;
	}
}
