package com.b.a.a;

/**
 * <p>功能描述：开关标志</p>
 */
public final class FeatureFlags {
		
	/**开关，true为开启*/
	public static final boolean enabled = 1 == 1;
	
}
