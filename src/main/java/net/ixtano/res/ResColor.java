/*
 * Lists 64 int constants, color1 to color64, whose values fill 0x7f060000 through 0x7f06003f once
 * each, with no gaps or repeats. The numbers in the names do not follow the values, and the
 * declaration order follows neither. These are static final int constants, so each class that
 * reads them gets a copy of the value when it compiles, and changing a value means recompiling
 * every user.
 */
package net.ixtano.res;

public final class ResColor {
	// APPLICATION color id
	public static final int color1 = 0x7f060029;
	public static final int color2 = 0x7f06001d;
	public static final int color3 = 0x7f060023;
	public static final int color4 = 0x7f060025;
	public static final int color5 = 0x7f060024;
	public static final int color6 = 0x7f060028;
	public static final int color7 = 0x7f06002c;
	public static final int color8 = 0x7f060021;
	public static final int color9 = 0x7f06002d;
	public static final int color10 = 0x7f06002a;
	public static final int color11 = 0x7f060027;
	public static final int color12 = 0x7f06001f;
	public static final int color13 = 0x7f06001c;
	public static final int color14 = 0x7f060004;
	public static final int color15 = 0x7f060003;
	/**
	 * color16 holds the lowest value, 0x7f060000, and color20 and color17 follow at 0x7f060001 and
	 * 0x7f060002, so the number in a name says nothing about where its value falls.
	 */
	public static final int color16 = 0x7f060000;
	public static final int color17 = 0x7f060002;
	public static final int color18 = 0x7f060007;
	public static final int color19 = 0x7f060005;
	public static final int color20 = 0x7f060001;
	public static final int color21 = 0x7f060006;
	public static final int color22 = 0x7f060031;
	public static final int color23 = 0x7f060033;
	public static final int color24 = 0x7f060032;
	public static final int color25 = 0x7f060030;
	public static final int color26 = 0x7f060037;
	public static final int color27 = 0x7f06002b;
	/**
	 * color53 to color64 are declared here, ahead of color28 to color52; moving lines around
	 * changes nothing, since each value is fixed on its own line.
	 */
	public static final int color53 = 0x7f060035;
	public static final int color54 = 0x7f06003b;
	public static final int color55 = 0x7f06003a;
	public static final int color56 = 0x7f060039;
	public static final int color57 = 0x7f06003c;
	/**
	 * color58 holds the highest value, 0x7f06003f, the top of the filled range.
	 */
	public static final int color58 = 0x7f06003f;
	public static final int color59 = 0x7f060036;
	public static final int color60 = 0x7f060034;
	public static final int color61 = 0x7f06003d;
	public static final int color62 = 0x7f06002f;
	public static final int color63 = 0x7f06003e;
	public static final int color64 = 0x7f060038;
	/**
	 * Declarations resume at color28 here; 0x7f060040 is the next value above the range that no
	 * color constant uses.
	 */
	public static final int color28 = 0x7f060026;
	public static final int color29 = 0x7f060009;
	public static final int color30 = 0x7f060020;
	public static final int color31 = 0x7f060022;
	public static final int color32 = 0x7f06001e;
	public static final int color33 = 0x7f06002e;
	public static final int color34 = 0x7f060008;
	public static final int color35 = 0x7f06000d;
	public static final int color36 = 0x7f06000a;
	public static final int color37 = 0x7f06000c;
	public static final int color38 = 0x7f06000b;
	public static final int color39 = 0x7f06000e;
	public static final int color40 = 0x7f060010;
	public static final int color41 = 0x7f06000f;
	public static final int color42 = 0x7f060015;
	public static final int color43 = 0x7f060013;
	public static final int color44 = 0x7f06001b;
	public static final int color45 = 0x7f060017;
	public static final int color46 = 0x7f060018;
	public static final int color47 = 0x7f060012;
	public static final int color48 = 0x7f06001a;
	public static final int color49 = 0x7f060019;
	public static final int color50 = 0x7f060016;
	public static final int color51 = 0x7f060014;
	public static final int color52 = 0x7f060011;
}
