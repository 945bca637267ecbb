/*
 * Reads result and message from a password change reply. result becomes -1 when the key is absent
 * or null, and any exception is swallowed.
 */
package com.android.tcyw.entity;

import org.json.JSONObject;

public class PwdChangeFeedBack implements JsonInterface {

	public int result;
	public String message;

	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject jobj) {
		try {
			result = jobj.isNull("result") ? -1 : jobj.getInt("result");
			message = jobj.isNull("message") ? null : jobj.getString("message");
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
