/*
 * Reads the result code and message from a server reply. result is -1 when the key is absent or
 * null, and a parse failure is swallowed silently.
 */
package com.android.tcyw.entity;

import org.json.JSONObject;

public class BindMobileMsgFeedBack implements JsonInterface {
	public int result;
	public String message;

	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject obj) {
		try {
			result = obj.isNull("result") ? -1 : obj.getInt("result");
			message = obj.isNull("message") ? null : obj.getString("message");
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
