package com.talralor.twilightquiz.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talralor.R;
import com.talralor.twilightquiz.commons.Commons;

/**
 * Opened after each answer or timeout: tells from Commons._answer whether the answer was right.
 */
public class AnswerDialog extends Dialog {

	public AnswerDialog(Context context, View.OnClickListener next, View.OnClickListener earnCoins) {
		super(context);
		// Back must not close it: the answered question would take another answer.
		setCancelable(false);
		setContentView(R.layout.dialog_answer);
		((TextView) findViewById(R.id.txv_result)).setText(Commons._answer ? R.string.answer_right : R.string.answer_wrong);
		findViewById(R.id.btn_next).setOnClickListener(next);
		findViewById(R.id.btn_earnCoins).setOnClickListener(earnCoins);
	}
}
