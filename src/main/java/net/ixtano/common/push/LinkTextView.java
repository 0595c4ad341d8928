/*
 * Shows one string as a single link. setLink stores the url, spans the whole text with a LinkSpan
 * that holds this view, and turns on link taps.
 */
package net.ixtano.common.push;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that opens its url in the in-app browser when tapped (LinkSpan).
 */
public class LinkTextView extends TextView {
	Context context;
	String url;

	public LinkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setLink(String text, String url) {
		this.url = url;
		// Null text becomes an empty span, so the view is cleared rather than failing.
		SpannableString link = new SpannableString(text == null ? "" : text);
		link.setSpan(new LinkSpan(this), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		setText(link);
		// LinkMovementMethod is what passes taps on the text to its clickable spans.
		setMovementMethod(LinkMovementMethod.getInstance());
	}
}
