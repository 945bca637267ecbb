/*
 * Parses a registration reply into result, message and session_id, using -1 or null for absent
 * keys.
 */
package com.android.tcyw.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFeedBack implements JsonInterface {
	public int result;
	public String message;
	public String session_id;

	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject jobj) {
		try {
			// Only JSONException is caught. A failing getter stops parsing and leaves the later
			// fields unset.
			result = jobj.isNull("result") ? -1 : jobj.getInt("result");
			message = jobj.isNull("message") ? null : jobj.getString("message");
			session_id = jobj.isNull("session_id") ? null : jobj.getString("session_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
