/*
 * Stand-in for the update answer of the umeng update SDK, which no registry serves.
 */
package com.umeng.b;

public class f {

	/** What the update brings. */
	public String b;

	/** Its version. */
	public String c;

	/** Where its APK is. */
	public String d;
}
