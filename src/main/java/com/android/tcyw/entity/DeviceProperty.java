/*
 * Collects a device profile for the server. The constructor asks MsgUtil for the package, game and
 * channel ids and CzUtils for the IMEI, screen size, OS version and network type. buildJson writes
 * every field, plus sdk_version, into a JSONObject. It is send-only.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.CzUtils;
import com.android.tcyw.utils.MsgUtil;

import org.json.JSONObject;

public class DeviceProperty implements JsonInterface {
	public int sdk_version = 2;//sdk版本号
	public int packageId;//包编号
	public int channelId;
	public int gameId; //游戏ID号
	public String imei; //设备IMEI
	public int screenWidth;
	public int screenHeight;
	public String osVersion;
	public int platform;
	public String network;

	public DeviceProperty(Context cxt) {
		packageId = MsgUtil.getPkgId(cxt);
		imei = CzUtils.getImei(cxt);

		screenWidth = CzUtils.getScreenWidth(cxt);
		screenHeight = CzUtils.getScreenHeight(cxt);

		gameId = MsgUtil.getGameId(cxt);
		channelId = MsgUtil.getChlId(cxt);
		// platform is fixed at 2 for every instance, and nothing else assigns it.
		platform = 2;
		osVersion = CzUtils.getSystemVersion();
		network = CzUtils.getNetworkTypeName(cxt);
		// A null network type becomes an empty string so that the network key stays in the JSON,
		// since put with a null value would drop it.
		if (network == null) {
			network = "";
		}
	}

	@Override
	public Object buildJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("sdk_version", sdk_version);
			json.put("imei", imei);
			json.put("screenWidth", screenWidth);
			json.put("screenHeight", screenHeight);
			json.put("gameId", gameId);
			json.put("packageId", packageId);
			json.put("channelId", channelId);
			json.put("osVersion", osVersion);
			json.put("platform", platform);
			json.put("network", network);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void parseJson(JSONObject obj) {
	}

	@Override
	public String getShortName() {
		return "";
	}
}
