/*
 * Runs the whole app under Robolectric with native graphics. It seeds an account and five contacts
 * through TestDevice, starts the main activity with TestDevice.start(0), and then clicks each tab
 * bar child in turn. After each click it lays the window out at 480 by 800 pixels and prints the
 * visible texts and any web page address in the fragment container. It also saves a PNG of the
 * screen under target/.
 */
package com.szt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import unnamed.TestDevice;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, as a phone would, with a signed-in account and five contacts,
 * then shows the four tabs in turn: prints what each shows and saves a picture of each under
 * target/. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestDevice.signIn("u7", "42", "s1", "12.50");
		TestDevice.addContacts("Anna", "13800000001", "Andy", "13800000002", "Ben", "13900000005",
				"Bob", "13900000003", "王五", "13700000004");
		HoenyaMainActivity activity = TestDevice.start(0);
		ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.tab_bar);
		for (int tab = 0; tab < tabBar.getChildCount(); tab++) {
			tabBar.getChildAt(tab).performClick();
			// Without idling the looper, the transaction that showTab only scheduled would not
			// have run, and the container would still hold the previous tab.
			shadowOf(activity.getMainLooper()).idle();
			View screen = activity.getWindow().getDecorView();
			screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			// A fixed layout of 480 by 800 pixels matches the size of the bitmap that the screen
			// is drawn into.
			screen.layout(0, 0, 480, 800);
			StringBuilder shown = new StringBuilder();
			describe(activity.findViewById(R.id.fragment_container), shown);
			System.out.println("== tab " + tab + ": " + ((TextView) tabBar.getChildAt(tab)).getText() + "\n" + shown);
			Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			FileOutputStream out = new FileOutputStream("target/tab" + tab + ".png");
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}
	}

	/** The texts of the shown views, and the address of a web page. */
	private static void describe(View view, StringBuilder shown) {
		// Skips hidden and gone views and everything under them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			shown.append("  ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
		} else if (view instanceof WebView) {
			shown.append("  page: ").append(shadowOf((WebView) view).getLastLoadedUrl()).append('\n');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), shown);
			}
		}
	}
}
