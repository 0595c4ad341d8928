/*
 * Caches the icon, name, size and checkbox views of one `FileBrowserAdapter` row, stored as the
 * row's tag.
 */
package net.ixtano.privacy.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class FileViewHolder
{
  final FileBrowserAdapter adapter;
  CheckBox checkBox;
  ImageView icon;
  TextView name;
  TextView size;

  FileViewHolder(FileBrowserAdapter adapter)
  {
    this.adapter = adapter;
  }
}
