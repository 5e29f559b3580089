/*
 * Activity hosting the Unity player that connects game calls to ads, analytics, vibration, toasts,
 * store rating, sharing and a daily bonus counter. Most internal* methods only post a message code
 * to MyHandler, whose handleMessage does the UI or SDK work on the looper of the thread that built
 * the activity. The adsFree and notification flags live in one preferences file, and the bonus
 * count and time live in another; onCreate loads both before the ad SDK is started. DoodleAds
 * callbacks arrive through this class as listener and are relayed to the Unity object named by
 * UnityPlatformObjName.
 */
package com.galvotor.basketballbump;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.DAdsConfig;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.DoodleAdsListener;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivityNew implements	DoodleAdsListener {
	/**
	 * Key under which the assigned A/B group is kept in the package-named preferences; a different
	 * key string makes every install draw a group again.
	 */
	private static final String ABTest_CurType_Key = "ABTest_CurType_KeyNew33";
	/**
	 * Receiver object name for every UnitySendMessage call below; it must match an object in the
	 * running Unity scene.
	 */
	public static String UnityPlatformObjName="Platform";

	/**
	 * Length of one bonus period, one day in the same unit as the timestamps passed to the bonus
	 * methods. Those callers pass System.currentTimeMillis(), so it is in milliseconds.
	 */
	private static final long XDAY=24 * 60 * 60 * 1000L;
	/**
	 * -1 (the default when the key is absent) means no bonus was ever claimed; after the first
	 * claim it is 0 and grows by one per later claim.
	 */
	private static int bonusCount;
	/**
	 * Epoch millis of the last claim, 0 when there has been none.
	 */
	private static long bonusTime;
	/**
	 * Set only by init, so the bonus setters need init to have run first.
	 */
	private static SharedPreferences preferences;

	/**
	 * Public code, unlike the private codes below; MyHandler handles it by logging the message
	 * object.
	 */
	public static final int MSG_CALL_BILLING = 100001;

	private final int HANDLER_FAKE_LOADING_HIDE = 1;
	private final int HANDLER_ShowBanner = 2;
	private final int HANDLER_HideBanner = 3;
	private final int HANDLER_ShowInterstitial = 4;
	private final int HANDLER_ShowVideoAds = 5;
	private final int HANDLER_BILLING_CREATE = 8;
	private final int HANDLER_SHOW_TOAST_LONG = 9;
	private final int HANDLER_SHOW_TOAST_SHORT = 10;
	private final int HANDLER_MOREGAMES = 11;
	private final int HANDLER_RATING = 12;
	private final int HANDLER_VIBRATE = 13;
	/**
	 * Created in the field initializer, so it binds to the looper of the thread constructing the
	 * activity.
	 */
	private MyHandler myHandler = new MyHandler();

	private long vibrateTime;
	private long vibrateSmallTime = 20;
	private long vibrateBigTime = 50;
	private long endLoadingTime;
	/**
	 * Reports 8 until onCreate stores the real SDK_INT.
	 */
	private int API_LEVEL = Build.VERSION_CODES.FROYO;

	/**
	 * Available memory in MiB sampled in onCreate, 0 if the query failed.
	 */
	private long phoneMemory = 0;

	/**
	 * Gates banners and interstitials only; video ads are shown regardless.
	 */
	private boolean adsFree;
	private SharedPreferences prefs;
	private RelativeLayout fakeLoading;

	private boolean isNotificationOn = true;

	/**
	 * Shifting availMem right by 20 bits divides by 1,048,576, so 3,221,225,472 bytes gives 3072;
	 * any exception yields 0.
	 */
	public long _GetPhoneMemory(Context context) {
		try {
			ActivityManager am = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			return mi.availMem >> 20;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Called from onCreate; opens the bonus preferences file and loads the stored count and time.
	 */
	public static void init(Context context){
		preferences=context.getSharedPreferences(
				".dmgames_prefs", MODE_PRIVATE);
		InitDailyBonus();
	}
	public static int GetBonusAlreadyGot(){
		return bonusCount;
	}

	private static void InitDailyBonus(){
		bonusCount=preferences.getInt("BonusCount", -1);
		bonusTime=preferences.getLong("BonusTime", 0);
	}

	/**
	 * Returns the index the next claim would get, or -1 when nothing can be claimed. Days are
	 * epoch millis divided by XDAY, so they roll over at UTC midnight, not 24 h after a claim:
	 * last claim at day 100 + 82,800,000 ms and cur at day 101 + 3,600,000 ms gives 101 - 100 = 1,
	 * so bonusCount + 1 is offered only two hours later.
	 */
	public static int GetBonusCount(long cur){
		if(cur<=0){
			return -1;
		}
		// With no stored time the day difference comes out 0.
		long time=bonusTime==0?cur:bonusTime;
		long xDayNow=cur/XDAY;
		long xDayold=time/XDAY;
		// Never claimed: the first bonus is offered as index 0.
		if(bonusCount==-1){
			return 0;
		}
		return (xDayNow-xDayold)>=1?(bonusCount+1):-1;
	}

	/**
	 * Applies the same day rule as GetBonusCount, so a second call on the same UTC day changes
	 * nothing. The count rises by exactly one however many days were skipped.
	 */
	public static void SetBonusCount(final long now){
		if(now<=0){
			return;
		}
		long time=bonusTime==0?now:bonusTime;
		long xDayNow=now/XDAY;
		long xDayold=time/XDAY;
		if(bonusCount==-1){
			bonusCount=0;
			bonusTime=now;
			// Count and time are committed in two separate synchronous writes.
			preferences.edit().putInt("BonusCount", bonusCount).commit();
			preferences.edit().putLong("BonusTime", bonusTime).commit();
		}else
			if((xDayNow-xDayold)>0){
				bonusCount+=1;
				bonusTime=now;
				preferences.edit().putInt("BonusCount", bonusCount).commit();
				preferences.edit().putLong("BonusTime", bonusTime).commit();
			}
	}

	public MainActivity() {
	}
	
	/**
	 * True only when an active network exists and reports connected; no network or any exception
	 * gives false.
	 */
	public boolean CheckNetworkAccess() {
		
		boolean result = false;
		try {
			ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null) {
				result = networkInfo.isConnected();
			} else {
				result = false;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private class MyHandler extends Handler {

		@SuppressLint("NewApi")
		@Override
		public void handleMessage(Message msg) {
			// Every exception is caught and printed, so one failing message does not stop later
			// ones.
			try {

				switch (msg.what) {
				case HANDLER_SHOW_TOAST_LONG:
					if (msg.obj != null)
						Toast.makeText(MainActivity.this, (String) msg.obj,
								Toast.LENGTH_LONG).show();
					break;
				case HANDLER_SHOW_TOAST_SHORT:
					if (msg.obj != null)
						Toast.makeText(MainActivity.this, (String) msg.obj,
								Toast.LENGTH_SHORT).show();
					break;
				case HANDLER_ShowBanner:
					DoodleAds.showBanner(true);
					break;
				case HANDLER_ShowInterstitial:
					DoodleAds.showInterstitial();
					break;
				case HANDLER_ShowVideoAds:
					DoodleAds.showVideoAds();
					break;
				case HANDLER_HideBanner:
					DoodleAds.showBanner(false);
					break;
				case HANDLER_FAKE_LOADING_HIDE:
					fakeLoading.setVisibility(View.GONE);
					break;
				case HANDLER_VIBRATE:
					// Below API 26 only a duration is passed; from 26 on the amplitude is chosen
					// by matching the duration, 10 for the small pulse and 20 for the big one.
					if(getAPILevel()<Build.VERSION_CODES.O) {
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(vibrateTime);
					}else{
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						int amplitude=0;
						if(vibrateTime==vibrateSmallTime){
							amplitude=10;
						}else if(vibrateTime==vibrateBigTime){
							amplitude=20;
						}
						vibrator.vibrate(VibrationEffect.createOneShot(vibrateTime,amplitude));
					}
					break;
				case HANDLER_BILLING_CREATE:
					LogUtils.out("handler billing create");
					break;
				case MSG_CALL_BILLING:
					LogUtils.out("handler billing calling " + msg.obj);
					break;
				case HANDLER_MOREGAMES:
					Toast.makeText(MainActivity.this, "no more games",
							Toast.LENGTH_LONG).show();
					break;
				case HANDLER_RATING:
					// Opens the store page for this package through the market scheme; if no
					// activity can take the intent, a toast is shown instead.
					Intent goToMarket = new Intent(Intent.ACTION_VIEW);
					goToMarket.setData(Uri.parse("market://details?id="
							+ getPackageName()));
					try {
						startActivity(goToMarket);
					} catch (Exception e) {
						Toast.makeText(MainActivity.this, "Market Not Work",
								Toast.LENGTH_LONG).show();
					}
					break;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int getAPILevel() {
		return API_LEVEL;
	}
	
	@Override
	public BannerConfig[] getAdmobBannerConfigs() {
		// The three config getters feed DoodleAds arrays held in Var.
		return Var.bannerConfigs;
	}

	@Override
	public DAdsConfig[] getInterstitialConfigs() {
		return Var.interstitialConfigs;
	}

	@Override
	public DAdsConfig[] getVideoAdsConfigs() {
		return Var.videoConfigs;
	}
	public void flurryLogEvent(String eventName) {
		FlurryAgent.logEvent(eventName);
	}
	/**
	 * Sends the event with a one-entry parameter map.
	 */
	public void flurryLogEventMap(String mapName, String key, String value) {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put(key, value);
		FlurryAgent.logEvent(mapName, maps);
	}

	@Override
	public Activity getActivity() {
		return this;
	}
	
	public void internalShowAdsInterstitial() {
		Log.i("tag", " adsFree=" + adsFree);
		// Ad-free users get nothing posted.
		if (adsFree)
			return;

		myHandler.sendEmptyMessage(HANDLER_ShowInterstitial);
	}

	public void internalShowVideoAds() {
		myHandler.sendEmptyMessage(HANDLER_ShowVideoAds);
	}

	public void internalMoreGames() {
		myHandler.sendEmptyMessage(HANDLER_MOREGAMES);
	}
	
	public String getModel() {
		return Build.MODEL;
	}

	public void internalHideFakeLoading() {
		Log.i("tag", "internalHideFakeLoading");
		myHandler.sendEmptyMessage(HANDLER_FAKE_LOADING_HIDE);
	}

	public void internalRating() {
		Log.i("tag", " rating game");
		myHandler.sendEmptyMessage(HANDLER_RATING);
	}

	public boolean internalIsVideoAdsReady() {
		return DoodleAds.isVideoAdsReady();
	}
	
	/**
	 * Millis until 3 s after onCreate, negative once that point passes; a call 1,200 ms after
	 * onCreate returns 1,800.
	 */
	public long internalGetTimeLeft() {
		return endLoadingTime - System.currentTimeMillis();
	}

	public int internalGetBonusAlreadyGet() {
		return GetBonusAlreadyGot();
	}

	public int internalGetBonusCount() {
		return GetBonusCount(System.currentTimeMillis());
	}

	public void internalSetBonusCount() {
		SetBonusCount(System.currentTimeMillis());
	}

	public long internalGetServerTime() {
		return 0;
	}

	/**
	 * Both vibrate methods pick a duration and leave the amplitude choice to the handler.
	 */
	public void internalVibrateSmall() {
		// vibrateTime is a shared field read later on the handler. If calls overlap, the latest
		// value wins.
		vibrateTime = vibrateSmallTime;
		myHandler.sendEmptyMessage(HANDLER_VIBRATE);

	}

	public void internalVibrateBig() {
		vibrateTime = vibrateBigTime;
		myHandler.sendEmptyMessage(HANDLER_VIBRATE);

	}

	public boolean internalIsAdsFree() {
		return adsFree;
	}
	
	public boolean internalIsAdsInterstitialReady() {
		return DoodleAds.hasInterstitialAdsReady();
	}

	public long getPhoneMemory() {
		return phoneMemory;
	}

	public void internalShowAdsBanner() {
		Log.i("tag", " adsFree=" + adsFree);
		if (adsFree)
			return;

		myHandler.sendEmptyMessage(HANDLER_ShowBanner);
	}

	public void internalHideAdsBanner() {
		myHandler.sendEmptyMessage(HANDLER_HideBanner);
	}

	public boolean isNotificationOn() {
		return isNotificationOn;
	}

	/**
	 * The in-memory flag changes first, so a failed write leaves it set for this run only.
	 */
	public void setNotificationStatus(boolean b) {
		isNotificationOn = b;
		try {
			prefs.edit().putBoolean("notification", b).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setAdsFree(boolean b) {
		// Skips the disk write when the value is unchanged.
		if (adsFree==b){
			return;
		}
		adsFree = b;
		try {
			prefs.edit().putBoolean("adsFree", b).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setNotificationAlarm(boolean alarm) {

		// Cancelling first keeps repeated calls from stacking alarms; with notifications off the
		// method only cancels.
		MyReceiver.cancelAll(this);

		if (isNotificationOn) {

			MyReceiver.add(this, alarm, 10);
		}
	}
	
	/**
	 * The uuid is not used; the handler only logs.
	 */
	public void internalCreateBilling(String uuid) {
		myHandler.sendEmptyMessage(HANDLER_BILLING_CREATE);
	}

	public void internalBilling(String itemId) {
		myHandler.sendMessage(myHandler.obtainMessage(MSG_CALL_BILLING, itemId));
	}
	
	/**
	 * Toasts are posted to the handler so they are created on its looper thread.
	 */
	public void showToastLong(String string) {
		try {
			myHandler
					.sendMessage(myHandler.obtainMessage(
							HANDLER_SHOW_TOAST_LONG, string));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToastShort(String string) {
		try {
			myHandler.sendMessage(myHandler.obtainMessage(
					HANDLER_SHOW_TOAST_SHORT, string));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInterstitialAdLoaded() {

	}

	@Override
	public void onInterstitialAdClosed() {
		Log.d("DoodleAds", " OnInterstitialAdClosed: done");
		// Relays the close to Unity with an empty argument.
		UnityPlayer.UnitySendMessage(UnityPlatformObjName, "OnInterstitialAdClosed", "");
	}

	@Override
	public void onVideoAdsSkipped(AdsType type) {
		Log.d("DoodleAds", " onVideoAdsSkiped:" + type);
	}

	@Override
	public void onVideoShowStart(AdsType type){

	}

	
	@Override
	public void onVideoAdsClosed(AdsType type) {
		Log.d("DoodleAds", " onVideoAdsClosed:" + type);
		// Passes the ad type's string form to Unity.
		UnityPlayer.UnitySendMessage(UnityPlatformObjName,
				"VideoAdsClosedCallBack", "" + type);
	}

	@Override
	public void onVideoAdsReady(AdsType vtype) {
		Log.d("DoodleAds", " onVideoAdsReady:" + vtype);
		UnityPlayer.UnitySendMessage(UnityPlatformObjName,
				"VideoAdsReadyCallBack", "" + vtype);
	}
	
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {

		byte[] result = Base64.decode("TE1ITU9ELkNPTQ==", Base64.DEFAULT);
		Toast.makeText(this, new String(result), Toast.LENGTH_LONG).show();
		byte[] result2 = Base64.decode("TE1ITU9ELkNPTQ==", Base64.DEFAULT);
		Toast.makeText(this, new String(result2), Toast.LENGTH_LONG).show();
		byte[] result3 = Base64.decode("TE1ITU9ELkNPTQ==", Base64.DEFAULT);
		Toast.makeText(this, new String(result3), Toast.LENGTH_LONG).show();
		
		super.onCreate(savedInstanceState);
		// Runs before onStart, so the Flurry agent is built and versioned before its session
		// starts.
		SetABTestFlurryName();

		try {
			phoneMemory = _GetPhoneMemory(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			API_LEVEL = Build.VERSION.SDK_INT;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This preferences file holds both the adsFree and notification keys.
		prefs = getSharedPreferences("adsFree", MODE_PRIVATE);
		adsFree = prefs.getBoolean("adsFree", false);
		isNotificationOn = prefs.getBoolean("notification", true);
		// Must run before any bonus method, which reads the static preferences.
		init(this);

		View v = getLayoutInflater().inflate(R.layout.main, null);
		// Full-size overlay added on top of the existing content. The
		// fake_loading view is looked up inside it.
		addContentView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		fakeLoading = findViewById(R.id.fake_loading);
		// Deadline read by internalGetTimeLeft.
		endLoadingTime = System.currentTimeMillis() + 3000;

		try {
			// API_LEVEL was already set above, so this check sees the device level.
			if (getAPILevel() >= Build.VERSION_CODES.GINGERBREAD) {
				FacebookSdk.sdkInitialize(getApplicationContext());
				AppEventsLogger.activateApp(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Called last, once the overlay, flags and analytics are ready; this activity serves as
		// both context and listener.
		DoodleAds.onCreate(this, this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DoodleAds.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		DoodleAds.onPause();
		try {
			if (getAPILevel() >= Build.VERSION_CODES.GINGERBREAD) {
				// Pairs with activateApp in onResume.
				AppEventsLogger.deactivateApp(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		DoodleAds.onResume();
		try {
			if (getAPILevel() >= Build.VERSION_CODES.GINGERBREAD) {
				AppEventsLogger.activateApp(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Flurry analytics
		FlurryAgent.onStartSession(this, Var.FLURRY_ID);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Flurry analytics
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The immersive flags are applied again each time focus returns, because the system can
		// clear them, for example after a dialog.
		if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			View root = this.findViewById(android.R.id.content);
			root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
	
	/**
	 * Builds the share intent on the UI thread. A null or empty name, or a path that is not an
	 * existing regular file, falls back to a text message with score and store link. Otherwise the
	 * PNG is shared through the FileProvider authority package name + ".fileprovider", which must
	 * be declared and must cover that path.
	 */
	public void shareImage(final String imgName, final String msg,
			final int score) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				boolean shareText = false;
				if (imgName == null || imgName.equals("")) {
					shareText = true;
				} else {
					File img = new File(imgName);
					if (!img.exists() || !img.isFile()) {
						shareText = true;
					}
				}
				if (shareText) {
					shareIntent.setType("text/plain");
					shareIntent
							.putExtra(Intent.EXTRA_TEXT, msg
									+ "\""
									+ getString(R.string.app_name)
									+ "\" This game is so AWESOME！My best score is "
									+ score
									+ ",come and beat me now！Download from Google Play! https://play.google.com/store/apps/details?id="
									+ getPackageName()
									+ "&referrer=utm_source%3Dshare");
				} else {
					shareIntent.setType("image/png");
					shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
							MainActivity.this, getPackageName() + ".fileprovider", new File(imgName)));
				}
				shareIntent.putExtra(Intent.EXTRA_SUBJECT,
						getString(R.string.app_name));
				// Sets the new-task flag, and lets the receiver read a shared image.
				shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(shareIntent,
						"Share image using"));
			}
		});
	}
	

	/**
	 * The group is drawn once and stored, so later launches return the same value. Installs whose
	 * "IsFirst" int is nonzero get 2; others get 0 when Math.random() exceeds 0.5, else 1, about
	 * half each.
	 */
	protected int GetABtest() {
		SharedPreferences prefs = getSharedPreferences(getPackageName(),
				MODE_PRIVATE);
		if (!prefs.contains(ABTest_CurType_Key)) {
			boolean hasVersion = prefs.getInt("IsFirst", 0) != 0;
			if (hasVersion) {
				prefs.edit().putInt(ABTest_CurType_Key, 2).commit();
			} else {
				if (Math.random() > 0.5) {

					prefs.edit().putInt(ABTest_CurType_Key, 0).commit();
				} else {
					prefs.edit().putInt(ABTest_CurType_Key, 1).commit();
				}
			}
		}
		return prefs.getInt(ABTest_CurType_Key, 0);
	}

	/**
	 * Tags the Flurry version name by group: versionName "1.4" with group 1 becomes "1.4-B", group
	 * 0 gives "1.4-A", and group 2 or above keeps "1.4". If the package lookup fails, "Unkown" is
	 * used as the base.
	 */
	protected void SetABTestFlurryName() {
		int type = GetABtest();

		String versionString = "Unkown";

		PackageManager packageManager = getPackageManager();
		try {
			versionString = packageManager.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (type >= 2) {
			FlurryAgent.setVersionName(versionString);
		} else {
			versionString += "-";
			versionString += type == 1 ? "B" : "A";
			FlurryAgent.setVersionName(versionString);
		}

		new FlurryAgent.Builder()
				.withLogEnabled(false).build(this,
						Var.FLURRY_ID);
	}

}
