/*
 * Process-wide holder that ZYSDK writes and SDKHelper reads. Each ZYSDK call stores its game
 * callback in one of these public fields, and the matching SDKHelper method later invokes whatever
 * is stored there. Each new call of a kind overwrites its field, so a late channel result reaches
 * the most recent callback of that kind.
 */
package com.landeza.integrate.api;

import android.app.Activity;

import com.landeza.integrate.adapter.ActivityListenerAdapter;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GameSetDataBack;

/**
 * What ZYSDK keeps between calls: the channel's activity callback, the activity given to initSDK
 * and the game callbacks that SDKHelper answers.
 */
public class SDKZY {

	private static SDKZY instance = null;

	public ActivityListenerAdapter activityCallback;
	public Activity activity;
	public GameInitCallBack initCallBack;
	public GameLoginCallBack loginCallBack;
	public GameNewPayCallBack payCallBack;
	public GameSetDataBack setDataBack;

	public static SDKZY getInstance() {
		if (instance == null) {
			instance = new SDKZY();
		}
		return instance;
	}

	public void setActivityCallback(ActivityListenerAdapter activityCallback) {
		this.activityCallback = activityCallback;
	}
}
