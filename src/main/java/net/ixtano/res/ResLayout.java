/*
 * Lists 39 int constants, layout1 to layout39, whose values fill 0x7f030031 through 0x7f030057
 * once each. They form two runs that step by one: layout14 to layout39 cover the low part and
 * layout1 to layout13 the high part, so layout1 does not hold the lowest value.
 */
package net.ixtano.res;

public final class ResLayout {
	// APPLICATION layout id
	public static final int layout1 = 0x7f03004b;
	public static final int layout2 = 0x7f03004c;
	public static final int layout3 = 0x7f03004d;
	public static final int layout4 = 0x7f03004e;
	public static final int layout5 = 0x7f03004f;
	public static final int layout6 = 0x7f030050;
	public static final int layout7 = 0x7f030051;
	public static final int layout8 = 0x7f030052;
	public static final int layout9 = 0x7f030053;
	public static final int layout10 = 0x7f030054;
	public static final int layout11 = 0x7f030055;
	public static final int layout12 = 0x7f030056;
	public static final int layout13 = 0x7f030057;
	/**
	 * layout14 holds the lowest value, 0x7f030031. From here on layoutN is 0x7f030023 + N, so
	 * layout39 ends at 0x7f03004a, one below layout1.
	 */
	public static final int layout14 = 0x7f030031;
	public static final int layout15 = 0x7f030032;
	public static final int layout16 = 0x7f030033;
	public static final int layout17 = 0x7f030034;
	public static final int layout18 = 0x7f030035;
	public static final int layout19 = 0x7f030036;
	public static final int layout20 = 0x7f030037;
	public static final int layout21 = 0x7f030038;
	public static final int layout22 = 0x7f030039;
	public static final int layout23 = 0x7f03003a;
	public static final int layout24 = 0x7f03003b;
	public static final int layout25 = 0x7f03003c;
	public static final int layout26 = 0x7f03003d;
	public static final int layout27 = 0x7f03003e;
	public static final int layout28 = 0x7f03003f;
	public static final int layout29 = 0x7f030040;
	public static final int layout30 = 0x7f030041;
	public static final int layout31 = 0x7f030042;
	public static final int layout32 = 0x7f030043;
	public static final int layout33 = 0x7f030044;
	public static final int layout34 = 0x7f030045;
	public static final int layout35 = 0x7f030046;
	public static final int layout36 = 0x7f030047;
	public static final int layout37 = 0x7f030048;
	public static final int layout38 = 0x7f030049;
	public static final int layout39 = 0x7f03004a;
}
