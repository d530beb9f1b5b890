// Share SDK replacement (see UMSocialService). The panel hands on only the music's address.
package com.umeng.socialize.media;

import android.content.Intent;

public class UMusic extends UMediaObject {
	private final String url;

	public UMusic(String url) {
		this.url = url;
	}

	/**
	 * These setters are empty in this stub; the share SDK's UMusic keeps the values for the shared
	 * music item.
	 */
	public void setAuthor(String author) {
	}

	public void setTitle(String title) {
	}

	public void setTargetUrl(String targetUrl) {
	}

	public void setThumb(UMImage thumb) {
	}

	@Override
	public void putInto(Intent intent) {
		intent.putExtra("media", url);
	}
}
