/*
 * Checks that the launcher intent starts MainMenuActivity and that its visible views read, in
 * order, the Play and Settings buttons and the Instructions text, as dumped by AppLauncher.screen.
 */
package com.talralor.twilightquiz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.talralor.twilightquiz.main.MainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void theLauncherShowsTheMainMenu() throws Exception {
		Activity activity = AppLauncher.launch();
		assertEquals(MainMenuActivity.class, activity.getClass());
		assertEquals("Button: Play\nButton: Settings\nTextView: Instructions\n",
				AppLauncher.screen(activity.findViewById(android.R.id.content)));
	}
}
