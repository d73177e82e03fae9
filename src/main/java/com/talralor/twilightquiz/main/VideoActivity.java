package com.talralor.twilightquiz.main;

import android.os.Bundle;

import com.talralor.R;

/**
 * Opened from the shop's Watch row: shows the interstitial once it has loaded.
 */
public class VideoActivity extends TriviaInterstitialAd {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		buildInterstitialAd();
		if (getInterstitialAd().isLoaded()) {
			getInterstitialAd().show();
		}
	}
}
