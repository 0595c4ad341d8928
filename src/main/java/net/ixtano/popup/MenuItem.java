/*
 * Holds the icon, text and click listener for one ListPopup row; any of them may stay null, and
 * ListPopup then leaves that part of the row at its layout default.
 */
package net.ixtano.popup;

import android.graphics.drawable.Drawable;
import android.view.View;

public class MenuItem {
	private Drawable icon;
	private String text;
	private View.OnClickListener listener;

	public MenuItem(){
		super();
	}
	
	public MenuItem(Drawable icon) {
		super();
		this.icon = icon;
	}

	public String getText() {
		return text;
	}
	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Drawable getIcon() {
		return icon;
	}

	public View.OnClickListener getListener() {
		return listener;
	}

}
