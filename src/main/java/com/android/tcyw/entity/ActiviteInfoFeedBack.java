package com.android.tcyw.entity;

import org.json.JSONObject;

public class ActiviteInfoFeedBack implements JsonInterface {
	public String register_url;
	public String login_url;
	public String game_name;

	@Override
	public Object buildJson() {
		return null;
	}

	@Override
	public void parseJson(JSONObject obj) {
		JSONObject json1 = obj;
		try {
			register_url = json1.isNull("register_url") ? null : json1
					.getString("register_url");
			login_url = json1.isNull("login_url") ? null : json1
					.getString("login_url");
			game_name = json1.isNull("game_name") ? null : json1
					.getString("game_name");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getShortName() {
		return null;
	}
}
