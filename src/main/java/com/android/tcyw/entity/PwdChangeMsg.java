/*
 * Builds a password change request from the account, session id, device id and both the old and
 * new passwords, each salted and hashed in the constructor. No package, game or channel id is
 * included.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONObject;

public class PwdChangeMsg implements JsonInterface {
	public int sdk_version = 2;
	public String device_id;
	public String login_account; //登录账号
	public String password; //新密码
	public String old_password; //旧密码
	public int session_id; //会话ID

	public PwdChangeMsg(Context cxt, String user, String oldPwd, String pwd,
			int sessionID) {
		super();
		device_id = MsgUtil.getUserDeviceId(cxt);
		this.session_id = sessionID;
		this.login_account = user;
		// Both passwords take the same fixed suffix as in LoginMsg before MD5Util.encrypt, so
		// old_password matches what a login with that password sent.
		this.old_password = oldPwd
				+ "PASSWORD_SALT_PLACEHOLDER";
		this.old_password = MD5Util.encrypt(this.old_password);

		this.password = pwd + "PASSWORD_SALT_PLACEHOLDER";
		this.password = MD5Util.encrypt(this.password);
	}

	@Override
	public Object buildJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("sdk_version", sdk_version);
			obj.put("device_id", device_id);
			obj.put("login_account", login_account);
			obj.put("password", password);
			obj.put("old_password", old_password);
			obj.put("session_id", session_id);
		} catch (Exception e) {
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
