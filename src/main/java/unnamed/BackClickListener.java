/*
 * Click handler that moves the owning fragment's web view back one page in its history whenever
 * the bound view is clicked.
 */
package unnamed;

import android.view.View;

/**
 * 后退
 * 
 * 
 */
class BackClickListener implements View.OnClickListener {
	/** fragment */
	final WebViewFragment fragment;

	/**
	 * @param fragment
	 *            构造
	 */
	BackClickListener(final WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View arg0) {
		fragment.webView.goBack();
	}

}
