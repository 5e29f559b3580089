/*
 * Thin static wrappers that write warning-level log messages under two fixed tags.
 */
package com.galvotor.basketballbump;

import android.util.Log;

public class LogUtils {
	
	
	public static void out(String log) {
		Log.w("doodle", log);
	}
	public static void purchase(String log) {
		Log.w("purchase", log);
	}
}
