/*
 * Like request from the game; ZYSDK.parise opens mainFaceUrl in whatever app handles it.
 */
package com.landeza.integrate.bean;

public class PariseParams {
	private String mainFaceUrl;

	public String getMainFaceUrl() { return mainFaceUrl; }
	public void setMainFaceUrl(String mainFaceUrl) { this.mainFaceUrl = mainFaceUrl; }
}
