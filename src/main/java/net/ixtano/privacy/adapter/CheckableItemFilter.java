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

  CheckableItemFilter(CheckableListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  protected Filter.FilterResults performFiltering(CharSequence constraint)
  {
    Filter.FilterResults results = new Filter.FilterResults();
    // keep a copy of the unfiltered list on first use
    if (this.adapter.originalItems == null)
    {
      this.adapter.originalItems = new ArrayList(this.adapter.items);
    }
    if ((constraint == null) || (constraint.length() == 0))
    {
      results.values = this.adapter.originalItems;
      results.count = this.adapter.originalItems.size();
      return results;
    }
    String query = constraint.toString().toLowerCase();
    List allItems = this.adapter.originalItems;
    int count = allItems.size();
    ArrayList matches = new ArrayList(count);
    for (int i = 0; i < count; i++)
    {
      CallLogItem item = (CallLogItem)allItems.get(i);
      if (item == null)
        continue;
      // A null name throws here; items are matched when any space-separated word contains the
      // lower-cased query, or, for a query holding a space, when the whole name does.
      String[] words = query.indexOf(' ') >= 0 ? new String[] { item.getName() } : item.getName().split(" ");
      int wordCount = words.length;
      int w = 0;
      while (w < wordCount)
      {
        if (words[w].toLowerCase().contains(query))
        {
          matches.add(item);
          break;
        }
        w++;
      }
    }
    results.values = matches;
    results.count = matches.size();
    return results;
  }

  @Override
  protected void publishResults(CharSequence constraint, Filter.FilterResults results)
  {
    this.adapter.items = ((List)results.values);
    if (results.count > 0)
    {
      this.adapter.notifyDataSetChanged();
      return;
    }
    this.adapter.notifyDataSetInvalidated();
  }
}
