package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.szt.AppLogger;

/**
 * webView的相关回调
 * 
 * 
 */
class PageWebViewClient extends WebViewClient {
	/** fragment */
	final WebViewFragment fragment;

	/**
	 * @param fragment
	 *            构造
	 */
	PageWebViewClient(final WebViewFragment fragment) {
		// Holds the owning fragment so it can record the current URL in fragment.url and launch
		// other screens.
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, String url) {
		AppLogger.log("url-->" + url);
		fragment.url = url;
		// Any URL containing ".apk" anywhere, even in its query string, is handed to an external
		// ACTION_VIEW handler instead of this WebView.
		if (fragment.url.contains(".apk")) {
			/**
			 * 可以处理apk文件的下载
			 */
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse(fragment.url);
			intent.setData(content_url);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fragment.startActivity(intent);
		} else {
			view.loadUrl(url);
		}
		// Always true, so the WebView never follows a link on its own; pages load only through the
		// loadUrl call above.
		return true;
	}

}
