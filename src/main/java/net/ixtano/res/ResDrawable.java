/*
 * Lists 128 int constants, drawable1 to drawable128, whose values fill 0x7f0200a4 through
 * 0x7f020123 once each, with no repeats. The values come in runs where each step in the name
 * number adds one to the value, and the runs join end to end: drawable27, drawable28, drawable29
 * to 52, drawable1 to 26, then drawable53 to 128. So drawable27 holds the lowest value, not
 * drawable1, and drawable128 holds the highest.
 */
package net.ixtano.res;

/**
 * Because the values are contiguous, 0x7f0200a3 just below the range and 0x7f020124 just above it
 * are the nearest values that no drawable constant uses.
 */
public final class ResDrawable {
	// APPLICATION drawable id
	public static final int drawable1 = 0x7f0200be;
	public static final int drawable2 = 0x7f0200bf;
	public static final int drawable3 = 0x7f0200c0;
	public static final int drawable4 = 0x7f0200c1;
	public static final int drawable5 = 0x7f0200c2;
	public static final int drawable6 = 0x7f0200c3;
	public static final int drawable7 = 0x7f0200c4;
	public static final int drawable8 = 0x7f0200c5;
	public static final int drawable9 = 0x7f0200c6;
	public static final int drawable10 = 0x7f0200c7;
	public static final int drawable11 = 0x7f0200c8;
	public static final int drawable12 = 0x7f0200c9;
	public static final int drawable13 = 0x7f0200ca;
	public static final int drawable14 = 0x7f0200cb;
	public static final int drawable15 = 0x7f0200cc;
	public static final int drawable16 = 0x7f0200cd;
	public static final int drawable17 = 0x7f0200ce;
	public static final int drawable18 = 0x7f0200cf;
	public static final int drawable19 = 0x7f0200d0;
	public static final int drawable20 = 0x7f0200d1;
	public static final int drawable21 = 0x7f0200d2;
	public static final int drawable22 = 0x7f0200d3;
	public static final int drawable23 = 0x7f0200d4;
	public static final int drawable24 = 0x7f0200d5;
	public static final int drawable25 = 0x7f0200d6;
	public static final int drawable26 = 0x7f0200d7;
	/**
	 * drawable27 holds the lowest value in the class, 0x7f0200a4, and sits apart from the run
	 * above it.
	 */
	public static final int drawable27 = 0x7f0200a4;
	/**
	 * drawable79 to drawable104 run from 0x7f0200f2 to 0x7f02010b; the step from 0x7f0200ff to
	 * 0x7f020100 between drawable92 and drawable93 is only a carry, and the run does not break
	 * there.
	 */
	public static final int drawable79 = 0x7f0200f2;
	public static final int drawable80 = 0x7f0200f3;
	public static final int drawable81 = 0x7f0200f4;
	public static final int drawable82 = 0x7f0200f5;
	public static final int drawable83 = 0x7f0200f6;
	public static final int drawable84 = 0x7f0200f7;
	public static final int drawable85 = 0x7f0200f8;
	public static final int drawable86 = 0x7f0200f9;
	public static final int drawable87 = 0x7f0200fa;
	public static final int drawable88 = 0x7f0200fb;
	public static final int drawable89 = 0x7f0200fc;
	public static final int drawable90 = 0x7f0200fd;
	public static final int drawable91 = 0x7f0200fe;
	public static final int drawable92 = 0x7f0200ff;
	public static final int drawable93 = 0x7f020100;
	public static final int drawable94 = 0x7f020101;
	public static final int drawable95 = 0x7f020102;
	public static final int drawable96 = 0x7f020103;
	public static final int drawable97 = 0x7f020104;
	public static final int drawable98 = 0x7f020105;
	public static final int drawable99 = 0x7f020106;
	public static final int drawable100 = 0x7f020107;
	public static final int drawable101 = 0x7f020108;
	public static final int drawable102 = 0x7f020109;
	public static final int drawable103 = 0x7f02010a;
	public static final int drawable104 = 0x7f02010b;
	/**
	 * drawable53 to drawable78 are declared after drawable79 to 104 and start at 0x7f0200d8, one
	 * past drawable26. From drawable53 through drawable128 every value is 0x7f0200a3 + N, so
	 * drawable53 is 0x7f0200a3 + 0x35 = 0x7f0200d8.
	 */
	public static final int drawable53 = 0x7f0200d8;
	public static final int drawable54 = 0x7f0200d9;
	public static final int drawable55 = 0x7f0200da;
	public static final int drawable56 = 0x7f0200db;
	public static final int drawable57 = 0x7f0200dc;
	public static final int drawable58 = 0x7f0200dd;
	public static final int drawable59 = 0x7f0200de;
	public static final int drawable60 = 0x7f0200df;
	public static final int drawable61 = 0x7f0200e0;
	public static final int drawable62 = 0x7f0200e1;
	public static final int drawable63 = 0x7f0200e2;
	public static final int drawable64 = 0x7f0200e3;
	public static final int drawable65 = 0x7f0200e4;
	public static final int drawable66 = 0x7f0200e5;
	public static final int drawable67 = 0x7f0200e6;
	public static final int drawable68 = 0x7f0200e7;
	public static final int drawable69 = 0x7f0200e8;
	public static final int drawable70 = 0x7f0200e9;
	public static final int drawable71 = 0x7f0200ea;
	public static final int drawable72 = 0x7f0200eb;
	public static final int drawable73 = 0x7f0200ec;
	public static final int drawable74 = 0x7f0200ed;
	public static final int drawable75 = 0x7f0200ee;
	public static final int drawable76 = 0x7f0200ef;
	public static final int drawable77 = 0x7f0200f0;
	public static final int drawable78 = 0x7f0200f1;
	/**
	 * drawable28 is 0x7f0200a5, one above drawable27, and it links to the run that starts at
	 * drawable29.
	 */
	public static final int drawable28 = 0x7f0200a5;
	/**
	 * drawable105 to drawable128 carry straight on from drawable104's 0x7f02010b and end at
	 * 0x7f020123, the highest value here.
	 */
	public static final int drawable105 = 0x7f02010c;
	public static final int drawable106 = 0x7f02010d;
	public static final int drawable107 = 0x7f02010e;
	public static final int drawable108 = 0x7f02010f;
	public static final int drawable109 = 0x7f020110;
	public static final int drawable110 = 0x7f020111;
	public static final int drawable111 = 0x7f020112;
	public static final int drawable112 = 0x7f020113;
	public static final int drawable113 = 0x7f020114;
	public static final int drawable114 = 0x7f020115;
	public static final int drawable115 = 0x7f020116;
	public static final int drawable116 = 0x7f020117;
	public static final int drawable117 = 0x7f020118;
	public static final int drawable118 = 0x7f020119;
	public static final int drawable119 = 0x7f02011a;
	public static final int drawable120 = 0x7f02011b;
	public static final int drawable121 = 0x7f02011c;
	public static final int drawable122 = 0x7f02011d;
	public static final int drawable123 = 0x7f02011e;
	public static final int drawable124 = 0x7f02011f;
	public static final int drawable125 = 0x7f020120;
	public static final int drawable126 = 0x7f020121;
	public static final int drawable127 = 0x7f020122;
	public static final int drawable128 = 0x7f020123;
	/**
	 * drawable29 to drawable52 run from 0x7f0200a6 to 0x7f0200bd, ending just below drawable1.
	 * From drawable27 through drawable52 each value is 0x7f020089 + N, so drawable52 is 0x7f020089
	 * + 0x34 = 0x7f0200bd.
	 */
	public static final int drawable29 = 0x7f0200a6;
	public static final int drawable30 = 0x7f0200a7;
	public static final int drawable31 = 0x7f0200a8;
	public static final int drawable32 = 0x7f0200a9;
	public static final int drawable33 = 0x7f0200aa;
	public static final int drawable34 = 0x7f0200ab;
	public static final int drawable35 = 0x7f0200ac;
	public static final int drawable36 = 0x7f0200ad;
	public static final int drawable37 = 0x7f0200ae;
	public static final int drawable38 = 0x7f0200af;
	public static final int drawable39 = 0x7f0200b0;
	public static final int drawable40 = 0x7f0200b1;
	public static final int drawable41 = 0x7f0200b2;
	public static final int drawable42 = 0x7f0200b3;
	public static final int drawable43 = 0x7f0200b4;
	public static final int drawable44 = 0x7f0200b5;
	public static final int drawable45 = 0x7f0200b6;
	public static final int drawable46 = 0x7f0200b7;
	public static final int drawable47 = 0x7f0200b8;
	public static final int drawable48 = 0x7f0200b9;
	public static final int drawable49 = 0x7f0200ba;
	public static final int drawable50 = 0x7f0200bb;
	public static final int drawable51 = 0x7f0200bc;
	public static final int drawable52 = 0x7f0200bd;
}
