package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Stand-in for the Xiaomi game SDK, a sign-in and billing service that cannot be had here. It keeps
 * what it is handed and answers each request with the code that a caller set: by default nobody is
 * signed in, nothing is paid, the real-name check fails and the exit dialog is confirmed.
 */
public class MiCommplatform {

	private static final MiCommplatform instance = new MiCommplatform();

	public MiAppInfo appInfo;
	public Activity mainActivity;
	public MiBuyInfo buyInfo;
	public RoleData roleData;
	public int loginCode = -12;
	public MiAccountInfo account;
	public int payCode = -18003;
	public boolean realNamePassed = false;
	public int exitCode = 10001;

	public static MiCommplatform getInstance() {
		return instance;
	}

	public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
		instance.appInfo = appInfo;
	}

	public void onMainActivityCreate(Activity activity) {
		mainActivity = activity;
	}

	public void onMainActivityDestory() {
		mainActivity = null;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(loginCode, loginCode == 0 ? account : null);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		this.buyInfo = buyInfo;
		listener.finishPayProcess(payCode);
	}

	public void submitRoleData(Activity activity, RoleData roleData) {
		this.roleData = roleData;
	}

	public void realNameVerify(Activity activity, OnRealNameVerifyProcessListener listener) {
		if (realNamePassed) {
			listener.onSuccess();
		} else {
			listener.onFailure();
		}
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		listener.onExit(exitCode);
	}
}
