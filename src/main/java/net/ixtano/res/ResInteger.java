/*
 * Lists 17 int constants, integer1 to integer17, whose values rise by one from 0x7f040012 to
 * 0x7f040022. Each integerN equals 0x7f040011 + N, so integer10 is 0x7f040011 + 0x0a = 0x7f04001b.
 */
package net.ixtano.res;

public final class ResInteger {
	// APPLICATION integer id
	public static final int integer1 = 0x7f040012;
	public static final int integer2 = 0x7f040013;
	public static final int integer3 = 0x7f040014;
	public static final int integer4 = 0x7f040015;
	public static final int integer5 = 0x7f040016;
	public static final int integer6 = 0x7f040017;
	public static final int integer7 = 0x7f040018;
	public static final int integer8 = 0x7f040019;
	public static final int integer9 = 0x7f04001a;
	public static final int integer10 = 0x7f04001b;
	public static final int integer11 = 0x7f04001c;
	public static final int integer12 = 0x7f04001d;
	public static final int integer13 = 0x7f04001e;
	public static final int integer14 = 0x7f04001f;
	public static final int integer15 = 0x7f040020;
	public static final int integer16 = 0x7f040021;
	/**
	 * integer17 holds the highest value, 0x7f040022.
	 */
	public static final int integer17 = 0x7f040022;
}
