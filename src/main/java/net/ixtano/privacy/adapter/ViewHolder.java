/*
 * Caches a child row's views; stored as that view's tag.
 */
package net.ixtano.privacy.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView icon;
	TextView label;
	CheckBox checkBox;
}
