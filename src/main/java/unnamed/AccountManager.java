/*
 * Keeps one shared copy of the stored account's user id, uid, ssid and balance, which load reads
 * from the private preferences "account". Before load runs, and for keys that were never stored,
 * the values are empty strings and a balance of "0".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in account, as the app's sign-in stored it in the preferences "account".
 */
public class AccountManager {

	private static final AccountManager instance = new AccountManager();

	private String userId = "";
	private String uid = "";
	private String ssid = "";
	private String balance = "0";

	public static AccountManager getInstance() {
		return instance;
	}

	/**
	 * Overwrites all four values each time it runs.
	 */
	public void load(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
		userId = preferences.getString("user_id", "");
		uid = preferences.getString("uid", "");
		ssid = preferences.getString("ssid", "");
		balance = preferences.getString("balance", "0");
	}

	public String getUserId() {
		return userId;
	}

	public String getUid() {
		return uid;
	}

	public String getSsid() {
		return ssid;
	}

	public String getBalance() {
		return balance;
	}
}
