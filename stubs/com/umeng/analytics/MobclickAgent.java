// Plain stand-in for the analytics agent: no server; a session is logged when its page pauses.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static final Map<Context, Long> resumed = new WeakHashMap<>();

	public static void updateOnlineConfig(Context context) {
		Log.i(TAG, "online config: no server, defaults kept");
	}

	public static void onResume(Context context) {
		resumed.put(context, SystemClock.elapsedRealtime());
	}

	public static void onPause(Context context) {
		Long start = resumed.remove(context);
		if (start != null) {
			Log.i(TAG, "session " + context.getClass().getName() + " " + (SystemClock.elapsedRealtime() - start) + " ms");
		}
	}
}
