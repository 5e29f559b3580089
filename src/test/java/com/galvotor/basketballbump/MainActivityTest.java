/*
 * Builds MainActivity under Robolectric and checks what it does with the Unity view, the ad
 * helper, analytics, vibration, toasts, outgoing intents, device queries and lifecycle. Most
 * checks read the lines that the DoodleAds, Flurry and Unity classes log under their own tags, so
 * ShadowLog holds the evidence. launch() sets up a new activity, drains the main looper and keeps
 * its controller in a static field, which tests here and in other classes use to pause, stop or
 * destroy that same activity. After any call whose work is posted to the main looper, idle() must
 * run before asserting.
 */
package com.galvotor.basketballbump;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.VibrationEffect;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.doodlemobile.helper.DoodleAds;
import com.facebook.FacebookSdk;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Holds only the controller of the latest launch; each launch() replaces it, so lifecycle
	 * calls reach the newest activity.
	 */
	static ActivityController<MainActivity> controller;

	/**
	 * setup() takes the activity through create, start, resume and visible; draining the looper
	 * afterwards lets work posted during startup finish before callers look.
	 */
	static MainActivity launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller.get();
	}

	static void idle() {
		// Runs every task queued on the main looper, so posted work from the call under test is
		// done before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * True if any message under the tag contains the text, so partial matches count; lines from
	 * earlier calls in the same test also count, which is why some tests clear the log first.
	 */
	static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
	}

	/**
	 * The started intent is a chooser wrapping the actual send intent in EXTRA_INTENT;
	 * getNextStartedActivity takes it off the queue, so each call in a loop reads its own share.
	 */
	static Intent shared(MainActivity game, String path) {
		game.shareImage(path, "Hi", 42);
		idle();
		return shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void launchShowsUnityPlayerAndLoadingAndStartsAds() {
		MainActivity game = launch();
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertEquals(View.VISIBLE, game.findViewById(R.id.fake_loading).getVisibility());
		// Three toasts are expected by the end of launch; moreGamesShowsToast builds on this
		// count.
		assertEquals(3, ShadowToast.shownToastCount());
		assertTrue(game.getSharedPreferences(game.getPackageName(), 0).contains("ABTest_CurType_KeyNew33"));
		assertTrue(logged("Flurry", "setVersionName 1.0-"));
		// These counts come from DoodleAds.onCreate, which logs the lengths of the config arrays
		// the activity hands it.
		assertTrue(logged("DoodleAds", "onCreate banners=1 interstitials=7 videos=3"));
	}

	@Test
	public void abGroupIsKeptAndFirstInstallsGetThePlainVersion() {
		// The first launch picks and stores a group, and the second must read back the same one;
		// group 1 should name the version 1.0-B, any other group 1.0-A.
		int group = launch().GetABtest();
		assertEquals(group, launch().GetABtest());
		assertTrue(logged("Flurry", "setVersionName 1.0-" + (group == 1 ? "B" : "A")));

		// With the preferences cleared but IsFirst set to 1, the next launch should take group 2
		// and log the bare version name, matched exactly so that any suffix fails.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.galvotor.basketballbump", 0)
				.edit().clear().putInt("IsFirst", 1).commit();
		ShadowLog.clear();
		assertEquals(2, launch().GetABtest());
		assertTrue(ShadowLog.getLogsForTag("Flurry").stream()
				.anyMatch(l -> l.msg.equals("setVersionName 1.0")));
	}

	@Test
	public void loadingCountsDownAndHides() {
		MainActivity game = launch();
		long left = game.internalGetTimeLeft();
		// The countdown should start at no more than 3000 ms, and more than 2000 should be left,
		// so launch used under a second of it.
		assertTrue(left > 2000 && left <= 3000);
		game.internalHideFakeLoading();
		idle();
		assertEquals(View.GONE, game.findViewById(R.id.fake_loading).getVisibility());
	}

	@Test
	public void bannerShowsAndHides() {
		MainActivity game = launch();
		game.internalShowAdsBanner();
		idle();
		assertTrue(DoodleAds.isBannerShown());
		game.internalHideAdsBanner();
		idle();
		assertFalse(DoodleAds.isBannerShown());
	}

	@Test
	public void interstitialClosedReachesUnity() {
		MainActivity game = launch();
		// A configured interstitial counts as ready, and DoodleAds reports it closed at once; that
		// close should reach Unity as Platform.OnInterstitialAdClosed().
		assertTrue(game.internalIsAdsInterstitialReady());
		game.internalShowAdsInterstitial();
		idle();
		assertTrue(logged("Unity", "Platform.OnInterstitialAdClosed()"));
	}

	@Test
	public void videoReadyAndClosedReachUnityWithType() {
		MainActivity game = launch();
		// DoodleAds.onCreate reports the first video config ready; its type, Facebook, should
		// reach Unity as the argument.
		assertTrue(logged("Unity", "Platform.VideoAdsReadyCallBack(Facebook)"));
		assertTrue(game.internalIsVideoAdsReady());
		game.internalShowVideoAds();
		idle();
		assertTrue(logged("Unity", "Platform.VideoAdsClosedCallBack(Facebook)"));
	}

	@Test
	public void adsFreeIsKeptAndDropsBannerAndInterstitial() {
		// The flag is set, then the activity is torn down and a new one launched, so it must
		// survive a full relaunch.
		launch().setAdsFree(true);
		controller.pause().stop().destroy();
		MainActivity game = launch();
		assertTrue(game.internalIsAdsFree());
		// Banner state sits in a static field of DoodleAds, so it is set false and the log
		// cleared; any later banner or interstitial line could then only come from the two calls
		// below.
		DoodleAds.showBanner(false);
		ShadowLog.clear();
		game.internalShowAdsBanner();
		game.internalShowAdsInterstitial();
		idle();
		assertFalse(DoodleAds.isBannerShown());
		assertFalse(logged("DoodleAds", "showInterstitial"));
		assertFalse(logged("Unity", "OnInterstitialAdClosed"));
	}

	static List<?> segments(VibrationEffect effect) {
		return ((VibrationEffect.Composed) effect).getSegments();
	}

	static List<?> vibrated() {
		// Reads the static field in which ShadowVibrator keeps the segments of the last vibration,
		// so expected effects are compared in that same form.
		return ReflectionHelpers.getStaticField(ShadowVibrator.class, "vibrationEffectSegments");
	}

	@Test
	public void vibrationUsesAmplitudeForEachDuration() {
		MainActivity game = launch();
		game.internalVibrateSmall();
		idle();
		// A small vibration should be 20 ms at amplitude 10, and a big one 50 ms at amplitude 20.
		assertEquals(segments(VibrationEffect.createOneShot(20, 10)), vibrated());
		game.internalVibrateBig();
		idle();
		assertEquals(segments(VibrationEffect.createOneShot(50, 20)), vibrated());
	}

	@Test
	public void toastsShowLongAndShort() {
		MainActivity game = launch();
		game.showToastLong("long one");
		idle();
		assertEquals("long one", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		game.showToastShort("short one");
		idle();
		assertEquals("short one", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void moreGamesShowsToast() {
		MainActivity game = launch();
		game.internalMoreGames();
		idle();
		// Launch already showed three toasts, so a fourth means moreGames added exactly one.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("no more games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ratingOpensStorePageOrToastsWhenNothingCanOpenIt() {
		MainActivity game = launch();
		game.internalRating();
		idle();
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.galvotor.basketballbump", market.getDataString());

		// With checkActivities on, starting an intent that nothing resolves throws
		// ActivityNotFoundException; the activity should answer it with the toast below.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		game.internalRating();
		idle();
		assertEquals("Market Not Work", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsImageOrFallsBackToText() throws Exception {
		MainActivity game = launch();
		// A one-byte file lets the test read back through the content URI exactly the byte it
		// wrote.
		File image = File.createTempFile("shot", ".png");
		Files.write(image.toPath(), new byte[] {7});
		Intent send = shared(game, image.getPath());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		assertEquals(7, game.getContentResolver().openInputStream(stream).read());
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

		// An empty path, null, a missing file and a directory must each fall back to a text share
		// holding the game name and the number passed in, 42.
		for (String path : new String[] {"", null, image.getPath() + ".missing", image.getParent()}) {
			send = shared(game, path);
			assertEquals("text/plain", send.getType());
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Basketball Bump"));
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("42"));
		}
	}

	@Test
	public void analyticsReachFlurryAndFacebook() {
		MainActivity game = launch();
		assertTrue(logged("Flurry", "onStartSession"));
		assertTrue(FacebookSdk.isInitialized());
		assertTrue(ActivityLifecycleTracker.isTracking());
		// Flurry logs each event with its parameter map's toString, so the score-to-7 pair appears
		// as {score=7}.
		game.flurryLogEvent("level_start");
		game.flurryLogEventMap("level", "score", "7");
		assertTrue(logged("Flurry", "logEvent level_start"));
		assertTrue(logged("Flurry", "logEvent level {score=7}"));
		// Pausing and stopping should end the Flurry session and deactivate Facebook app events.
		controller.pause().stop();
		assertTrue(logged("com.facebook.appevents.AppEventsLogger", "deactivateApp"));
		assertTrue(logged("Flurry", "onEndSession"));
	}

	@Test
	public void billingRequestsAreLoggedWithTheItem() {
		MainActivity game = launch();
		// The billing lines are logged only once the posted work runs, so idle() comes before
		// reading the doodle log.
		game.internalCreateBilling("uuid");
		game.internalBilling("gold_pack");
		idle();
		assertTrue(logged("doodle", "handler billing create"));
		assertTrue(logged("doodle", "handler billing calling gold_pack"));
	}

	@Test
	public void deviceFacts() {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 2147483648 bytes divided by 1048576 gives 2048, so getPhoneMemory should report whole
		// megabytes.
		memory.availMem = 2147483648L;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		MainActivity game = launch();
		assertEquals(2048, game.getPhoneMemory());
		assertEquals(Build.MODEL, game.getModel());
		assertEquals(Build.VERSION.SDK_INT, game.getAPILevel());
		assertEquals(0, game.internalGetServerTime());
		assertTrue(game.CheckNetworkAccess());
		// With no active network, CheckNetworkAccess must turn false.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(game.CheckNetworkAccess());
	}

	@Test
	public void focusMakesFullScreenAndScreenStaysOn() {
		MainActivity game = launch();
		controller.windowFocusChanged(true);
		int flags = game.findViewById(android.R.id.content).getSystemUiVisibility();
		// Only these three bits are compared, so any other system UI flags on the view do not
		// matter.
		assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
		assertTrue((game.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue(logged("Unity", "windowFocusChanged true"));
	}

	@Test
	public void lifecycleReachesAdsAndUnityPlayer() {
		launch();
		// Pause, resume, pause again, then stop and destroy; each named step must leave its own
		// line in the DoodleAds log and in the Unity log.
		controller.pause().resume().pause().stop().destroy();
		for (String step : new String[] {"onPause", "onResume", "onDestroy"})
			assertTrue(step, logged("DoodleAds", step));
		for (String step : new String[] {"pause", "resume", "quit"})
			assertTrue(step, logged("Unity", step));
	}
}
