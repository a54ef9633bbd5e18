/*
 * Filters ContactData's shared list on the filter's worker thread and gives the kept items to the
 * adapter in list order, so they stay sorted.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

/**
 * Keeps the contacts whose name or number contains the text; an empty text keeps them all.
 */
class ContactFilter extends Filter {

	final ContactListAdapter adapter;

	ContactFilter(ContactListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		String text = constraint == null ? "" : constraint.toString();
		ArrayList result = new ArrayList();
		for (Object each : ContactData.contacts) {
			ContactItem item = (ContactItem) each;
			// The match is a case-sensitive substring test: "139" keeps every number with 139
			// anywhere in it, and a lower-case "a" does not match a capital A.
			if (item.name().contains(text) || item.phone().contains(text)) {
				result.add(item);
			}
		}
		FilterResults results = new FilterResults();
		results.values = result;
		results.count = result.size();
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		adapter.setItems((ArrayList) results.values, false);
	}
}
