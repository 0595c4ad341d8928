/*
 * Computes a file's MD5 by streaming it in 8 KB chunks, so the file is never read whole, then
 * hex-encodes the 16-byte digest into 32 characters.
 */
package net.ixtano.common.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	/**
	 * The MD5 of the file's bytes, as lower-case hex.
	 */
	public static String getFileMd5(File file) throws IOException, NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		StringBuilder hex = new StringBuilder();
		for (byte b : digest.digest()) {
			// b & 0xff turns the signed byte into 0 to 255, so negative bytes still print as two
			// digits: -1 becomes ff and 5 becomes 05.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
