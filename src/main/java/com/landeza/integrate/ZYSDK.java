/*
 * Static facade the game calls. Each account, pay or role call first stores the game's callback in
 * the SDKZY singleton and then hands the request to XIAOMISDK; the channel's answer comes back
 * later through SDKHelper to that stored callback. initSDK must run first: it stores the activity
 * and init callback, loads the config and calls onCreate on SDKZY.activityCallback, and the
 * lifecycle methods at the end forward to that same object. Like, share and invite answer at once
 * instead, by whether startActivity found an app to take the intent.
 */
package com.landeza.integrate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.InviteParams;
import com.landeza.integrate.bean.PariseParams;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SDKConfigData;
import com.landeza.integrate.bean.ShareParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;
import com.landeza.integrate.callback.GameExitCallBack;
import com.landeza.integrate.callback.GameInitCallBack;
import com.landeza.integrate.callback.GameInviteCallBack;
import com.landeza.integrate.callback.GameLoginCallBack;
import com.landeza.integrate.callback.GameNewPayCallBack;
import com.landeza.integrate.callback.GamePariseCallBack;
import com.landeza.integrate.callback.GameSetDataBack;
import com.landeza.integrate.callback.GameShareCallBack;
import com.landeza.integrate.network.DownloadUtil;
import com.landeza.integrate.sdk.XIAOMISDK;

/**
 * The game's entry to the SDK. Account, pay and role data go to the Xiaomi channel; like, share and
 * invite, which no channel of this build offers, use the platform's own intents.
 */
public class ZYSDK {

	/**
	 * Runs inside the host's onCreate, so the channel's onCreate is called from here. The version is
	 * then checked against the config's updateUrl.
	 */
	public static void initSDK(Activity activity, String version, GameInitCallBack callBack) {
		// Stored before the channel starts, so SDKHelper.initSuccess and onFailAndExit find the
		// callback and activity even if the channel answers during this call.
		SDKZY.getInstance().activity = activity;
		SDKZY.getInstance().initCallBack = callBack;
		SDKConfigData sdkConfigData = ComponentFactory.getInstance().getSDKConfigData(activity);
		XIAOMISDK.getInstance().initSDK(activity, sdkConfigData);
		// Nothing in this method sets activityCallback, so it must already be in place once
		// XIAOMISDK.initSDK returns, or this line throws NullPointerException. The null argument
		// stands in the saved-state slot, because initSDK is not given the host's Bundle.
		SDKZY.getInstance().activityCallback.onCreate(null);
		// The check runs on its own thread and only logs on failure, so initSDK returns without
		// waiting. A config without updateUrl passes null, which fails inside the check and is
		// only logged.
		new DownloadUtil(activity).checkVersion(version, sdkConfigData.getValue("updateUrl"));
	}

	public static void login(Activity activity, String extra, GameLoginCallBack callBack) {
		// Each call replaces the stored login callback, so when two logins overlap, only the
		// latest caller hears a result.
		SDKZY.getInstance().loginCallBack = callBack;
		XIAOMISDK.getInstance().login(activity);
	}

	/**
	 * The channel's login again, where the player picks another account.
	 */
	public static void changeAccount(Activity activity, GameLoginCallBack callBack) {
		login(activity, "", callBack);
	}

	public static void startPay(Activity activity, PayParams payParams, GameNewPayCallBack callBack) {
		// On success SDKHelper.paySuccess calls payTransactionId with the order id first and then
		// paySuccess. The pay test shows order-7 coming back in that order.
		SDKZY.getInstance().payCallBack = callBack;
		XIAOMISDK.getInstance().pay(activity, payParams);
	}

	public static void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack callBack) {
		// Same pattern as startPay: setDataBack is overwritten, then answered later through
		// SDKHelper.setDataSuccess or submitDataSuccess.
		SDKZY.getInstance().setDataBack = callBack;
		XIAOMISDK.getInstance().setData(activity, params);
	}

	/**
	 * The channel's own exit dialog comes behind onBackPressed, so the game is told at once that it
	 * may exit.
	 */
	public static void exit(Activity activity, GameExitCallBack callBack) {
		callBack.didExit();
	}

	public static void parise(Activity activity, PariseParams params, GamePariseCallBack callBack) {
		// Success only means some app took the ACTION_VIEW intent for mainFaceUrl, not that the
		// player did anything there.
		if (start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(params.getMainFaceUrl())))) {
			callBack.pariseSuccess();
		} else {
			callBack.pariseFail();
		}
	}

	public static void share(Activity activity, ShareParams params, GameShareCallBack callBack) {
		// insertImage saves the bitmap to the shared image store and returns its content URI as a
		// string, or null when the insert fails; on null no intent is started and shareFail is
		// called.
		String image = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
				params.getShareBitmap(), "share", null);
		if (image != null && start(activity, new Intent(Intent.ACTION_SEND).setType("image/*")
				.putExtra(Intent.EXTRA_STREAM, Uri.parse(image)))) {
			callBack.shareSuccess();
		} else {
			callBack.shareFail();
		}
	}

	public static void invite(Activity activity, InviteParams params, GameInviteCallBack callBack) {
		// The invite URL goes out as plain text to whichever app the system picks for ACTION_SEND.
		if (start(activity, new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, params.getInviteUrl()))) {
			callBack.inviteSuccess();
		} else {
			callBack.inviteFail();
		}
	}

	/**
	 * Starts the intent and tells whether anything took it.
	 */
	private static boolean start(Activity activity, Intent intent) {
		// ActivityNotFoundException is how startActivity reports that no installed app handles the
		// intent. Any other exception propagates to the caller.
		try {
			activity.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * These forwards assume activityCallback is already set, as initSDK itself does; called before
	 * that, they throw NullPointerException.
	 */
	public static void onResume() {
		SDKZY.getInstance().activityCallback.onResume();
	}

	public static void onPause() {
		SDKZY.getInstance().activityCallback.onPause();
	}

	public static void onDestroy() {
		SDKZY.getInstance().activityCallback.onDestroy();
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		SDKZY.getInstance().activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public static void onBackPressed() {
		SDKZY.getInstance().activityCallback.onBackPressed();
	}
}
