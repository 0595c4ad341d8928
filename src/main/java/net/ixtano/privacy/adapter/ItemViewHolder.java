/*
 * Caches the icon, title and lock mark views of one `FilterableItemAdapter` row.
 */
package net.ixtano.privacy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
  final FilterableItemAdapter adapter;
  ImageView checkMark;
  ImageView icon;
  TextView title;

  ItemViewHolder(FilterableItemAdapter adapter)
  {
    this.adapter = adapter;
  }
}
