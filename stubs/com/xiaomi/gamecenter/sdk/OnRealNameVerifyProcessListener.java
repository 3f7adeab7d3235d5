package com.xiaomi.gamecenter.sdk;

/** Stand-in for the Xiaomi game SDK, which cannot be had here. */
public interface OnRealNameVerifyProcessListener {
	void onSuccess();
	void onFailure();
	void closeProgress();
}
