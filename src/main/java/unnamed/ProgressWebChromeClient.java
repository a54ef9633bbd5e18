package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 加载进度信息
 * 
 * 
 */
class ProgressWebChromeClient extends WebChromeClient {
    final WebViewFragment activity;
	/**
	 * @param activity
	 *            构造
	 */
	ProgressWebChromeClient(final WebViewFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(final WebView view, final int newProgress) {
		// Reaching 80 percent counts as loaded, so the dialog closes and the buttons update before
		// the page fully finishes.
		if (newProgress >= 80) {
			activity.dismissLoadingDialog();
			if (activity.webView.canGoBack()) {
				if (!activity.loaded) {
					// Built once per visit to an inner page and reset only when history empties.
					// For example, with user 42 url "p?id=7" gives "p?id=7&uid=42" and url "p" gives "p?uid=42".
					activity.lastUrl = activity.url + (activity.url.contains("?") ? "&" : "?") + "uid="
							+ AccountManager.getInstance().getUserId();
					activity.loaded = true;
				}
				activity.backButton.setVisibility(View.VISIBLE);
				activity.rightButton.setVisibility(View.VISIBLE);
			} else {
				activity.lastUrl = "";
				activity.loaded = false;
				activity.rightButton.setVisibility(View.GONE);
				activity.backButton.setVisibility(View.GONE);
			}
		}
	}
}
