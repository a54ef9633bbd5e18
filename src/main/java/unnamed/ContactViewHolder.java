/*
 * Groups the views of one contact row with the adapter passed in at construction; the view fields
 * are filled in after that.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one row of ContactListAdapter.
 */
class ContactViewHolder {

	final ContactListAdapter adapter;
	LinearLayout headLayout;
	TextView headText;
	LinearLayout enterLayout;
	TextView contactName;
	LinearLayout moreSetLayout;
	ImageButton moreSetButton;

	ContactViewHolder(ContactListAdapter adapter) {
		this.adapter = adapter;
	}
}
