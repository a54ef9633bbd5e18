/*
 * Keeps the key-tone flag in a static field, which load fills from the preferences and
 * setToneEnabled writes through to them; it is true until load runs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The key-tone setting of the dial pad, stored in the preferences "sound"; on by default.
 */
public class SoundSettings {

	private static boolean toneEnabled = true;

	public static boolean isToneEnabled() {
		return toneEnabled;
	}

	public static void load(Context context) {
		toneEnabled = preferences(context).getBoolean("tone", true);
	}

	public static void setToneEnabled(Context context, boolean enabled) {
		toneEnabled = enabled;
		// commit writes to storage before it returns.
		preferences(context).edit().putBoolean("tone", enabled).commit();
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("sound", Context.MODE_PRIVATE);
	}
}
