// Share SDK replacement (see UMSocialService).
// One platform's content: its title, text, link and media (or else the service's bare media).
package com.umeng.socialize.media;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent {
	private String title;
	private String text;
	private String targetUrl;
	private UMediaObject media;

	public abstract SHARE_MEDIA getTargetPlatform();

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String text) {
		this.text = text;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareMedia(UMediaObject media) {
		this.media = media;
	}

	public void setShareImage(UMImage image) {
		this.media = image;
	}

	public void putInto(Intent intent, UMediaObject fallback) {
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text == null ? targetUrl : targetUrl == null ? text : text + "\n" + targetUrl);
		UMediaObject shared = media != null ? media : fallback;
		if (shared != null) {
			shared.putInto(intent);
		}
	}
}
