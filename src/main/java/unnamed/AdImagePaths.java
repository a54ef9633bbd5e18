/*
 * Builds file paths inside the folder "szt" of the external storage directory; it only computes
 * the paths and never creates or checks a file or folder.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where the app's downloader saves the three ad images and the pay list: the folder "szt" on the
 * phone's storage.
 */
class AdImagePaths {

	static String getFirstImagePath() {
		return path("ad1.png");
	}

	static String getSecondImagePath() {
		return path("ad2.png");
	}

	static String getThirdImagePath() {
		return path("ad3.png");
	}

	static String path(String fileName) {
		return new File(new File(Environment.getExternalStorageDirectory(), "szt"), fileName).getPath();
	}
}
