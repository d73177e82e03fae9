/*
 * Main menu screen: it loads a banner ad, then routes the play, settings and instruction controls
 * through one onClick switch keyed by view id. Play and settings open GameActivity and
 * SettingActivity without finishing the menu, so Back returns here. Instructions open a dialog
 * over the menu instead of a new screen.
 */
package com.talralor.twilightquiz.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talralor.R;
import com.talralor.twilightquiz.base.CommonActivity;
import com.talralor.twilightquiz.utils.InstrumentDialog;

public class MainMenuActivity extends CommonActivity implements View.OnClickListener {
	
	//InstrumentDialog Declarations
	private InstrumentDialog _instrumentDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_menu);
		loadLayout();
	}

	public void loadLayout() {
		
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// Only these three views get this listener, and each of their ids has a matching case in
		// onClick.
		Button btn_play = (Button) findViewById(R.id.btn_play);
		btn_play.setOnClickListener(this);
		Button btn_setting = (Button) findViewById(R.id.btn_setting);
		btn_setting.setOnClickListener(this);		
		TextView btn_instruction = (TextView) findViewById(R.id.btn_instruction);
		btn_instruction.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view){
		switch(view.getId()){
			case R.id.btn_play:
				gotoGame();
				break;
			case R.id.btn_setting:
				gotoSetting();
				break;
			case R.id.btn_instruction:
				gotoInstruction();
				break;
			default:
				break;
		}
	}

	public void gotoGame(){
		Intent i = new Intent(MainMenuActivity.this, GameActivity.class);
		// CLEAR_TOP closes any activities sitting above an existing GameActivity in the task
		// before the game starts.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	public void gotoAlert(){
		showAlertDialog(getString(R.string.this_option));
	}
	
	public void gotoEarn(){
		Intent i = new Intent(MainMenuActivity.this, ShopActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	public void gotoMore(){
	}
	
	public void gotoSetting(){
		Intent i = new Intent(MainMenuActivity.this, SettingActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	public void gotoInstruction() {
		
		// The listener reads the _instrumentDialog field when it is clicked, so it dismisses
		// whichever dialog gotoInstruction built last. A new dialog is created on every call.
		View.OnClickListener closeListener = new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
					_instrumentDialog.dismiss();
			}
		};
		_instrumentDialog = new InstrumentDialog(_context, closeListener);
		_instrumentDialog.show();
	}
}
