/*
 * Sends the text through an ACTION_SEND chooser titled by the share string, which offers every app
 * that takes text/plain.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.szt.R;

/**
 * Shares a text through the apps of the phone that take plain text.
 */
class ShareUtil {

	/**
	 * @param url
	 *            the shared link; the text already ends with it, so a plain-text send carries
	 *            nothing more
	 */
	static void share(Context context, String text, String url) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(send, context.getString(R.string.share)));
	}
}
