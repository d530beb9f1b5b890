// Share SDK replacement (see UMSocialService).
package com.umeng.socialize.media;

import android.content.Intent;

public abstract class UMediaObject {
	public abstract void putInto(Intent intent);
}
