/*
 * Shared contract for every message: build a request body, parse a reply, give a short name.
 */
package com.android.tcyw.entity;

import org.json.JSONObject;

public interface JsonInterface {
	public Object buildJson();

	public void parseJson(JSONObject jobj);

	/**
	 * @return 短名称
	 */
	public String getShortName();
}
