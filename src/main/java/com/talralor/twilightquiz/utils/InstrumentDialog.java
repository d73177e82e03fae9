/*
 * Shows the instructions layout as a dialog and passes its close button to the caller's listener,
 * which decides how it is dismissed.
 */
package com.talralor.twilightquiz.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talralor.R;

/**
 * The main menu's instructions, closed through the listener.
 */
public class InstrumentDialog extends Dialog {

	public InstrumentDialog(Context context, View.OnClickListener close) {
		super(context);
		setContentView(R.layout.dialog_instruction);
		findViewById(R.id.btn_close).setOnClickListener(close);
	}
}
