/*
 * Shows shop offers, one of which is a "visit" panel that hides after it is tapped. The static
 * Commons._isSelected flag carries that choice across a restart of the activity. A visit tap sets
 * the flag, hides the panel and calls reset, which relaunches the shop. The new instance's
 * loadLayout sees the flag, hides the panel and clears the flag, so the panel shows again the next
 * time the shop opens. The watch offer opens VideoActivity.
 */
package com.talralor.twilightquiz.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralor.R;
import com.talralor.twilightquiz.base.CommonActivity;
import com.talralor.twilightquiz.commons.Commons;

public class ShopActivity extends CommonActivity implements View.OnClickListener {
	
	//UI Declarations
	private TextView			ui_txvFree;
	private TextView			ui_txvWatch;
	private TextView			ui_txvEarn;
	private TextView			ui_txvVisit;
	private RelativeLayout 		ui_rltVisit;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);
		loadLayout();
	}
	
	public void loadLayout() {
		ui_rltVisit = (RelativeLayout) findViewById(R.id.rlt_visit);
		ui_txvFree = (TextView) findViewById(R.id.txv_free);
		ui_txvFree.setOnClickListener(this);
		ui_txvWatch = (TextView) findViewById(R.id.txv_watch);
		ui_txvWatch.setOnClickListener(this);
		ui_txvEarn = (TextView) findViewById(R.id.txv_earn);
		ui_txvEarn.setOnClickListener(this);
		ui_txvVisit = (TextView) findViewById(R.id.txv_visit);
		ui_txvVisit.setOnClickListener(this);
		// The flag is consumed here: a single visit tap hides the panel for exactly one
		// re-creation.
		if (Commons._isSelected) {
			ui_rltVisit.setVisibility(View.INVISIBLE);
			Commons._isSelected = false;
		} else {
			ui_rltVisit.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.txv_free:
				gotoFree();
				break;
			case R.id.txv_earn:
				gotoEarn();
				break;
			case R.id.txv_watch:
				gotoVideo();
				break;
			case R.id.txv_visit:
				// The flag must be set before reset, so the relaunched instance starts with the
				// panel hidden.
				Commons._isSelected = true;
				ui_rltVisit.setVisibility(View.INVISIBLE);				
				reset();
				break;
			default:
				break;
		}
	}
	
	public void gotoFree() {
		
	}
	
	public void gotoVideo() {
		Intent i = new Intent(ShopActivity.this, VideoActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	public void gotoEarn() {
		
	}
	
	public void reset() {
		// With CLEAR_TOP and the same class on top of the task, the standard launch mode finishes
		// the current instance and creates a new one.
		Intent i = new Intent(ShopActivity.this, ShopActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		// Zero animations make the swap to the new instance invisible to the player.
		overridePendingTransition(0, 0);
	}
	
}
