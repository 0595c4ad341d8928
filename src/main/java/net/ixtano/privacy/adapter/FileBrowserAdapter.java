/*
 * Lists `SortableEntry` files and folders for a file browser. Folders show a folder icon with no
 * size and no checkbox. Files show an icon picked from their extension, a formatted size and a
 * checkbox. Selection is a list of Integer positions in `entries`, changed by checkbox callbacks
 * or filled by `setSelectAll`, so it stays meaningful only while `entries` keeps its order.
 */
package net.ixtano.privacy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixtano.geom.FileUtils;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.SortableEntry;

public class FileBrowserAdapter extends BaseAdapter
  implements CompoundButton.OnCheckedChangeListener
{
  private LayoutInflater inflater;
  private List entries;
  private boolean multiSelect;
  private boolean selectAll;
  private List selected;

  public FileBrowserAdapter(Context context, List entries)
  {
    this.inflater = LayoutInflater.from(context);
    this.entries = entries;
    this.selected = new ArrayList();
  }

  /**
   * A folder whose name matches one of these, in any case, gets its own folder icon.
   */
  private boolean isExternalStorage(String name)
  {
    return (name.equalsIgnoreCase("_ExternalSD")) || (name.equalsIgnoreCase("sd")) || (name.equalsIgnoreCase("external_sd")) || (name.equalsIgnoreCase("emmc")) || (name.equalsIgnoreCase("sdcard-disk0"));
  }

  public void setSelected(List selected)
  {
    this.selected = selected;
  }

  public void setMultiSelect(boolean multiSelect)
  {
    this.multiSelect = multiSelect;
  }

  public boolean isMultiSelect()
  {
    return this.multiSelect;
  }

  public List getSelected()
  {
    return this.selected;
  }

  /**
   * Selecting all stores the position of every non-directory entry: for entries [folder, file,
   * file] the list becomes [1, 2]. Views already shown update when they are bound again.
   */
  public void setSelectAll(boolean selectAll)
  {
    this.selectAll = selectAll;
    if (this.selectAll)
    {
      this.selected.clear();
      for (int i = 0; i < this.entries.size(); i++)
      {
        SortableEntry entry = (SortableEntry)this.entries.get(i);
        if (entry.isDirectory())
          continue;
        this.selected.add(Integer.valueOf(i));
      }
      return;
    }
    this.selected.clear();
  }

  public boolean isSelectAll()
  {
    return this.selectAll;
  }

  @Override
  public int getCount()
  {
    if (this.entries != null)
      return this.entries.size();
    return 0;
  }

  @Override
  public Object getItem(int position)
  {
    return this.entries.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    SortableEntry entry = (SortableEntry)this.entries.get(position);
    FileViewHolder holder;
    if (convertView == null)
    {
      holder = new FileViewHolder(this);
      convertView = this.inflater.inflate(2130903064, null);
      holder.name = ((TextView)convertView.findViewById(2131361950));
      holder.icon = ((ImageView)convertView.findViewById(2131361949));
      holder.size = ((TextView)convertView.findViewById(2131361951));
      holder.checkBox = ((CheckBox)convertView.findViewById(R.id.icon_package));
      convertView.setTag(holder);
    }
    else
    {
      holder = (FileViewHolder)convertView.getTag();
    }
    // ".0001" and ".0002" stand for the root and the parent entries
    if (entry.getTitle().equals(".0001"))
      holder.name.setText("/");
    else if (entry.getTitle().equals(".0002"))
      holder.name.setText("..");
    else
      holder.name.setText(entry.getTitle());
    // Folders cannot be selected, so their checkbox and size are hidden.
    if (entry.isDirectory())
    {
      int folderIcon = isExternalStorage(entry.getTitle()) ? 2130837577 : 2130837580;
      holder.icon.setBackgroundResource(folderIcon);
      holder.size.setText("");
      holder.name.setTextSize(20.0F);
      holder.size.setVisibility(View.GONE);
      holder.checkBox.setVisibility(View.GONE);
    }
    else
    {
      String extension = entry.getExtension();
      // Each test after the first is a substring test of the extension against a pipe-joined list,
      // so ".jpg" matches the image list. Because ".hilock" is checked first, it wins over the
      // other lists.
      if (extension.contains(".hilock"))
        holder.icon.setBackgroundResource(2130837579);
      else if (".jpeg|.jpg|.gif|.bmp|.png".contains(extension))
        holder.icon.setBackgroundResource(2130837600);
      else if (".3gp|.swf|.flv|.mpeg|.mov|.avi|.mp4|.rmvb|.rm|.wmv|.asf|.mpg".contains(extension))
        holder.icon.setBackgroundResource(2130837634);
      else if (".mp3|.wma|.wav|.ogg|.ape|.aac|.aif|.aiff|.flac".contains(extension))
        holder.icon.setBackgroundResource(2130837555);
      else if (extension.contains(".apk"))
        holder.icon.setBackgroundResource(2130837552);
      else
        holder.icon.setBackgroundResource(2130837578);
      // The size string comes from `FileUtils.formatFileSize`.
      String size = FileUtils.formatFileSize(entry.getSize());
      holder.size.setText(size);
      holder.name.setTextSize(18.0F);
      holder.size.setVisibility(View.VISIBLE);
      holder.checkBox.setVisibility(View.VISIBLE);
    }
    // The tag is set before `setChecked` because a recycled view still has this adapter as its
    // listener. The callback therefore sees the new position and finds the list already agreeing
    // with the state.
    holder.checkBox.setTag(Integer.valueOf(position));
    holder.checkBox.setChecked(this.selected.contains(holder.checkBox.getTag()));
    holder.checkBox.setOnCheckedChangeListener(this);
    return convertView;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      if (!this.selected.contains(buttonView.getTag()))
        this.selected.add((Integer)buttonView.getTag());
      return;
    }
    if (this.selected.contains(buttonView.getTag()))
      this.selected.remove(buttonView.getTag());
  }
}
