/*
 * Share outcome. Fail also covers a bitmap the image store refused to save.
 */
package com.landeza.integrate.callback;

public interface GameShareCallBack {
	void shareSuccess();
	void shareFail();
	void shareCancel();
}
