// Plain stand-in for the ad service: no ad server. A tag readied by preLoad in a format shows a plain
// dialog once; the banner is a placeholder view that shows.
package com.wandoujia.ads.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class Ads {
	public enum AdFormat { banner, interstitial, appwall }

	private static String appId;
	private static final Map<String, AdFormat> ready = new HashMap<>();

	/**
	 * The secret key is ignored in this stub, unlike the ad SDK, which sends it with the app id to
	 * its ad server.
	 */
	public static void init(Context context, String appId, String secretKey) {
		Ads.appId = appId;
	}

	public static void preLoad(String tag, AdFormat format) {
		ready.put(tag, format);
	}

	public static View createBannerView(Context context, String tag) {
		TextView banner = new TextView(context);
		banner.setText("AD");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.rgb(0, 121, 107));
		return banner;
	}

	public static void showInterstitial(Activity activity, String tag) {
		show(activity, tag, AdFormat.interstitial);
	}

	public static void showAppWall(Activity activity, String tag) {
		show(activity, tag, AdFormat.appwall);
	}

	private static void show(Activity activity, String tag, AdFormat format) {
		if (ready.remove(tag, format)) {
			new AlertDialog.Builder(activity).setTitle("AD").setMessage(format + " " + appId + "/" + tag).show();
		}
	}
}
