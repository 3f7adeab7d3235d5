/*
 * Parses a channel account JSON string into a LoginResult and reports success or failure through
 * SDKHelper, using one lazily created shared instance.
 */
package com.landeza.integrate.userApi;

import android.app.Activity;
import android.util.Log;

import com.landeza.integrate.ComponentFactory;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.helper.SDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the channel's account, as {"session": ..., "uid": ...}, into the game's LoginResult.
 */
public class UserManager {

	private static UserManager instance = null;

	public static UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
		}
		return instance;
	}

	public void login(String account, Activity activity) {
		LoginResult loginResult;
		// Malformed JSON or a missing uid or session key throws JSONException, so only loginFail
		// is reported and loginSuccess is skipped.
		try {
			JSONObject jsonObject = new JSONObject(account);
			// The subChannel comes from the SDK config read with this activity.
			loginResult = new LoginResult(jsonObject.getString("uid"), jsonObject.getString("session"),
					ComponentFactory.getInstance().getSDKConfigData(activity).getValue("subChannel"));
		} catch (JSONException e) {
			Log.e("UserManager", "login: " + account, e);
			SDKHelper.loginFail();
			return;
		}
		SDKHelper.loginSuccess(loginResult);
	}
}
