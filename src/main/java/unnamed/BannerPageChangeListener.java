/*
 * Copies each newly selected page position into the fragment's bannerIndex; the two scroll
 * callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

/**
 * Keeps bannerIndex on the shown page, so that the auto-advance goes on from a swiped page.
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	final MakeMoneyFragment fragment;

	BannerPageChangeListener(MakeMoneyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		// This is the pager's raw position, not reduced modulo the banner count.
		fragment.bannerIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
