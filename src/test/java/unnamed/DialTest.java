/*
 * Drives the dial tab of the main activity under Robolectric and checks what the user sees: digits
 * typed and deleted, key tones, contacts filtered by the typed number, calls started and recorded,
 * records cleared, the pad hidden on scroll, and the way out to the make-money tab and the
 * settings. Three contacts are put into the phone before each test, and the activity is then
 * started afresh on tab 0. Helpers look views up by id and click them. The contact filter and the
 * tones finish off the main thread, so those checks go through TestDevice.waitFor. Records a test
 * needs beforehand are written straight into CallRecordDao.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.ToneGenerator;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.szt.HoenyaMainActivity;
import com.szt.R;
import com.szt.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialTest {

	private HoenyaMainActivity activity;

	@Before
	public void start() {
		// Only Ben and Bob share the prefix 139, which the search test relies on; Anna's number
		// starts 138 and never matches it.
		TestDevice.addContacts("Anna", "13800000001", "Ben", "13900000005", "Bob", "13900000003");
		activity = TestDevice.start(0);
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Clicks in the order given, so a run of digit ids spells the typed number.
	 */
	private void press(int... ids) {
		for (int id : ids) {
			view(id).performClick();
		}
	}

	private String number() {
		return ((EditText) view(R.id.PhoneNumberView)).getText().toString();
	}

	private ListView records() {
		return (ListView) view(R.id.call_record_list);
	}

	/**
	 * Scans every tone the Robolectric tone generator has recorded, so it tells only whether a
	 * tone of that type was played at some point, not when or how often.
	 */
	private boolean played(int tone) {
		for (ShadowToneGenerator.Tone each : ShadowToneGenerator.getPlayedTones()) {
			if (each.type() == tone) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void padTypesDeletesAndPlaysEachKeysTone() throws Exception {
		press(R.id.DigitOneButton, R.id.DigitThreeButton, R.id.DigitEightButton);
		assertEquals("138", number());
		press(R.id.delete_edite);
		assertEquals("13", number());
		view(R.id.delete_edite).performLongClick();
		assertEquals("", number());
		// A long press on zero puts in the plus sign by itself; the click after it adds the digit,
		// giving +0.
		view(R.id.DigitZeroButton).performLongClick();
		press(R.id.DigitZeroButton);
		assertEquals("+0", number());
		// Tones play on a thread of their own, so the check waits. 8 is the last key typed before
		// the clear and 0 the last after it. Key 2 was never pressed, so its tone must be absent.
		TestDevice.waitFor(() -> played(ToneGenerator.TONE_DTMF_8) && played(ToneGenerator.TONE_DTMF_0));
		assertFalse(played(ToneGenerator.TONE_DTMF_2));
	}

	@Test
	public void typedDigitsSearchContactsByNumberUntilTheFieldEmpties() throws Exception {
		press(R.id.DigitOneButton, R.id.DigitThreeButton, R.id.DigitNineButton);
		ListView search = (ListView) view(R.id.call_search_list);
		// With 139 typed, Ben (13900000005) and Bob (13900000003) match and Anna (13800000001)
		// doesn't, so the filter is done once two rows show.
		TestDevice.waitFor(() -> search.getAdapter().getCount() == 2);
		assertEquals(View.VISIBLE, search.getVisibility());
		assertEquals(View.GONE, records().getVisibility());
		assertEquals(View.GONE, view(R.id.title).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.call_button).getVisibility());
		// Bob comes second, at position 1, after Ben.
		View row = search.getAdapter().getView(1, null, search);
		assertEquals("Bob", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		Spanned bob = (Spanned) ((TextView) row.findViewById(android.R.id.text2)).getText();
		// The first coloured span marks the matched part of Bob's number; its length of 3 is the
		// length of the typed 139.
		ForegroundColorSpan mark = bob.getSpans(0, bob.length(), ForegroundColorSpan.class)[0];
		assertEquals(3, bob.getSpanEnd(mark) - bob.getSpanStart(mark));

		// Clearing the whole field brings back the records list and the title and hides the call
		// button again.
		view(R.id.delete_edite).performLongClick();
		assertEquals(View.GONE, search.getVisibility());
		assertEquals(View.VISIBLE, records().getVisibility());
		assertEquals(View.VISIBLE, view(R.id.title).getVisibility());
		assertEquals(View.GONE, view(R.id.call_button).getVisibility());
	}

	@Test
	public void callStartsThePhonesCallAndListsTheRecordOnTop() throws Exception {
		// An older record, so the new call's record has one to come before.
		CallRecordDao.insertRecord(activity, "10010", 1000L);
		press(R.id.DigitOneButton, R.id.DigitZeroButton, R.id.DigitZeroButton, R.id.DigitEightButton,
				R.id.DigitSixButton, R.id.call_button);
		// The call button starts an ACTION_CALL intent for the typed digits.
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
		// The records list is hidden while the field holds digits, so the field is cleared before
		// the rows are read.
		view(R.id.delete_edite).performLongClick();
		// Two rows: the earlier record plus the one the call added.
		assertEquals(2, records().getCount());
		View top = records().getAdapter().getView(0, null, records());
		assertEquals("10086", ((TextView) top.findViewById(android.R.id.text1)).getText().toString());
		// The second text is the call's time: four-digit year, month, day, hour and minute.
		assertTrue(((TextView) top.findViewById(android.R.id.text2)).getText().toString()
				.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
	}

	@Test
	public void clearAsksFirstThenEmptiesTheShownRecordsAtOnce() {
		CallRecordDao.insertRecord(activity, "10086", 1000L);
		CallRecordDao.insertRecord(activity, "10010", 2000L);
		// Records written straight to the store show in the list only after this broadcast is
		// handled on the main looper.
		activity.sendBroadcast(new Intent("com.szt.dial"));
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(2, records().getCount());

		// The first ask is answered with the positive button, which must leave both records in
		// place.
		press(R.id.set_right_btn);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		assertEquals(2, records().getCount());

		press(R.id.set_right_btn);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// It is the negative button that carries the ok text and clears.
		assertEquals(activity.getString(R.string.ok), ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(activity.getMainLooper()).idle();
		// Both the list on screen and the store are empty afterwards.
		assertEquals(0, records().getCount());
		assertEquals(0, CallRecordDao.queryRecords(activity).size());
	}

	@Test
	public void deletingOneNumbersRecordsKeepsTheOthers() {
		CallRecordDao.insertRecord(activity, "10086", 1000L);
		CallRecordDao.insertRecord(activity, "10010", 2000L);
		CallRecordDao.insertRecord(activity, "10086", 3000L);
		// Both records of 10086 go, the call at 1000 and the one at 3000, while the record of
		// 10010 stays.
		CallRecordDao.deleteRecords(activity, "10086");
		ArrayList left = CallRecordDao.queryRecords(activity);
		assertEquals(1, left.size());
		assertEquals("10010", ((CallRecord) left.get(0)).number);
	}

	@Test
	public void scrollingEitherListHidesThePadAndTheDialTabBringsItBack() {
		ViewGroup tabBar = (ViewGroup) view(R.id.tab_bar);
		for (int list : new int[] { R.id.call_record_list, R.id.call_search_list }) {
			// AbsListView has no getter for its scroll listener, so the field is read by
			// reflection and the touch-scroll state is fed to the listener directly.
			AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(view(list), "mOnScrollListener");
			scroll.onScrollStateChanged((AbsListView) view(list), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			assertEquals(View.GONE, view(R.id.dial_yout).getVisibility());
			// Clicking the first tab, the dial tab, shows the pad again, which also resets it for
			// the next list in the loop.
			tabBar.getChildAt(0).performClick();
			assertEquals(View.VISIBLE, view(R.id.dial_yout).getVisibility());
		}
	}

	@Test
	public void obtainOpensMakeMoneyAndSettingsSwitchTheKeyTone() {
		// The obtain button's intent, started as a new main activity, selects the third tab and
		// shows its pay list.
		press(R.id.obtainButton);
		Intent obtain = shadowOf(activity).getNextStartedActivity();
		HoenyaMainActivity opened = Robolectric.buildActivity(HoenyaMainActivity.class, obtain).setup().get();
		assertTrue(((ViewGroup) opened.findViewById(R.id.tab_bar)).getChildAt(2).isSelected());
		assertEquals(View.VISIBLE, opened.findViewById(R.id.pay_list).getVisibility());

		press(R.id.settingButton);
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
		// The key tone box is the first child of the settings screen's content, and it starts
		// checked.
		CheckBox keyTone = (CheckBox) ((ViewGroup) setting.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(keyTone.isChecked());
		// Unchecking turns the tone off at once for the pad, where pressing 5 plays nothing. It is
		// also stored, since a fresh load of the sound settings reads it back as off.
		keyTone.performClick();
		press(R.id.DigitFiveButton);
		assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
		SoundSettings.load(activity);
		assertFalse(SoundSettings.isToneEnabled());
		// Checking it again stores the tone as on.
		keyTone.performClick();
		SoundSettings.load(activity);
		assertTrue(SoundSettings.isToneEnabled());
	}
}
