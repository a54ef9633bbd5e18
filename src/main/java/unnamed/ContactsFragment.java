/*
 * Builds its view once and binds a ContactListAdapter to the contacts loaded by ContactData. Every
 * change to the search field goes to the adapter's filter. The host detaches this tab rather than
 * removing it, so the same view object is returned each time the tab is shown again.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.szt.R;

/**
 * The phone's contacts under their first letters, with a search field that filters them.
 */
public class ContactsFragment extends Fragment implements TextWatcher {

	private View rootView;
	private ContactListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built once, like the other tabs, and reused each time the tab is shown again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.contacts_fragment, null);
			adapter = new ContactListAdapter(getActivity());
			// Uses the list present when the view is first built; contacts loaded later show up
			// after a filter run, because ContactFilter reads ContactData again.
			adapter.setItems(ContactData.contacts, false);
			((ListView) rootView.findViewById(R.id.contact_list)).setAdapter(adapter);
			((EditText) rootView.findViewById(R.id.contact_search)).addTextChangedListener(this);
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		// A view that still has a parent cannot be added to a new container, so it is taken out of
		// the old one first.
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		adapter.getFilter().filter(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
