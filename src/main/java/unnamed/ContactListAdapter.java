/*
 * List adapter for contact rows: setItems replaces the backing list and triggers a redraw, getView
 * binds each ContactItem to a recycled row view through a ContactViewHolder, and getFilter hands
 * out a ContactFilter bound to this adapter. A row shows a group heading only when its header
 * differs from the row before it. Tapping a row's enter area opens that contact's details through
 * ContactClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.szt.R;

import java.util.ArrayList;

/**
 * 通讯录adapter
 * 
 * 
 */
public class ContactListAdapter extends BaseAdapter implements Filterable {
	private boolean showFooter = false;
	/**
	 * Raw list whose elements getView casts to ContactItem, so only ContactItem objects may be
	 * stored; the same list object lives for the adapter's whole life and getItems returns it
	 * directly rather than a copy.
	 */
	private ArrayList items = new ArrayList();// 数据项列表

	private LayoutInflater inflater;

	Context context;

	/**
	 * 实例化一个对象
	 * 
	 * @param a_context
	 *            the context
	 */
	public ContactListAdapter(final Context a_context) {
		context = a_context;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * @return return the array items
	 */
	public ArrayList getItems() {
		return items;
	}

	/**
	 * @param a_items
	 *            the items data
	 * @param a_showFooter
	 *            the is show footer view
	 */
	public void setItems(final ArrayList a_items, final boolean a_showFooter) {
		showFooter = a_showFooter;
		// Clearing first means old and new rows are never mixed; an empty input leaves the list
		// empty and the list then shows no rows.
		items.clear();
		if (a_items.size() > 0) {
			items.addAll(a_items);
		}
		// Notifies the bound list so it re-queries getCount and redraws every visible row.
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Filter getFilter() {
		// Each call creates a new filter that holds this adapter.
		return new ContactFilter(this);
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever setItems reorders or replaces the
		// data.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ContactItem item = (ContactItem) this.getItem(position);
		ContactViewHolder holder = null;
		// Child views are looked up only when a row is first inflated; recycled rows reuse the
		// holder saved in their tag, which avoids repeated findViewById calls.
		if (convertView == null) {
			// 通过inflater获取contact_list_item的view
			convertView = inflater.inflate(R.layout.contact_list_item, null);
			holder = new ContactViewHolder(this);
			holder.headLayout = (LinearLayout) convertView.findViewById(R.id.head_lauout);
			holder.headText = (TextView) convertView.findViewById(R.id.head_text);
			holder.enterLayout = (LinearLayout) convertView.findViewById(R.id.layout_enter);
			holder.contactName = (TextView) convertView.findViewById(R.id.contact_name);
			holder.moreSetLayout = (LinearLayout) convertView.findViewById(R.id.more_setl_layout);
			holder.moreSetButton = (ImageButton) convertView.findViewById(R.id.more_set);
			convertView.setVerticalScrollBarEnabled(true);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		holder.contactName.setText(item.displayName());
		String contactHead = null;
		String lastContactHead = null;
		// A row shows a heading when its header differs from the row above it. For example, headers
		// A, A, B show a heading on rows 0 and 2 only.
		if (position > 0) {
			contactHead = item.header;
			lastContactHead = ((ContactItem) items.get(position - 1)).header;
		} else if (position == 0) {
			contactHead = item.header;
		}
		// For row 0 lastContactHead stays null and equals(null) is false, so the first row always
		// shows its heading.
		if (!contactHead.equals(lastContactHead)) {
			holder.headText.setTextSize(18);
			holder.headText.setText(contactHead);
			holder.headLayout.setVisibility(View.VISIBLE);
		} else {
			holder.headLayout.setVisibility(View.GONE);
		}
		// A new listener is attached on every bind, so a recycled row always opens the contact now
		// at its position and not the one it showed before.
		holder.enterLayout.setOnClickListener(new ContactClickListener(this, item));
		return convertView;

	}

}
