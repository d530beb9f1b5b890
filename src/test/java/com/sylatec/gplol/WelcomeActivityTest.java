/*
 * Robolectric tests of WelcomeActivity. With no newer version it opens Gplol at once, with the
 * fade and hold transitions, and finishes; with one it shows the update dialog and opens Gplol
 * only after a button. offer uses a system property to point UmengUpdateAgent at a properties file
 * in a temporary folder. AsyncTasks run inline, and the main looper is idled after starting and
 * after each click, which delivers the check's and the download's results.
 */
package com.sylatec.gplol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void runTasksInline() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void clearSetting() {
		// System properties outlive the test, so an offered update would otherwise reach later
		// tests, including the one that expects no setting.
		System.clearProperty(UmengUpdateAgent.SETTING);
	}

	private WelcomeActivity start() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return welcome;
	}

	private void offer(int versionCode, String apk) throws Exception {
		File file = folder.newFile("update.properties");
		// The apk value resolves against the file's own URL, so "gplol.apk" names a file beside
		// update.properties in the same folder.
		Files.write(file.toPath(), ("versionCode=" + versionCode + "\nversionName=2.0\nnotes=New heroes\napk=" + apk).getBytes("UTF-8"));
		System.setProperty(UmengUpdateAgent.SETTING, file.toURI().toString());
	}

	private static void assertOpensGplol(WelcomeActivity welcome) {
		ShadowActivity shadow = shadowOf(welcome);
		// getNextStartedActivity removes the intent it returns, so a following call sees the next
		// one started.
		assertEquals(Gplol.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.fade, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.hold, shadow.getPendingTransitionExitAnimationResourceId());
		assertTrue(welcome.isFinishing());
	}

	private static void clickUpdateDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startWithoutUpdateOpensGplolWithItsContainers() {
		WelcomeActivity welcome = start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertOpensGplol(welcome);

		// Built directly, because the intent checked above was only recorded, not launched.
		Gplol game = Robolectric.buildActivity(Gplol.class).setup().get();
		FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) Gplol.rlMain.getLayoutParams();
		assertEquals(Gplol.Dp2Px(game, 60), banner.height);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, banner.gravity);
		FrameLayout.LayoutParams interstitial = (FrameLayout.LayoutParams) Gplol.rlInsert.getLayoutParams();
		assertEquals(Gplol.Dp2Px(game, 300), interstitial.height);
		assertEquals(Gplol.Dp2Px(game, 75), interstitial.topMargin);
		assertEquals(Gravity.CENTER, interstitial.gravity);
	}

	@Test
	public void noNewerVersionOpensGplolAtOnce() throws Exception {
		// No dialog appears for 1, while the next test's 2 brings one. Only a strictly greater
		// code counts as newer, so the app's own version code is 1.
		offer(1, "gplol.apk");
		assertOpensGplol(start());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offeredUpdateKeepsWelcomeUntilAButtonOpensGplol() throws Exception {
		offer(2, "gplol.apk");
		WelcomeActivity welcome = start();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(welcome).peekNextStartedActivity());
		assertFalse(welcome.isFinishing());

		clickUpdateDialog(DialogInterface.BUTTON_NEGATIVE);
		assertOpensGplol(welcome);
		// With Gplol's intent taken, nothing remains: Later starts no download or install.
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}

	@Test
	public void updateButtonDownloadsAndInstallsTheApk() throws Exception {
		// Arbitrary bytes; the test only checks that they arrive unchanged in the cached copy.
		byte[] apk = {'P', 'K', 3, 4, 42};
		Files.write(folder.newFile("gplol.apk").toPath(), apk);
		offer(2, "gplol.apk");
		WelcomeActivity welcome = start();
		clickUpdateDialog(DialogInterface.BUTTON_POSITIVE);

		Intent install = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File downloaded = new File(install.getData().getPath());
		// The download is named after the last segment of the APK URL's path and written to the
		// app's cache directory.
		assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gplol.apk"), downloaded);
		assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
		// The install intent was started first, so it came off the queue above and Gplol's intent
		// is next.
		assertOpensGplol(welcome);
	}

	@Test
	public void failedDownloadInstallsNothing() throws Exception {
		// No missing.apk is written, so opening it fails and the download ends with result 0 and a
		// null path, starting no install.
		offer(2, "missing.apk");
		WelcomeActivity welcome = start();
		clickUpdateDialog(DialogInterface.BUTTON_POSITIVE);
		assertOpensGplol(welcome);
		assertNull(shadowOf(welcome).getNextStartedActivity());
	}
}
