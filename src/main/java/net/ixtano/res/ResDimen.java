/*
 * Lists two dimen ids with consecutive values, 0x7f070000 and 0x7f070001.
 */
package net.ixtano.res;

public final class ResDimen {
	// APPLICATION dimen id
	public static final int dimen1 = 0x7f070000;
	public static final int dimen2 = 0x7f070001;
}
