// Share SDK replacement (see UMSocialService).
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {
	/**
	 * The activity, app id and key are ignored here; the share SDK's handler uses them to
	 * authorize with QQ.
	 */
	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
	}

	@Override
	protected SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.QZONE;
	}
}
