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

/**
 * Adapter for CallLogItem rows with check boxes; selection is stored as row ids in the caller's
 * list, so it holds through filtering.
 */
public class CheckableListAdapter extends BaseAdapter
  implements Filterable
{
  private CheckableItemFilter filter;
  private ArrayList selectedIds;
  private CheckClickListener clickListener;
  private LayoutInflater inflater;
  List items;
  List originalItems;

  public CheckableListAdapter(Context paramContext, List paramList, ArrayList paramArrayList)
  {
    this.items = paramList;
    this.inflater = LayoutInflater.from(paramContext);
    this.selectedIds = paramArrayList;
  }

  public List getItems()
  {
    return this.items;
  }

  public CallLogItem getItemAt(int paramInt)
  {
    return (CallLogItem)this.items.get(paramInt);
  }

  public void setItems(List paramList)
  {
    this.items = paramList;
  }

  /**
   * Searches the unfiltered items, so a selected row hidden by the filter is still found; returns
   * null when nothing matches.
   */
  public CallLogItem findItemById(int paramInt)
  {
    List all = this.originalItems != null ? this.originalItems : this.items;
    for (int i = 0; i < all.size(); i++)
      if (((CallLogItem)all.get(i)).getRowId() == paramInt)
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
  public Object getItem(int paramInt)
  {
    return getItemAt(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    CheckableViewHolder localCheckableViewHolder;
    if (paramView == null)
    {
      // One click listener is shared by every row, bound to the selectedIds list given at
      // construction.
      if (this.clickListener == null)
        this.clickListener = new CheckClickListener(this, this.selectedIds);
      paramView = this.inflater.inflate(2130903062, null);
      localCheckableViewHolder = new CheckableViewHolder(this);
      localCheckableViewHolder.icon = ((ImageView)paramView.findViewById(2131361821));
      localCheckableViewHolder.title = ((TextView)paramView.findViewById(R.id.ContactName));
      localCheckableViewHolder.subtitle = ((TextView)paramView.findViewById(R.id.phoneNumber));
      localCheckableViewHolder.checkBox = ((CheckBox)paramView.findViewById(R.id.check_state_checkbox));
      localCheckableViewHolder.checkBox.setOnClickListener(this.clickListener);
      paramView.setTag(localCheckableViewHolder);
    }
    else
    {
      localCheckableViewHolder = (CheckableViewHolder)paramView.getTag();
    }
    CallLogItem localCallLogItem = getItemAt(paramInt);
    localCheckableViewHolder.icon.setBackgroundResource(2130837569);
    localCheckableViewHolder.title.setText(localCallLogItem.getName());
    localCheckableViewHolder.subtitle.setText(localCallLogItem.getNumber());
    // The item is the tag, so the listener reads the row id from the clicked box.
    localCheckableViewHolder.checkBox.setTag(localCallLogItem);
    localCheckableViewHolder.checkBox.setChecked(this.selectedIds.contains(Integer.valueOf(localCallLogItem.getRowId())));
    return paramView;
  }
}
