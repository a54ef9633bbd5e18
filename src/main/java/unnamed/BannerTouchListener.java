/*
 * Stops the fragment's pending scrollTask on every touch event and posts it again 3000 ms after
 * the finger lifts or the gesture is cancelled.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pauses the auto-advance while a finger is on the banners and restarts it on release. The pager
 * still gets every touch.
 */
class BannerTouchListener implements View.OnTouchListener {

	final MakeMoneyFragment fragment;

	BannerTouchListener(MakeMoneyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Removing the task on every event keeps at most one post pending, even after repeated
		// releases.
		fragment.scrollHandler.removeCallbacks(fragment.scrollTask);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			fragment.scrollHandler.postDelayed(fragment.scrollTask, 3000);
		}
		return false;
	}
}
