// Small working replacement for the WeChat SDK; the WeChat app (package com.tencent.mm) is the host.
// A request is handed to that app in an intent: extras appId, transaction, scene, imageData, thumbData.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	static final String WECHAT_PACKAGE = "com.tencent.mm";
	// The oldest WeChat version code that takes the requests this replacement sends.
	static final int MIN_SUPPORTED_VERSION = 600;

	/**
	 * checkSignature is ignored here; the WeChat SDK uses it to check the installed WeChat app's
	 * signature.
	 */
	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registered = appId;

			@Override
			public boolean registerApp(String id) {
				registered = id;
				return isWXAppInstalled();
			}

			@Override
			public boolean isWXAppInstalled() {
				return versionCode() >= 0;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return versionCode() >= MIN_SUPPORTED_VERSION;
			}

			private int versionCode() {
				try {
					return context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0).versionCode;
				} catch (PackageManager.NameNotFoundException e) {
					return -1;
				}
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				context.startActivity(new Intent(Intent.ACTION_SEND).setPackage(WECHAT_PACKAGE)
						.putExtra("appId", registered).putExtra("transaction", req.transaction)
						.putExtra("scene", req.scene)
						.putExtra("imageData", req.message.mediaObject.imageData)
						.putExtra("thumbData", req.message.thumbData));
				return true;
			}
		};
	}
}
