// Small working replacement for the share SDK: no platform accounts. openShare shows the share panel,
// a dialog listing the available platforms; picking one starts an ACTION_SEND intent with extra
// "platform" (its name), the subject, the text and link, and the media (extra "media" for an address,
// "image" for an image's bytes).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ShareConfig;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	private final ShareConfig config = new ShareConfig();
	private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<>(SHARE_MEDIA.class);
	private UMediaObject media;

	public ShareConfig getConfig() {
		return config;
	}

	public void setShareMedia(UMediaObject media) {
		this.media = media;
	}

	public void setShareMedia(BaseShareContent content) {
		contents.put(content.getTargetPlatform(), content);
	}

	/**
	 * forceLogin is ignored here; in the share SDK it makes the user sign in to the platform
	 * before sharing.
	 */
	public void openShare(final Activity activity, boolean forceLogin) {
		final List<SHARE_MEDIA> platforms = config.getPlatforms();
		CharSequence[] labels = new CharSequence[platforms.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = platforms.get(i).toString();
		}
		new AlertDialog.Builder(activity).setTitle("Share").setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SHARE_MEDIA platform = platforms.get(which);
				Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra("platform", platform.name());
				BaseShareContent content = contents.get(platform);
				if (content != null) {
					content.putInto(intent, media);
				} else if (media != null) {
					media.putInto(intent);
				}
				activity.startActivity(intent);
			}
		}).show();
	}
}
