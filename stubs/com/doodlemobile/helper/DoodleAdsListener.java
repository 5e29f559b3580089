// Stand-in for the DoodleAds ad helper, an ad service not to be had here: what the game hands it.
package com.doodlemobile.helper;

import android.app.Activity;

public interface DoodleAdsListener {
	BannerConfig[] getAdmobBannerConfigs();

	DAdsConfig[] getInterstitialConfigs();

	DAdsConfig[] getVideoAdsConfigs();

	Activity getActivity();

	void onInterstitialAdLoaded();

	void onInterstitialAdClosed();

	void onVideoAdsSkipped(AdsType type);

	void onVideoShowStart(AdsType type);

	void onVideoAdsClosed(AdsType type);

	void onVideoAdsReady(AdsType type);
}
