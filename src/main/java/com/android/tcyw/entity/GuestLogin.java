/*
 * Builds a guest login request from two earlier replies. device_id comes from the InitSdkFeedBack,
 * the account and raw password come from the GuestRegisterFeedBack, and the ids come from the
 * Context. buildJson sends them with sdk_version.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestLogin implements JsonInterface {
	public int sdk_version = 2;
	public String device_id;
	public int packageId;
	public int gameId;
	public int channelId;
	public String login_account;
	public String password;

	public GuestLogin(Context cxt, InitSdkFeedBack ifeed,
			GuestRegisterFeedBack grfb) {
		// ifeed must already have parsed its reply; otherwise device_id is null and the key is
		// dropped from the JSON.
		device_id = ifeed.device_id;
		packageId = MsgUtil.getPkgId(cxt);
		gameId = MsgUtil.getGameId(cxt);
		channelId = MsgUtil.getChlId(cxt);
		login_account = grfb.login_account;
		// The password gets the same fixed suffix as in LoginMsg and RegisterMsg before
		// MD5Util.encrypt, so the same raw password yields the same sent value.
		password = grfb.password
				+ "PASSWORD_SALT_PLACEHOLDER";
		password = MD5Util.encrypt(password);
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
		return null;
	}
}
