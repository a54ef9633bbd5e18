/*
 * Reports Integer.MAX_VALUE pages so the pager can keep scrolling, and shows the fragment's banner
 * views in turn.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Cycles the banner pages without end: position p shows banner p mod the banner count.
 */
class BannerPagerAdapter extends PagerAdapter {

	final MakeMoneyFragment fragment;

	BannerPagerAdapter(MakeMoneyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * A banner view stands in one place at a time: it leaves the position that showed it before.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With three banners, positions 0, 3 and 6 all show the first banner view; banners must
		// not be empty, because a size of zero would divide by zero.
		View banner = (View) fragment.banners.get(position % fragment.banners.size());
		// The pager keeps pages attached on either side of the shown one, so with few banners a
		// view can be asked for while it is still attached; a view can have only one parent, so it
		// is removed first.
		if (banner.getParent() != null) {
			((ViewGroup) banner.getParent()).removeView(banner);
		}
		container.addView(banner);
		return banner;
	}

	/**
	 * Leaves the view in place: the position that shows it next moves it.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
	}
}
