/*
 * Holds one list entry: a title, content text, a link, and an icon with its URL. getTitle trims
 * the title and maps null or empty to an empty string, while getContent trims with no such check,
 * so content must be set before it is read.
 */
package net.ixtano.common.push;

import android.graphics.Bitmap;
import android.text.TextUtils;

public class PushItem {
	private String title = null;

	private String content = null;

	public String link = null;

	public Bitmap icon;

	public String iconUrl;

	public static final String TITLE_KEY = "title";
	public static final String ICON_KEY = "icon";

	public String getTitle() {
		return TextUtils.isEmpty(this.title) ? "" : this.title.trim();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return this.content.trim();
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLink() {
		return this.link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
