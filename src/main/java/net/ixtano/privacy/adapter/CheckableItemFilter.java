package net.ixtano.privacy.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import net.ixtano.privacy.data.CallLogItem;

/**
 * Filters call log items by name words, against a snapshot of the first full list.
 */
class CheckableItemFilter extends Filter
{
  final CheckableListAdapter adapter;

  CheckableItemFilter(CheckableListAdapter paramCheckableListAdapter)
  {
    this.adapter = paramCheckableListAdapter;
  }

  @Override
  protected Filter.FilterResults performFiltering(CharSequence paramCharSequence)
  {
    Filter.FilterResults localFilterResults = new Filter.FilterResults();
    // keep a copy of the unfiltered list on first use
    if (this.adapter.originalItems == null)
    {
      this.adapter.originalItems = new ArrayList(this.adapter.items);
    }
    if ((paramCharSequence == null) || (paramCharSequence.length() == 0))
    {
      localFilterResults.values = this.adapter.originalItems;
      localFilterResults.count = this.adapter.originalItems.size();
      return localFilterResults;
    }
    String str = paramCharSequence.toString().toLowerCase();
    List localList2 = this.adapter.originalItems;
    int i = localList2.size();
    ArrayList localArrayList = new ArrayList(i);
    for (int j = 0; j < i; j++)
    {
      CallLogItem localCallLogItem = (CallLogItem)localList2.get(j);
      if (localCallLogItem == null)
        continue;
      // A null name throws here; items are matched when any space-separated word contains the
      // lower-cased query, or, for a query holding a space, when the whole name does.
      String[] arrayOfString = str.indexOf(' ') >= 0 ? new String[] { localCallLogItem.getName() } : localCallLogItem.getName().split(" ");
      int k = arrayOfString.length;
      int l = 0;
      while (l < k)
      {
        if (arrayOfString[l].toLowerCase().contains(str))
        {
          localArrayList.add(localCallLogItem);
          break;
        }
        l++;
      }
    }
    localFilterResults.values = localArrayList;
    localFilterResults.count = localArrayList.size();
    return localFilterResults;
  }

  @Override
  protected void publishResults(CharSequence paramCharSequence, Filter.FilterResults paramFilterResults)
  {
    this.adapter.items = ((List)paramFilterResults.values);
    if (paramFilterResults.count > 0)
    {
      this.adapter.notifyDataSetChanged();
      return;
    }
    this.adapter.notifyDataSetInvalidated();
  }
}
