package net.ixtano.geom;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.ixtano.common.app.DesCipher;

/**
 * A file cipher keyed by a string: encryptFile writes the DES form of a file, decryptFile turns it
 * back. UserXmlWriter encrypts the password backups with it and SecureStore decrypts them.
 */
public class EncryptedArchive {
	private final DesCipher cipher;

	public EncryptedArchive(String key) {
		cipher = new DesCipher(key);
	}

	public void encryptFile(String src, String dst) throws Exception {
		writeFile(dst, cipher.encryptBytes(readFile(src)));
	}

	public void decryptFile(String src, String dst) throws Exception {
		writeFile(dst, cipher.decryptBytes(readFile(src)));
	}

	private static byte[] readFile(String path) throws Exception {
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static void writeFile(String path, byte[] data) throws Exception {
		FileOutputStream out = new FileOutputStream(path);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}
}
