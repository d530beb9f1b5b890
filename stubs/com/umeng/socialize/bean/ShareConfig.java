// Share SDK replacement (see UMSocialService).
// The platforms the handlers made available, in the order the share panel lists them.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareConfig {
	private static List<SHARE_MEDIA> platforms = new ArrayList<>();

	public static void addPlatform(SHARE_MEDIA platform) {
		if (!platforms.contains(platform)) {
			platforms.add(platform);
		}
	}

	public void setSsoHandler(UMSsoHandler handler) {
		handler.addToSocialSDK();
	}

	public void removePlatform(SHARE_MEDIA... removed) {
		platforms.removeAll(Arrays.asList(removed));
	}

	public void setPlatformOrder(SHARE_MEDIA... order) {
		List<SHARE_MEDIA> sorted = new ArrayList<>(Arrays.asList(order));
		sorted.retainAll(platforms);
		platforms.removeAll(sorted);
		sorted.addAll(platforms);
		platforms = sorted;
	}

	public List<SHARE_MEDIA> getPlatforms() {
		return new ArrayList<>(platforms);
	}
}
