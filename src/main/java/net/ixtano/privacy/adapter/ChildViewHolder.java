/*
 * Caches the icon, title and checkbox views of one `ExpandableMenuAdapter` child row, kept as that
 * row's tag.
 */
package net.ixtano.privacy.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ChildViewHolder
{
  final ExpandableMenuAdapter adapter;
  CheckBox checkBox;
  ImageView icon;
  TextView title;

  ChildViewHolder(ExpandableMenuAdapter adapter)
  {
    this.adapter = adapter;
  }
}
