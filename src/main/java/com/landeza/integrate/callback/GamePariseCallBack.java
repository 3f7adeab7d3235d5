/*
 * Like outcome. ZYSDK.parise reports success as soon as an app takes the view intent.
 */
package com.landeza.integrate.callback;

public interface GamePariseCallBack {
	void pariseSuccess();
	void pariseFail();
	void pariseCancel();
}
