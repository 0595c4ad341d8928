/*
 * Filters the apps of a `FilterableItemAdapter` by label. `performFiltering` keeps an unfiltered
 * copy on first use and then matches the lower-cased query against that copy. `publishResults`
 * swaps the adapter's `items` list and then notifies the adapter.
 */
package net.ixtano.privacy.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import net.ixtano.privacy.data.AppInfo;

class ItemFilter extends Filter
{
  final FilterableItemAdapter adapter;

  ItemFilter(FilterableItemAdapter adapter)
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
      // An empty query hands back `originalItems` itself, so after this `items` and
      // `originalItems` are the same list object.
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
      AppInfo appInfo = (AppInfo)allItems.get(i);
      if (appInfo == null)
        continue;
      // Each space-separated word of the label is matched, and one hit adds the item once; a query
      // holding a space is matched against the whole label.
      String label = appInfo.getLabel().toString();
      // For example, the query "ma" splits "Google Maps" into "Google" and "Maps" and matches
      // "maps". The query "le ma" contains a space, so it is tested against "google maps" as a
      // whole and also matches.
      String[] words = query.indexOf(' ') >= 0 ? new String[] { label } : label.split(" ");
      int wordCount = words.length;
      int w = 0;
      while (w < wordCount)
      {
        if (words[w].toLowerCase().contains(query))
        {
          matches.add(appInfo);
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
    // With no matches the adapter is told its data is invalid rather than changed.
    this.adapter.notifyDataSetInvalidated();
  }
}
