/*
 * Checks the screens around the game. These are menu navigation and its dialogs, the settings
 * sound toggle, the leaderboard's figures and buttons, and the shop's visit and watch rows.
 * Further tests cover the video screen's interstitial, restart, and the application's two sound
 * players. open runs an activity through its full setup, and opened reads and consumes the next
 * started intent.
 */
package com.talralor.twilightquiz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talralor.R;
import com.talralor.twilightquiz.RestartActivity;
import com.talralor.twilightquiz.TwilightQuizApplication;
import com.talralor.twilightquiz.commons.Commons;
import com.talralor.twilightquiz.preference.Preference;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	private static String opened(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// null when the activity started nothing since the last check.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theMenuOpensEachScreenAndTheInstructions() {
		MainMenuActivity menu = open(MainMenuActivity.class);
		menu.findViewById(R.id.btn_play).performClick();
		assertEquals(GameActivity.class.getName(), opened(menu));
		menu.findViewById(R.id.btn_setting).performClick();
		assertEquals(SettingActivity.class.getName(), opened(menu));
		// gotoEarn and gotoAlert are invoked directly rather than through a view click.
		menu.gotoEarn();
		assertEquals(ShopActivity.class.getName(), opened(menu));

		menu.findViewById(R.id.btn_instruction).performClick();
		Dialog instructions = ShadowDialog.getLatestDialog();
		assertTrue(instructions.isShowing());
		instructions.findViewById(R.id.btn_close).performClick();
		assertFalse(instructions.isShowing());

		menu.gotoAlert();
		// The alert's message is read through its shadow and must be the this_option string.
		assertEquals(menu.getString(R.string.this_option), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	@Test
	public void theSoundIconFlipsAndStoresTheMuteFlag() {
		// Starting muted makes the icon begin selected. Each click then flips the flag, the
		// selection and the stored "Sound" value. The default !mute in getBoolean makes the check
		// fail if the key was never written.
		TwilightQuizApplication.isMute = true;
		SettingActivity settings = open(SettingActivity.class);
		View sound = settings.findViewById(R.id.imv_sound);
		assertTrue(sound.isSelected());
		for (boolean mute : new boolean[] {false, true}) {
			sound.performClick();
			assertEquals(mute, TwilightQuizApplication.isMute);
			assertEquals(mute, sound.isSelected());
			assertEquals(mute, app.getSharedPreferences("preference", Context.MODE_PRIVATE).getBoolean("Sound", !mute));
		}
		// The settings icon closes the screen.
		settings.findViewById(R.id.imv_settings).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void theLeaderboardShowsTheRoundAndKeepsTheHighestScore() {
		Preference.getInstance().put(app, "timeCount", 42);
		Preference.getInstance().put(app, "coins", 60);
		Preference.getInstance().put(app, "high_score", 500);
		Commons._correctCount = 2;
		Commons._hint = 1;
		// With high_score 500, a score of 300 leaves 500, while 700 becomes the new high and is
		// stored. Time 42, coins 60, correct 2 and hints 1 show as given.
		for (int score : new int[] {300, 700}) {
			Preference.getInstance().put(app, "score", score);
			LeaderBoardActivity board = open(LeaderBoardActivity.class);
			int high = Math.max(500, score);
			assertEquals(Arrays.asList("42", "" + score, "" + high, "60", "2", "1"), Arrays.asList(text(board, R.id.txv_timeSpent),
					text(board, R.id.txv_scoreAchieved), text(board, R.id.txv_highScore), text(board, R.id.txv_coinsEarned),
					text(board, R.id.txv_correctAnswer), text(board, R.id.txv_hintsUsed)));
			assertEquals(high, Preference.getInstance().getValue(app, "high_score", 0));
		}
	}

	@Test
	public void theLeaderboardGoesToTheMenuOrAnotherRound() {
		// Either button finishes the board; menu opens MainMenuActivity and try again opens
		// GameActivity.
		for (int button : new int[] {R.id.btn_menu, R.id.btn_tryagain}) {
			LeaderBoardActivity board = open(LeaderBoardActivity.class);
			board.findViewById(button).performClick();
			assertEquals(button == R.id.btn_menu ? MainMenuActivity.class.getName() : GameActivity.class.getName(), opened(board));
			assertTrue(board.isFinishing());
		}
	}

	@Test
	public void visitHidesItsRowForOneReloadAndWatchOpensTheVideo() {
		ShopActivity shop = open(ShopActivity.class);
		assertEquals(View.VISIBLE, shop.findViewById(R.id.rlt_visit).getVisibility());
		// Tapping visit hides the row and reloads the shop. The reloaded screen keeps it hidden,
		// but a plain open shows it again, so the hiding lasts only through the reload intent.
		shop.findViewById(R.id.txv_visit).performClick();
		assertEquals(View.INVISIBLE, shop.findViewById(R.id.rlt_visit).getVisibility());
		Intent reload = shadowOf(shop).getNextStartedActivity();
		assertEquals(ShopActivity.class.getName(), reload.getComponent().getClassName());
		shop = Robolectric.buildActivity(ShopActivity.class, reload).setup().get();
		assertEquals(View.INVISIBLE, shop.findViewById(R.id.rlt_visit).getVisibility());
		assertEquals(View.VISIBLE, open(ShopActivity.class).findViewById(R.id.rlt_visit).getVisibility());

		shop.findViewById(R.id.txv_watch).performClick();
		assertEquals(VideoActivity.class.getName(), opened(shop));
	}

	@Test
	public void theVideoScreenSharesOneInterstitial() {
		VideoActivity video = open(VideoActivity.class);
		assertNotNull(video.getInterstitialAd());
		// Two separate VideoActivity screens must return the very same InterstitialAd object.
		assertSame(video.getInterstitialAd(), open(VideoActivity.class).getInterstitialAd());
	}

	@Test
	public void restartSetsTheTimeCountBackToZero() {
		Preference.getInstance().put(app, "timeCount", 42);
		// Opening RestartActivity sets timeCount from 42 back to 0, which the leaderboard then
		// shows.
		open(RestartActivity.class);
		assertEquals("0", text(open(LeaderBoardActivity.class), R.id.txv_timeSpent));
	}

	@Test
	public void theApplicationCreatesBothSoundPlayers() {
		for (int sound : new int[] {R.raw.correct, R.raw.wrong}) {
			// Media info is registered before onCreate so that both players can be built from
			// these resource URIs.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.talralor/" + sound), new ShadowMediaPlayer.MediaInfo(100, 0));
		}
		RuntimeEnvironment.getApplication().onCreate();
		assertNotNull(TwilightQuizApplication.correctMp);
		assertNotNull(TwilightQuizApplication.wrongMp);
	}
}
