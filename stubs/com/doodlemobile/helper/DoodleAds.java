// Stand-in for the DoodleAds ad helper, an ad service not to be had here: it loads no ad, counts a
// configured ad as ready, and shows and closes it at once, telling the listener as the helper does.
package com.doodlemobile.helper;

import android.app.Activity;
import android.util.Log;

public class DoodleAds {
	private static final String TAG = "DoodleAds";
	private static DoodleAdsListener listener;
	private static BannerConfig[] banners = {};
	private static DAdsConfig[] interstitials = {};
	private static DAdsConfig[] videos = {};
	private static boolean bannerShown;

	public static void onCreate(Activity activity, DoodleAdsListener adsListener) {
		listener = adsListener;
		banners = adsListener.getAdmobBannerConfigs();
		interstitials = adsListener.getInterstitialConfigs();
		videos = adsListener.getVideoAdsConfigs();
		Log.i(TAG, "onCreate banners=" + banners.length + " interstitials=" + interstitials.length
				+ " videos=" + videos.length);
		if (isVideoAdsReady())
			listener.onVideoAdsReady(videos[0].type);
	}

	public static boolean isBannerShown() {
		return bannerShown;
	}

	public static void showBanner(boolean show) {
		bannerShown = show;
		Log.i(TAG, "showBanner " + show);
	}

	public static boolean hasInterstitialAdsReady() {
		return interstitials.length > 0;
	}

	public static void showInterstitial() {
		Log.i(TAG, "showInterstitial ready=" + hasInterstitialAdsReady());
		if (hasInterstitialAdsReady())
			listener.onInterstitialAdClosed();
	}

	public static boolean isVideoAdsReady() {
		return videos.length > 0;
	}

	public static void showVideoAds() {
		Log.i(TAG, "showVideoAds ready=" + isVideoAdsReady());
		if (isVideoAdsReady()) {
			listener.onVideoShowStart(videos[0].type);
			listener.onVideoAdsClosed(videos[0].type);
		}
	}

	public static void onPause() {
		Log.i(TAG, "onPause");
	}

	public static void onResume() {
		Log.i(TAG, "onResume");
	}

	public static void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
