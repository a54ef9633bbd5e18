/*
 * Reads paylist.json from the szt folder and turns it into PayItem objects. getPayListJson returns
 * the raw text or null, and parsePayList returns a list or null. Parsing also sets footerNotice,
 * so footerNotice should be read only after parsing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The pay list that the app's downloader saves beside the ad images, as paylist.json:
 * {"notice": "...", "items": [{"id": 1, "payType": 1, "name": "...", "price": 10, "amount": 100, "unit": "..."}]}
 */
class PayItemStore {

	/** The notice of the last parsed pay list, shown under it; null when it had none. */
	static String footerNotice;

	/**
	 * @return the stored pay list, or null when there is none
	 */
	static String getPayListJson() {
		File file = new File(AdImagePaths.path("paylist.json"));
		if (!file.exists()) {
			return null;
		}
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(file));
			// Reads the whole file into one array sized from the file's length, then decodes it as
			// UTF-8.
			byte[] data = new byte[(int) file.length()];
			in.readFully(data);
			in.close();
			return new String(data, "UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * @return the pay items, or null when the text is no pay list
	 */
	static ArrayList parsePayList(String json) {
		// Cleared first, so a failed parse leaves no notice from an earlier list.
		footerNotice = null;
		try {
			JSONObject root = new JSONObject(json);
			JSONArray list = root.getJSONArray("items");
			ArrayList items = new ArrayList();
			for (int i = 0; i < list.length(); i++) {
				JSONObject each = list.getJSONObject(i);
				PayItem item = new PayItem();
				// Every key is required: a missing one throws JSONException, and then the whole
				// list comes back null.
				item.setId(each.getInt("id"));
				item.setPayType(each.getInt("payType"));
				item.setName(each.getString("name"));
				item.setPrice(each.getInt("price"));
				item.setAmount(each.getInt("amount"));
				item.setUnit(each.getString("unit"));
				items.add(item);
			}
			footerNotice = root.optString("notice", null);
			return items;
		} catch (JSONException e) {
			return null;
		}
	}
}
