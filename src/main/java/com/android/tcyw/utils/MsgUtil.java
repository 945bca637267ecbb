/*
 * Keeps user, device and game settings in one SharedPreferences file, one key per value, with a
 * save method that writes it and a get method that reads it back. Each getter treats a missing
 * value as unset and falls back to the app manifest's meta-data entry with the same key. Strings
 * use getGIdFromXml when the stored value is null; ints use getIndexFromXml when the stored value
 * is 0. A saved value therefore always wins over meta-data, except an int saved as 0, which looks
 * the same as unset.
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MsgUtil {
	/**
	 * Every method opens this same file. Mode 0 is Context.MODE_PRIVATE, so only this app can read
	 * it.
	 */
	public final static String USERFILE = "usermsg";

	/**
	 * commit writes synchronously on the calling thread and returns false if the write fails.
	 * Putting null removes the key, so the getter then falls back to meta-data.
	 */
	public static boolean saveTrackingKey(Context ctx, String trackingkey) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("trackingkey", trackingkey);
		return editor.commit();
	}

	/**
	 * Returns the saved key, else the meta-data string "trackingkey", else null when neither
	 * exists.
	 */
	public static String getTrackingKey(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String trackingkey = sharedPreferences.getString("trackingkey", null);
		if (trackingkey == null) {
			trackingkey = getGIdFromXml(ctx, "trackingkey");
		}
		return trackingkey;
	}

	/**
	 * Stored under "savepic", the key that getisSaveUserMsg reads back.
	 */
	public static boolean isSaveUserMsg(Context ctx, int isu) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("savepic", isu);
		return editor.commit();
	}

	/**
	 * A stored 0 counts as unset, so after saving 0 a non-zero meta-data "savepic" is returned
	 * instead. With neither present, the result is 0.
	 */
	public static int getisSaveUserMsg(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		int spt = sharedPreferences.getInt("savepic", 0);
		if (spt == 0) {
			spt = getIndexFromXml(ctx, "savepic");
		}
		return spt;
	}
	/**
	 * 保存与手机关联的用户
	 * @param ctx
	 * @param bind_user
	 * @return
	 */
	public static boolean saveMobileNumberBindUser(Context ctx,String bind_user){
		// Overwrites any earlier bound user under "mobile_number_bind_user".
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("mobile_number_bind_user", bind_user);
		return editor.commit();
	}
	/**
	 * 获取与手机关联的用户
	 * @param ctx
	 * @return
	 */
	public static String getMobileNumberBindUser(Context ctx){
		// A null from preferences triggers the meta-data lookup under the same key. If that also
		// misses, null is returned.
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String mb_u = sharedPreferences.getString("mobile_number_bind_user", null);
		if (mb_u == null) {
			mb_u = getGIdFromXml(ctx, "mobile_number_bind_user");
		}
		return mb_u;
	}
	/**
	 * 保存手机号
	 * @param ctx
	 * @param mob
	 * @return
	 */
	public static boolean saveMobileNumber(Context ctx, String mob) {
		// Uses a key separate from the bound user, so the number and its user are saved and
		// cleared independently.
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("mobile_number", mob);
		return editor.commit();
	}
	/**
	 * Falls back to meta-data "mobile_number" only when nothing was saved. A saved empty string is
	 * returned as is.
	 */
	public static String getMobileNumber(Context ctx){
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String nb = sharedPreferences.getString("mobile_number", null);
		if (nb == null) {
			nb = getGIdFromXml(ctx, "mobile_number");
		}
		return nb;
	}
	/**
	 * The device id is stored under "deviceid" and read back by getUserDeviceId.
	 */
	public static boolean saveUserDeviceId(Context ctx, String DId) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("deviceid", DId);
		return editor.commit();
	}

	public static String getUserDeviceId(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String dId = sharedPreferences.getString("deviceid", null);
		if (dId == null) {
			dId = getGIdFromXml(ctx, "deviceid");
		}
		return dId;
	}

	/**
	 * Session ids are ints, and 0 is the unset marker, so a session id of 0 cannot be told apart
	 * from no session.
	 */
	public static boolean saveUserSessionId(Context ctx, int SId) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("sessionid", SId);
		return editor.commit();
	}

	/**
	 * Example: with nothing saved and no meta-data "sessionid", the result is 0. After
	 * saveUserSessionId(ctx, 42), the result is 42 whatever meta-data holds.
	 */
	public static int getSessionId(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		int sid = sharedPreferences.getInt("sessionid", 0);
		if (sid == 0) {
			sid = getIndexFromXml(ctx, "sessionid");
		}
		return sid;
	}

	/**
	 * "guser" and "gpwd" use keys separate from "user" and "pwd", so the two name/password pairs
	 * never overwrite each other.
	 */
	public static boolean saveGUser(Context ctx, String guser) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("guser", guser);
		return editor.commit();
	}

	public static boolean saveGPassword(Context ctx, String gpwd) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("gpwd", gpwd);
		return editor.commit();
	}

	/**
	 * 保存用户名
	 * 
	 * @param ctx
	 * @param user
	 * @return
	 */
	public static boolean saveUser(Context ctx, String user) {
		// Writes "user", the key getUser reads and the welcome banner displays.
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("user", user);
		return editor.commit();
	}

	/**
	 * Pairs with getPassword, which reads the same "pwd" key.
	 */
	public static boolean savePassword(Context ctx, String pwd) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("pwd", pwd);
		return editor.commit();
	}

	/**
	 * 从缓存文件中获取用户名
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getGUser(Context ctx) {
		// Null means neither preferences nor meta-data hold "guser".
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String guser = sharedPreferences.getString("guser", null);
		if (guser == null) {
			guser = getGIdFromXml(ctx, "guser");
		}
		return guser;
	}

	public static String getGPassword(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String gpwd = sharedPreferences.getString("gpwd", null);
		if (gpwd == null) {
			gpwd = getGIdFromXml(ctx, "gpwd");
		}
		return gpwd;
	}

	/**
	 * Called by the welcome banner's constructor. A null result means the banner shows no name.
	 */
	public static String getUser(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String user = sharedPreferences.getString("user", null);
		if (user == null) {
			user = MsgUtil.getGIdFromXml(ctx, "user");
		}
		return user;
	}

	/**
	 * Returns the saved "pwd" value, else the meta-data value, else null.
	 */
	public static String getPassword(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String pwd = sharedPreferences.getString("pwd", null);
		if (pwd == null) {
			pwd = getGIdFromXml(ctx, "pwd");
		}
		return pwd;
	}

	/**
	 * 从应用的meta-data中获取name对应的字符串
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	protected static String getGIdFromXml(Context context, String name) {
		// Loads the app's own ApplicationInfo with GET_META_DATA; without that flag the metaData
		// bundle is not filled in. Returns null when the package lookup fails, when there is no
		// meta-data, or when the key is absent. Bundle.getString also gives null when the entry
		// holds a non-string value such as a number.
		ApplicationInfo appinfo;
		String content = null;
		try {
			appinfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (appinfo != null) {
				Bundle metaData = appinfo.metaData;
				if (metaData != null) {
					content = metaData.getString(name);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// The failure is only printed; content stays null and is returned to the caller.
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 保存用户登录操作
	 * 
	 * @param ctx
	 * @param index
	 * @return
	 */
	public static boolean saveLoginIndex(Context ctx, int index) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("index", index);
		return editor.commit();
	}

	/**
	 * Uses the same 0-as-unset rule as the other int getters, with meta-data "index" as the
	 * fallback.
	 */
	public static int getLoginIndex(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		int index = sharedPreferences.getInt("index", 0);
		if (index == 0) {
			index = getIndexFromXml(ctx, "index");
		}
		return index;
	}

	/**
	 * 从应用的meta-data中获取name对应的整数
	 * 
	 * @param context
	 * @param name
	 * @return
	 */
	protected static int getIndexFromXml(Context context, String name) {
		// Same lookup as getGIdFromXml, but through Bundle.getInt. That returns 0 when the key is
		// missing or holds a non-int value, so every failure yields 0, matching the getters' unset
		// marker.
		ApplicationInfo appinfo;
		int content = 0;
		try {
			appinfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (appinfo != null) {
				Bundle metaData = appinfo.metaData;
				if (metaData != null) {
					content = metaData.getInt(name);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * 储存游戏id
	 * 
	 * @param ctx
	 * @param gId
	 * @return
	 */
	public static boolean saveGameId(Context ctx, int gId) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("gameid", gId);
		return editor.commit();
	}

	/**
	 * Example: a saved game id of 888 is returned directly. A saved 0 falls through to meta-data
	 * "gameid", which gives 0 if absent.
	 */
	public static int getGameId(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		int gId = sharedPreferences.getInt("gameid", 0);
		if (gId == 0) {
			gId = getIndexFromXml(ctx, "gameid");
		}
		return gId;
	}

	/**
	 * 保存游戏包Id
	 * 
	 * @param ctx
	 * @param pId
	 * @return
	 */
	public static boolean savePkgId(Context ctx, int pId) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("pkgid", pId);
		return editor.commit();
	}

	/**
	 * Reads "pkgid" with the same fallback rule as getGameId.
	 */
	public static int getPkgId(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		int pId = sharedPreferences.getInt("pkgid", 0);
		if (pId == 0) {
			pId = getIndexFromXml(ctx, "pkgid");
		}
		return pId;
	}

	/**
	 * 保存渠道ID
	 * 
	 * @param ctx
	 * @param ChannelId
	 * @return
	 */
	public static boolean saveChannelId(Context ctx, int ChannelId) {
		// Written under "channelid", which getChlId reads back despite the differing method names.
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("channelid", ChannelId);
		return editor.commit();
	}

	public static int getChlId(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		int chlId = sharedPreferences.getInt("channelid", 0);
		if (chlId == 0) {
			chlId = getIndexFromXml(ctx, "channelid");
		}
		return chlId;
	}

	/**
	 * 保存模式
	 * 
	 * @param ctx
	 * @param mode
	 * @return
	 */
	public static boolean saveMode(Context ctx, int mode) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("mode", mode);
		return editor.commit();
	}

	/**
	 * Mode 0 cannot be stored in a way that overrides a non-zero meta-data "mode".
	 */
	public static int getMode(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		int mode = sharedPreferences.getInt("mode", 0);
		if (mode == 0) {
			mode = getIndexFromXml(ctx, "mode");
		}
		return mode;
	}

	/**
	 * 保存游戏的登陆签名
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean saveSignKey(Context ctx, String signkey) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("signkey", signkey);
		return editor.commit();
	}

	/**
	 * Returns the saved "signkey" if present, otherwise the meta-data string of that name, or
	 * null.
	 */
	public static String getSignKey(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String skey = sharedPreferences.getString("signkey", null);
		if (skey == null) {
			skey = getGIdFromXml(ctx, "signkey");
		}
		return skey;
	}

	/**
	 * 保存比如游戏的appid
	 * 
	 * @param ctx
	 * @return
	 */
	public static boolean saveAppId(Context ctx, String appid) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("appid", appid);
		return editor.commit();
	}

	/**
	 * Reads "appid" as a string. A manifest value given as a number is not returned by the string
	 * lookup and yields null.
	 */
	public static String getAppId(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String appid = sharedPreferences.getString("appid", null);
		if (appid == null) {
			appid = getGIdFromXml(ctx, "appid");
		}
		return appid;
	}

	/**
	 * 保存标识
	 * 
	 * @param ctx
	 * @param label
	 * @return
	 */
	public static boolean saveTolabel(Context ctx, int label) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("labelling", label);
		return editor.commit();
	}

	/**
	 * "labelling" follows the 0-as-unset rule, so a label of 0 defers to meta-data.
	 */
	public static int getTolabel(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		int lab = sharedPreferences.getInt("labelling", 0);
		if (lab == 0) {
			lab = getIndexFromXml(ctx, "labelling");
		}
		return lab;
	}

	/**
	 * 保存注册标识
	 * 
	 * @param ctx
	 * @param label
	 * @return
	 */
	public static boolean saveToRegisterlabel(Context ctx, int label) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("registerlabelling", label);
		return editor.commit();
	}

	/**
	 * Reads "registerlabelling" from the same file, with 0 falling back to meta-data.
	 */
	public static int getToRegisterlabel(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		int rlab = sharedPreferences.getInt("registerlabelling", 0);
		if (rlab == 0) {
			rlab = getIndexFromXml(ctx, "registerlabelling");
		}
		return rlab;
	}

	/**
	 * 保存协议标识
	 * 
	 * @param ctx
	 * @param label
	 * @return
	 */
	public static boolean saveToProtocollabel(Context ctx, int label) {
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("protocollabelling", label);
		return editor.commit();
	}

	/**
	 * Reads "protocollabelling", with 0 falling back to meta-data.
	 */
	public static int getToProtocollabel(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		int prolab = sharedPreferences.getInt("protocollabelling", 0);
		if (prolab == 0) {
			prolab = getIndexFromXml(ctx, "protocollabelling");
		}
		return prolab;
	}

	/**
	 * 保存imei号
	 * 
	 * @param ctx
	 * @param imei
	 * @return
	 */
	public static boolean saveImei(Context ctx, String imei) {
		// Stored as a string under "imei". Passing null removes it.
		SharedPreferences prefs;
		prefs = ctx.getSharedPreferences(USERFILE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("imei", imei);
		return editor.commit();
	}

	/**
	 * Returns the saved "imei", else the meta-data string "imei", else null.
	 */
	public static String getImei(Context ctx) {
		SharedPreferences sharedPreferences = ctx.getSharedPreferences(
				USERFILE, 0);
		String imei = sharedPreferences.getString("imei", null);
		if (imei == null) {
			imei = getGIdFromXml(ctx, "imei");
		}
		return imei;
	}
}
