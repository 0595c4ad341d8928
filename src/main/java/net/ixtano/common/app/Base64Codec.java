/*
 * Converts bytes to standard Base64 text and back, with '=' padding. encode packs each three bytes
 * into a 24-bit value and emits four 6-bit alphabet indexes, adding a space after every 15 groups.
 * decodeInto reverses this through sextetValue, skipping whitespace between groups and stopping at
 * padding, and decode collects its output in memory.
 */
package net.ixtano.common.app;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Codec {

	private final static char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	/**
	 * Inverse of ALPHABET indexing. '=' maps to 0 so that a padded group can still be summed; any
	 * other character outside the alphabet throws.
	 */
	private static int sextetValue(char ch) {
		if (ch >= 'A' && ch <= 'Z')
			return ch - 'A';
		if (ch >= 'a' && ch <= 'z')
			return ch - 'a' + 26;
		if (ch >= '0' && ch <= '9')
			return ch - '0' + 26 + 26;
		switch (ch) {
		case '+':
			return 62;
		case '/':
			return 63;
		case '=':
			return 0;
		default:
			throw new RuntimeException("unexpected code: " + ch);
		}
	}

	public static String encode(byte[] x) {
		int start = 0;
		int len = x.length;

		StringBuffer out = new StringBuffer(len * 3 / 2);

		int end = start + len - 3;
		int i = start;
		int n = 0;

		while (i <= end) {
			int d = ((((int) x[i]) & 0x0ff) << 16)
					| ((((int) x[i + 1]) & 0x0ff) << 8)
					| (((int) x[i + 2]) & 0x0ff);

			out.append(ALPHABET[(d >> 18) & 63]);
			out.append(ALPHABET[(d >> 12) & 63]);
			out.append(ALPHABET[(d >> 6) & 63]);
			out.append(ALPHABET[d & 63]);

			i += 3;

			// n counts groups since the last space, so the 15th group appends one. Lines are
			// therefore 60 characters long, and an input whose length is a multiple of 45 ends
			// with a space.
			if (n++ >= 14) {
				n = 0;
				out.append(" ");
			}
		}

		// Two leftover bytes give three characters plus '=': bytes 0x4D 0x61 form 0x4D6100, whose
		// sextets 19, 22 and 4 give "TWE=". One leftover byte gives two characters plus "==".
		// Empty input matches neither branch and returns an empty string.
		if (i == start + len - 2) {
			int d = ((((int) x[i]) & 0x0ff) << 16)
					| ((((int) x[i + 1]) & 255) << 8);

			out.append(ALPHABET[(d >> 18) & 63]);
			out.append(ALPHABET[(d >> 12) & 63]);
			out.append(ALPHABET[(d >> 6) & 63]);
			out.append("=");
		} else if (i == start + len - 1) {
			int d = (((int) x[i]) & 0x0ff) << 16;

			out.append(ALPHABET[(d >> 18) & 63]);
			out.append(ALPHABET[(d >> 12) & 63]);
			out.append("==");
		}

		return out.toString();
	}

	private static void decodeInto(String base64, OutputStream baos)
			throws IOException {
		int pos = 0;
		int len = base64.length();
		int d;

		while (pos < len) {
			// skip linebreaks and tabs in input
			if (base64.charAt(pos) <= ' ') {
				pos++;
				continue;
			}

			// Each group must be four characters in a row. Whitespace inside a group reaches
			// sextetValue and throws, and a short final group reads past the end of the string.
			int c = (sextetValue(base64.charAt(pos)) << 18)
					+ (sextetValue(base64.charAt(pos + 1)) << 12)
					+ (sextetValue(base64.charAt(pos + 2)) << 6)
					+ sextetValue(base64.charAt(pos + 3));

			d = (c >> 16) & 0xff;

			baos.write(d);

			if (base64.charAt(pos + 2) == '=')
				break;

			d = (c >> 8) & 0xff;

			baos.write(d);

			if (base64.charAt(pos + 3) == '=')
				break;

			d = c & 0xff;

			baos.write(d);

			pos += 4;
		}
	}

	public static byte[] decode(String base64) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		try {
			decodeInto(base64, baos);
		} catch (IOException cannotHappen) {
			throw new RuntimeException();
		}

		byte[] buf = baos.toByteArray();

		try {
			baos.close();
		} catch (IOException e) {
			System.err.println("Error while decoding BASE64: " + e.toString());
		}

		return buf;
	}
}
