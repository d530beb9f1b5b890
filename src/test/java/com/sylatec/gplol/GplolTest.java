/*
 * Robolectric tests that call Gplol's static entry points for ads, toasts, analytics and push, the
 * device UUID, sharing and WeChat, and check the views, dialogs, logs and intents they leave. Each
 * test gets a freshly resumed Gplol from startGame. Work queued on the main looper runs only when
 * idle() drains it, so tests idle between a call and its assertions.
 */
package com.sylatec.gplol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GplolTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ActivityController<Gplol> controller;
	private Gplol game;

	@Before
	public void startGame() {
		// Any AsyncTask's background step then runs at once on the calling thread, so idling the
		// main looper is enough to see its result.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup() also resumes the activity. The pause test needs that, since MobclickAgent logs a
		// session only for a context it saw resume.
		controller = Robolectric.buildActivity(Gplol.class).setup();
		game = controller.get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String writeImage(int size) throws Exception {
		// 0xFF000000 makes each pixel opaque and nextInt(0x1000000) fills the 24 colour bits. The
		// fixed seed repeats the noise each run. Noise barely compresses, so a 600-pixel image
		// stays far above the 32 KB thumbnail limit checked later.
		int[] pixels = new int[size * size];
		Random random = new Random(7);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
		}
		// newFile throws if the name already exists, so writeImage works only once per test.
		File file = folder.newFile("hero.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	private Intent pickInSharePanel(int platform) {
		idle();
		ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertArrayEquals(new CharSequence[] {"WeChat", "WeChat Moments", "QZone", "Tencent Weibo"}, panel.getItems());
		// platform indexes the list just checked: 0 is WeChat and 2 is QZone.
		panel.clickOnItem(platform);
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void bannerIsAddedAndRemoved() {
		Gplol.addBaiduSDK();
		idle();
		assertEquals(1, Gplol.rlMain.getChildCount());
		assertTrue(Gplol.rlMain.getChildAt(0).isShown());
		Gplol.removeBaiduSDK();
		idle();
		assertEquals(0, Gplol.rlMain.getChildCount());
	}

	@Test
	public void interstitialShowsOnlyForOne() {
		Gplol.openOrCloseInterstitialAd(0);
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Gplol.openOrCloseInterstitialAd(1);
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void appWallShowsOnlyForOne() {
		Gplol.startOrStopOfferWall(0);
		idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Gplol.startOrStopOfferWall(1);
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void toastShowsItsText() {
		Gplol.showToast("Level cleared");
		idle();
		assertEquals("Level cleared", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pauseLogsTheSessionAndPushIsRegistered() {
		controller.pause();
		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
				.anyMatch(log -> log.msg.startsWith("session " + Gplol.class.getName())));
		// UmengRegistrar returns an empty string until PushAgent.enable has stored an id.
		assertNotEquals("", UmengRegistrar.getRegistrationId(game));
	}

	@Test
	public void uuidIsBuiltFromTheDeviceIdsOnce() {
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager telephony = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("867530900000001");
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN42");
		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		// Cleared so that getUUID builds the value from the ids set above instead of returning one
		// cached earlier.
		Gplol.uuid = null;

		// The high half is the ANDROID_ID hash; the low half is the device id hash shifted left 32
		// and ORed with the serial hash. The int hashes widen with sign extension, but
		// "SN42".hashCode() is 2549273, which is positive, so it fills only the low 32 bits.
		String expected = new UUID("a1b2c3".hashCode(), ((long) "867530900000001".hashCode() << 32) | "SN42".hashCode()).toString();
		assertEquals(expected, Gplol.getUUID());
		shadowOf(telephony).setDeviceId("other");
		assertEquals(expected, Gplol.getUUID());
	}

	@Test
	public void musicShareHandsQZoneItsContent() {
		// The first base prefixes the media address and the second the link in the text, each
		// giving .../lines/ahri.mp3.
		Gplol.setShareURL("http://data.example/lines/", "http://web.example/lines/");
		Gplol.sendMusicContent("ahri", 1);
		Intent sent = pickInSharePanel(2);
		assertEquals("QZONE", sent.getStringExtra("platform"));
		assertEquals("英雄台词", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("帮我猜猜这是哪个英雄？\n来自手机APP《小智猜英雄》，欢迎到各大手机应用市场下载\nhttp://web.example/lines/ahri.mp3",
				sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("http://data.example/lines/ahri.mp3", sent.getStringExtra("media"));
	}

	@Test
	public void pictureShareHandsWeChatTheImage() throws Exception {
		String path = writeImage(100);
		Gplol.setShareImageURL("http://web.example/hero.jpg", path);
		Gplol.sendImagePerson(path);
		Intent sent = pickInSharePanel(0);
		assertEquals("WEIXIN", sent.getStringExtra("platform"));
		assertEquals("小智猜英雄", sent.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the bare link: putInto puts text and link on two lines only when both are set.
		assertEquals("http://web.example/hero.jpg", sent.getStringExtra(Intent.EXTRA_TEXT));
		byte[] image = sent.getByteArrayExtra("image");
		assertEquals(100, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
	}

	@Test
	public void pictureGoesToWeChatMomentsWithASmallThumbnail() throws Exception {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// 700 is above WXAPIFactory's minimum of 600, so both WeChat checks pass.
		wechat.versionCode = 700;
		shadowOf(game.getPackageManager()).installPackage(wechat);
		assertTrue(Gplol.isWXInstalled());
		assertTrue(Gplol.isWXSuppotrAPI());

		Gplol.sendImageFriend(writeImage(600));
		Intent sent = shadowOf(game).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals(1, sent.getIntExtra("scene", -1));
		byte[] image = sent.getByteArrayExtra("imageData");
		assertEquals(600, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
		byte[] thumb = sent.getByteArrayExtra("thumbData");
		// 32 * 1024 is 32768 bytes, far below the 600-pixel noise image, so the thumbnail must
		// have been shrunk.
		assertTrue(thumb.length > 0 && thumb.length < 32 * 1024);
	}

	@Test
	public void withoutWeChatNothingIsSent() throws Exception {
		// Without the package, its version code reads as -1, so both checks fail.
		assertFalse(Gplol.isWXInstalled());
		assertFalse(Gplol.isWXSuppotrAPI());
		Gplol.sendImageFriend(writeImage(600));
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
