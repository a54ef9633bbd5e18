/*
 * Shows the call records held in CallRecordManager's shared list, which loadRecords fills from
 * CallRecordDao. The adapter keeps no copy, so its count and its rows always read the shared list
 * and change with it.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The dial screen's call records: number and time, newest first.
 */
class CallRecordAdapter extends BaseAdapter {

	private final Context context;

	CallRecordAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Reads the stored records into CallRecordManager, which this adapter shows.
	 */
	void loadRecords() {
		// Clearing before adding stops a reload from doubling the list; this method does not
		// notify, so the caller must call notifyDataSetChanged before a shown list updates.
		CallRecordManager.getInstance().clear();
		CallRecordManager.getInstance().records.addAll(CallRecordDao.queryRecords(context));
	}

	@Override
	public int getCount() {
		return CallRecordManager.getInstance().records.size();
	}

	@Override
	public Object getItem(int position) {
		return CallRecordManager.getInstance().records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row view passed back for reuse has both lines overwritten below, so no text from
			// an earlier record stays.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		CallRecord record = (CallRecord) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(record.number);
		((TextView) convertView.findViewById(android.R.id.text2)).setText(DateFormat.format("yyyy-MM-dd HH:mm", record.time));
		return convertView;
	}
}
