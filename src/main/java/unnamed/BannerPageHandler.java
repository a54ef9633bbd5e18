/*
 * Main-thread handler that takes each message's what value as a page number and makes it the
 * banner pager's current page.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * 切换页面的handler
 * 
 * 
 */
class BannerPageHandler extends Handler {
    final MakeMoneyFragment fragment;
	/**
	 * @param fragment
	 *            构造
	 */
	BannerPageHandler(final MakeMoneyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(final Message msg) {
		fragment.bannerPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}
