/*
 * Caches the icon, title, subtitle and checkbox of one `CheckableListAdapter` row, so the views
 * are looked up once per inflated view.
 */
package net.ixtano.privacy.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class CheckableViewHolder
{
  final CheckableListAdapter adapter;
  CheckBox checkBox;
  ImageView icon;
  TextView subtitle;
  TextView title;

  CheckableViewHolder(CheckableListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
