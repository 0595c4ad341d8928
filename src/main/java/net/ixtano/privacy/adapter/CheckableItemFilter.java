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
    String query = paramCharSequence.toString().toLowerCase();
    List allItems = this.adapter.originalItems;
    int count = allItems.size();
    ArrayList localArrayList = new ArrayList(count);
    for (int i = 0; i < count; i++)
    {
      CallLogItem localCallLogItem = (CallLogItem)allItems.get(i);
      if (localCallLogItem == null)
        continue;
      // A null name throws here; items are matched when any space-separated word contains the
      // lower-cased query, or, for a query holding a space, when the whole name does.
      String[] words = query.indexOf(' ') >= 0 ? new String[] { localCallLogItem.getName() } : localCallLogItem.getName().split(" ");
      int wordCount = words.length;
      int w = 0;
      while (w < wordCount)
      {
        if (words[w].toLowerCase().contains(query))
        {
          localArrayList.add(localCallLogItem);
          break;
        }
        w++;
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
