/*
 * Stand-in for Google Mobile Ads' interstitial: no ad server is contacted. A load finishes later
 * on the main thread; show() of a loaded one shows no ad, uses it up and reports it closed. Loads
 * and shows are written to the Android log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "InterstitialAd";

	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/** The unit id only matters to a real ad server. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest adRequest) {
		Log.i(TAG, "load");
		adRequest.load(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public void show() {
		if (!loaded) {
			return;
		}
		Log.i(TAG, "show");
		loaded = false;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
