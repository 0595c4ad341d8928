package net.ixtano.base.geom;

import android.util.Patterns;

public class InputValidator {

	/**
	 * Whether the text is an e-mail address.
	 */
	public static boolean isValid(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
