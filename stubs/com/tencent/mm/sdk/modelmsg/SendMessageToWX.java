// WeChat SDK replacement (see WXAPIFactory).
package com.tencent.mm.sdk.modelmsg;

public class SendMessageToWX {
	public static class Req {
		/**
		 * Only the timeline scene is defined here; the WeChat SDK also has WXSceneSession, 0.
		 */
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
