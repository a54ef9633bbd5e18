/*
 * Shows a contact in one text view: the "item_name" and "item_phone" extras of the starting
 * intent, joined by a line break.
 */
package com.szt.mak_money;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * One contact's name and number, as the contact list hands them on.
 */
public class ContactDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView details = new TextView(this);
		details.setTextSize(18);
		// A missing extra shows as the text "null".
		details.setText(getIntent().getStringExtra("item_name") + "\n" + getIntent().getStringExtra("item_phone"));
		setContentView(details);
	}
}
