/*
 * Activity that stores itself in the static _context field when created, then resets the stored
 * "timeCount" preference to 0 through init().
 */
package com.talralor.twilightquiz;

import android.content.Context;
import android.os.Bundle;

import com.talralor.twilightquiz.base.CommonActivity;
import com.talralor.twilightquiz.preference.Preference;

public class RestartActivity extends CommonActivity {

	public static Context _context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = this;
		init();		
	}
	
	public void init(){
		//reset timeCount value
		Preference.getInstance().put(this, "timeCount", 0);
	}
}
