/*
 * Shared helpers set up the phone's side for the tests: contacts in a Robolectric content
 * provider, the account preferences, a started main activity, and a wait for work finished off the
 * main thread.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.szt.HoenyaMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import contacts.PhoneContactsProvider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part in the tests and the start example: its contacts, and the app started on a tab.
 */
public class TestDevice {

	/** Pairs of name and number, as the phone's contacts. */
	public static void addContacts(String... namesAndNumbers) {
		// Registers the provider under the contacts authority, so the app's queries of
		// Phone.CONTENT_URI reach it.
		Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
		for (int i = 0; i < namesAndNumbers.length; i += 2) {
			ContentValues row = new ContentValues();
			row.put(Phone.DISPLAY_NAME, namesAndNumbers[i]);
			row.put(Phone.NUMBER, namesAndNumbers[i + 1]);
			// Contact ids count from 1 in pair order: Anna at i=0 gets 1, Ben at i=2 gets 2. An
			// odd number of arguments throws when reading i + 1.
			row.put(Phone.CONTACT_ID, String.valueOf(i / 2 + 1));
			RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, row);
		}
	}

	/** What the app's sign-in stores. */
	public static void signIn(String userId, String uid, String ssid, String balance) {
		// commit writes synchronously, so an activity started right after reads the values.
		RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("user_id", userId)
				.putString("uid", uid).putString("ssid", ssid).putString("balance", balance).commit();
	}

	/**
	 * The index extra picks the tab shown: 0 dial, 2 make-money and 3 web page in these tests.
	 * setup runs the activity through to resumed.
	 */
	public static HoenyaMainActivity start(int index) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoenyaMainActivity.class);
		return Robolectric.buildActivity(HoenyaMainActivity.class, intent.putExtra("index", index)).setup().get();
	}

	/** Runs the main looper until the condition holds: filters and tones work on threads of their own. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Runs at most 500 rounds of 10 ms, about five seconds; the final assert then fails the
		// test if the condition still doesn't hold.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(condition.call());
	}
}
