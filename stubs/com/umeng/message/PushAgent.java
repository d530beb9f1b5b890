// Plain stand-in for the push service: no server. enable() registers the device once with a random
// registration id kept in SharedPreferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
	static final String PREFERENCES = "umeng_push";
	static final String REGISTRATION_ID = "registration_id";

	private final Context context;

	private PushAgent(Context context) {
		this.context = context;
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context.getApplicationContext());
	}

	public void enable() {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		if (!preferences.contains(REGISTRATION_ID)) {
			preferences.edit().putString(REGISTRATION_ID, UUID.randomUUID().toString()).apply();
		}
	}

	public void onAppStart() {
		Log.i("PushAgent", "app start " + context.getPackageName());
	}
}
