/*
 * Keeps one shared Preference that reads and writes int and boolean values in the private
 * SharedPreferences file "preference", taking a Context on each call so the singleton holds no
 * activity.
 */
package com.talralor.twilightquiz.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton over the app's SharedPreferences.
 */
public class Preference {

	private static Preference _instance;

	/**
	 * Synchronized so that two threads arriving first cannot each create an instance.
	 */
	public static synchronized Preference getInstance() {
		if (_instance == null) {
			_instance = new Preference();
		}
		return _instance;
	}

	private SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("preference", Context.MODE_PRIVATE);
	}

	public void put(Context context, String key, int value) {
		// apply() updates the in-memory values at once, so a getValue right after sees the new
		// number.
		preferences(context).edit().putInt(key, value).apply();
	}

	public void put(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).apply();
	}

	public int getValue(Context context, String key, int defaultValue) {
		return preferences(context).getInt(key, defaultValue);
	}
}
