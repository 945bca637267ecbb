/*
 * Holds three strings read from a server JSON reply. It is parse-only, so buildJson and
 * getShortName return null.
 */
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
		try {
			// Absent or JSON-null keys become null. If a getString call throws, the catch leaves
			// the later fields unset.
			register_url = obj.isNull("register_url") ? null : obj
					.getString("register_url");
			login_url = obj.isNull("login_url") ? null : obj
					.getString("login_url");
			game_name = obj.isNull("game_name") ? null : obj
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
