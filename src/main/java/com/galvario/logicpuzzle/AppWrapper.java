/*
 * A static bridge that forwards calls to the AppActivity registered through saveCurrentContext, so
 * code without an activity reference can trigger ads, links, toasts and analytics.
 * AppActivity.onCreate registers itself. Until then every forwarder does nothing, and afterwards
 * each call targets the most recently created activity.
 */
package com.galvario.logicpuzzle;

public class AppWrapper {
	
	private static AppActivity context;
	
	public final static void saveCurrentContext(AppActivity vc) {
		context = vc;
	}
	
	public final static void showMoreGames () {
		if (context != null) {
			context.showMoreGames();
		}
	}
	
	public final static void showRateMe () {
		if (context != null) {
			context.showRateMe();
		}
	}
	
	public final static void gotoProGame () {
		if (context != null) {
			context.gotoProGame();
		}
	}
	
	public final static void showOneMore () {
		if (context != null) {
			context.showOneMore();
		}
	}
	
	public final static void showInterstitialAd () {
		if (context != null) {
			context.showInterstitialAd();
		}
	}
	
	public final static void showShareFB () {
		if (context != null) {
			context.showShareFB();
		}
	}
	
	public final static void hideAdView () {
		if (context != null) {
			context.hideAdView();
		}
	}
	
	public final static void showAdView () {
		if (context != null) {
			context.showAdView();
		}
	}
	
	public final static void analyticsSendEvent (final String category, final String action, final String label, final int value) {
		if (context != null) {
			context.analyticsSendEvent(category, action, label, value);
		}
	}
	
}
