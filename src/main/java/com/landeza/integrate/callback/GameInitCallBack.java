/*
 * Init outcome, delivered through SDKHelper.initSuccess after ZYSDK.initSDK.
 */
package com.landeza.integrate.callback;

public interface GameInitCallBack {
	void initSuccess();
	void initFail();
}
