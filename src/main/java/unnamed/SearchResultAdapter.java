/*
 * Shows the contacts whose phone number contains the text given to its filter, each as its display
 * name over its number. The filter scans ContactData's shared list on the filter's worker thread.
 * On the main thread it then swaps in the matches and records the text, which redraws the rows
 * with the match coloured red. Each getFilter call makes a new filter object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The dial screen's search results: the contacts whose number contains the typed digits, with the
 * typed part marked.
 */
class SearchResultAdapter extends BaseAdapter implements Filterable {

	private final Context context;
	private ArrayList items = new ArrayList();
	/** 0: match by number, the one mode the dial screen uses. */
	int searchMode = 0;
	/** The text that the rows mark; null marks nothing. */
	String searchText;

	/**
	 * @param handler
	 *            the dial screen's handler, which takes no messages from this adapter
	 */
	SearchResultAdapter(Context context, Handler handler) {
		this.context = context;
	}

	void setSearchMode(int searchMode) {
		this.searchMode = searchMode;
	}

	void setSearchText(String searchText) {
		this.searchText = searchText;
		notifyDataSetChanged();
	}

	@Override
	public Filter getFilter() {
		return new NumberFilter();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		ContactItem item = (ContactItem) getItem(position);
		SpannableString number = new SpannableString(item.phone());
		// Only the first match is marked: for the text "34" and the number "12345", indexOf gives
		// 2, so characters 2 and 3 turn red. A null or empty text gives -1 and marks nothing.
		int start = searchText == null || searchText.length() == 0 ? -1 : item.phone().indexOf(searchText);
		if (start >= 0) {
			number.setSpan(new ForegroundColorSpan(Color.RED), start, start + searchText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.displayName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(number);
		return convertView;
	}

	private class NumberFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			ArrayList result = new ArrayList();
			for (Object each : ContactData.contacts) {
				// Every number contains the empty string, so an empty constraint keeps all
				// contacts.
				if (((ContactItem) each).phone().contains(constraint)) {
					result.add(each);
				}
			}
			FilterResults results = new FilterResults();
			results.values = result;
			results.count = result.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			items = (ArrayList) results.values;
			// Setting the text also calls notifyDataSetChanged, so the new items and their marks
			// show together.
			setSearchText(constraint.toString());
		}
	}
}
