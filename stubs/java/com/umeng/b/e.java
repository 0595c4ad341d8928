/*
 * Stand-in for the listener type of the umeng update SDK, which no registry serves.
 * Status: 0 an update is there, 1 none, 2 no Wi-Fi, 3 timeout.
 */
package com.umeng.b;

public interface e {

	void a(int status, f info);
}
