/*
 * Stores calls in the app's SQLite database call_record.db, in a single table of number and time.
 * Each static method opens its own helper, does one insert, query or delete, and closes the
 * helper, so callers hold no open connection between calls.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's own table of calls made from the dial pad: number and time.
 */
public class CallRecordDao extends SQLiteOpenHelper {

	private CallRecordDao(Context context) {
		// Version 1; onCreate makes the table the first time the database is opened.
		super(context, "call_record.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE call_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public static void insertRecord(Context context, String number, long time) {
		CallRecordDao dao = new CallRecordDao(context);
		ContentValues values = new ContentValues();
		values.put("number", number);
		values.put("time", time);
		dao.getWritableDatabase().insert("call_record", null, values);
		dao.close();
	}

	/**
	 * @return the stored calls as CallRecords, newest first
	 */
	static ArrayList queryRecords(Context context) {
		CallRecordDao dao = new CallRecordDao(context);
		// The columns are then read by position, in the order given here: 0 is the number and 1 is
		// the time.
		Cursor cursor = dao.getReadableDatabase().query("call_record", new String[] { "number", "time" },
				null, null, null, null, "time DESC, _id DESC");
		ArrayList records = new ArrayList();
		while (cursor.moveToNext()) {
			records.add(new CallRecord(cursor.getString(0), cursor.getLong(1)));
		}
		cursor.close();
		dao.close();
		return records;
	}

	/**
	 * Deletes the calls to the number, or every call when the number is null.
	 */
	static void deleteRecords(Context context, String number) {
		CallRecordDao dao = new CallRecordDao(context);
		if (number == null) {
			// A null where clause deletes every row.
			dao.getWritableDatabase().delete("call_record", null, null);
		} else {
			dao.getWritableDatabase().delete("call_record", "number = ?", new String[] { number });
		}
		dao.close();
	}
}
