package net.ixtano.privacy.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import net.ixtano.privacy.data.AppInfo;

/**
 * Filters an adapter's AppInfo list by label words; the first call snapshots the full list, which
 * all later queries search.
 */
class ItemFilter extends Filter
{
  final FilterableItemAdapter adapter;

  ItemFilter(FilterableItemAdapter paramFilterableItemAdapter)
  {
    this.adapter = paramFilterableItemAdapter;
  }

  @Override
  protected Filter.FilterResults performFiltering(CharSequence paramCharSequence)
  {
    Filter.FilterResults localFilterResults = new Filter.FilterResults();
    // keep a copy of the unfiltered list on first use
    if (this.adapter.originalItems == null)
    {
      // Taken once; items added to the adapter after this are never searched.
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
      AppInfo localAppInfo = (AppInfo)allItems.get(i);
      if (localAppInfo == null)
        continue;
      // Each space-separated word of the label is matched, and one hit adds the item once; a query
      // holding a space is matched against the whole label.
      String label = localAppInfo.getLabel().toString();
      String[] words = query.indexOf(' ') >= 0 ? new String[] { label } : label.split(" ");
      int wordCount = words.length;
      int w = 0;
      while (w < wordCount)
      {
        if (words[w].toLowerCase().contains(query))
        {
          localArrayList.add(localAppInfo);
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
    // An empty result invalidates the list instead of only refreshing it.
    if (paramFilterResults.count > 0)
    {
      this.adapter.notifyDataSetChanged();
      return;
    }
    this.adapter.notifyDataSetInvalidated();
  }
}
