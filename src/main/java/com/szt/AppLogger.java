/*
 * Writes debug messages to the Android log under the tag "szt".
 */
package com.szt;

import android.util.Log;

/**
 * The app's one log tag.
 */
public class AppLogger {

	public static void log(String message) {
		Log.d("szt", message);
	}
}
