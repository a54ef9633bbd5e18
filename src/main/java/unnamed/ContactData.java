/*
 * Queries the contacts provider for every phone row with its display name and contact id, wraps
 * each row in a ContactItem and sorts the items. A contact with two numbers gives two items.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The phone's contacts, one ContactItem a number, sorted by header, then name.
 */
public class ContactData {

	static ArrayList contacts = new ArrayList();

	public static void load(Context context) {
		ArrayList loaded = new ArrayList();
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER, Phone.CONTACT_ID }, null, null, null);
		// null when the phone has no contacts provider
		if (cursor != null) {
			while (cursor.moveToNext()) {
				loaded.add(new ContactItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
			}
			cursor.close();
		}
		Collections.sort(loaded);
		// Swapping in a new list leaves the old one untouched for anything still iterating it,
		// such as a running filter.
		contacts = loaded;
	}
}
