/*
 * Lists eight string ids whose values fill 0x7f080000 through 0x7f080007 once each; string7 holds
 * the lowest value and string1 the highest.
 */
package net.ixtano.res;

public final class ResString {
	// APPLICATION string id
	public static final int string1 = 0x7f080007;
	public static final int string2 = 0x7f080003;
	public static final int string3 = 0x7f080005;
	public static final int string4 = 0x7f080004;
	public static final int string5 = 0x7f080006;
	public static final int string6 = 0x7f080001;
	public static final int string7 = 0x7f080000;
	public static final int string8 = 0x7f080002;
}
