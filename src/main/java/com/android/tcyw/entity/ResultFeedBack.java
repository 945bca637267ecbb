/*
 * Generic reply holding a result code and a message. result is -1 when the key is absent or null,
 * and parse exceptions are swallowed.
 */
package com.android.tcyw.entity;

import org.json.JSONObject;

public class ResultFeedBack implements JsonInterface {
	public int result;
	public String message;

	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject jsonobj) {
		try {
			result = jsonobj.isNull("result") ? -1 : jsonobj.getInt("result");
			message = jsonobj.isNull("message") ? null : jsonobj
					.getString("message");
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
