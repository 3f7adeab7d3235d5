/*
 * Invite outcome. ZYSDK.invite calls success or fail right after starting the intent.
 */
package com.landeza.integrate.callback;

public interface GameInviteCallBack {
	void inviteSuccess();
	void inviteFail();
	void inviteCancel();
}
