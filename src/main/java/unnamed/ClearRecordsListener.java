/*
 * Confirms the clear-records dialog: it deletes stored records through the DAO, empties the
 * in-memory manager, and then broadcasts the record action so CallRecordReceiver reloads the list.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

class ClearRecordsListener implements android.content.DialogInterface.OnClickListener {

	final DialFragment main;

	ClearRecordsListener(DialFragment main) {
		super();
		this.main = main;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CallRecordDao.deleteRecords(main.getActivity(), null);
		CallRecordManager.getInstance().clear();
		main.getActivity().sendBroadcast(new Intent("com.szt.record"));
	}
}
