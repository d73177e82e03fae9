/*
 * Holds one interstitial ad in a static field shared by every instance of this activity class. The
 * ad is built and loaded the first time buildInterstitialAd runs, and getInterstitialAd returns
 * that same object afterwards.
 */
package com.talralor.twilightquiz.main;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talralor.R;
import com.talralor.twilightquiz.base.CommonActivity;

public class TriviaInterstitialAd extends CommonActivity {
	private static InterstitialAd _interstitialAd;

	// TriviaInterstitialAd Declarations
	private static boolean instanceCreated;
	private static TriviaInterstitialAd triviaInterstitialAd = null;

	public void buildInterstitialAd() {
		// The null check means building happens once per loaded class, so later calls keep the
		// first ad and also skip the banner load. The caller must already have set a content view
		// that contains adView.
		if (_interstitialAd == null) {
			_interstitialAd = new InterstitialAd(this);
			_interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			_interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Returns null until buildInterstitialAd has run.
	 */
	public InterstitialAd getInterstitialAd() {
		return _interstitialAd;
	}

}
