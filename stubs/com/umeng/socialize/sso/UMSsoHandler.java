// Share SDK replacement (see UMSocialService).
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareConfig;

public abstract class UMSsoHandler {
	protected abstract SHARE_MEDIA getTargetPlatform();

	public void addToSocialSDK() {
		ShareConfig.addPlatform(getTargetPlatform());
	}
}
