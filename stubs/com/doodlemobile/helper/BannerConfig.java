// Stand-in for the DoodleAds ad helper, an ad service not to be had here: one banner's config.
package com.doodlemobile.helper;

public class BannerConfig {
	public BannerConfig(AdsType type, String id, boolean enabled, BannerSize size) {
	}
}
