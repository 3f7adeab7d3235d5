/*
 * Exit answer. ZYSDK.exit calls didExit at once, before any dialog appears.
 */
package com.landeza.integrate.callback;

public interface GameExitCallBack {
	void didExit();
	void cancelExit();
}
