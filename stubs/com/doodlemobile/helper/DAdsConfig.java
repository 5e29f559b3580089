// Stand-in for the DoodleAds ad helper, an ad service not to be had here: one ad network and id.
package com.doodlemobile.helper;

public class DAdsConfig {
	public final AdsType type;

	public DAdsConfig(AdsType type, String id, String... extras) {
		this.type = type;
	}
}
