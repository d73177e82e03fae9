/*
 * Shows the results screen after a quiz round. It reads the last score, coins and time from
 * Preference, and the correct-answer and hint counts from static fields in Commons, and it keeps a
 * stored high score up to date. A banner and an interstitial ad are requested in loadLayout, which
 * onCreate calls right after setContentView so every findViewById lookup finds its view. Both
 * buttons show the interstitial once it has loaded; otherwise they open their target screen and
 * finish this one.
 */
package com.talralor.twilightquiz.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talralor.R;
import com.talralor.twilightquiz.base.CommonActivity;
import com.talralor.twilightquiz.commons.Commons;
import com.talralor.twilightquiz.preference.Preference;

public class LeaderBoardActivity extends CommonActivity implements View.OnClickListener{
	
	//UI Declarations
	private Button			ui_btnMenu;
	private Button			ui_btnTryAgain;
	private TextView		ui_txvScoreAchieved;
	private TextView		ui_txvHighScore;
	private TextView		ui_txvCoinsEarned;
	private TextView		ui_txvTimeSpent;
	private TextView		ui_txvCorrectAnswers;
	private TextView		ui_txvHintsUsed;
	private TextView        ui_txvLongestStreak;

	InterstitialAd _interstitialAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_board);
		loadLayout();
	}

	public void loadLayout() {

		_interstitialAd = new InterstitialAd(this);
		_interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// One AdRequest serves both ads. The interstitial loads asynchronously, so isLoaded in
		// onClick stays false until it arrives.
		_interstitialAd.loadAd(adRequest);

		ui_txvTimeSpent = (TextView) findViewById(R.id.txv_timeSpent);
		// Each Preference read falls back to 0 when its key has never been written, so a first run
		// shows zeros.
		String timeSpent = String.valueOf(Preference.getInstance().getValue(this, "timeCount", 0));
		ui_txvTimeSpent.setText(timeSpent);
		
		ui_btnMenu = (Button) findViewById(R.id.btn_menu);
		ui_btnMenu.setOnClickListener(this);
		ui_btnTryAgain = (Button) findViewById(R.id.btn_tryagain);
		ui_btnTryAgain.setOnClickListener(this);
		ui_txvScoreAchieved = (TextView) findViewById(R.id.txv_scoreAchieved);
		ui_txvScoreAchieved.setText(String.valueOf(Preference.getInstance().getValue(this, "score", 0)));
		ui_txvHighScore = (TextView) findViewById(R.id.txv_highScore);

		
		if(ui_txvHighScore.getText().toString().equals("0")) {
			int highScore = Preference.getInstance().getValue(this, "score", 0);
			ui_txvHighScore.setText(String.valueOf(highScore));
			Preference.getInstance().put(this, "high_score", highScore);

		} else {
		
			// Compares the stored best with this round's score; on a tie the stored value is shown
			// and nothing is written. Example: high_score 40 and score 55 shows 55 and stores it,
			// while high_score 60 and score 55 shows 60.
			int highScore = Preference.getInstance().getValue(this, "high_score", 0);
			int scoreAchieved = Preference.getInstance().getValue(this, "score", 0);
			
			if (highScore < scoreAchieved) {
				ui_txvHighScore.setText(String.valueOf(scoreAchieved));			
				Preference.getInstance().put(this, "high_score", scoreAchieved);
			} else {
				ui_txvHighScore.setText(String.valueOf(highScore));
			}
			
		}
		
		
		ui_txvCoinsEarned = (TextView) findViewById(R.id.txv_coinsEarned);
		ui_txvCoinsEarned.setText(String.valueOf(Preference.getInstance().getValue(this, "coins", 0)));
		ui_txvCorrectAnswers = (TextView) findViewById(R.id.txv_correctAnswer);
		// These two counts come from static fields in Commons rather than Preference, so they show
		// whatever the game screen last left there.
		ui_txvCorrectAnswers.setText(String.valueOf(Commons._correctCount));
		ui_txvHintsUsed = (TextView) findViewById(R.id.txv_hintsUsed);
		ui_txvHintsUsed.setText(String.valueOf(Commons._hint));
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_menu:
				// When the ad is ready it is shown in place of navigation, and gotoMenu runs only
				// when no interstitial has loaded.
				if (_interstitialAd.isLoaded()) {
					_interstitialAd.show();
				} else {
					gotoMenu();
				}
				break;
			case R.id.btn_tryagain:
				if (_interstitialAd.isLoaded()) {
					_interstitialAd.show();
				} else {
					gotoGame();
				}

				break;
			
			default:
				break;
		}
	}
	
	public void gotoMenu() {
		Intent i = new Intent(LeaderBoardActivity.this, MainMenuActivity.class);
		// CLEAR_TOP closes any activities above an existing menu instance in the task, and finish
		// then removes this results screen as well.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}

	public void gotoGame() {
		// Same flags and finish as gotoMenu, so the results screen is not left in the back stack
		// behind the new round.
		Intent i = new Intent(LeaderBoardActivity.this, GameActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		finish();
	}
}
