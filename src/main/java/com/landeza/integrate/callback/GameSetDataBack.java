/*
 * Role data outcome, answered through SDKHelper.setDataSuccess or submitDataSuccess.
 */
package com.landeza.integrate.callback;

public interface GameSetDataBack {
	void setDataSuccess();
	void setDataFail();
}
