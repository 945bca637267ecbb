/*
 * Keeps the app's user, session and configuration values in one private SharedPreferences file,
 * with a save and a get method for each key. Each save opens the file, writes one key and returns
 * the result of the synchronous commit. Each get reads the stored value first. When that value is
 * missing (null for strings, 0 for ints), it falls back to the same-named entry in the
 * application's manifest meta-data, through getGIdFromXml or getIndexFromXml. The bind-user list
 * is one '&'-terminated string: the Count method appends to it and the Cut method removes from it.
 */
package com.android.tcyw.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import java.util.ArrayList;

public class MsgUtilTest {
	/**
	 * Name of the preferences file that every method here opens in MODE_PRIVATE; changing it
	 * leaves all values stored under the old name unread.
	 */
	public static final String USERFILE = "usermsg";

	/**
	 * Appends count plus a trailing '&' to the stored bind-user list without checking for
	 * duplicates, so saving the same value twice lists it twice; a stored "a&" with count "b"
	 * becomes "a&b&".
	 */
	public static boolean saveMobileNumberBindUserCount(Context mContext,
			String count) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Reading through the getter means that on first use the manifest meta-data value, if any,
		// becomes the start of the stored list.
		String allusers = getMobileNumberBindUserCount(mContext);
		System.out.println("allusers : " + allusers);
		// With neither a stored nor a meta-data value the list starts empty, so the first save
		// stores just count followed by '&'.
		if (allusers == null) {
			allusers = "";
		}
		editor.putString("mobile_bind_users", allusers + count + "&");
		return editor.commit();
	}

	/**
	 * Returns the raw '&'-terminated list, or the meta-data string when nothing is stored, or null
	 * when neither exists; an empty string written by the Cut method counts as stored and does not
	 * fall back.
	 */
	public static String getMobileNumberBindUserCount(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String mbu = sp.getString("mobile_bind_users", null);
		if (mbu == null) {
			mbu = getGIdFromXml(mContext, "mobile_bind_users");
		}
		return mbu;
	}

//删除账号
	public static boolean saveMobileNumberBindUserCut(Context mContext,
			String count) {
		// Removes every entry equal to count and commits the rebuilt list. The outer contains test
		// is only a substring check, so count "b" against "ab&abc&" passes it, but no entry equals
		// "b" and the same list is written back.
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		ArrayList <String> list=new ArrayList<String>() ;
		String allusers = getMobileNumberBindUserCount(mContext);
		System.out.println("allusers : " + allusers);
		if (allusers == null) {
			allusers = "";
		}
		StringBuilder sb=new StringBuilder();
		if(allusers.contains(count)){
			//切割账号，成字符串，放入集合
			String []u=allusers.split("&");
			for(int i=0;i<u.length;i++){
				// The exact comparison removes all duplicates of count at once and keeps entries
				// that merely contain it: cutting "ab" from "ab&abc&" leaves "abc&".
				if(!u[i].equals(count)){
					list.add(u[i]);
				}
				
			}
			//获取list。遍历，在拼接字符串。
			
			if(list.size()!=0){
				// Each entry gets its '&' terminator again so the Count method can keep appending
				// in the same format.
				for(int i = 0; i<list.size();i++){
					sb.append(list.get(i)).append("&");
				}
			}
			
			
		}
		System.out.println("cut = allusers : " + sb.toString());
		
		// When count does not occur, the old list is written back, which also copies a meta-data
		// fallback into preferences. When the last entry is removed an empty string is stored, and
		// later reads return it instead of consulting meta-data.
		editor.putString("mobile_bind_users", allusers.contains(count) ? sb.toString() : allusers);
		return editor.commit();
	}
	
	/**
	 * Same read as getMobileNumberBindUserCount, with the same meta-data fallback.
	 */
	public static String getMobileNumberBindUserCut(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String mbu = sp.getString("mobile_bind_users", null);
		if (mbu == null) {
			mbu = getGIdFromXml(mContext, "mobile_bind_users");
		}
		return mbu;
	}

	/**
	 * Stores isUser under "savepic"; saving 0 reads back the same as never saving, because the
	 * getter then consults meta-data.
	 */
	public static boolean isSaveUserMsg(Context mContext,int isUser) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("savepic", isUser);
		return editor.commit();
	}

	public static int getisSaveUserMsg(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// As in every int getter here, 0 marks "unset", so a meta-data int under the same key
		// overrides a stored 0.
		int spt = sp.getInt("savepic",0);
		if (spt == 0) {
			spt = getIndexFromXml(mContext, "savepic");
		}
		return spt;
	}

	// 绑定用户名
	public static boolean saveMobileNumberBindUser(Context mContext,
			String bind_user) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Passing null stores no usable value, and the getter then falls back to meta-data.
		editor.putString("mobile_number_bind_user", bind_user);
		return editor.commit();
	}

	/**
	 * Like every string getter below: stored value first, then the meta-data string of the same
	 * key, otherwise null.
	 */
	public static String getMobileNumberBindUser(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String mb_u = sp.getString("mobile_number_bind_user", null);
		if (mb_u == null) {
			mb_u = getGIdFromXml(mContext, "mobile_number_bind_user");
		}
		return mb_u;
	}

	// 手机号
	public static boolean saveMobileNumber(Context mContext, String number) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("mobile_number", number);
		return editor.commit();
	}

	public static String getMobileNumber(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String nb = sp.getString("mobile_number", null);
		if (nb == null) {
			nb = getGIdFromXml(mContext, "mobile_number");
		}
		return nb;
	}

	// 设备id
	public static boolean saveUserDeviceId(Context mContext, String DId) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("deviceid", DId);
		return editor.commit();
	}

	public static String getUserDeviceId(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// An empty string is a stored value and is returned as is; only null triggers the
		// meta-data lookup.
		String dId = sp.getString("deviceid", null);
		if (dId == null) {
			dId = getGIdFromXml(mContext, "deviceid");
		}
		return dId;
	}

	// 会话ID
	public static boolean saveUserSessionId(Context mContext, int SId) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("sessionid", SId);
		return editor.commit();
	}

	public static int getSessionId(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// A session id saved as 0 is replaced by the meta-data "sessionid" int, or stays 0 when
		// there is none.
		int sid = sp.getInt("sessionid", 0);
		if (sid == 0) {
			sid = getIndexFromXml(mContext, "sessionid");
		}
		return sid;
	}

	// 用户名，账号
	public static boolean saveGUser(Context mContext, String guser) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("guser", guser);
		return editor.commit();
	}

	public static boolean saveGPassword(Context mContext, String gpwd) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("gpwd", gpwd);
		return editor.commit();
	}

	public static boolean saveUser(Context mContext, String user) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("user", user);
		return editor.commit();
	}

	public static boolean savePassword(Context mContext, String pwd) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("pwd", pwd);
		return editor.commit();
	}

	public static String getGUser(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// The g-prefixed keys are separate from "user" and "pwd"; each pair is saved and read
		// independently.
		String guser = sp.getString("guser", null);
		if (guser == null) {
			guser = getGIdFromXml(mContext, "guser");
		}
		return guser;
	}

	public static String getGPassword(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String gpwd = sp.getString("gpwd", null);
		if (gpwd == null) {
			gpwd = getGIdFromXml(mContext, "gpwd");
		}
		return gpwd;
	}

	public static String getUser(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String user = sp.getString("user", null);
		if (user == null) {
			user = getGIdFromXml(mContext, "user");
		}
		return user;
	}

	public static String getPassword(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		String pwd = sp.getString("pwd", null);
		if (pwd == null) {
			pwd = getGIdFromXml(mContext, "pwd");
		}
		return pwd;
	}

	/**
	 * Reads a string from this app's manifest meta-data under name. Returns null when the
	 * application info, the meta-data bundle or the key is missing, or when the entry is not a
	 * String.
	 */
	protected static String getGIdFromXml(Context context, String name) {
		String content = null;
		try {
			PackageManager packagemanager = context.getPackageManager();
			ApplicationInfo appinfo = packagemanager.getApplicationInfo(
					context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (appinfo != null) {
				Bundle metaData = appinfo.metaData;
				if (metaData != null) {
					content = metaData.getString(name);
				}
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return content;
	}

	// 登录索引
	public static boolean saveLoginIndex(Context mContext, int index) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("index", index);
		return editor.commit();
	}

	public static int getLoginIndex(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// A stored 0 and an absent index both lead to the meta-data lookup, so 0 cannot be kept as
		// an index while meta-data holds another number.
		int index = sp.getInt("index", 0);
		if (index == 0) {
			index = getIndexFromXml(mContext, "index");
		}
		return index;
	}

	/**
	 * Integer counterpart of getGIdFromXml: it returns 0 when the info, the bundle or the key is
	 * missing or the entry is not an int, and callers treat that 0 as "no value".
	 */
	protected static int getIndexFromXml(Context context, String name) {
		int content = 0;
		try {
			PackageManager packagemanager = context.getPackageManager();
			ApplicationInfo appinfo = packagemanager.getApplicationInfo(
					context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (appinfo != null) {
				Bundle metaData = appinfo.metaData;
				if (metaData != null) {
					content = metaData.getInt(name);
				}
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return content;
	}

	// 游戏id
	public static boolean saveGameId(Context mContext, int gId) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("gameid", gId);
		return editor.commit();
	}

	public static int getGameId(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// Game, package and channel ids follow the same stored-then-meta-data order, each under
		// its own key.
		int gId = sp.getInt("gameid", 0);
		if (gId == 0) {
			gId = getIndexFromXml(mContext, "gameid");
		}
		return gId;
	}

	// 包id
	public static boolean savePkgId(Context mContext, int pId) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("pkgid", pId);
		return editor.commit();
	}

	public static int getPkgId(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		int pId = sp.getInt("pkgid", 0);
		if (pId == 0) {
			pId = getIndexFromXml(mContext, "pkgid");
		}
		return pId;
	}

	// 渠道号
	public static boolean saveChannelId(Context mContext, int ChannelId) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("channelid", ChannelId);
		return editor.commit();
	}

	public static int getChlId(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// Read by getChlId under the same "channelid" key that saveChannelId writes.
		int chlId = sp.getInt("channelid", 0);
		if (chlId == 0) {
			chlId = getIndexFromXml(mContext, "channelid");
		}
		return chlId;
	}

	// 模式
	public static boolean saveMode(Context mContext, int mode) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("mode", mode);
		return editor.commit();
	}

	public static int getMode(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// A mode of 0 cannot be stored as a lasting choice while meta-data holds a non-zero
		// "mode".
		int mode = sp.getInt("mode", 0);
		if (mode == 0) {
			mode = getIndexFromXml(mContext, "mode");
		}
		return mode;
	}

	// 签名密钥
	public static boolean saveSignKey(Context mContext, String signkey) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("signkey", signkey);
		return editor.commit();
	}

	public static String getSignKey(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// The sign key falls back to the meta-data string of the same key, so a value set in the
		// manifest applies until one is saved.
		String skey = sp.getString("signkey", null);
		if (skey == null) {
			skey = getGIdFromXml(mContext, "signkey");
		}
		return skey;
	}

	// appId
	public static boolean saveAppId(Context mContext, String appid) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("appid", appid);
		return editor.commit();
	}

	public static String getAppId(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// Returns null when neither preferences nor meta-data hold an "appid" string.
		String appid = sp.getString("appid", null);
		if (appid == null) {
			appid = getGIdFromXml(mContext, "appid");
		}
		return appid;
	}

	// 贴标
	public static boolean saveTolabel(Context mContext, int label) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putInt("labelling", label);
		return editor.commit();
	}

	public static int getTolabel(Context mContext) {
		SharedPreferences sp = mContext.getSharedPreferences(USERFILE,
				Context.MODE_PRIVATE);
		// Same 0-means-unset rule as the other int getters, here for "labelling".
		int lab = sp.getInt("labelling", 0);
		if (lab == 0) {
			lab = getIndexFromXml(mContext, "labelling");
		}
		return lab;
	}
}
