/*
 * Pay outcome. On success payTransactionId comes before paySuccess, the order SDKHelper.paySuccess
 * uses.
 */
package com.landeza.integrate.callback;

public interface GameNewPayCallBack {
	void payTransactionId(String orderId);
	void paySuccess();
	void payFail();
	void payCancel();
}
