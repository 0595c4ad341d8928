/*
 * Lists 109 int constants, id1 to id109, each with its own value. 108 of them fill 0x7f0a00cb
 * through 0x7f0a0136 with no gaps, and id109 alone sits far below at 0x7f0a0085. The values do not
 * follow the name numbers in runs; they are scattered, so no formula turns a name into its value
 * and each one must be read from its own line.
 */
package net.ixtano.res;

public final class ResId {
	// APPLICATION id
	public static final int id1 = 0x7f0a00e2;
	public static final int id2 = 0x7f0a00dd;
	public static final int id3 = 0x7f0a00e6;
	public static final int id4 = 0x7f0a00e1;
	public static final int id5 = 0x7f0a00f0;
	public static final int id6 = 0x7f0a00e9;
	public static final int id7 = 0x7f0a00df;
	public static final int id8 = 0x7f0a00e5;
	public static final int id9 = 0x7f0a00e4;
	public static final int id10 = 0x7f0a00e0;
	public static final int id11 = 0x7f0a00e8;
	public static final int id12 = 0x7f0a00e7;
	public static final int id13 = 0x7f0a00ea;
	public static final int id14 = 0x7f0a00d9;
	public static final int id15 = 0x7f0a00e3;
	public static final int id16 = 0x7f0a00ee;
	public static final int id17 = 0x7f0a010a;
	public static final int id18 = 0x7f0a00f8;
	public static final int id19 = 0x7f0a0113;
	public static final int id20 = 0x7f0a00f4;
	public static final int id21 = 0x7f0a0108;
	public static final int id22 = 0x7f0a00fe;
	public static final int id23 = 0x7f0a0105;
	public static final int id24 = 0x7f0a00f3;
	public static final int id25 = 0x7f0a0115;
	public static final int id26 = 0x7f0a00fd;
	/**
	 * id27 is 0x7f0a0134, the third highest value, just below id32 and id108.
	 */
	public static final int id27 = 0x7f0a0134;
	/**
	 * id79 to id104 are declared ahead of id53 to id78; the declaration order carries no meaning,
	 * only the values do.
	 */
	public static final int id79 = 0x7f0a012a;
	public static final int id80 = 0x7f0a010f;
	public static final int id81 = 0x7f0a010e;
	public static final int id82 = 0x7f0a0120;
	public static final int id83 = 0x7f0a0130;
	public static final int id84 = 0x7f0a0131;
	public static final int id85 = 0x7f0a0125;
	public static final int id86 = 0x7f0a00fb;
	public static final int id87 = 0x7f0a00fc;
	public static final int id88 = 0x7f0a00fa;
	public static final int id89 = 0x7f0a0117;
	public static final int id90 = 0x7f0a00ff;
	public static final int id91 = 0x7f0a0111;
	public static final int id92 = 0x7f0a0102;
	public static final int id93 = 0x7f0a0110;
	public static final int id94 = 0x7f0a011b;
	public static final int id95 = 0x7f0a012b;
	public static final int id96 = 0x7f0a0116;
	public static final int id97 = 0x7f0a010d;
	public static final int id98 = 0x7f0a0119;
	public static final int id99 = 0x7f0a0133;
	public static final int id100 = 0x7f0a0124;
	public static final int id101 = 0x7f0a0132;
	public static final int id102 = 0x7f0a011a;
	public static final int id103 = 0x7f0a0103;
	public static final int id104 = 0x7f0a0126;
	public static final int id53 = 0x7f0a011d;
	public static final int id54 = 0x7f0a00f9;
	public static final int id55 = 0x7f0a0114;
	public static final int id56 = 0x7f0a0104;
	public static final int id57 = 0x7f0a0112;
	public static final int id58 = 0x7f0a010b;
	public static final int id59 = 0x7f0a011f;
	public static final int id60 = 0x7f0a0106;
	public static final int id61 = 0x7f0a0109;
	public static final int id62 = 0x7f0a00f2;
	public static final int id63 = 0x7f0a00f6;
	public static final int id64 = 0x7f0a00f1;
	public static final int id65 = 0x7f0a0118;
	public static final int id66 = 0x7f0a0107;
	public static final int id67 = 0x7f0a011c;
	public static final int id68 = 0x7f0a00f5;
	public static final int id69 = 0x7f0a0123;
	public static final int id70 = 0x7f0a0122;
	public static final int id71 = 0x7f0a0121;
	public static final int id72 = 0x7f0a0127;
	public static final int id73 = 0x7f0a012c;
	public static final int id74 = 0x7f0a012f;
	public static final int id75 = 0x7f0a0128;
	public static final int id76 = 0x7f0a012d;
	public static final int id77 = 0x7f0a012e;
	public static final int id78 = 0x7f0a0129;
	public static final int id28 = 0x7f0a0100;
	public static final int id105 = 0x7f0a011e;
	public static final int id106 = 0x7f0a0101;
	public static final int id107 = 0x7f0a00f7;
	/**
	 * id108 holds the highest value, 0x7f0a0136; 0x7f0a0137 is the first value above the block
	 * that no id constant uses.
	 */
	public static final int id108 = 0x7f0a0136;
	/**
	 * id109 is the lowest value and the only one outside the contiguous block; no id constant uses
	 * any value in the span 0x7f0a0086 to 0x7f0a00ca between it and id33.
	 */
	public static final int id109 = 0x7f0a0085;
	public static final int id29 = 0x7f0a010c;
	public static final int id30 = 0x7f0a00ed;
	public static final int id31 = 0x7f0a00ec;
	public static final int id32 = 0x7f0a0135;
	/**
	 * id33 at 0x7f0a00cb is the low end of the contiguous block, and id33 to id42 fill 0x7f0a00cb
	 * to 0x7f0a00d4 in shuffled order; for example, id39 is 0x7f0a00cd, between id34 and id37.
	 */
	public static final int id33 = 0x7f0a00cb;
	public static final int id34 = 0x7f0a00cc;
	public static final int id35 = 0x7f0a00d3;
	public static final int id36 = 0x7f0a00d1;
	public static final int id37 = 0x7f0a00ce;
	public static final int id38 = 0x7f0a00d4;
	public static final int id39 = 0x7f0a00cd;
	public static final int id40 = 0x7f0a00d0;
	public static final int id41 = 0x7f0a00cf;
	public static final int id42 = 0x7f0a00d2;
	public static final int id43 = 0x7f0a00ef;
	public static final int id44 = 0x7f0a00d5;
	public static final int id45 = 0x7f0a00d6;
	public static final int id46 = 0x7f0a00da;
	public static final int id47 = 0x7f0a00d8;
	public static final int id48 = 0x7f0a00dc;
	public static final int id49 = 0x7f0a00de;
	public static final int id50 = 0x7f0a00d7;
	public static final int id51 = 0x7f0a00eb;
	public static final int id52 = 0x7f0a00db;
}
