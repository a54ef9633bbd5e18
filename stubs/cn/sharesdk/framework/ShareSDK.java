package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for the share SDK's entry point, which no registry serves. The app shares through
 * Android's own chooser (ShareUtil), so starting the SDK has nothing to do here.
 */
public class ShareSDK {

	/**
	 * The body is empty, so unlike the SDK's own initSDK nothing is set up.
	 */
	public static void initSDK(Context context) {
	}
}
