/*
 * Stand-in for the umeng banner ad view, which no registry serves. It loads and shows no ad: a
 * plain empty view group in the banner's place.
 */
package com.umengAd.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Banner background colour. */
	public void a(String color) {
		setBackgroundColor(Color.parseColor(color));
	}

	/** Ad account. */
	public void a(String appId, String secret) {
	}

	/** The banner's close button art. */
	public void a(int drawableRes) {
	}
}
