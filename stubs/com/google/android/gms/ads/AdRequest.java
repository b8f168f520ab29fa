/*
 * Stand-in for Google Mobile Ads' ad request: no ad server is contacted, so a load only finishes
 * a while later on the main thread, as a real one would.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	/** How long a load takes before it finishes. */
	static final long LOAD_MILLIS = 1000;

	private AdRequest() {
	}

	void load(Runnable loaded) {
		new Handler(Looper.getMainLooper()).postDelayed(loaded, LOAD_MILLIS);
	}

	public static final class Builder {

		/** Test devices only matter to a real ad server. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
