/*
 * Static configuration read elsewhere for analytics, in-app billing and ads: a Flurry key, the
 * billing public key, and one banner, seven interstitial and three rewarded-video entries, each
 * pairing an ad network from AdsType with a unit or placement id, plus a third string for the
 * UnityAds entries.
 */
package com.galvotor.basketballbump;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.BannerConfig;
import com.doodlemobile.helper.BannerSize;
import com.doodlemobile.helper.DAdsConfig;

/**
 * The config arrays are final references, but their elements can still be replaced at runtime, and
 * base64EncodedPublicKey is not final at all.
 */
public class Var {

	// You must change id to your id
	public static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

	// In app billing config
	public static String base64EncodedPublicKey = "XXXXXXXXXXXXXX";

	// Banner list
	public static final BannerConfig[] bannerConfigs = {
			new BannerConfig(AdsType.Admob, "YOUR_ADMOB_BANNER_UNIT_ID",
					true, BannerSize.BANNER),
	};

	// Interstitial list
	public static final DAdsConfig[] interstitialConfigs = {
			new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_PLACEMENT_ID_1"),
			new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1"),
			new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_PLACEMENT_ID_2"),
			new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2"),
			new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "Full"),
			new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_PLACEMENT_ID_3"),
			new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3"),
	};

	// Video list
	public static final DAdsConfig[] videoConfigs = {
			new DAdsConfig(AdsType.Facebook, "YOUR_FACEBOOK_PLACEMENT_ID_4"),
			new DAdsConfig(AdsType.Admob, "YOUR_ADMOB_REWARDED_UNIT_ID"),
			new DAdsConfig(AdsType.UnityAds, "YOUR_UNITY_GAME_ID", "rewardedVideo"),
	};
}
