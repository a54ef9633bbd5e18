/*
 * Checks the make-money tab, index 2 of the main activity. It covers the pay list read from a
 * stored paylist.json, the placeholder row shown when none is stored, and how parsing treats bad
 * or empty text. It also covers the banner pager's timed advance, what a recreated activity leaves
 * behind, images arriving through the download broadcast, and the balance screen. The first test
 * writes the list before starting the activity; the download test writes after the start and
 * announces the file by broadcast. The tab's fragment is fetched from the activity so its banners,
 * banner index and scroll handler can be checked directly.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.szt.HoenyaMainActivity;
import com.szt.R;
import com.szt.settings.QueryBalanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MakeMoneyTest {

	private HoenyaMainActivity activity;

	/**
	 * The tab's fragment is the one in R.id.fragment_container; the cast holds only while the
	 * make-money tab is shown.
	 */
	private MakeMoneyFragment fragment() {
		return (MakeMoneyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/** The texts of the pay list's row at the position, the banner header being row 0. */
	private String row(int position) {
		ListView list = (ListView) activity.findViewById(R.id.pay_list);
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(android.R.id.text1)).getText() + " / "
				+ ((TextView) row.findViewById(android.R.id.text2)).getText();
	}

	private static void save(String path, byte[] data) throws Exception {
		// FileOutputStream doesn't create folders, so the parent folder is made first.
		new File(path).getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(path);
		out.write(data);
		out.close();
	}

	@Test
	public void storedPayListShowsItsRowsAndNotice() throws Exception {
		// Two complete items, each with price, amount and unit, plus a notice for the foot.
		save(AdImagePaths.path("paylist.json"), ("{\"notice\": \"Paid within a day\", \"items\": ["
				+ "{\"id\": 1, \"payType\": 1, \"name\": \"Card\", \"price\": 10, \"amount\": 100, \"unit\": \"coins\"},"
				+ "{\"id\": 2, \"payType\": 2, \"name\": \"Bank\", \"price\": 50, \"amount\": 600, \"unit\": \"coins\"}]}")
				.getBytes("UTF-8"));
		activity = TestDevice.start(2);
		ListView list = (ListView) activity.findViewById(R.id.pay_list);
		// The adapter counts two rows beyond the items: the banner header at 0, the items at 1 and
		// 2, and one more after them.
		assertEquals(4, list.getAdapter().getCount());
		// Each row shows the name, then "Price <price> · <amount> <unit>".
		assertEquals("Card / Price 10 · 100 coins", row(1));
		assertEquals("Bank / Price 50 · 600 coins", row(2));
		assertEquals("Paid within a day", ((TextView) activity.findViewById(R.id.money_foot)).getText().toString());
	}

	@Test
	public void withoutAStoredPayListOnePlaceholderRowAndTheBundledBannersShow() {
		activity = TestDevice.start(2);
		// With no stored list the tab falls back to one placeholder row, so the count is 1 + 2 =
		// 3.
		assertEquals(3, ((ListView) activity.findViewById(R.id.pay_list)).getAdapter().getCount());
		assertEquals("Recharge / Price 0 · 0 yuan", row(1));
		int[] bundled = { R.drawable.banner4, R.drawable.banner5, R.drawable.banner6 };
		for (int i = 0; i < 3; i++) {
			ImageView banner = (ImageView) ((View) fragment().banners.get(i)).findViewById(R.id.image_view);
			// Without downloaded images, the three banners show their bundled drawables, banner4
			// to banner6 in order.
			assertEquals(bundled[i], shadowOf(banner.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void textThatIsNoPayListGivesNoItemsAndNoNotice() {
		// A single item lacking the other fields makes the whole result null and leaves
		// footerNotice null, even though the text has a notice. Text that isn't JSON also gives
		// null. An empty items array gives an empty list, and with no notice footerNotice stays
		// null.
		assertNull(PayItemStore.parsePayList("{\"notice\": \"n\", \"items\": [{\"id\": 1}]}"));
		assertNull(PayItemStore.footerNotice);
		assertNull(PayItemStore.parsePayList("<html>"));
		assertEquals(0, PayItemStore.parsePayList("{\"items\": []}").size());
		assertNull(PayItemStore.footerNotice);
	}

	@Test
	public void bannersAdvanceEveryThreeSecondsFollowASwipeAndPauseWhileTouched() {
		activity = TestDevice.start(2);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.view_page);
		// The pager starts at 300, and 300 % 3 = 0, so the first banner is shown.
		assertEquals(300, pager.getCurrentItem());
		// The first advance comes within two seconds of the start.
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(301, pager.getCurrentItem());
		// Setting the item plays the part of a swipe: the fragment follows it in bannerIndex, and
		// the next advance counts from it, 310 to 311 after three seconds.
		pager.setCurrentItem(310);
		assertEquals(310, fragment().bannerIndex);
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(311, pager.getCurrentItem());

		long now = SystemClock.uptimeMillis();
		// While a finger is down the timer is held, so nine seconds pass with no advance. Once the
		// finger lifts, three seconds bring 312.
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(311, pager.getCurrentItem());
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(312, pager.getCurrentItem());
		// Positions wrap over the three banners: 314 % 3 = 2, so the view of banners.get(2) comes
		// back.
		assertSame(fragment().banners.get(2), pager.getAdapter().instantiateItem(pager, 314));
	}

	@Test
	public void aTurnedScreenShowsOneTabAndTheOldOneStopsItsBannersAndDownloads() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HoenyaMainActivity.class).putExtra("index", 2);
		ActivityController<HoenyaMainActivity> controller = Robolectric.buildActivity(HoenyaMainActivity.class, intent).setup();
		activity = controller.get();
		MakeMoneyFragment old = fragment();
		// Recreating the activity is what a screen turn does.
		activity = controller.recreate().get();
		// Afterwards the old fragment must have no advance pending on its handler, the container
		// must hold a single fragment view, and only one receiver for the download broadcast may
		// stay registered.
		assertFalse(old.scrollHandler.hasCallbacks(old.scrollTask));
		assertEquals(1, ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildCount());
		int receivers = 0;
		for (ShadowApplication.Wrapper receiver : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
			receivers += receiver.getIntentFilter().hasAction("com.szt.download_pay") ? 1 : 0;
		}
		assertEquals(1, receivers);
	}

	@Test
	public void downloadBroadcastPutsTheSavedImageOnItsBanner() throws Exception {
		activity = TestDevice.start(2);
		// One byte is enough because Robolectric's bitmap factory records the path it was given
		// rather than decoding the file.
		save(AdImagePaths.getFirstImagePath(), new byte[] { 1 });
		activity.sendBroadcast(new Intent("com.szt.download_pay"));
		shadowOf(activity.getMainLooper()).idle();
		ImageView first = (ImageView) ((View) fragment().banners.get(0)).findViewById(R.id.image_view);
		Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
		assertEquals(AdImagePaths.getFirstImagePath(), shadowOf(shown).getCreatedFromPath());
	}

	@Test
	public void balanceTextOpensTheStoredAccountsBalance() {
		// Stores balance 12.50 for user u7 the way sign-in does; the balance screen reads both
		// from there.
		TestDevice.signIn("u7", "42", "s1", "12.50");
		activity = TestDevice.start(2);
		activity.findViewById(R.id.right_text).performClick();
		QueryBalanceActivity balance = Robolectric.buildActivity(QueryBalanceActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		TextView shown = (TextView) ((ViewGroup) balance.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("User u7\nBalance 12.50", shown.getText().toString());
	}
}
