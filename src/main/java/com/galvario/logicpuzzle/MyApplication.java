/*
 * Keeps one lazily built Analytics tracker per TrackerName, each built from the same property id,
 * so every caller asking for a name shares the same tracker.
 */
package com.galvario.logicpuzzle;

import java.util.HashMap;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: hands out the Google Analytics trackers, each made once.
 */
public class MyApplication extends Application {
	
	private static final String GA_PROPERTY_ID = "YOUR_GA_PROPERTY_ID";
	
	public enum TrackerName {
		APP_TRACKER
	}
	
	private final HashMap<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();
	
	/**
	 * Synchronized so two threads asking for a missing name at once cannot both build a tracker;
	 * the map is only touched here.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!trackers.containsKey(trackerId)) {
			trackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(GA_PROPERTY_ID));
		}
		return trackers.get(trackerId);
	}
}
