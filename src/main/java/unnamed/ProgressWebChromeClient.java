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
    final WebViewFragment fragment;
	/**
	 * @param fragment
	 *            构造
	 */
	ProgressWebChromeClient(final WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(final WebView view, final int newProgress) {
		// Reaching 80 percent counts as loaded, so the dialog closes and the buttons update before
		// the page fully finishes.
		if (newProgress >= 80) {
			fragment.dismissLoadingDialog();
			if (fragment.webView.canGoBack()) {
				if (!fragment.loaded) {
					// Built once per visit to an inner page and reset only when history empties.
					// For example, with user 42 url "p?id=7" gives "p?id=7&uid=42" and url "p" gives "p?uid=42".
					fragment.lastUrl = fragment.url + (fragment.url.contains("?") ? "&" : "?") + "uid="
							+ AccountManager.getInstance().getUserId();
					fragment.loaded = true;
				}
				fragment.backButton.setVisibility(View.VISIBLE);
				fragment.rightButton.setVisibility(View.VISIBLE);
			} else {
				fragment.lastUrl = "";
				fragment.loaded = false;
				fragment.rightButton.setVisibility(View.GONE);
				fragment.backButton.setVisibility(View.GONE);
			}
		}
	}
}
