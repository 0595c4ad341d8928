/*
 * Holds a fixed integer resource id constant for use elsewhere.
 */
package com.b.a.a;

/**
 * <p>功能描述：引入的资源文件</p>
 */
public final class ResourceIds {

	public final static int iconResId = 2130837504;
	
}
