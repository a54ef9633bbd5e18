/*
 * Self-repeating step of the banner carousel: each run posts itself again three seconds later on
 * the fragment's scroll handler, then advances the shared bannerIndex and sends it to the page
 * handler.
 */
package unnamed;

/**
 * 动画轮转器
 * 
 * 
 */
class BannerAutoScroller implements Runnable {
	/** 该类的主界面 */
    final MakeMoneyFragment fragment;

	/**
	 * @param fragment
	 *            the owner
	 */
	BannerAutoScroller(final MakeMoneyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.scrollHandler.postDelayed(fragment.scrollTask, 3000);
		fragment.bannerIndex++;
		fragment.pageHandler.sendEmptyMessage(fragment.bannerIndex);
	}
}
