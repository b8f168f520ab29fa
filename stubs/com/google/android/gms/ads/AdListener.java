/*
 * Stand-in for Google Mobile Ads' ad listener: no ad service is reached here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
