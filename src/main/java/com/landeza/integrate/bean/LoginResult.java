/*
 * Immutable account result. UserManager builds it from the channel's JSON and hands it to
 * GameLoginCallBack.loginSuccess. subChannel comes from the config file, not from the channel.
 */
package com.landeza.integrate.bean;

/**
 * The account that the channel signed in, with the sub-channel that the config names.
 */
public class LoginResult {
	private final String uid;
	private final String session;
	private final String subChannel;

	public LoginResult(String uid, String session, String subChannel) {
		this.uid = uid;
		this.session = session;
		this.subChannel = subChannel;
	}

	public String getSubChannel() { return subChannel; }
}
