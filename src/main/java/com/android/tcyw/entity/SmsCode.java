/*
 * Builds a signed request for an SMS code. The constructor reads the device, package and game ids
 * and the sign key from the Context, then stamps the current time in seconds. It builds a
 * query-style string from the fields and hashes it with MD5Util.md5Capital. buildJson then sends
 * those same fields with the sign and platform_code.
 */
package com.android.tcyw.entity;

import android.content.Context;

import com.android.tcyw.utils.MD5Util;
import com.android.tcyw.utils.MsgUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsCode implements JsonInterface {
	public int sdk_version = 2;
	public String device_id; //设备号 *
	public int time; //时间 *
	public int packageId; //包编号 *
	public int gameId; //游戏ID  *
	public String login_account; //账号 *
	public String mobile_number;// 手机号 *
	public String sign;//签名 *
	public String platform_code;//平台编号 *

	public SmsCode(Context cxt, String accout, String mobile, int type) {
		super();
		device_id = MsgUtil.getUserDeviceId(cxt);
		packageId = MsgUtil.getPkgId(cxt);
		gameId = MsgUtil.getGameId(cxt);
		login_account = accout;

		time = getDatatime();
		StringBuilder sb = new StringBuilder();
		// Only type 1 sets mobile_number and includes it in the signed string. Any other type
		// leaves it null, so put drops the key and the JSON matches the shorter signed string.
		if (type == 1) {
			this.mobile_number = mobile;
			// Keys appear in alphabetical order with the sign key last. For example:
			// "device_id=d&gameId=5&login_account=u&mobile_number=m&packageId=7&platform_code=tcyouwan&sdk_version=2&time=1000&key="
			// followed by the key.
			sb.append("device_id=" + device_id).append("&gameId=" + gameId)
					.append("&login_account=" + login_account)
					.append("&mobile_number=" + mobile_number)
					.append("&packageId=" + packageId)
					.append("&platform_code=tcyouwan")
					.append("&sdk_version=" + sdk_version)
					.append("&time=" + time)
					.append("&key=" + MsgUtil.getSignKey(cxt));
		} else {
			sb.append("device_id=" + device_id).append("&gameId=" + gameId)
					.append("&login_account=" + login_account)
					.append("&packageId=" + packageId)
					.append("&platform_code=tcyouwan")
					.append("&sdk_version=" + sdk_version)
					.append("&time=" + time)
					.append("&key=" + MsgUtil.getSignKey(cxt));
		}

		try {
			sign = MD5Util.md5Capital(new String(sb.toString().getBytes(),
					"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// platform_code is set after signing, but it equals the tcyouwan literal already in the
		// signed string.
		platform_code = "tcyouwan";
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
			jobj.put("login_account", login_account);
			jobj.put("mobile_number", mobile_number);
			jobj.put("sign", sign);
			jobj.put("platform_code", platform_code);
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
