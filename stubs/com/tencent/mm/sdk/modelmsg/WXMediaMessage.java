// WeChat SDK replacement (see WXAPIFactory).
package com.tencent.mm.sdk.modelmsg;

/**
 * mediaObject takes only an image here, where the WeChat SDK's field takes any media object; title
 * and description are absent.
 */
public class WXMediaMessage {
	public WXImageObject mediaObject;
	public byte[] thumbData;
}
