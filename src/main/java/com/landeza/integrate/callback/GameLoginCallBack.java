/*
 * Login outcome from the channel, relayed by SDKHelper; success carries the LoginResult.
 */
package com.landeza.integrate.callback;

import com.landeza.integrate.bean.LoginResult;

public interface GameLoginCallBack {
	void loginSuccess(LoginResult loginResult);
	void loginFail();
	void loginCancel();
}
