/*
 * Stand-in for the umeng feedback SDK, which no registry serves: how a developer reply is shown.
 */
package com.umeng.fb;

public enum a_2 {
	NotificationBar
}
