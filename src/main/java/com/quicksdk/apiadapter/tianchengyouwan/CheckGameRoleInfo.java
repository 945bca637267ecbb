/*
 * Keeps the role info last given by the game in one static field, and reads its ID, name and level
 * with null turned into the empty string. A later set replaces it, and setting null makes every
 * getter return the empty string.
 */
package com.quicksdk.apiadapter.tianchengyouwan;

import com.quicksdk.entity.GameRoleInfo;

/** 保存游戏上报的角色信息;未上报或字段为空时取值为空串 */
public class CheckGameRoleInfo {
	private static GameRoleInfo roleInfo;

	public static void setGameRoleInfo(GameRoleInfo info) {
		roleInfo = info;
	}

	public static String getGameRoleID() {
		return roleInfo == null ? "" : check(roleInfo.getGameRoleID());
	}

	public static String getGameRoleName() {
		return roleInfo == null ? "" : check(roleInfo.getGameRoleName());
	}

	public static String getGameRoleLevel() {
		return roleInfo == null ? "" : check(roleInfo.getGameRoleLevel());
	}

	private static String check(String value) {
		return value == null ? "" : value;
	}
}
