// Stand-in for the DoodleAds ad helper, an ad service not to be had here: the ad networks.
package com.doodlemobile.helper;

public enum AdsType {
	Admob, Facebook, UnityAds
}
