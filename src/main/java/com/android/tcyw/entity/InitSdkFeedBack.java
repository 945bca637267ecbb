/*
 * Serves as both the SDK init request and its reply. The constructor fills the ids from the
 * Context, buildJson sends them with device_id, and parseJson stores only the device_id the server
 * returns.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.MsgUtil;

import org.json.JSONObject;

public class InitSdkFeedBack implements JsonInterface {
	public int sdk_version = 2;//sdk版本号
	public int packageId;//包编号
	public int gameId;//游戏ID
	public int channelId;//渠道ID
	public String device_id;

	public InitSdkFeedBack(Context cxt) {
		packageId = MsgUtil.getPkgId(cxt);
		gameId = MsgUtil.getGameId(cxt);
		channelId = MsgUtil.getChlId(cxt);
	}

	@Override
	public Object buildJson() {
		// Unlike the other messages, any exception here makes buildJson return null. Before
		// parseJson runs, device_id is null and its key is left out.
		JSONObject obj = null;
		try {
			obj = new JSONObject();
			obj.put("device_id", device_id);
			obj.put("sdk_version", sdk_version);
			obj.put("gameId", gameId);
			obj.put("packageId", packageId);
			obj.put("channelId", channelId);
		} catch (Exception e) {
			e.printStackTrace();
			obj = null;
		}
		return obj;
	}

	@Override
	public void parseJson(JSONObject jobj) {
		try {
			device_id = jobj.isNull("device_id") ? null : jobj
					.getString("device_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getShortName() {
		return null;
	}

}
