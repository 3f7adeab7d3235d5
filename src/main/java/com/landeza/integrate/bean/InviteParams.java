/*
 * Invite request that the game fills in through its setters. Of these values, ZYSDK.invite reads
 * inviteUrl and shares it as plain text.
 */
package com.landeza.integrate.bean;

public class InviteParams {
	private int inviteChannel;
	private String inviteImageUrl;
	private String inviteUrl;

	public void setInviteChannel(int inviteChannel) { this.inviteChannel = inviteChannel; }
	public void setInviteImageUrl(String inviteImageUrl) { this.inviteImageUrl = inviteImageUrl; }
	public String getInviteUrl() { return inviteUrl; }
	public void setInviteUrl(String inviteUrl) { this.inviteUrl = inviteUrl; }
}
