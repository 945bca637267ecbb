/* Stand-in for the QuickSDK host, which loads the channel adapter and cannot be had here: the members the adapter uses, nothing more. */
package com.quicksdk.entity;

public class GameRoleInfo {
	private String gameRoleID;
	private String gameRoleName;
	private String gameRoleLevel;

	public String getGameRoleID() { return gameRoleID; }
	public void setGameRoleID(String id) { gameRoleID = id; }
	public String getGameRoleName() { return gameRoleName; }
	public void setGameRoleName(String name) { gameRoleName = name; }
	public String getGameRoleLevel() { return gameRoleLevel; }
	public void setGameRoleLevel(String level) { gameRoleLevel = level; }
}
