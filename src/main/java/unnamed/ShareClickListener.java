/*
 * Share button handler that logs the fragment's lastUrl and passes ShareUtil the share text
 * followed by that URL, plus the URL alone.
 */
package unnamed;

import android.view.View;

import com.szt.AppLogger;
import com.szt.R;

/**
 * 分享
 * 
 * 
 */
class ShareClickListener implements View.OnClickListener {
    final WebViewFragment fragment;
	/**
	 * @param fragment
	 *            构造
	 */
	ShareClickListener(final WebViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View arg0) {
		AppLogger.log("share_url-->" + fragment.lastUrl);
		// lastUrl is empty while the web view has no back history, so the shared text is then only
		// the share_content string.
		ShareUtil.share(fragment.activity, fragment.getString(R.string.share_content) + fragment.lastUrl, fragment.lastUrl);
	}
}
