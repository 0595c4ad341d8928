/*
 * Converts between byte arrays and standard Base64 text with '=' padding. encode packs each three
 * bytes into a 24-bit value and emits four 6-bit characters, then pads a trailing one or two
 * bytes. decode skips whitespace between four-character groups, maps characters back through
 * charValue and collects bytes in memory.
 */
package net.ixtano.geom;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64 {
    private static final char ALPHABET[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Maps a Base64 character to its 6-bit value: 'A'-'Z' give 0-25, 'a'-'z' give 26-51 (for 'c',
     * 'c' - 'a' + 26 = 28), and '0'-'9' give 52-61. Padding '=' maps to 0 so it adds no bits; any
     * other character throws.
     */
    private static int charValue(char c){
        if (c >= 'A' && c <= 'Z'){
            return c - 'A';
        }else if (c >= 'a' && c <= 'z'){
            return c - ('a' - 26);
        }else if (c >= '0' && c <= '9'){
            return c - ('0' - 52);
        }else{
            switch (c) {
                case '+':
                    return 62;
                case '/':
                    return 63;
                case '=':
                    return 0;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
        }
    }

    /**
     * For the bytes 0x4D 0x61 0x6E, x is 0x4D616E and its four 6-bit slices 19, 22, 5, 46 give
     * "TWFu". Empty input runs neither the loop nor a tail branch and returns an empty string.
     */
    public static String encode(byte buff[]) {
        int len = buff.length;

        StringBuffer output = new StringBuffer(buff.length * 3 / 2);
        int l = len - 3;
        int lineCnt = 0;
        int i = 0;
        for (i = 0; i <= l; i += 3) {
            int x1 = buff[i] & 255;
            int x2 = buff[i + 1] & 255;
            int x3 = buff[i + 2] & 255;
            int x = x1 << 16 | x2 << 8 | x3;
            output.append(ALPHABET[x >> 18 & 63]);
            output.append(ALPHABET[x >> 12 & 63]);
            output.append(ALPHABET[x >> 6 & 63]);
            output.append(ALPHABET[x & 63]);
            // a space after every 15 groups
            if (lineCnt++ >= 14) {
                // Output gets a space after each 60 characters; when the input length is a
                // multiple of 45 bytes, the result ends with that space.
                output.append(" ");
                lineCnt = 0;
            }
        }

        // After the loop i is the first byte not yet encoded: with 5 bytes i stops at 3, leaving
        // two bytes that give three characters and one '='; with 4 bytes one byte remains and
        // gives two characters and '=='.
        if (i == (0 + len) - 2) {
            int x1 = buff[i] & 255;
            int x2 = buff[i + 1] & 255;
            int x = x1 << 16 | x2 << 8;
            output.append(ALPHABET[x >> 18 & 63]);
            output.append(ALPHABET[x >> 12 & 63]);
            output.append(ALPHABET[x >> 6 & 63]);
            output.append("=");
        } else if (i == (0 + len) - 1) {
            int x1 = buff[i] & 255;
            int x = x1 << 16;
            output.append(ALPHABET[x >> 18 & 63]);
            output.append(ALPHABET[x >> 12 & 63]);
            output.append("==");
        }
        return output.toString();
    }

    /**
     * Each pass skips characters up to and including space, then reads four characters; if fewer
     * remain, charAt throws. Whitespace is only skipped between groups, not inside one.
     */
    private static void decodeInto(String base64, OutputStream out) throws IOException {
        int len = base64.length();
        int i = 0;
        for (;;) {
            // Skip whitespace
            while (i < len && base64.charAt(i) <= ' '){
                i++;
            }
            if (i == len) break;

            int tri = (charValue(base64.charAt(i    )) << 18) +
                      (charValue(base64.charAt(i + 1)) << 12) +
                      (charValue(base64.charAt(i + 2)) << 6)  +
                      (charValue(base64.charAt(i + 3)));

            out.write((tri >> 16) & 255);
            // A '=' in the third position yields one byte and in the fourth two bytes, and
            // decoding stops there, so any text after padding is ignored.
            if (base64.charAt(i + 2) == '=') break;
            out.write((tri >> 8) & 255);
            if (base64.charAt(i + 3) == '=') break;
            out.write(tri & 255);

            i += 4;
        }
    }

    /**
     * An IOException from decodeInto is rethrown unchecked without its message; a failure while
     * closing is only printed, and the bytes are still returned.
     */
    public static byte[] decode(String base64){
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
        	decodeInto(base64, out);
		} catch (IOException e) {
			throw new RuntimeException();
		}
        byte[] bytes = out.toByteArray();
        try {
			out.close();
        } catch (IOException e) {
			System.err.println("Error while decoding BASE64: " + e.toString());
		}
        return bytes;
    }
}
