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

/**
 * Adapter for a file list; selection is kept as entry positions, so it goes stale if entries
 * change order or content.
 */
public class FileBrowserAdapter extends BaseAdapter
  implements CompoundButton.OnCheckedChangeListener
{
  private LayoutInflater inflater;
  private List entries;
  private boolean multiSelect;
  private boolean selectAll;
  private List selected;

  public FileBrowserAdapter(Context paramContext, List paramList)
  {
    this.inflater = LayoutInflater.from(paramContext);
    this.entries = paramList;
    this.selected = new ArrayList();
  }

  /**
   * Folder names treated as external storage, matched without regard to case.
   */
  private boolean isExternalStorage(String paramString)
  {
    return (paramString.equalsIgnoreCase("_ExternalSD")) || (paramString.equalsIgnoreCase("sd")) || (paramString.equalsIgnoreCase("external_sd")) || (paramString.equalsIgnoreCase("emmc")) || (paramString.equalsIgnoreCase("sdcard-disk0"));
  }

  public void setSelected(List paramList)
  {
    // The list is used as given; later checks and clears act on the caller's list.
    this.selected = paramList;
  }

  public void setMultiSelect(boolean paramBoolean)
  {
    this.multiSelect = paramBoolean;
  }

  public boolean isMultiSelect()
  {
    return this.multiSelect;
  }

  public List getSelected()
  {
    return this.selected;
  }

  public void setSelectAll(boolean paramBoolean)
  {
    this.selectAll = paramBoolean;
    if (this.selectAll)
    {
      // Only files are selected; directories are skipped, so select-all never includes a folder.
      this.selected.clear();
      for (int i = 0; i < this.entries.size(); i++)
      {
        SortableEntry localSortableEntry = (SortableEntry)this.entries.get(i);
        if (localSortableEntry.isDirectory())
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
  public Object getItem(int paramInt)
  {
    return this.entries.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    SortableEntry localSortableEntry = (SortableEntry)this.entries.get(paramInt);
    FileViewHolder localFileViewHolder;
    if (paramView == null)
    {
      localFileViewHolder = new FileViewHolder(this);
      paramView = this.inflater.inflate(2130903064, null);
      localFileViewHolder.name = ((TextView)paramView.findViewById(2131361950));
      localFileViewHolder.icon = ((ImageView)paramView.findViewById(2131361949));
      localFileViewHolder.size = ((TextView)paramView.findViewById(2131361951));
      localFileViewHolder.checkBox = ((CheckBox)paramView.findViewById(R.id.icon_package));
      paramView.setTag(localFileViewHolder);
    }
    else
    {
      localFileViewHolder = (FileViewHolder)paramView.getTag();
    }
    // ".0001" and ".0002" stand for the root and the parent entries
    if (localSortableEntry.getTitle().equals(".0001"))
      localFileViewHolder.name.setText("/");
    else if (localSortableEntry.getTitle().equals(".0002"))
      localFileViewHolder.name.setText("..");
    else
      localFileViewHolder.name.setText(localSortableEntry.getTitle());
    if (localSortableEntry.isDirectory())
    {
      // Storage folders get their own icon; every directory hides size and check box.
      int folderIcon = isExternalStorage(localSortableEntry.getTitle()) ? 2130837577 : 2130837580;
      localFileViewHolder.icon.setBackgroundResource(folderIcon);
      localFileViewHolder.size.setText("");
      localFileViewHolder.name.setTextSize(20.0F);
      localFileViewHolder.size.setVisibility(View.GONE);
      localFileViewHolder.checkBox.setVisibility(View.GONE);
    }
    else
    {
      String extension = localSortableEntry.getExtension();
      // The lists are matched with String.contains on the extension, so any extension that is a
      // substring of a list also matches, and an empty extension matches the first list checked.
      if (extension.contains(".hilock"))
        localFileViewHolder.icon.setBackgroundResource(2130837579);
      else if (".jpeg|.jpg|.gif|.bmp|.png".contains(extension))
        localFileViewHolder.icon.setBackgroundResource(2130837600);
      else if (".3gp|.swf|.flv|.mpeg|.mov|.avi|.mp4|.rmvb|.rm|.wmv|.asf|.mpg".contains(extension))
        localFileViewHolder.icon.setBackgroundResource(2130837634);
      else if (".mp3|.wma|.wav|.ogg|.ape|.aac|.aif|.aiff|.flac".contains(extension))
        localFileViewHolder.icon.setBackgroundResource(2130837555);
      else if (extension.contains(".apk"))
        localFileViewHolder.icon.setBackgroundResource(2130837552);
      else
        localFileViewHolder.icon.setBackgroundResource(2130837578);
      String size = FileUtils.formatFileSize(localSortableEntry.getSize());
      localFileViewHolder.size.setText(size);
      localFileViewHolder.name.setTextSize(18.0F);
      localFileViewHolder.size.setVisibility(View.VISIBLE);
      localFileViewHolder.checkBox.setVisibility(View.VISIBLE);
    }
    // The tag carries the position so the listener can map the check box back to an entry.
    localFileViewHolder.checkBox.setTag(Integer.valueOf(paramInt));
    // setChecked runs before the listener is reattached, so a recycled box's old listener, still
    // this adapter, fires with the new position tag.
    localFileViewHolder.checkBox.setChecked(this.selected.contains(localFileViewHolder.checkBox.getTag()));
    localFileViewHolder.checkBox.setOnCheckedChangeListener(this);
    return paramView;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    CheckBox localCheckBox = (CheckBox)paramCompoundButton;
    if (paramBoolean)
    {
      // Duplicates are never added; removal uses the Integer object, so it removes by value, not
      // by index.
      if (!this.selected.contains(localCheckBox.getTag()))
        this.selected.add((Integer)localCheckBox.getTag());
      return;
    }
    if (this.selected.contains(localCheckBox.getTag()))
      this.selected.remove(localCheckBox.getTag());
  }
}
