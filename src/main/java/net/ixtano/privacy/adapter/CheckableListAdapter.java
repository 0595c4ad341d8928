/*
 * Shows a list of `CallLogItem` rows, each with a name, a number and a checkbox. The selected row
 * ids live in a list owned by the caller and shared with one lazily created `CheckClickListener`,
 * which updates that list when a checkbox is clicked. Filtering is done by `CheckableItemFilter`,
 * which writes the package-private `items` and `originalItems` fields directly.
 */
package net.ixtano.privacy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixtano.privacy.data.CallLogItem;
import net.ixtano.privacy.R;

public class CheckableListAdapter extends BaseAdapter
  implements Filterable
{
  private CheckableItemFilter filter;
  private ArrayList selectedIds;
  private CheckClickListener clickListener;
  private LayoutInflater inflater;
  /**
   * The rows currently shown; the filter replaces this list with its results.
   */
  List items;
  /**
   * Stays null until the first filtering, then holds the unfiltered list the filter searches.
   */
  List originalItems;

  public CheckableListAdapter(Context context, List items, ArrayList selectedIds)
  {
    this.items = items;
    this.inflater = LayoutInflater.from(context);
    this.selectedIds = selectedIds;
  }

  public List getItems()
  {
    return this.items;
  }

  public CallLogItem getItemAt(int position)
  {
    return (CallLogItem)this.items.get(position);
  }

  public void setItems(List items)
  {
    this.items = items;
  }

  /**
   * Searches the unfiltered items, so a selected row hidden by the filter is still found; returns
   * null when nothing matches.
   */
  public CallLogItem findItemById(int rowId)
  {
    List all = this.originalItems != null ? this.originalItems : this.items;
    for (int i = 0; i < all.size(); i++)
      if (((CallLogItem)all.get(i)).getRowId() == rowId)
        return (CallLogItem)all.get(i);
    return null;
  }

  @Override
  public int getCount()
  {
    if (this.items != null)
      return this.items.size();
    return 0;
  }

  @Override
  public Filter getFilter()
  {
    if (this.filter == null)
      this.filter = new CheckableItemFilter(this);
    return this.filter;
  }

  @Override
  public Object getItem(int position)
  {
    return getItemAt(position);
  }

  /**
   * The id is the position, so it changes whenever filtering changes the list.
   */
  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CheckableViewHolder holder;
    if (convertView == null)
    {
      // A single listener serves every row, because it learns the row from the checkbox tag.
      if (this.clickListener == null)
        this.clickListener = new CheckClickListener(this, this.selectedIds);
      convertView = this.inflater.inflate(2130903062, null);
      holder = new CheckableViewHolder(this);
      holder.icon = ((ImageView)convertView.findViewById(2131361821));
      holder.title = ((TextView)convertView.findViewById(R.id.ContactName));
      holder.subtitle = ((TextView)convertView.findViewById(R.id.phoneNumber));
      holder.checkBox = ((CheckBox)convertView.findViewById(R.id.check_state_checkbox));
      holder.checkBox.setOnClickListener(this.clickListener);
      convertView.setTag(holder);
    }
    else
    {
      holder = (CheckableViewHolder)convertView.getTag();
    }
    CallLogItem item = getItemAt(position);
    holder.icon.setBackgroundResource(2130837569);
    holder.title.setText(item.getName());
    holder.subtitle.setText(item.getNumber());
    // `CheckClickListener` reads this tag to get the row id.
    holder.checkBox.setTag(item);
    // The state comes from the shared id list, so a recycled view shows the correct check for its
    // new row.
    holder.checkBox.setChecked(this.selectedIds.contains(Integer.valueOf(item.getRowId())));
    return convertView;
  }
}
