/*
 * Row click handler that opens the contact details screen for one contact, passing its name,
 * phone, content id and a fixed entrance value as Bundle extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.szt.mak_money.ContactDetailsActivity;

/**
 * item里面的点击事件
 * 
 * 
 */
class ContactClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
	/** 这个对象 */
	private final ContactItem item;

	/**
	 * @param a_contactItem
	 *            the item.
	 */
	ContactClickListener(final ContactListAdapter a_adapter, final ContactItem a_contactItem) {
	    adapter = a_adapter;
		item = a_contactItem;
	}

	@Override
	public void onClick(final View p_view) {
		// The adapter's stored context is used both to build the intent and to start it, so it
		// must be one that can start activities.
		final Intent contactDetailsIntent = new Intent(adapter.context, ContactDetailsActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putString("item_name", item.name());
		bundle.putString("item_phone", item.phone());
		// The receiving screen reads these extras by key, so the key strings here must stay in
		// step with it.
		bundle.putString("entrance", "contact");
		bundle.putString("mContent_id", item.contentId());
		contactDetailsIntent.putExtras(bundle);
		adapter.context.startActivity(contactDetailsIntent);

	}
}
