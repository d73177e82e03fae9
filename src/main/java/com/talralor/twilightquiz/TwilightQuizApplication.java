/*
 * Application object that keeps itself as a static instance and preloads the correct-answer and
 * wrong-answer sounds into static MediaPlayer fields for the game screen. isMute starts true, so
 * those sounds stay silent until something sets it to false.
 */
package com.talralor.twilightquiz;

import android.app.Application;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.talralor.R;

public class TwilightQuizApplication extends Application {

	static TwilightQuizApplication _instance;
	public static boolean isMute = true;
	public static AudioManager am;
	public static MediaPlayer correctMp;
	public static MediaPlayer wrongMp;
	@Override
	public void onCreate() {
		super.onCreate();
		
		_instance = this;
		correctMp = MediaPlayer.create(this, R.raw.correct);
		wrongMp = MediaPlayer.create(this, R.raw.wrong);
	}
	
	/* ----------------------------
	 * Singleton pattern
	 ---------------------------- */
	public static synchronized TwilightQuizApplication getInstance(){
		return _instance;
	}
	/*
	 * End of the singleton pattern
	 */

	
}
