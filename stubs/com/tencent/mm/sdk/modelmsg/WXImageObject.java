// WeChat SDK replacement (see WXAPIFactory).
package com.tencent.mm.sdk.modelmsg;

/**
 * Keeps only the bytes; the WeChat SDK's class can also be built from a Bitmap or take an image
 * path.
 */
public class WXImageObject {
	public byte[] imageData;
}
