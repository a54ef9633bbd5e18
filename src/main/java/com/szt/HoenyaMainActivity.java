/*
 * Hosts four tab fragments in one container and switches between them from the bottom bar, each
 * switch being one transaction that detaches the old fragment and then attaches or adds the new
 * one. onCreate loads the account, the key-tone setting and the contacts before any tab is built,
 * so the tabs find that shared state already filled in. The dial fragment reports the typed number
 * and a hidden dial pad through OnDialListener, and the Call button uses that number. The back key
 * first goes to the shown tab's own history.
 */
package com.szt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import unnamed.AccountManager;
import unnamed.BackNavigable;
import unnamed.CallRecordDao;
import unnamed.ContactData;
import unnamed.ContactsFragment;
import unnamed.DialFragment;
import unnamed.MakeMoneyFragment;
import unnamed.OnDialListener;
import unnamed.SoundSettings;
import unnamed.WebViewFragment;

/**
 * The start: four tabs (dial, contacts, make money, hobby circle) over a bottom bar, and the Call
 * button for the number typed on the dial pad.
 */
public class HoenyaMainActivity extends FragmentActivity implements OnDialListener, View.OnClickListener {

	/**
	 * Created once per activity and indexed by tab bar position, so the tab bar's children must be
	 * in the same order as this array.
	 */
	private final Fragment[] tabs = { new DialFragment(), new ContactsFragment(), new MakeMoneyFragment(),
			new WebViewFragment() };
	/**
	 * Stays -1 until the first showTab, which tells showTab there is no old tab to detach.
	 */
	private int shownTab = -1;
	private ViewGroup tabBar;
	private View callButton;
	/**
	 * onNumberChanged keeps this in step with the dial field and hides the Call button whenever it
	 * is empty.
	 */
	private String number = "";
	private boolean dialPadHidden = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs are made anew below, so the fragments of an earlier instance, for example
		// before a rotation, are not restored beside them.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		// Runs before showTab, so the first tab already finds the account, the tone setting and
		// the contacts loaded.
		AccountManager.getInstance().load(this);
		SoundSettings.load(this);
		ContactData.load(this);
		tabBar = findViewById(R.id.tab_bar);
		for (int i = 0; i < tabBar.getChildCount(); i++) {
			tabBar.getChildAt(i).setOnClickListener(this);
		}
		callButton = findViewById(R.id.call_button);
		callButton.setOnClickListener(this);
		// Starts on the tab in the intent extra "index", or tab 0 when the extra is absent; the
		// value must be 0 to 3 to index tabs.
		showTab(getIntent().getIntExtra("index", 0));
	}

	@Override
	public void onClick(View v) {
		if (v == callButton) {
			// Stores the call and sends the "com.szt.dial" broadcast, then passes the number to
			// the phone's call screen as a tel: URI.
			CallRecordDao.insertRecord(this, number, System.currentTimeMillis());
			sendBroadcast(new Intent("com.szt.dial"));
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
		} else {
			// Any other clicked view is a tab bar child, and its position is the tab index.
			showTab(tabBar.indexOfChild(v));
		}
	}

	/**
	 * Detached tabs keep their fragment and its view, so each comes back as it was left. Tapping
	 * the shown dial tab brings back a hidden dial pad.
	 */
	private void showTab(int index) {
		if (index == shownTab) {
			// tabs[0] must implement BackNavigable for this cast to hold.
			if (index == 0 && dialPadHidden) {
				((BackNavigable) tabs[0]).setBottomBarVisible(true);
				dialPadHidden = false;
			}
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (shownTab >= 0) {
			transaction.detach(tabs[shownTab]);
			tabBar.getChildAt(shownTab).setSelected(false);
		}
		// A fragment shown before is detached rather than removed, so it is attached again; only
		// its first showing adds it to the container.
		if (tabs[index].isDetached()) {
			transaction.attach(tabs[index]);
		} else {
			transaction.add(R.id.fragment_container, tabs[index]);
		}
		transaction.commit();
		tabBar.getChildAt(index).setSelected(true);
		// commit only schedules the transaction, so the new fragment's view appears once the main
		// looper runs it, while the selection and shownTab change at once.
		shownTab = index;
	}

	@Override
	public void onBackPressed() {
		// shownTab is at least 0 here, because onCreate always shows a tab first.
		Fragment shown = tabs[shownTab];
		if (shown instanceof BackNavigable && ((BackNavigable) shown).canGoBack()) {
			((BackNavigable) shown).goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onNumberChanged(String number) {
		this.number = number;
		// GONE also frees the button's space; typing one digit shows the button, and deleting that
		// digit hides it again.
		callButton.setVisibility(number.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDialPadHidden() {
		// Only set here; showTab clears it when the dial tab is tapped again while shown.
		dialPadHidden = true;
	}
}
