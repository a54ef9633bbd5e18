/*
 * Checks the web tab, index 3, with an account signed in. It covers the page address built from
 * the account, the loading dialog, links followed inside the page, sharing, and the back button
 * walking the history before it finishes the activity. It also checks that .apk links are sent
 * outside the page. Robolectric's web view loads nothing by itself, so load() plays the page's
 * part after each load request.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.szt.HoenyaMainActivity;
import com.szt.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

	private HoenyaMainActivity activity;
	private WebView web;
	private ShadowWebView page;

	@Before
	public void start() {
		// The page address is built from uid 42 and ssid s1, while sharing uses user id u7.
		TestDevice.signIn("u7", "42", "s1", "0");
		activity = TestDevice.start(3);
		web = (WebView) activity.findViewById(R.id.love_web_view);
		page = shadowOf(web);
	}

	/** The web view's part: the page asked for loads to 80 % and enters the history. */
	private void load() {
		// The shadow web view keeps no history of its own, so the last requested address is pushed
		// to let back return to it.
		page.pushEntryToHistory(page.getLastLoadedUrl());
		page.getWebChromeClient().onProgressChanged(web, 80);
	}

	@Test
	public void pageLoadsForTheAccountAndSharesAndGoesBackThroughItsHistory() {
		assertEquals("https://wap.hobby-circle.example/ah/?ssid=s1&uid=42", page.getLastLoadedUrl());
		assertFalse(web.getSettings().getSavePassword());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Progress of 79 keeps the loading dialog up; the 80 that load() gives closes it.
		page.getWebChromeClient().onProgressChanged(web, 79);
		assertTrue(loading.isShowing());
		load();
		assertFalse(loading.isShowing());
		// With one page in the history there is nothing to go back to, so the back arrow stays
		// hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.set_back_fh).getVisibility());

		// An in-site link is loaded in the page itself; load() completes it, and the back arrow
		// and share icon then show.
		page.getWebViewClient().shouldOverrideUrlLoading(web, "https://wap.hobby-circle.example/p?id=7");
		load();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.set_back_fh).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.set_right_btn).getVisibility());
		activity.findViewById(R.id.right_icon).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is share_content followed by the page address with the user id u7
		// appended, not the uid 42.
		assertEquals(activity.getString(R.string.share_content) + "https://wap.hobby-circle.example/p?id=7&uid=u7",
				send.getStringExtra(Intent.EXTRA_TEXT));

		// The first back goes back in the web view and keeps the activity, and once that page
		// reaches 100 the back arrow and share icon hide again. The next back, with no history
		// left, finishes the activity.
		activity.onBackPressed();
		page.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(1, page.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		assertEquals(View.GONE, activity.findViewById(R.id.set_back_fh).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.set_right_btn).getVisibility());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void apkLinksOpenOutsideThePage() {
		page.getWebViewClient().shouldOverrideUrlLoading(web, "https://wap.hobby-circle.example/app.apk");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://wap.hobby-circle.example/app.apk", view.getDataString());
		// The page keeps its first address after the .apk link is handed to an ACTION_VIEW intent.
		assertEquals("https://wap.hobby-circle.example/ah/?ssid=s1&uid=42", page.getLastLoadedUrl());
	}
}
