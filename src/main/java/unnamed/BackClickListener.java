package unnamed;

import android.view.View;

/**
 * 后退
 * 
 * 
 */
class BackClickListener implements View.OnClickListener {
	/** activity */
	final WebViewFragment activity;

	/**
	 * @param activity
	 *            构造
	 */
	BackClickListener(final WebViewFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View arg0) {
		// Back and share are only shown while canGoBack is true.
		activity.webView.goBack();
	}

}
