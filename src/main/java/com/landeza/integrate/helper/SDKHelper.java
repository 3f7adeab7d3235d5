/*
 * Static relay from the channel side to the game. Each method looks up the callback that the
 * matching ZYSDK call stored in SDKZY and invokes it. Each must therefore come after that call;
 * otherwise the field is null and the relay throws NullPointerException.
 */
package com.landeza.integrate.helper;

import android.os.Process;

import com.landeza.integrate.api.SDKZY;
import com.landeza.integrate.bean.LoginResult;
import com.landeza.integrate.bean.PayParams;
import com.landeza.integrate.bean.SubmitExtraDataParams;

/**
 * Hands the channel's results to the game callbacks that ZYSDK kept.
 */
public class SDKHelper {

	public static void initSuccess() {
		SDKZY.getInstance().initCallBack.initSuccess();
	}

	public static void loginSuccess(LoginResult loginResult) {
		SDKZY.getInstance().loginCallBack.loginSuccess(loginResult);
	}

	public static void loginFail() {
		SDKZY.getInstance().loginCallBack.loginFail();
	}

	public static void loginCancel() {
		SDKZY.getInstance().loginCallBack.loginCancel();
	}

	/**
	 * Order matters: the game receives the order id before success. The id is whatever getOrderId
	 * returns on the PayParams passed in.
	 */
	public static void paySuccess(PayParams data) {
		SDKZY.getInstance().payCallBack.payTransactionId(data.getOrderId());
		SDKZY.getInstance().payCallBack.paySuccess();
	}

	public static void payFail() {
		SDKZY.getInstance().payCallBack.payFail();
	}

	public static void payCancel() {
		SDKZY.getInstance().payCallBack.payCancel();
	}

	public static void setDataSuccess(SubmitExtraDataParams data) {
		SDKZY.getInstance().setDataBack.setDataSuccess();
	}

	/**
	 * Both channel paths for role data end in the same setDataBack.setDataSuccess call.
	 */
	public static void submitDataSuccess(SubmitExtraDataParams data) {
		setDataSuccess(data);
	}

	/**
	 * The player may not enter the game: the activity given to initSDK is finished and the process
	 * ends.
	 */
	public static void onFailAndExit() {
		SDKZY.getInstance().activity.finish();
		// Finishing the activity alone would leave the process alive. Killing it right after means
		// no code after this call runs in this process.
		Process.killProcess(Process.myPid());
	}
}
