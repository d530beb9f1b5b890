// Plain stand-in for the push service's registrar: the id PushAgent.enable() kept, "" before.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
	public static String getRegistrationId(Context context) {
		return context.getSharedPreferences(PushAgent.PREFERENCES, Context.MODE_PRIVATE)
				.getString(PushAgent.REGISTRATION_ID, "");
	}
}
