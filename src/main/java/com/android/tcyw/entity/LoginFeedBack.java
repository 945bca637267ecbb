/*
 * Implements JsonInterface with no fields; every method does nothing or returns null.
 */
package com.android.tcyw.entity;

import org.json.JSONObject;

public class LoginFeedBack implements JsonInterface {
	
	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject jobj) {
	}

	@Override
	public String getShortName() {
		return null;
	}

}
