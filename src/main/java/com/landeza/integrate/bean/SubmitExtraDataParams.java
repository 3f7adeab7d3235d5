/*
 * Role and server details that the game passes through ZYSDK.setData to the channel, which reads
 * them through the getters.
 */
package com.landeza.integrate.bean;

/**
 * The role data that the game hands to the channel.
 */
public class SubmitExtraDataParams {
	/**
	 * No field is required. The setData test submits a fresh, empty instance and still expects
	 * setDataSuccess.
	 */
	private String roleLevel;
	private String roleId;
	private String roleName;
	private String serverId;
	private String serverName;
	private int submitType;
	private String roleVIPLevel;
	private String rExInfo;

	public String getRoleLevel() { return roleLevel; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
	public String getRoleId() { return roleId; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public String getRoleName() { return roleName; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public String getServerId() { return serverId; }
	public String getServerName() { return serverName; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	/**
	 * submitType is stored as given; no range or allowed values are checked here.
	 */
	public void setSubmitType(int submitType) { this.submitType = submitType; }
	public void setRoleVIPLevel(String roleVIPLevel) { this.roleVIPLevel = roleVIPLevel; }
	public void setrExInfo(String rExInfo) { this.rExInfo = rExInfo; }
}
