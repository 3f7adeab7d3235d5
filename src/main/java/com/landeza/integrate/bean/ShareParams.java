/*
 * Holds a bitmap and an integer share channel; the channel can be set here but never read back.
 */
package com.landeza.integrate.bean;

import android.graphics.Bitmap;

public class ShareParams {
	private Bitmap shareBitmap;
	private int shareChannel;

	public Bitmap getShareBitmap() { return shareBitmap; }
	public void setShareBitmap(Bitmap shareBitmap) { this.shareBitmap = shareBitmap; }
	public void setShareChannel(int shareChannel) { this.shareChannel = shareChannel; }
}
