// Share SDK replacement (see UMSocialService).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class TencentWbShareContent extends BaseShareContent {
	public TencentWbShareContent(UMediaObject media) {
		setShareMedia(media);
	}

	// The app's web site is the link handed on with the post.
	public void setAppWebSite(String url) {
		setTargetUrl(url);
	}

	@Override
	public SHARE_MEDIA getTargetPlatform() {
		return SHARE_MEDIA.TENCENT;
	}
}
