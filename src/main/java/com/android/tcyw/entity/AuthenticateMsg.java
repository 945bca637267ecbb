/*
 * Builds a real-name verification request. The constructor reads the package, game, device and
 * session ids from the Context through MsgUtil and stores the given name and card number.
 * buildJson copies all of them, plus sdk_version, into one JSONObject. It is send-only, so
 * parseJson ignores its input.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.MsgUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateMsg implements JsonInterface {
	public int sdk_version = 2;//sdk版本号
	public int packageId;//包编号
	public int gameId;//游戏ID
	public String device_id;//用户设备ID
	public int sessionId;

	public String realname;
	public String card_no;

	public AuthenticateMsg(Context cxt, String name, String cardno) {
		packageId = MsgUtil.getPkgId(cxt);
		gameId = MsgUtil.getGameId(cxt);
		device_id = MsgUtil.getUserDeviceId(cxt);
		sessionId = MsgUtil.getSessionId(cxt);

		realname = name;

		card_no = cardno;
	}

	@Override
	public Object buildJson() {
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("sdk_version", sdk_version);
			jobj.put("device_id", device_id);
			jobj.put("packageId", packageId);
			jobj.put("gameId", gameId);
			jobj.put("sessionId", sessionId);
			// With org.json, putting a null realname or card_no removes that key rather than
			// writing JSON null, so the request simply lacks it.
			jobj.put("realname", realname);
			jobj.put("card_no", card_no);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jobj;
	}

	@Override
	public void parseJson(JSONObject buffer) {
	}

	@Override
	public String getShortName() {
		return null;
	}
}
