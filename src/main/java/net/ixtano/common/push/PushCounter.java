/*
 * Holds a public mutable count that starts at zero.
 */
package net.ixtano.common.push;

public class PushCounter {
	public int count = 0;
}
