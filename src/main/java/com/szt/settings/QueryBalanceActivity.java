/*
 * Shows the account's user id and balance in one text view, filled into the balance_info string.
 */
package com.szt.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.szt.R;

import unnamed.AccountManager;

/**
 * The stored account's user id and balance.
 */
public class QueryBalanceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView balance = new TextView(this);
		balance.setTextSize(18);
		// Reads AccountManager's last loaded values, which are an empty id and a balance of "0" if
		// nothing has been loaded.
		balance.setText(getString(R.string.balance_info, AccountManager.getInstance().getUserId(),
				AccountManager.getInstance().getBalance()));
		setContentView(balance);
	}
}
