/*
 * Shows PayItems in two-line rows: the name, and below it the pay_item_detail string filled with
 * price, amount and unit, in that order. setItems takes the caller's list without copying it and
 * redraws.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.szt.R;

import java.util.ArrayList;

/**
 * The pay list of the make money screen: name, price, and amount with unit.
 */
class PayListAdapter extends BaseAdapter {

	private final Context context;
	private ArrayList items = new ArrayList();

	PayListAdapter(Context context) {
		this.context = context;
	}

	void setItems(ArrayList items) {
		// The list must not be null, because getCount reads its size.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row has both lines overwritten, so no text from an earlier item stays.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		PayItem item = (PayItem) getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(context.getString(
				R.string.pay_item_detail, item.getPrice(), item.getAmount(), item.getUnit()));
		return convertView;
	}
}
