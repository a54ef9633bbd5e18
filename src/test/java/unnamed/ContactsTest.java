/*
 * Checks the contacts tab through the real main activity: sorted rows under letter headings, a tap
 * opening the details screen, search filtering, and an empty list when no contacts are seeded. The
 * helpers read the contact list, so each test must show the contacts tab.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.szt.HoenyaMainActivity;
import com.szt.R;
import com.szt.mak_money.ContactDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	private HoenyaMainActivity activity;

	private ListView list() {
		return (ListView) activity.findViewById(R.id.contact_list);
	}

	/** Each row as its name, with the heading it shows before it: "[A] Anna". */
	private String rows() {
		StringBuilder rows = new StringBuilder();
		ListAdapter adapter = list().getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null makes a fresh row view for each position, so no state carries over from
			// an earlier row.
			View row = adapter.getView(i, null, list());
			// A heading appears only on a row whose heading layout is visible, which marks where
			// each letter group starts.
			if (row.findViewById(R.id.head_lauout).getVisibility() == View.VISIBLE) {
				rows.append('[').append(((TextView) row.findViewById(R.id.head_text)).getText()).append("] ");
			}
			rows.append(((TextView) row.findViewById(R.id.contact_name)).getText()).append(' ');
		}
		return rows.toString().trim();
	}

	@Test
	public void contactsShowUnderTheirHeadingsAndATapOpensTheirDetails() {
		TestDevice.addContacts("Anna", "13800000001", "bob", "13900000003", "王五", "13700000004", "Andy", "13800000002");
		activity = TestDevice.start(1);
		// Checks the sort order: "#" comes before "A", and within A the names are ordered by
		// character code.
		assertEquals("[#] 王五 [A] Andy Anna [B] bob", rows());

		// Position 3 is the last row, the lower-case name under B, and its details screen must
		// receive that contact's name and number.
		list().getAdapter().getView(3, null, list()).findViewById(R.id.layout_enter).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		ContactDetailsActivity shown = Robolectric.buildActivity(ContactDetailsActivity.class, details).setup().get();
		TextView text = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("bob\n13900000003", text.getText().toString());
	}

	@Test
	public void searchKeepsNamesOrNumbersHoldingTheTextUnderTheirOwnHeadings() throws Exception {
		TestDevice.addContacts("Anna", "13800000001", "Andy", "13800000002", "Ben", "13900000005",
				"Bob", "13900000003", "王五", "13700000004");
		activity = TestDevice.start(1);
		EditText search = (EditText) activity.findViewById(R.id.contact_search);
		search.setText("139");
		// The filter publishes later from its worker thread, so the test waits for the rows
		// instead of checking at once; "139" matches two numbers, both under B.
		TestDevice.waitFor(() -> rows().equals("[B] Ben Bob"));
		search.setText("Ann");
		TestDevice.waitFor(() -> rows().equals("[A] Anna"));
		// Empty text keeps every contact.
		search.setText("");
		TestDevice.waitFor(() -> list().getAdapter().getCount() == 5);
	}

	@Test
	public void withoutAContactsProviderTheListIsEmpty() {
		// Nothing is seeded, so ContactData.load finds no rows and the list is empty.
		activity = TestDevice.start(1);
		assertEquals(0, list().getAdapter().getCount());
	}
}
