// Update service replacement: the update file's values.
package com.umeng.update;

public class UpdateResponse {
	public final int versionCode;
	public final String versionName;
	public final String notes;
	public final String apk;

	UpdateResponse(int versionCode, String versionName, String notes, String apk) {
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.notes = notes;
		this.apk = apk;
	}
}
