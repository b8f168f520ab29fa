/*
 * Starts AppActivity in Robolectric on the stub ad, analytics and Cocos2d-x classes, then calls
 * AppWrapper's static methods as the game would and checks the intents, toasts, banner visibility
 * and log lines that follow. start() resets AppWrapper's and AppActivity's static state before
 * each test and builds a fresh activity. After each AppWrapper call the tests idle the main
 * looper, so work queued there runs before the checks. Ad loads finish only once the clock moves
 * on by a second. The stubs write what they do to the Android log under a tag, and logs() reads
 * those lines back in order.
 */
package com.galvario.logicpuzzle;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.Settings;
import com.galvario.jigsawpuzzle4kids.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts AppActivity from the manifest and calls AppWrapper as the game does. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * Expected web store page, used both as the shared text and as the web sharer's query value.
	 */
	private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.galvario.jigsawpuzzle4kids";
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void start() {
		// A new process: no activity yet, and the next banner loaded is the first.
		ReflectionHelpers.setStaticField(AppWrapper.class, "context", null);
		// As a static field it would keep whatever value an earlier test left, so the first-banner
		// checks would depend on test order.
		ReflectionHelpers.setStaticField(AppActivity.class, "isFirstLoadedBanner", true);
		// setup() runs create, start and resume, so the banner and interstitial loads have already
		// begun when each test body runs.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Runs only tasks already due, without moving the clock, so a 1000 ms ad load started earlier
	 * is still pending afterwards.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the stand-in's ad loads finish. */
	private static void adsLoad() {
		// One second equals AdRequest.LOAD_MILLIS, so every load started before this call has
		// finished once it returns.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private View banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Content child 0 is the game view (checked in the first test) and child 1 a group holding
		// the banner at index 0; another view order in AppActivity breaks this lookup.
		return ((ViewGroup) content.getChildAt(1)).getChildAt(0);
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		// Collects every message logged under the tag since the last ShadowLog.clear(), oldest
		// first.
		ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
		return messages;
	}

	private void assertOpens(String link) {
		// Idles first so a launch queued by AppWrapper has happened; getNextStartedActivity then
		// takes that intent off the queue.
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(link, intent.getDataString());
	}

	@Test
	public void startShowsTheGameWithTheFirstBannerHidden() {
		assertEquals(AppActivity.class.getName(), activity.getPackageManager()
				.getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		// Exactly one interstitial load starts with the activity, and the banner shows until its
		// load finishes.
		assertEquals(List.of("load"), logs("InterstitialAd"));
		assertEquals(View.VISIBLE, banner().getVisibility());
		adsLoad();
		assertEquals(View.INVISIBLE, banner().getVisibility());
		AppWrapper.showAdView();
		idle();
		assertEquals(View.VISIBLE, banner().getVisibility());
	}

	@Test
	public void startAgainBeforeTheFirstBannerLoadsStillHidesIt() {
		// Recreating destroys the first activity before its banner loads; its destroyed banner
		// reports nothing, so the new activity's banner is still treated as the first loaded and
		// gets hidden.
		controller.recreate();
		activity = controller.get();
		adsLoad();
		assertEquals(View.INVISIBLE, banner().getVisibility());
	}

	@Test
	public void showMoreGamesOpensTheFirstStepAppsLink() {
		AppWrapper.showMoreGames();
		assertOpens(activity.getString(R.string.first_step_apps));
	}

	@Test
	public void showRateMeOpensTheAppsStorePage() {
		AppWrapper.showRateMe();
		assertOpens("market://details?id=com.galvario.jigsawpuzzle4kids");
	}

	@Test
	public void gotoProGameOpensTheProAppLink() {
		AppWrapper.gotoProGame();
		assertOpens(activity.getString(R.string.pro_app));
	}

	@Test
	public void showOneMoreToastsOneMore() {
		AppWrapper.showOneMore();
		idle();
		assertEquals(activity.getString(R.string.one_more), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showInterstitialAdShowsALoadedOneElseLoadsOne() {
		AppWrapper.showInterstitialAd();
		idle();
		// Nothing is loaded yet, so the call shows nothing and starts a second load.
		assertEquals(List.of("load", "load"), logs("InterstitialAd"));
		adsLoad();
		AppWrapper.showInterstitialAd();
		idle();
		// Now loaded: the stub logs show, reports the ad closed, and a fresh load follows.
		assertEquals(List.of("load", "load", "show", "load"), logs("InterstitialAd"));
	}

	@Test
	public void showShareFBSharesThroughTheFacebookApp() {
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// With the Facebook app installed, sharing goes straight to it instead of the web sharer.
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		AppWrapper.showShareFB();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals("com.facebook.katana", intent.getPackage());
		assertEquals(STORE_LINK, intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void showShareFBWithoutTheFacebookAppOpensTheWebSharer() {
		AppWrapper.showShareFB();
		assertOpens("https://www.facebook.com/sharer/sharer.php?u=" + STORE_LINK);
	}

	@Test
	public void offlineLinksAndSharingToastNoConnection() {
		// A null active network counts as offline; each call must toast and start no activity.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		for (Runnable call : List.<Runnable>of(AppWrapper::showMoreGames, AppWrapper::showRateMe,
				AppWrapper::gotoProGame, AppWrapper::showShareFB)) {
			// Cleared per call so the toast checked is the one this call made.
			ShadowToast.reset();
			call.run();
			idle();
			assertEquals(activity.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void hideAdViewHidesTheShownBanner() {
		adsLoad();
		AppWrapper.showAdView();
		idle();
		AppWrapper.hideAdView();
		idle();
		assertEquals(View.INVISIBLE, banner().getVisibility());
	}

	@Test
	public void analyticsSendEventSendsOneEventHitOnTheAppTracker() {
		// The stub tracker logs its property id and the hit's fields in insertion order; a single
		// line means exactly one hit was sent.
		AppWrapper.analyticsSendEvent("puzzle", "solved", "level 3", 7);
		assertEquals(List.of("YOUR_GA_PROPERTY_ID {type=event, category=puzzle, action=solved, label=level 3, value=7}"),
				logs("Tracker"));
	}

	@Test
	public void lifecycleReportsToAnalyticsAndActivatesFacebookAppEvents() {
		List<Runnable> facebookTasks = new ArrayList<Runnable>();
		// Collects the SDK's tasks instead of running them, so nothing is sent and they can be
		// counted.
		Settings.setExecutor(facebookTasks::add);
		// Drops the start line logged by the activity from start(), so only this second activity's
		// start and stop remain.
		ShadowLog.clear();
		Robolectric.buildActivity(AppActivity.class).setup().stop();
		String name = AppActivity.class.getName();
		assertEquals(List.of("start " + name, "stop " + name), logs("GoogleAnalytics"));
		// Activation hands the SDK's executor the app's install report, which it would send.
		assertEquals(1, facebookTasks.size());
	}

	@Test
	public void callsBeforeAnyActivityDoNothing() {
		// A null context stands for no activity yet: every call must return without toasting,
		// opening anything or sending a hit.
		ReflectionHelpers.setStaticField(AppWrapper.class, "context", null);
		AppWrapper.showOneMore();
		AppWrapper.showMoreGames();
		AppWrapper.analyticsSendEvent("puzzle", "solved", "level 3", 7);
		idle();
		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(logs("Tracker").isEmpty());
	}
}
