package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Stand-in for the Xiaomi game SDK, which cannot be had here. */
public interface OnInitProcessListener {
	void onMiSplashEnd();
	void finishInitProcess(List<String> mUserDefSurportList, int code);
}
