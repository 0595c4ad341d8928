package net.ixtano.geom;

import android.net.Uri;
import android.os.Environment;

/**
 * Where the app keeps its files, and the providers it reads.
 */
public class AppConfig {

	/** The app's hidden folder on external storage, with a trailing slash. */
	public static final String DATA_DIR = Environment.getExternalStorageDirectory() + "/.hiprivacy/";

	/** The contacts on the SIM card, with the columns _id, name and number. */
	public static final Uri CONTACTS_URI = Uri.parse("content://icc/adn");
}
