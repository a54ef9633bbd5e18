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
    final WebViewFragment activity;
	/**
	 * @param activity
	 *            构造
	 */
	ShareClickListener(final WebViewFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View arg0) {
		AppLogger.log("share_url-->" + activity.lastUrl);
		// lastUrl is empty while the WebView has no history, so only the share text and an empty
		// link are sent.
		ShareUtil.share(activity.activity, activity.getString(R.string.share_content) + activity.lastUrl, activity.lastUrl);
	}
}
