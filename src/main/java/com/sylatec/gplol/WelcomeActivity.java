/*
 * Shows a splash layout while the update library checks for a newer version, then opens the game
 * activity and finishes itself. The update callback launches the game at once unless the status is
 * 0, when launching is left to the dialog callback. That callback launches the game on any button
 * click. A finished download with result 1 installs the downloaded file.
 */
package com.sylatec.gplol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class WelcomeActivity extends Activity {
	private boolean isStartGame = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
				    @Override
				    public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
				        Log.v("1","updateStatus: " + updateStatus);
				        // Status 0 clears the flag so the game waits for the dialog; every other
				        // status launches it at once.
				        switch (updateStatus) {
				        case 0:
	        	        	isStartGame  = false;
				            break;
				        default:
				            break;
				        }	
			        if(isStartGame){
			    		Intent intent = new Intent(WelcomeActivity.this, Gplol.class);
				        startActivity(intent);
						overridePendingTransition(R.anim.fade, R.anim.hold);
				        // Finishing removes the splash from the back stack, so Back does not
				        // return to it.
				        finish();
			        }
				     }
		});
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
			@Override
			public void onClick(int clicknum) {
				Log.v("1","clickNum: " + clicknum);
	    		Intent intent = new Intent(WelcomeActivity.this, Gplol.class);
		        startActivity(intent);
				overridePendingTransition(R.anim.fade, R.anim.hold);
		        finish();
			}
		});
		UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {
			@Override
			public void OnDownloadStart() {
			}
			@Override
			public void OnDownloadUpdate(int progress) {
			}
			@Override
			public void OnDownloadEnd(int result,String file) {
				if(result == 1){
					File apkFile = new File(file);
					UmengUpdateAgent.startInstall(getApplicationContext(),apkFile); 
				}
			}
			});
				// Called after all three listeners are set so that none of their callbacks is
				// missed.
				UmengUpdateAgent.update(getApplicationContext());   //注意上下文传入的为getApplicationContext()
	}
}
