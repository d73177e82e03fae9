/*
 * Drives GameActivity under Robolectric and checks the play rules. These cover the answers shown,
 * rewards, lives, the 20-second timer, the answer dialog's buttons, the three 100-coin lifelines
 * and the answer sounds. Commons statics and stored preferences carry state from screen to screen,
 * so each test starts from zeroed counters with sound muted. Helpers find the shown question again
 * by parsing res/raw/questions.xml and matching its text. They then click answers, read the latest
 * dialog through ShadowDialog and read the next started intent.
 */
package com.talralor.twilightquiz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralor.R;
import com.talralor.twilightquiz.AppLauncher;
import com.talralor.twilightquiz.TwilightQuizApplication;
import com.talralor.twilightquiz.commons.Commons;
import com.talralor.twilightquiz.preference.Preference;
import com.talralor.twilightquiz.utils.QuestionModel;
import com.talralor.twilightquiz.utils.QuestionsParser;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/**
	 * The two arrays are parallel: SHARES[i] is the audience percentage view beside answer slot i.
	 */
	private static final int[] ANSWERS = {R.id.txv_answer1, R.id.txv_answer2, R.id.txv_answer3, R.id.txv_answer4};
	private static final int[] SHARES = {R.id.txv_proA, R.id.txv_proB, R.id.txv_proC, R.id.txv_proD};
	private final Context app = RuntimeEnvironment.getApplication();
	private ActivityController<GameActivity> controller;
	private GameActivity game;

	@Before
	public void newRound() {
		// These counters are statics, so values left by an earlier test would otherwise leak into
		// this one.
		Commons._incorrectCount = Commons._correctCount = Commons._coins = Commons._score = Commons._hint = Commons._headerCoin = 0;
		// Muted by default; answersPlayTheirSoundOnlyWithSoundOn turns sound on through the
		// settings screen.
		TwilightQuizApplication.isMute = true;
	}

	/** Opens the game until it asks a question with the given number of wrong answers (0: any). */
	private void start(int wrongAnswers) throws Exception {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		game = controller.get();
		// Retries with a fresh screen until the question has the wanted number of wrong answers;
		// destroying the rejected screen first stops its timer from counting a miss later.
		if (wrongAnswers != 0 && question().getWrong().size() != wrongAnswers) {
			controller.destroy();
			start(wrongAnswers);
		}
	}

	private QuestionModel question() throws Exception {
		QuestionsParser parser = new QuestionsParser();
		SAXParserFactory.newInstance().newSAXParser().parse(app.getResources().openRawResource(R.raw.questions), parser);
		// The first question whose text equals the shown one wins; null comes back when none
		// matches.
		for (QuestionModel question : parser.getQuestions()) {
			if (question.getText().equals(text(R.id.txv_Question))) {
				return question;
			}
		}
		return null;
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private boolean shown(View view) {
		// A slot counts as shown only if both it and its parent are visible, so a slot hidden
		// through its container is also treated as gone.
		return view.getVisibility() == View.VISIBLE && ((View) view.getParent()).getVisibility() == View.VISIBLE;
	}

	/** The shown answers' texts; with percentages, each followed by its share. */
	private ArrayList<String> shownAnswers(boolean percentages) {
		ArrayList<String> shown = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			if (shown(game.findViewById(ANSWERS[i]))) {
				shown.add(text(ANSWERS[i]));
				if (percentages) {
					assertTrue(shown(game.findViewById(SHARES[i])));
					// The list alternates answer text and bare share, e.g. ["A", "70", "B", "30"].
					shown.add(text(SHARES[i]).replace("%", ""));
				}
			}
		}
		return shown;
	}

	private void answer(boolean right) throws Exception {
		String correct = question().getCorrect();
		for (int id : ANSWERS) {
			// Clicks the first shown slot whose correctness equals right, i.e. the correct answer
			// for true and the first wrong one for false; if none matches, nothing is clicked.
			if (shown(game.findViewById(id)) && text(id).equals(correct) == right) {
				game.findViewById(id).performClick();
				return;
			}
		}
	}

	private String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txv_result)).getText().toString();
	}

	private void clickDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	private String opened(Activity activity) {
		// getNextStartedActivity consumes the intent, so each call reports the next screen started
		// since the last check.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private int stored(String key) {
		return Preference.getInstance().getValue(app, key, 0);
	}

	private int life(int id) {
		// A life is identified by the resource its background was created from, correctN when
		// unused and incorrectN when spent.
		return shadowOf(((ImageView) game.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	@Test
	public void playOpensAQuestionWithItsAnswersTheHeaderLivesAndTimer() throws Exception {
		Preference.getInstance().put(app, "header_coin", 150);
		Preference.getInstance().put(app, "score", 300);
		Activity menu = AppLauncher.launch();
		menu.findViewById(R.id.btn_play).performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// Builds the game from the menu's own intent so any extras the menu adds are used.
		game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();

		QuestionModel question = question();
		ArrayList<String> expected = question.getWrong();
		expected.add(question.getCorrect());
		ArrayList<String> shown = shownAnswers(false);
		assertEquals(expected.size(), shown.size());
		assertTrue(shown.containsAll(expected));
		// The header shows the stored 150 coins and 300 score, and the timer starts at 20.
		assertEquals(Arrays.asList("150", "300", "20"), Arrays.asList(text(R.id.txv_headerCoin), text(R.id.txv_headerScore), text(R.id.txv_timer)));
		assertEquals(Arrays.asList(R.drawable.correct1, R.drawable.correct2, R.drawable.correct3),
				Arrays.asList(life(R.id.imv_correct1), life(R.id.imv_correct2), life(R.id.imv_correct3)));
	}

	@Test
	public void rightAnswersStoreTheGrowingRewardAndSayRight() throws Exception {
		start(0);
		answer(true);
		assertEquals(game.getString(R.string.answer_right), dialogText());
		// The first right answer stores 20 coins and 100 score. The second screen keeps Commons
		// counts, and the totals become 60 and 300, so its reward was 40 coins and 200 score.
		assertEquals(Arrays.asList(20, 20, 100), Arrays.asList(stored("coins"), stored("header_coin"), stored("score")));
		start(0);
		answer(true);
		assertEquals(Arrays.asList(60, 60, 300), Arrays.asList(stored("coins"), stored("header_coin"), stored("score")));
	}

	@Test
	public void aWrongAnswerMarksALifeThatTheNextQuestionStillShows() throws Exception {
		start(0);
		answer(false);
		assertEquals(game.getString(R.string.answer_wrong), dialogText());
		assertEquals(R.drawable.incorrect1, life(R.id.imv_correct1));
		start(0);
		// The next screen still marks the first life as spent while the second stays unused.
		assertEquals(Arrays.asList(R.drawable.incorrect1, R.drawable.correct2), Arrays.asList(life(R.id.imv_correct1), life(R.id.imv_correct2)));
	}

	@Test
	public void theTimerCountsDownAndRunningOutIsAMiss() throws Exception {
		start(0);
		// 20 seconds minus 5 idled leaves 15; 17 more makes 22, past zero, so the timeout counts
		// as one miss and shows the wrong-answer dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("15", text(R.id.txv_timer));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
		assertEquals(1, Commons._incorrectCount);
		assertEquals(game.getString(R.string.answer_wrong), dialogText());
	}

	@Test
	public void aClosedGameScreensTimerCountsNoMiss() throws Exception {
		start(0);
		controller.pause().stop().destroy();
		// 22 seconds pass after the screen closes, yet no miss and no dialog appear, so the
		// countdown must end with the screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
		assertEquals(0, Commons._incorrectCount);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void nextAsksAgainUntilTheThirdMissOpensTheLeaderboard() throws Exception {
		for (int miss = 1; miss <= 3; miss++) {
			start(0);
			answer(false);
			clickDialog(R.id.btn_next);
			// Misses 1 and 2 reopen the game; the third opens the leaderboard, finishes the game
			// and resets the miss count to 0.
			assertEquals(miss < 3 ? GameActivity.class.getName() : LeaderBoardActivity.class.getName(), opened(game));
		}
		assertTrue(game.isFinishing());
		assertEquals(0, Commons._incorrectCount);
	}

	@Test
	public void earnCoinsOpensTheLeaderboardAndBackReturnsToTheAnswer() throws Exception {
		start(0);
		answer(true);
		clickDialog(R.id.btn_earnCoins);
		assertEquals(LeaderBoardActivity.class.getName(), opened(game));
		// Mimics coming back from the leaderboard; back then leaves the dialog open because
		// AnswerDialog is not cancelable.
		controller.pause().stop().restart().start().resume();
		ShadowDialog.getLatestDialog().onBackPressed();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void fiftyFiftyTakes100StoredCoinsAndHidesTwoWrongAnswers() throws Exception {
		Preference.getInstance().put(app, "header_coin", 150);
		// A question with three wrong answers fills four slots, so fifty-fifty leaves two, one of
		// them correct, and 150 - 100 = 50 coins remain.
		start(3);
		game.findViewById(R.id.btn_pola).performClick();
		assertEquals(50, stored("header_coin"));
		assertEquals("50", text(R.id.txv_headerCoin));
		ArrayList<String> shown = shownAnswers(false);
		assertEquals(2, shown.size());
		assertTrue(shown.contains(question().getCorrect()));
	}

	@Test
	public void lifelinesNeed100Coins() throws Exception {
		// One coin short: each lifeline only toasts not_enough, and coins, answers, shares and the
		// current screen stay as they were.
		Preference.getInstance().put(app, "header_coin", 99);
		start(0);
		for (int lifeline : new int[] {R.id.btn_pola, R.id.btn_zamena, R.id.btn_publika}) {
			// Reset so the checked toast is the one from this click.
			ShadowToast.reset();
			game.findViewById(lifeline).performClick();
			assertEquals(game.getString(R.string.not_enough), ShadowToast.getTextOfLatestToast());
		}
		assertEquals(99, stored("header_coin"));
		assertEquals(question().getWrong().size() + 1, shownAnswers(false).size());
		assertFalse(shown(game.findViewById(R.id.txv_proA)));
		assertNull(opened(game));
	}

	@Test
	public void swapTakes100StoredCoinsAndAsksANewQuestion() throws Exception {
		Preference.getInstance().put(app, "header_coin", 150);
		start(0);
		game.findViewById(R.id.btn_zamena).performClick();
		assertEquals(50, stored("header_coin"));
		assertEquals(GameActivity.class.getName(), opened(game));
	}

	@Test
	public void theAudienceGivesEachShownAnswerAShareOfAHundred() throws Exception {
		Preference.getInstance().put(app, "header_coin", 100);
		// Two wrong answers give three slots and six list entries. The correct share must lie in
		// [85 - 15*level, 100 - 10*level], e.g. 70..90 at level 1 and 55..80 at level 2.
		start(2);
		game.findViewById(R.id.btn_publika).performClick();
		assertEquals(0, stored("header_coin"));
		ArrayList<String> shown = shownAnswers(true);
		assertEquals(6, shown.size());
		int sum = 0;
		for (int i = 0; i < shown.size(); i += 2) {
			int share = Integer.parseInt(shown.get(i + 1));
			sum += share;
			if (shown.get(i).equals(question().getCorrect())) {
				int level = question().getLevel();
				assertTrue(share >= 85 - 15 * level && share <= 100 - 10 * level);
			}
		}
		assertEquals(100, sum);
	}

	@Test
	public void afterFiftyFiftyTheAudienceSplitsBetweenTheTwoAnswersLeft() throws Exception {
		// 200 coins cover both lifelines; after fifty-fifty only two slots remain, and entries 1
		// and 3 are their shares.
		Preference.getInstance().put(app, "header_coin", 200);
		start(3);
		game.findViewById(R.id.btn_pola).performClick();
		game.findViewById(R.id.btn_publika).performClick();
		ArrayList<String> shown = shownAnswers(true);
		assertEquals(4, shown.size());
		assertEquals(100, Integer.parseInt(shown.get(1)) + Integer.parseInt(shown.get(3)));
	}

	@Test
	public void theSettingsIconOpensSettings() throws Exception {
		start(0);
		game.findViewById(R.id.imv_setting).performClick();
		assertEquals(SettingActivity.class.getName(), opened(game));
	}

	@Test
	public void answersPlayTheirSoundOnlyWithSoundOn() throws Exception {
		for (int sound : new int[] {R.raw.correct, R.raw.wrong}) {
			// ShadowMediaPlayer needs media info for each resource URI before a player can prepare
			// it, so both sounds are registered first.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.talralor/" + sound), new ShadowMediaPlayer.MediaInfo(100, 0));
		}
		// Runs the application's onCreate again so its players are built from the registered
		// sources.
		RuntimeEnvironment.getApplication().onCreate();
		start(0);
		answer(true);
		answer(false);
		assertFalse(TwilightQuizApplication.correctMp.isPlaying() || TwilightQuizApplication.wrongMp.isPlaying());

		// The sound icon flips isMute from the muted state set before each test to sound on.
		Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.imv_sound).performClick();
		start(0);
		answer(true);
		assertTrue(TwilightQuizApplication.correctMp.isPlaying());
		assertFalse(TwilightQuizApplication.wrongMp.isPlaying());
		start(0);
		answer(false);
		assertTrue(TwilightQuizApplication.wrongMp.isPlaying());
	}
}
