// Share SDK replacement (see UMSocialService).
package com.umeng.socialize.media;

import android.content.Context;
import android.content.Intent;

public class UMImage extends UMediaObject {
	private byte[] data;
	private String url;

	public UMImage(Context context, byte[] data) {
		this.data = data;
	}

	public UMImage(Context context, String url) {
		this.url = url;
	}

	@Override
	public void putInto(Intent intent) {
		if (data != null) {
			intent.setType("image/*").putExtra("image", data);
		} else {
			intent.putExtra("media", url);
		}
	}
}
