/*
 * Settings screen with a close control and a sound toggle. The toggle flips the app-wide isMute
 * flag held on the TwilightQuizApplication instance, mirrors it in the sound icon's selected
 * state, and writes it under the "Sound" preference key.
 */
package com.talralor.twilightquiz.main;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralor.R;
import com.talralor.twilightquiz.TwilightQuizApplication;
import com.talralor.twilightquiz.base.CommonActivity;
import com.talralor.twilightquiz.preference.Preference;

public class SettingActivity extends CommonActivity implements View.OnClickListener {
	
	AudioManager audioManager;
	
	//UI Declarations
	private TextView 		ui_txvLogin;
	private ImageView 		ui_imvSound;
	private ImageView 		ui_imvSetting;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, because Android throws if it is
		// called after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);
		loadLayout();
	}

	public void loadLayout() {
		ui_imvSetting = (ImageView) findViewById(R.id.imv_settings);
		ui_imvSetting.setOnClickListener(this);		
		ui_imvSound = (ImageView) findViewById(R.id.imv_sound);
		// The icon starts in sync with the in-memory flag, not with the stored preference.
		ui_imvSound.setSelected(TwilightQuizApplication.getInstance().isMute);
		ui_imvSound.setOnClickListener(this);
	}
	
	private AudioManager getAM() {
		return TwilightQuizApplication.am;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// The settings icon works as a close button, and finish returns to the screen that
			// opened this one.
			case R.id.imv_settings :
				finish();
				break;
			case R.id.imv_sound:
				TwilightQuizApplication.getInstance().isMute = !TwilightQuizApplication.getInstance().isMute;
				ui_imvSound.setSelected(TwilightQuizApplication.getInstance().isMute);
				// The saved value is read back from the icon after setSelected, so it always
				// equals the new isMute value.
				Preference.getInstance().put(this, "Sound", ui_imvSound.isSelected());
				break;
			default:
				break;
			}
	}
}
