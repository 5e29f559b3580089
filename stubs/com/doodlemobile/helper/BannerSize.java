// Stand-in for the DoodleAds ad helper, an ad service not to be had here: banner sizes.
package com.doodlemobile.helper;

public enum BannerSize {
	BANNER
}
