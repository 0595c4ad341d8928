/*
 * Checks whether a file begins with the bytes of "privacykey" in the platform default charset; a
 * missing or unreadable file gives false.
 */
package net.ixtano.privacy.logic;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class KeyFileChecker {

    public KeyFileChecker(Context context) {
    }

    public boolean isKeyFileValid(File file) {

	byte[] header = new byte["privacykey".getBytes().length];
	boolean valid = true;

	try {
	    FileInputStream fis = new FileInputStream(file);
	    fis.read(header);
	    fis.close();
	    // A file shorter than the header leaves trailing zero bytes in the buffer, so the
	    // comparison fails.
	    valid = new String(header).equals("privacykey") ? true : false;
	} catch (IOException e) {
	    valid = false;
	}

	return valid;
    }
}
