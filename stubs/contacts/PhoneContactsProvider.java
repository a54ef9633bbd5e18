package contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;

/**
 * Stand-in for the phone's own contacts provider (a device part), for runs under Robolectric:
 * it answers queries of Phone.CONTENT_URI with the asked columns (display name, number, contact id)
 * of the rows inserted into it. The start example and the tests register it.
 */
public class PhoneContactsProvider extends ContentProvider {

	private final ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

	@Override
	public boolean onCreate() {
		return true;
	}

	/** values: Phone.DISPLAY_NAME, Phone.NUMBER and Phone.CONTACT_ID */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		rows.add(values);
		return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
	}

	/**
	 * The uri, selection, its arguments and the sort order are ignored, so every inserted row
	 * comes back in insertion order, unlike the phone's provider, which filters and sorts.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor result = new MatrixCursor(projection);
		for (ContentValues values : rows) {
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				row[i] = values.getAsString(projection[i]);
			}
			result.addRow(row);
		}
		return result;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Nothing is removed, unlike the phone's provider.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
