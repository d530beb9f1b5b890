// Share SDK replacement (see UMSocialService).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN("WeChat"), WEIXIN_CIRCLE("WeChat Moments"), QZONE("QZone"), TENCENT("Tencent Weibo"),
	SINA("Sina Weibo"), RENREN("Renren"), DOUBAN("Douban");

	private final String label;

	SHARE_MEDIA(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
