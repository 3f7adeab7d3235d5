package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the Xiaomi game SDK, which cannot be had here. */
public class MiAppInfo {
	public String appId;
	public String appKey;

	public void setAppId(String appId) { this.appId = appId; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
}
