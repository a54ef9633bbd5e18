/*
 * Whenever the call record list changes scroll state, including when it comes to rest, hides the
 * bottom bar and tells the host listener that the dial pad was hidden.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

class RecordScrollListener implements AbsListView.OnScrollListener {

	final DialFragment main;

	RecordScrollListener(DialFragment main) {
		super();
		this.main = main;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		main.bottomBar.setVisibility(View.GONE);
		main.listener.onDialPadHidden();
	}

}
