/*
 * Shows `AppInfo` entries with a label, an icon and a lock-state mark, and supports name filtering
 * through `ItemFilter`. `getCount` and `getView` read the package-private `items` list, which the
 * filter replaces. `originalItems` keeps the unfiltered list once filtering has run. The mark
 * comes from `AppLockDao`, but an app whose enabled setting reads 2 shows the disabled mark
 * instead.
 */
package net.ixtano.privacy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixtano.geom.PackageUtils;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.AppInfo;
import net.ixtano.privacy.data.AppLockDao;

public class FilterableItemAdapter extends ArrayAdapter implements Filterable
{
  private Context context;
  private PackageUtils packageUtils;
  private int layoutResId;
  private ItemFilter filter;
  private AppLockDao lockStore;
  /**
   * Grows by one each time a locked row is bound, so a package can appear more than once. Binding
   * it while unlocked removes one occurrence.
   */
  private ArrayList lockedPackages;
  List items;
  List originalItems;

  public FilterableItemAdapter(Context context, int layoutResId, List items)
  {
    super(context, layoutResId, items);
    this.items = items;
    this.layoutResId = layoutResId;
    this.context = context;
    this.lockedPackages = new ArrayList();
    this.packageUtils = new PackageUtils(context);
    this.lockStore = new AppLockDao(context);
  }

  public List getItems()
  {
    return this.items;
  }

  @Override
  public int getCount()
  {
    // The count is taken from `items` rather than from `ArrayAdapter`'s own list, so it follows
    // the filtered results.
    return this.items.size();
  }

  @Override
  public Filter getFilter()
  {
    if (this.filter == null) {
      this.filter = new ItemFilter(this);
    }
    return this.filter;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ItemViewHolder holder;
    if (convertView == null)
    {
      holder = new ItemViewHolder(this);
      // Inflates with no root, so the layout's own root attributes are not applied against
      // `parent`.
      convertView = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, null);
      // The layout must use the platform icon and text1 ids.
      holder.icon = ((ImageView)convertView.findViewById(android.R.id.icon));
      holder.title = ((TextView)convertView.findViewById(android.R.id.text1));
      holder.checkMark = ((ImageView)convertView.findViewById(R.id.applock_item_state));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ItemViewHolder)convertView.getTag();
    }
    AppInfo appInfo = (AppInfo)this.items.get(position);
    holder.title.setText(appInfo.getLabel());
    holder.icon.setBackgroundDrawable(appInfo.getIcon());
    int disabled = 0;
    if (this.packageUtils.getApplicationEnabledSetting(this.context, appInfo.getPackageName()) == 2)
      disabled = 1;
    boolean locked = this.lockStore.isLocked(appInfo.getPackageName());
    int markResId = 0;
    if (locked)
    {
      this.lockedPackages.add(appInfo.getPackageName());
      markResId = R.drawable.ic_applock_locked;
    }
    else
    {
      this.lockedPackages.remove(appInfo.getPackageName());
      markResId = R.drawable.ic_applock_unlocked;
    }
    // The lock mark is set first and is then overridden when the app reads as disabled.
    holder.checkMark.setImageResource(markResId);
    if (disabled != 0)
      holder.checkMark.setImageResource(R.drawable.ic_applock_disabled);
    // The row view's id is the position, so a handler can get the row from the view.
    convertView.setId(position);
    return convertView;
  }
}
