// Small working replacement for the update service. Its setting is the system property
// umeng.update.url: the URL of a properties file with versionCode, versionName, notes and apk (the
// APK's URL, relative to the file's). Status 0: a newer version, with a dialog; 1: not newer;
// 3: no setting or no readable file.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

public class UmengUpdateAgent {
	public static final String SETTING = "umeng.update.url";
	private static final String TAG = "UmengUpdateAgent";

	/**
	 * All three listeners are called without a null check in this stub, so each must be set before
	 * update or a download runs; the update SDK works without them.
	 */
	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static UmengDownloadListener downloadListener;

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	public static void setDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	public static void update(final Context context) {
		new AsyncTask<Void, Void, UpdateResponse>() {
			int status = 3;

			@Override
			protected UpdateResponse doInBackground(Void... params) {
				try {
					URL url = new URL(System.getProperty(SETTING));
					Properties values = new Properties();
					try (InputStream in = url.openStream()) {
						values.load(new InputStreamReader(in, "UTF-8"));
					}
					UpdateResponse response = new UpdateResponse(
							Integer.parseInt(values.getProperty("versionCode").trim()),
							values.getProperty("versionName"), values.getProperty("notes"),
							new URL(url, values.getProperty("apk")).toString());
					int own = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
					status = response.versionCode > own ? 0 : 1;
					return response;
				} catch (Exception e) {
					Log.w(TAG, "no update information", e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(UpdateResponse response) {
				updateListener.onUpdateReturned(status, response);
				if (status == 0) {
					showDialog(context, response);
				}
			}
		}.execute();
	}

	private static void showDialog(final Context context, final UpdateResponse response) {
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					download(context, response.apk);
				}
				// This stub passes the dialog's button code, BUTTON_POSITIVE or BUTTON_NEGATIVE,
				// where the update SDK passes its UpdateStatus values for the choice.
				dialogListener.onClick(which);
			}
		};
		new AlertDialog.Builder(context).setTitle(response.versionName).setMessage(response.notes)
				.setPositiveButton("Update", click).setNegativeButton("Later", click).show();
	}

	private static void download(final Context context, final String apk) {
		new AsyncTask<Void, Integer, String>() {
			@Override
			protected void onPreExecute() {
				downloadListener.OnDownloadStart();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					URL url = new URL(apk);
					URLConnection connection = url.openConnection();
					long length = connection.getContentLength();
					File file = new File(context.getCacheDir(), new File(url.getPath()).getName());
					try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buffer = new byte[8192];
						long done = 0;
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
							done += n;
							if (length > 0) {
								publishProgress((int) (done * 100 / length));
							}
						}
					}
					return file.getPath();
				} catch (Exception e) {
					Log.w(TAG, "download failed: " + apk, e);
					return null;
				}
			}

			@Override
			protected void onProgressUpdate(Integer... percent) {
				downloadListener.OnDownloadUpdate(percent[0]);
			}

			@Override
			protected void onPostExecute(String path) {
				downloadListener.OnDownloadEnd(path == null ? 0 : 1, path);
			}
		}.execute();
	}

	public static void startInstall(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
