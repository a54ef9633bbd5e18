/*
 * Reacts to edits in the dial number field. Each edit sets the search adapter to mode 0. Non-empty
 * text hides the record list and title bar and filters the search list by the text. Empty text
 * restores them and reloads the records. After each edit, the full text also goes to the host's
 * onNumberChanged.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Filter;

class PhoneNumberWatcher implements TextWatcher {

	final DialFragment main;

	PhoneNumberWatcher(DialFragment main) {
		super();
		this.main = main;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For text over six characters that starts with 1, +86 or 86, a local copy loses its
		// prefix; for example, "+8613812345678" becomes "13812345678". The five-digit prefixes are
		// reached only for text starting with 1.
		if (s.toString().length() > 6
				&& (s.toString().startsWith("1")
						|| s.toString().startsWith("+86") || s.toString()
						.startsWith("86"))) {
			String str = s.toString();
			if (str.startsWith("+86")) {
				str = str.substring(3);

			} else if (str.startsWith("86")) {
				str = str.substring(2);
			} else if (str.startsWith("17909") || str.startsWith("17951")
					|| str.startsWith("17911") || str.startsWith("12593")) {
				str = str.substring(5);
			}

		}
		main.listener.onNumberChanged(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		String number = s.toString();
		main.searchAdapter.setSearchMode(0);
		if (number.length() > 0) {
			main.recordList.setVisibility(View.GONE);
			main.titleBar.setVisibility(View.GONE);
			main.searchList.setVisibility(View.VISIBLE);
			// Filter.filter works asynchronously, so search results show up after this method
			// returns.
			Filter filter = main.searchAdapter.getFilter();
			filter.filter(number);
		} else {
			main.recordList.setVisibility(View.VISIBLE);
			main.titleBar.setVisibility(View.VISIBLE);
			main.searchList.setVisibility(View.GONE);
			main.searchAdapter.setSearchText(null);
			if (main.recordAdapter != null) {
				main.recordAdapter.loadRecords();
				main.recordAdapter.notifyDataSetChanged();
			}
		}
	}

}
