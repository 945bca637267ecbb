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
		JSONObject jobj_ret = jsonobj;
		try {
			result = jobj_ret.isNull("result") ? -1 : jobj_ret.getInt("result");
			message = jobj_ret.isNull("message") ? null : jobj_ret
					.getString("message");
		} catch (Exception e) {
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
