/*
 * Builds a guest registration request signed with an MD5Util digest. The constructor takes
 * device_id from InitSdkFeedBack, stamps the current time in seconds, reads the ids and sign key
 * from the Context, and hashes their concatenation. buildJson then sends the same time and ids
 * that went into the sign.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class GuestRegister implements JsonInterface {
	public int sdk_version = 2;
	public String device_id;
	public int packageId;
	public int gameId;
	public int channelId;
	public int time;
	public String sign;

	public GuestRegister(Context cxt, InitSdkFeedBack ifeed) {
		device_id = ifeed.device_id;
		time = getDatatime();
		packageId = MsgUtil.getPkgId(cxt);
		gameId = MsgUtil.getGameId(cxt);
		channelId = MsgUtil.getChlId(cxt);

		// The digest input is gameId, packageId, time and the sign key joined with no separators.
		// For example, gameId 5, packageId 12 and time 1000 give "5121000" followed by the key.
		StringBuilder sb = new StringBuilder();
		sb.append(gameId);
		sb.append(packageId);
		sb.append(time);
		sb.append(MsgUtil.getSignKey(cxt));
		try {
			sign = MD5Util.encrypt(new String(sb.toString().getBytes(),
					"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			new String(sign.getBytes(), "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public int getDatatime() {
		return (int) (System.currentTimeMillis() / 1000);
	}

	@Override
	public Object buildJson() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("sdk_version", sdk_version);
			jobj.put("device_id", device_id);
			jobj.put("time", time);
			jobj.put("packageId", packageId);
			jobj.put("gameId", gameId);
			jobj.put("channelId", channelId);
			jobj.put("sign", sign);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jobj;
	}

	@Override
	public void parseJson(JSONObject obj) {

	}

	@Override
	public String getShortName() {
		return null;
	}
}
