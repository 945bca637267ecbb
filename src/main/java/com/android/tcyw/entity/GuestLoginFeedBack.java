/*
 * Parses a guest login reply: result code, message, credentials, session id, device code, binding
 * and auth flags, and mobile number. Fields are read in a fixed order. The first getter that
 * throws ends parsing, and the remaining fields keep their prior values.
 */
package com.android.tcyw.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestLoginFeedBack implements JsonInterface {
	public int result;
	public String message;

	public String login_account;
	public String password;
	public int session_id;
	public String device_code;
	public int is_bind_mobile;
	public int is_bind_card;
	public int auth_status;
	public String mobile; // 手机号码
	
	@Override
	public Object buildJson() {
		JSONObject json = new JSONObject();
		try {
			// org.json's put with a null value removes the key, so buildJson returns an empty
			// object.
			json.put("", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(JSONObject obj) {
		try {
			result = obj.isNull("result") ? -1 : obj.getInt("result");
			message = obj.isNull("message") ? null : obj.getString("message");
			login_account = obj.isNull("login_account") ? null : obj
					.getString("login_account");
			password = obj.isNull("password") ? null : obj
					.getString("password");
			// Absent int keys become -1, so -1 marks an unknown value. A field keeps Java's
			// default of 0 only if parsing stopped before reaching it.
			session_id = obj.isNull("session_id") ? -1 : obj
					.getInt("session_id");
			device_code = obj.isNull("device_code") ? null : obj
					.getString("device_code");
			is_bind_mobile = obj.isNull("is_bind_mobile") ? -1 : obj
					.getInt("is_bind_mobile");
			is_bind_card = obj.isNull("is_bind_card") ? -1 : obj
					.getInt("is_bind_card");
			auth_status = obj.isNull("auth_status") ? -1 : obj
					.getInt("auth_status");
			mobile = obj.isNull("mobile") ? null : obj
					.getString("mobile");
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
