/*
 * Hosts the game engine's activity and exposes static entry points for ads, toasts, sharing and a
 * device id. onCreate must run first. It stores the activity, context and Handler in static fields
 * that the later static calls read. It also adds two overlay layouts for banner and interstitial
 * ads, starts the ads library on a background thread, and registers the WeChat API, push,
 * analytics and the share controller. The share methods fill that one controller with content for
 * each platform and then post openShare to the UI thread. sendImageFriend skips the controller and
 * sends straight to the WeChat timeline through the api field.
 */
package com.sylatec.gplol;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.wandoujia.ads.sdk.Ads;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Gplol extends Cocos2dxActivity {
	/**
	 * Set in onCreate and passed to the ads and share libraries by the posted runnables and share
	 * methods, so those calls assume onCreate has already run.
	 */
	public static Cocos2dxActivity activity = null;
	/**
	 * Created in onCreate on the main thread, so posting through it moves ad and share-panel work
	 * onto the UI thread.
	 */
	public static Handler handler = null;
	private static int costumNum;

	private static final String ADS_APP_ID = "YOUR_ADS_APP_ID";
	private static final String ADS_SECRET_KEY = "YOUR_ADS_SECRET_KEY";
	private static final String TAG_BANNER = "YOUR_BANNER_TAG";
	private static final String TAG_LIST = "YOUR_APPWALL_TAG";
	private static final String TAG_INTERSTITIAL_WIDGET = "YOUR_INTERSTITIAL_TAG";

	public final static String SDCARD_ROOT = Environment
			.getExternalStorageDirectory().getAbsolutePath();

	public final static String APP_ROOT = Environment.getDataDirectory()
			.getAbsolutePath();
	public static Context mContext = null;
	public static String m_url;
	public static String m_weburl;
	public static TelephonyManager tm;
	public static String uuid;

	public static RelativeLayout rlMain;
	public static RelativeLayout rlInsert;

	/**
	 * Gates the overlay layouts: when false, rlMain and rlInsert stay null, and addBaiduSDK and
	 * removeBaiduSDK check the same flag before touching rlMain.
	 */
	public static boolean showAd = true;

	boolean isOnline;

	TextView tvEditText;
	EditText etEditText;

  public static IWXAPI api;
  public static final String APP_ID = "YOUR_WX_APP_ID";
	public static UMSocialService mController;
	public static String shareImageURL;
  
	public static int scale = 5;					//缩放程度，值越大，图片品质越低
	public static int quality = 95;				//原始图片质量
	public static int max_thumb_size = 32*1024;	//微信支持的缩略图大小限制

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		mContext = this;
		isOnline = true;

		handler = new Handler();

		if (showAd) {
			// Banner strip height in dp, converted by Dp2Px: at density 2.0, 60 * 2 + 0.5 gives a
			// 120 px strip, centred at the bottom.
			final int dp_height = 60;
			final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, Dp2Px(this,
							dp_height));
			params.topMargin = 0;
			// 广告条适合的位置 下面
			params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
			rlMain = new RelativeLayout(this);
			// addContentView layers the strip over the engine's existing view instead of replacing
			// it.
			addContentView(rlMain, params);

			final int dp_height2 = 300;
			final FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, Dp2Px(this,
							dp_height2));
			// A 75 dp top margin pushes the 300 dp interstitial box down from the centre.
			params2.topMargin = Dp2Px(this, 75);
			// 插屏ad适合的位置 中间
			params2.gravity = Gravity.CENTER;
			rlInsert = new RelativeLayout(this);
			addContentView(rlInsert, params2);
		}
		// Ads.init runs off the main thread. On failure it logs and returns false, so
		// onPostExecute, back on the UI thread, skips preloading the banner, interstitial and
		// app-wall slots.
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {

				try {
					Ads.init(Gplol.activity,
							ADS_APP_ID,
							ADS_SECRET_KEY);
				} catch (Exception e) {
					Log.e("ads-sample", "error", e);
					return false;
				}

				return true;
			}

			@Override
			protected void onPostExecute(Boolean success) {
				if (success) {
					Ads.preLoad(TAG_BANNER, Ads.AdFormat.banner);
					Ads.preLoad(TAG_INTERSTITIAL_WIDGET,
							Ads.AdFormat.interstitial);
					Ads.preLoad(TAG_LIST, Ads.AdFormat.appwall);
				}
			}
		}.execute();

		// The api registered here is used later by sendImageFriend, isWXInstalled and
		// isWXSuppotrAPI.
		api = WXAPIFactory.createWXAPI(this, APP_ID, true);
		api.registerApp(APP_ID);
		
		
		//umeng start
		
		//pushnotif umeng
		 PushAgent mPushAgent = PushAgent.getInstance(this);
	     mPushAgent.enable();
	     PushAgent.getInstance(this).onAppStart();
	    String device_token = UmengRegistrar.getRegistrationId(this);
	    Log.v("1","device_token: " + device_token);
    
		//umeng stats
        MobclickAgent.updateOnlineConfig(mContext);
        
	        // One controller shared by every share method; each share call overwrites the media
	        // set by the previous one.
	        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this,APP_ID);
		wxHandler.addToSocialSDK();
		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this,APP_ID);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 添加SSO授权回调接口
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());	// 腾讯微博
		
		// 添加QQ、QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();

        // After three platforms are dropped, the share panel lists WeChat, WeChat timeline, QZone
        // and Tencent Weibo in that order.
        mController.getConfig().removePlatform( SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.SINA);
        mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE,SHARE_MEDIA.TENCENT);


		//umeng end
	}
	
	@Override
	protected void onResume(){
		// Paired with the onPause call so analytics records the session.
		super.onResume();
		//umeng
		MobclickAgent.onResume(activity);
	}
	@Override
	protected void onPause(){
		super.onPause();
		//umeng
		MobclickAgent.onPause(activity);
	}

	// 开启和关闭插屏广告
	public static void openOrCloseInterstitialAd(int open) {
		// 1 shows the preloaded interstitial on the UI thread; any other value preloads the next
		// one and does not hide anything.
		if (open == 1) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					Ads.showInterstitial(Gplol.activity,
							TAG_INTERSTITIAL_WIDGET);
				}
			});
		} else {
			Ads.preLoad(TAG_INTERSTITIAL_WIDGET, Ads.AdFormat.interstitial);
		}
	}

	//显示Toast！~
	public static void showToast(final String content) {
		((Activity) mContext).runOnUiThread(new Runnable() {
			public void run() {
				// A Toast must be created on the UI thread, which runOnUiThread ensures when the
				// caller is on another thread.
				Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 添加广告条
	public static void addBaiduSDK() {
		if (showAd) {
			Log.v("1", "addBannerAD");
			handler.post(new Runnable() {

				@Override
				public void run() {
					// Clearing first means repeated calls leave exactly one banner in the strip.
					rlMain.removeAllViews();
					View bannerView = Ads.createBannerView(Gplol.activity,
							TAG_BANNER);
					rlMain.addView(bannerView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
				};
			});
		}
	}

	// 删除广告条
	public static void removeBaiduSDK() {
		if (showAd) {
			Log.v("1", "removeBaiduSDK");
			handler.post(new Runnable() {
				@Override
				public void run() {
					rlMain.removeAllViews();
				}
			});
		}
	}

	/**
	 *<p>
	 *@Title: sendMusicContent
	 *</p>
	 *<p>
	 *@discription: 分享音乐
	 *</p> 
	 *@param path  文件路径（音频）	
	 *@param sendType 类型
	 ****************/
	public static void sendMusicContent(final String path, final int sendType) {
		Log.v("1","path" + path + "sendType: " + sendType);
		
		//网络路径
		final String musicData_path = m_url + path+".mp3"; 
		// Both URLs come from setShareURL, so it must be called first; with m_url "base/" and path
		// "a1", the audio URL is "base/a1.mp3".
		final String music_path = m_weburl + path+".mp3"; 

		//加载资源图片，压缩后作为缩略图
		Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.maike);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();    
		// PNG is lossless, so the quality argument 90 has no effect; the bytes become the
		// thumbnail.
		bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
		
		UMusic uMusic = new UMusic(musicData_path);
		uMusic.setAuthor("小智猜英雄");
		uMusic.setTitle("英雄台词");
		uMusic.setTargetUrl(music_path);
		UMImage thumbImage = new UMImage(activity,baos.toByteArray());
		uMusic.setThumb(thumbImage);
		// uMusic is set first as the general media, then content objects for WeChat, the WeChat
		// timeline, QZone and Tencent Weibo are set in turn, each wrapping the same uMusic and
		// target URL.
		mController.setShareMedia(uMusic);
		
		//微信
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle("英雄台词");
		weixinContent.setShareContent("帮我猜猜这是哪个英雄？");
		weixinContent.setTargetUrl(music_path);
		weixinContent.setShareMedia(uMusic);
		mController.setShareMedia(weixinContent);
		
		//微信朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setTitle("英雄台词");
		circleMedia.setShareContent("帮我猜猜这是哪个英雄？");
		circleMedia.setTargetUrl(music_path);
		circleMedia.setShareMedia(uMusic);
		mController.setShareMedia(circleMedia);
		
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent("帮我猜猜这是哪个英雄？\n来自手机APP《小智猜英雄》，欢迎到各大手机应用市场下载");
		qzone.setTitle("英雄台词");
		qzone.setTargetUrl(music_path);
		qzone.setShareMedia(uMusic);
		mController.setShareMedia(qzone);
		
		// 腾讯微博
		TencentWbShareContent tencentContent = new TencentWbShareContent(uMusic);
		tencentContent.setShareContent("帮我猜猜这是哪个英雄？"+music_path+"\n来自手机APP《小智猜英雄》，欢迎到各大手机应用市场下载");
		tencentContent.setTargetUrl(music_path);
		tencentContent.setTitle("英雄台词");
		tencentContent.setAppWebSite(music_path);
		mController.setShareMedia(tencentContent);
		
		// The bitmap can be freed here because the thumbnail already holds its compressed bytes.
		bitmap.recycle();
		Log.v("1","openShare");
		// The panel opens on the UI thread only after all platform content has been set.
		handler.post(new Runnable() {
			public void run() {
				mController.openShare(activity,false);
			}
		});	
	}

	/**
	 *<p>
	 *@Title: sendImagePerson
	 *</p>
	 *<p>
	 *@discription: 分享图片
	 *</p> 
	 *@param imgpath	
	 */
	public static void sendImagePerson(final String imgpath) {
		//有本地图片的分享
		Bitmap bmp = BitmapFactory.decodeFile(imgpath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();    
		// JPEG at quality 50 keeps the shared image bytes small.
		bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		UMImage image = new UMImage(activity,baos.toByteArray());
		mController.setShareMedia(image); 
		
		//给微信分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle("小智猜英雄");
		weixinContent.setTargetUrl(shareImageURL);
		weixinContent.setShareImage(image);
		mController.setShareMedia(weixinContent);

		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent("小智猜英雄");
		circleMedia.setTitle("小智猜英雄");
		circleMedia.setShareImage(image);
		circleMedia.setTargetUrl(shareImageURL);
		mController.setShareMedia(circleMedia);

		// 设置QZone分享的内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent("帮我猜猜这是哪个英雄？\n来自手机APP《小智猜英雄》，欢迎到各大手机应用市场下载");
		qzone.setTargetUrl(shareImageURL);
		qzone.setTitle("英雄图片");
		Log.v("1", "shareImageURL: " + shareImageURL);
		// QZone gets the remote shareImageURL as its image rather than the local bytes; that URL
		// comes from setShareImageURL.
		qzone.setShareImage(new UMImage(activity,shareImageURL));
		mController.setShareMedia(qzone);
		
		Log.v("1","openShare");
		handler.post(new Runnable() {
			public void run() {
				mController.openShare(activity,false);
			}
		});
	}
	/**
	 *<p>
	 *@Title: sendImageFriend
	 *</p>
	 *<p>
	 *@discription: 分享图片到微信朋友圈
	 *</p> 
	 *@param imgpath	
	 */
	public static void sendImageFriend(final String imgpath) {
		//有本地图片的分享
		Log.v("1",imgpath);
		
		//压缩上面的图源
		Bitmap bmp = BitmapFactory.decodeFile(imgpath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
		// The full image is sent as JPEG at quality 50 in imageData, separate from the smaller
		// thumbnail built below.
		bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		BitmapFactory.decodeStream(isBm, null, null);
		WXImageObject imgObj = new WXImageObject();
        imgObj.imageData = baos.toByteArray();
        Log.v("1","bmp size:" + baos.size());	
	    Log.v("2",imgpath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        bmp.recycle();
		// The file is decoded again because the first bitmap was just recycled and the thumbnail
		// loop needs a live one.
		bmp = BitmapFactory.decodeFile(imgpath);
		//压缩成微信的要求的图片尺寸
		scale = 5;
		quality = 95;
		// Each pass divides both sides by scale: a 1000x800 image gives 200x160 at quality 95,
		// then 166x133 at 90, and so on. The loop ends only when a JPEG falls below the limit.
		while(true){
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
					bmp.getWidth() / scale, bmp.getHeight() / scale, true);
			ByteArrayOutputStream baoss = new ByteArrayOutputStream();
			thumbBmp.compress(Bitmap.CompressFormat.JPEG, quality, baoss);
			Log.v("1","bmp size:" + scale + "quality: " + quality + "size: " + baoss.size());	
    		// Strictly below max_thumb_size, so a thumbnail of exactly 32768 bytes is rejected and
    		// the loop shrinks it further.
    		if(baoss.size() < max_thumb_size){
    	        Log.v("1","thumbBmp size baoss:" + baoss.size());
    	        bmp.recycle();
    	        msg.thumbData = baoss.toByteArray();
    	        if (msg.thumbData == null) {
    	        	Log.v("1","msg.thumbData is null!!!!!!");
    			}
    	        else {
    	            Log.v("1","thumbBmp size2: is" + msg.thumbData.length);   	
    	        }
    	        SendMessageToWX.Req req = new SendMessageToWX.Req();
    	        // buildTransaction gives "img" followed by the millisecond clock, which labels
    	        // this request.
    	        req.transaction = buildTransaction("img");
    	        req.message = msg;
    	        // WXSceneTimeline posts to the WeChat timeline rather than to a chat.
    	        req.scene = SendMessageToWX.Req.WXSceneTimeline;
    	        api.sendReq(req);
    	        Log.v("1","sendSuccess");
    			return;
    		}
    		// scale and quality start again from 5 and 95 on each call. Once quality drops to 0 it
    		// is set to 10, so from then on it alternates between 10 and 5.
    		scale++;
    		quality = quality - 5;
    		if (quality <= 0) {
    			quality = 10;
			}
    	}
	}
    // 构造一个transaction
    public static String buildTransaction(final String type) {
	// A null type gives only the millisecond count; otherwise the type is prefixed to it.
	return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
	    +  System.currentTimeMillis();
    }  
	            
	public static int Dp2Px(Context context, float dp) {
		final float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 75 dp at
		// density 1.5 is 112.5, plus 0.5 gives 113.
		return (int) (dp * density + 0.5f);
	}

	//微信
		  public static boolean isWXInstalled(){
      return  api.isWXAppInstalled();
    }
 
   public static boolean isWXSuppotrAPI(){
      return  api.isWXAppSupportAPI();
    }
   public static void setShareImageURL(final String imgurl,final String imgpath){
	   	// Stored for sendImagePerson, which uses it as the link target and as the QZone image.
	   	shareImageURL = imgurl;
   }
	public static void setShareURL(final String url,final String webUrl) {
		m_url = url;
		m_weburl = webUrl;
	}
	
	//uuid
	//获取uuid
	public static String getUUID() {
		String tmPhone, androidId, serial;
		// The id is built once per process and then served from the static cache.
		if (uuid == null || uuid == "") {
			Context context = Cocos2dxActivity.getContext();
			tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);   
			// Prefixing "" turns a null id into the text "null", so the hashCode calls below still
			// work.
			tmPhone = "" + tm.getDeviceId();
			Log.d("debug", "DeviceId=" + tmPhone);
			serial = "" + Build.SERIAL;
			Log.d("debug", "SerialNum=" + serial);
			androidId = "" + Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
			Log.d("debug", "AndroidId=" + androidId); 
			// The high 64 bits are the ANDROID_ID hash. In the low 64 bits, the device-id hash is
			// shifted into the upper half and the serial hash fills the lower half. The
			// 0xffffffffL mask stops a negative serial hash from sign-extending over the device-id
			// bits.
			UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmPhone.hashCode() << 32) | (serial.hashCode() & 0xffffffffL));
			uuid = deviceUuid.toString();
			Log.d("debug", "uuid=" + uuid);  
			return uuid;
		}
		else {
			return uuid;
		}
	}
	
	static {
		// Runs when the class is first loaded, so the native library is present before
		// offerWallFuncCallBack can be bound.
		System.loadLibrary("game");
	};	
	public static native void offerWallFuncCallBack(int status);

	public static void checkOfferwallPoint() {
	}

	public static void offserwallConsume(int p_count) {
	}
	public static void startOrStopOfferWall(int open) {
		// Only 1 shows the app wall; any other value does nothing.
		if(open==1){
		handler.post(new Runnable() {
			@Override
			public void run() {
				Ads.showAppWall(Gplol.activity, TAG_LIST);
			}
		});
		}
	}

}
