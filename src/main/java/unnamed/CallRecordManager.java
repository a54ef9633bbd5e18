/*
 * Keeps one process-wide list of call records, shared by reference; clear empties it in place, so
 * everyone holding the list sees the change.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Holds the call records last loaded from CallRecordDao, newest first; the record list shows them.
 */
class CallRecordManager {

	private static final CallRecordManager instance = new CallRecordManager();

	final ArrayList records = new ArrayList();

	static CallRecordManager getInstance() {
		return instance;
	}

	void clear() {
		records.clear();
	}
}
