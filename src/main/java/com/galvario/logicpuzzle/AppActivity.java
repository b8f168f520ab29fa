/*
 * Hosts the Cocos2d-x game view and adds Android-side services the game can ask for: a bottom
 * banner ad, interstitial ads, store and share links, short toasts and analytics events. Public
 * methods such as showRateMe or hideAdView only post a message code to the handler. The handler's
 * callback then does the matching work on the thread that created the activity, so callers on the
 * game thread never touch views directly. onCreate must run first, because it builds the banner,
 * the interstitial and the static context that the handler cases read. The lifecycle overrides
 * pass resume, pause, destroy, start and stop on to the ad view, Facebook event logging and Google
 * Analytics.
 */
package com.galvario.logicpuzzle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.galvario.jigsawpuzzle4kids.R;
import com.galvario.logicpuzzle.MyApplication.TrackerName;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
	final static private boolean isFreeGame = true;
	
	/**
	 * Message codes carried in the handler's what field; each public wrapper sends exactly one of
	 * them and handleMessage switches on them, so the values must stay distinct.
	 */
	final static private int MESSAGE_RATE_ME = 1003;
	final static private int MESSAGE_MORE_GAME = 1004;
	final static private int MESSAGE_SHOW_INTERSTITIAL = 1005;
	final static private int MESSAGE_ONE_MORE = 1006;
	final static private int MESSAGE_PRO_GAME = 1007;
	final static private int MESSAGE_SHARE_FB = 1008;
	final static private int MESSAGE_SHOW_BANNER = 1009;
	final static private int MESSAGE_HIDE_BANNER = 1010;
	
	
	private static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";
	
	private static final String AD_BANNER_ID = "YOUR_AD_BANNER_UNIT_ID";
	private static final String AD_FULL_ID = "YOUR_AD_INTERSTITIAL_UNIT_ID";
	 // The Interstitial Ad object
	private InterstitialAd interstitial;
	private AdView adView;
	private AdRequest adRequest;
	
	/**
	 * Static, so it outlives one activity instance: only the first banner load in the process
	 * hides the banner, and later loads after recreation leave its visibility alone.
	 */
	private static boolean isFirstLoadedBanner = true;
	
	/**
	 * Set from getBaseContext in onCreate and used for toasts in the handler; it is null until
	 * onCreate has run.
	 */
	static private Context context;
	
	/**
	 * Built on the thread that constructs the activity, so queued work runs there even when a
	 * request comes from the game thread. Returning true marks every message, known or unknown, as
	 * handled.
	 */
	private Handler handler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_MORE_GAME:
				if (!isOnline()) {
					Toast.makeText(context, R.string.no_connection,
							Toast.LENGTH_SHORT).show();
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(getString(R.string.first_step_apps))));
				}
				break;
			// Unlike the other online checks, this case returns early when offline; the outcome is
			// the same as reaching the break.
			case MESSAGE_RATE_ME:
				if (!isOnline()) {
					Toast.makeText(context, R.string.no_connection,
							Toast.LENGTH_SHORT).show();
					return true;
				}
				// The market scheme with this app's own package id opens its store listing.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + getPackageName())));
				break;
			// When no ad is ready, this request is not shown later; it only starts a new load so
			// that a later call can show one.
			case MESSAGE_SHOW_INTERSTITIAL:
				if (interstitial.isLoaded()) {
					interstitial.show();
				} else {
					requestNewInterstitial();
				}
				
				break;
			case MESSAGE_PRO_GAME:
				if (!isOnline()) {
					Toast.makeText(context, R.string.no_connection,
							Toast.LENGTH_SHORT).show();
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(getString(R.string.pro_app))));
				}
				break;
			case MESSAGE_ONE_MORE:
				Toast.makeText(context, R.string.one_more, Toast.LENGTH_SHORT)
						.show();
				break;
			case MESSAGE_SHARE_FB:
				if (!isOnline()) {
					Toast.makeText(context, R.string.no_connection,
							Toast.LENGTH_SHORT).show();
				} else {
					shareFacebook();
				}
				break;
			case MESSAGE_SHOW_BANNER:
				// Visibility is checked before posting so repeated show calls do not queue extra
				// updates; the change itself is posted to the ad view's queue.
				if (adView.getVisibility() == AdView.INVISIBLE) {
					adView.post(new Runnable() {
						
						@Override
						public void run() {
							Log.v("AppActivity", "Ad Banner Visisble");
							adView.setVisibility(AdView.VISIBLE);
						}
					});
				}
				break;
			case MESSAGE_HIDE_BANNER:
				if (adView.getVisibility() == AdView.VISIBLE) {
					adView.post(new Runnable() {
						
						@Override
						public void run() {
							adView.setVisibility(AdView.INVISIBLE);
						}
					});
				}
				
				break;
			}
			return true;
		}
	});
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// super.onCreate runs first so the Cocos2d-x layout exists before the ad layout is laid
		// over it with addContentView.
		super.onCreate(savedInstanceState);  
		AppWrapper.saveCurrentContext(this);	
		context = getBaseContext();
		
		// Create the adView
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_BANNER_ID);

		// A full-screen layout with bottom gravity puts the banner at the bottom edge over the
		// game view instead of shrinking the game view.
		LinearLayout adLayout = new LinearLayout(this);
		LayoutParams adParams = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		adLayout.setLayoutParams(adParams);
		adLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER);
		adLayout.addView(adView);
		// And Admob ad.
		this.addContentView(adLayout, adParams);
		
		// Initiate a generic request to load it with an ad
		adRequest = new AdRequest.Builder()
								 .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
								 .build();
		adView.loadAd(adRequest);
		// On the first load the banner is hidden, so it stays out of sight until the game calls
		// showAdView.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (isFirstLoadedBanner) {
					isFirstLoadedBanner = false;
					adView.setVisibility(AdView.INVISIBLE);
				}
			
			}
		});
		
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_FULL_ID);

		// The first load starts at once; the close listener reloads after each shown ad so that
		// one is usually ready for the next showInterstitialAd.
		requestNewInterstitial();
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		((MyApplication) getApplication())
				.getTracker(TrackerName.APP_TRACKER);
	}

	 @Override
	    public Cocos2dxGLSurfaceView onCreateView() {
	        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
	        // Asks for 5-6-5 color bits with no alpha, a 16-bit depth buffer and an 8-bit stencil
	        // buffer.
	        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

	        return glSurfaceView;
	    }
	 
	 @Override
	 protected void onStart() {
	  super.onStart();
	  GoogleAnalytics.getInstance(this).reportActivityStart(this);
	 }

	 @Override
	 protected void onStop() {
	  super.onStop();
	  GoogleAnalytics.getInstance(this).reportActivityStop(this);
	 }
	 
	/**
	 * The ad resumes after super.onResume, while onPause pauses the ad before super.onPause.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
		AppEventsLogger.activateApp(context, FB_APP_ID);
	}
	
	@Override
	protected void onPause() {
		adView.pause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	
	/**
	 * Checks whether the package com.facebook.katana is installed. getApplicationInfo throws
	 * NameNotFoundException when it is absent, and that selects the web sharer instead of a direct
	 * send intent.
	 */
	public void shareFacebook() {
		String urlToShare = "https://play.google.com/store/apps/details?id=com.galvario.jigsawpuzzle4kids";

			// check if FB app is in device or not
			boolean result = false;
			try {
				this.getPackageManager().getApplicationInfo(
						"com.facebook.katana", 0);
				result = true;
			} catch (PackageManager.NameNotFoundException e) {
				result = false;
			}

			if (result) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT,
						"Baby learning while playing");
				shareIntent.setPackage("com.facebook.katana");
				startActivity(shareIntent);

			} else {
				// The store URL is appended to the sharer query string without URL encoding.
				String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="
						+ urlToShare;
				Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
				startActivity(web);
			}

	}
	
	/**
	 * Safe to call from any thread in the sense that it only queues a message; the real work
	 * happens later in handleMessage.
	 */
	public void showMoreGames () {
		if (handler != null) {
			handler.sendEmptyMessage(MESSAGE_MORE_GAME);
		}
	}
	
	public void showRateMe () {
		if (handler != null) {
			handler.sendEmptyMessage(MESSAGE_RATE_ME);
		}
	}
	
	public void gotoProGame () {
		if (handler != null) {
			handler.sendEmptyMessage(MESSAGE_PRO_GAME);
		}
	}
	
	public void showInterstitialAd () {
		if (handler != null) {
			handler.sendEmptyMessage(MESSAGE_SHOW_INTERSTITIAL);
		}
	}
	
	public void showOneMore () {
		if (handler != null) {
			handler.sendEmptyMessage(MESSAGE_ONE_MORE);
		}
	}
	
	public void showShareFB () {
		if (handler != null) {
			handler.sendEmptyMessage(MESSAGE_SHARE_FB);
		}
	}
	
	public void showAdView () {
		if (handler != null) {
			handler.sendEmptyMessage(MESSAGE_SHOW_BANNER);
		}
	}
	
	public void hideAdView () {
		if (handler != null) {
			handler.sendEmptyMessage(MESSAGE_HIDE_BANNER);
		}
	}
	
	/**
	 * Sends one event hit through the shared app tracker; setValue takes a long, so the int value
	 * is widened.
	 */
	public void analyticsSendEvent (String category, String action, String label, int value) {
		Tracker t = ((MyApplication) getApplication())
				.getTracker(TrackerName.APP_TRACKER);
		t.send(new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.setValue(value)
				.build());
	}
	
	  /**
	   * Reports online only when an active network exists and is connected; null active network
	   * info counts as offline.
	   */
	  private boolean isOnline() {
	        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) getBaseContext().getSystemService(
	        Context.CONNECTIVITY_SERVICE);
	        android.net.NetworkInfo netInfo = cm.getActiveNetworkInfo();
	        if (netInfo != null && netInfo.isConnected()) {
	            return true;
	        }
	        return false;
	    }
	  
	  /**
	   * Builds a fresh request on each call, separate from the banner's adRequest field, and marks
	   * the given test device.
	   */
	  private void requestNewInterstitial() {
		     AdRequest adRequest = new AdRequest.Builder()
		                                        .addTestDevice("YOUR_TEST_DEVICE_ID")
		                                        .build();
		     interstitial.loadAd(adRequest);
		  }
}
