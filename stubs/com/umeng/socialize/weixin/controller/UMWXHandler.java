// Share SDK replacement (see UMSocialService).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
	private boolean circle;

	/**
	 * The context and app id are ignored here; the share SDK's handler registers the app with
	 * WeChat under that id.
	 */
	public UMWXHandler(Context context, String appId) {
	}

	public void setToCircle(boolean circle) {
		this.circle = circle;
	}

	@Override
	protected SHARE_MEDIA getTargetPlatform() {
		return circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
	}
}
