/*
 * Stores two passwords and a list of three-part entries as XML files under AppConfig.DATA_DIR.
 * Each read decrypts its file into the one cache file tempFile, parses it with XmlParser and
 * deletes the copy, so overlapping reads would share that file. Both passwords live in the same
 * file, so saving one first reads the other and rewrites both.
 */
package net.ixtano.geom;

import android.content.Context;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.data.TextTriple;
import net.ixtano.privacy.data.UserInfo;
import net.ixtano.privacy.logic.UserXmlWriter;
import net.ixtano.privacy.logic.XmlParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class SecureStore {
	private UserXmlWriter store = new UserXmlWriter();
	/** The decrypted copy is kept in the app's private cache, not on the shared SD card. */
	private final File tempFile;

	public SecureStore(Context ctx) {
		tempFile = new File(ctx.getCacheDir(), ".xmltemp.temp");
	}

	/**
	 * Returns the first user's first field, or an empty string when decryption leaves no temp file
	 * or parsing fails, including on an empty user list.
	 */
	public String readPassword() {
		EncryptedArchive archive = new EncryptedArchive("ARCHIVE_KEY_PLACEHOLDER");
		String password = "";
		try {
			archive.decryptFile(AppConfig.DATA_DIR + ".userpwd.hiprivacy",
					tempFile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}

		File userfile = tempFile;
		if (userfile.exists()) {
			try {
				List pwdlist = XmlParser.parseUsers(new FileInputStream(
						userfile));
				Logger.debug("pwdlist SIZE",
						String.valueOf(pwdlist.size()));
				UserInfo user = (UserInfo) pwdlist.get(0);
				password = user.getFirst();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error(
						"Exception------------>", e.toString());
			}
			// Runs whether or not parsing succeeded, so no decrypted copy is left behind.
			userfile.delete();
		}
		return password;

	}

	/**
	 * Reads the current secondary password first so the rewritten file keeps it; returns false
	 * without writing when external storage is not mounted.
	 */
	public boolean savePassword(String pwd) {
		boolean saved = false;
		UserInfo user = new UserInfo();
		user.setFirst(pwd);
		user.setSecond(readSecondaryPassword());
		String xmlString = store.toPasswordXml(user);
		if (FileUtils.isExternalStorageMounted()) {
			File file = new File(AppConfig.DATA_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			saved = store.writeXmlFile(AppConfig.DATA_DIR
					+ ".userpwd.hiprivacy", xmlString);
		}
		return saved;
	}

	/**
	 * Copies the three fields into a new TextTriple before converting; unlike the password saves,
	 * it writes without checking that external storage is mounted.
	 */
	public boolean saveEvidence(TextTriple info) {
		TextTriple textTriple = new TextTriple();
		textTriple.setFirst(info.getFirst());
		textTriple.setSecond(info.getSecond());
		textTriple.setThird(info.getThird());
		String s = store.toQuestionXml(textTriple);
		File file = new File(AppConfig.DATA_DIR);
		if (!file.exists()) {
			file.mkdirs();
		}
		return store.writeXmlFile(
				AppConfig.DATA_DIR + ".evidence.hiprivacy", s);
	}

	/**
	 * Mirrors readPassword but returns the first user's second field, or an empty string on any
	 * failure.
	 */
	public String readSecondaryPassword() {
		EncryptedArchive archive = new EncryptedArchive("ARCHIVE_KEY_PLACEHOLDER");
		String password = "";
		try {
			archive.decryptFile(AppConfig.DATA_DIR + ".userpwd.hiprivacy",
					tempFile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}

		File userfile = tempFile;
		if (userfile.exists()) {
			try {
				List pwdlist = XmlParser.parseUsers(new FileInputStream(
						userfile));
				Logger.debug("pwdlist size",
						String.valueOf(pwdlist.size()));
				UserInfo user = (UserInfo) pwdlist.get(0);
				password = user.getSecond();
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error("Exception",
						e.toString());
			}
			userfile.delete();
		}
		return password;
	}

	/**
	 * Reads the primary password first so it is written back alongside the new secondary one.
	 */
	public boolean saveSecondaryPassword(String pwd) {
		boolean saved = false;
		UserInfo user = new UserInfo();
		user.setFirst(readPassword());
		user.setSecond(pwd);
		String xmlString = this.store.toPasswordXml(user);
		if (FileUtils.isExternalStorageMounted()) {
			File file = new File(AppConfig.DATA_DIR);
			if (!file.exists()) {
				file.mkdirs();
			}
			saved = this.store.writeXmlFile(AppConfig.DATA_DIR
					+ ".userpwd.hiprivacy", xmlString);
		}
		return saved;
	}

	/**
	 * Returns the parsed entry list, or null when the evidence file could not be decrypted or
	 * parsed.
	 */
	public List readEvidence() {
		List evidence = null;
		EncryptedArchive archive = new EncryptedArchive("ARCHIVE_KEY_PLACEHOLDER");
		try {
			archive.decryptFile(AppConfig.DATA_DIR + ".evidence.hiprivacy",
					tempFile.getPath());
		} catch (Exception e) {
			e.printStackTrace();
		}

		File userfile = tempFile;
		if (userfile.exists()) {
			try {
				evidence = XmlParser.parseEntries(new FileInputStream(
						userfile));
			} catch (Exception e) {
				e.printStackTrace();
				Logger.error(
						"Exception------------>",
								e.toString());
			}
			userfile.delete();
		}
		return evidence;
	}

}
