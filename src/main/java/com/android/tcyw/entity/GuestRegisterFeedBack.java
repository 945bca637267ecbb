/*
 * Parses a guest registration reply into result, credentials, session id and message. It can also
 * rebuild a small JSON of the account, password and device id.
 */
package com.android.tcyw.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestRegisterFeedBack implements JsonInterface {
	public int result;
	public String login_account;
	public String password;
	public String session_id;
	public String message;
	
	public InitSdkFeedBack activefeed;
	
	@Override
	public Object buildJson() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("login_account", login_account);
			obj.put("password", password);
			// activefeed must be set before buildJson is called. Only JSONException is caught, so
			// a null activefeed throws out of the method.
			obj.put("device_id", activefeed.device_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public void parseJson(JSONObject buffer) {
		try {
			login_account = buffer.isNull("login_account") ? null : buffer.getString("login_account");
			password = buffer.isNull("password") ? null : buffer.getString("password");
			session_id = buffer.isNull("session_id") ? null : buffer.getString("session_id");
			// result is read after the strings, so a result value that fails to parse still leaves
			// the credentials set.
			result = buffer.isNull("result") ? -1 : buffer.getInt("result");
			message = buffer.isNull("message") ? null : buffer.getString("message");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getShortName() {
		return null;
	}
}
