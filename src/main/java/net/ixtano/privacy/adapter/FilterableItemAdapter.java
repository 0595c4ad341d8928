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

/**
 * List adapter of AppInfo items whose row mark shows lock state, with a separate mark when the
 * package's enabled setting is 2, and a word-prefix-free substring filter.
 */
public class FilterableItemAdapter extends ArrayAdapter implements Filterable
{
  private Context context;
  private PackageUtils packageUtils;
  private int layoutResId;
  private ItemFilter filter;
  private AppLockDao lockStore;
  /**
   * Rebuilt as rows are drawn, so it holds only packages seen on screen, and a package may appear
   * more than once.
   */
  private ArrayList lockedPackages;
  List items;
  List originalItems;

  public FilterableItemAdapter(Context paramContext, int paramInt, List paramList)
  {
    // The same list is handed to ArrayAdapter and kept in items; filtering replaces items but not
    // the superclass copy.
    super(paramContext, paramInt, paramList);
    this.items = paramList;
    this.layoutResId = paramInt;
    this.context = paramContext;
    this.lockedPackages = new ArrayList();
    this.packageUtils = new PackageUtils(paramContext);
    this.lockStore = new AppLockDao(paramContext);
  }

  public List getItems()
  {
    return this.items;
  }

  @Override
  public int getCount()
  {
    // Counts the current, possibly filtered, list rather than the superclass list.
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
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ItemViewHolder localItemViewHolder;
    if (paramView == null)
    {
      localItemViewHolder = new ItemViewHolder(this);
      paramView = LayoutInflater.from(paramViewGroup.getContext()).inflate(this.layoutResId, null);
      // The layout must use the platform icon and text1 ids.
      localItemViewHolder.icon = ((ImageView)paramView.findViewById(android.R.id.icon));
      localItemViewHolder.title = ((TextView)paramView.findViewById(android.R.id.text1));
      localItemViewHolder.checkMark = ((ImageView)paramView.findViewById(R.id.applock_item_state));
      paramView.setTag(localItemViewHolder);
    }
    else
    {
      localItemViewHolder = (ItemViewHolder)paramView.getTag();
    }
    AppInfo localAppInfo = (AppInfo)this.items.get(paramInt);
    localItemViewHolder.title.setText(localAppInfo.getLabel());
    localItemViewHolder.icon.setBackgroundDrawable(localAppInfo.getIcon());
    int disabled = 0;
    // A result of 2 replaces the lock mark below, so the disabled state wins over locked or
    // unlocked.
    if (this.packageUtils.getApplicationEnabledSetting(this.context, localAppInfo.getPackageName()) == 2)
      disabled = 1;
    boolean locked = this.lockStore.isLocked(localAppInfo.getPackageName());
    int markResId = 0;
    if (locked)
    {
      this.lockedPackages.add(localAppInfo.getPackageName());
      markResId = R.drawable.ic_applock_locked;
    }
    else
    {
      this.lockedPackages.remove(localAppInfo.getPackageName());
      markResId = R.drawable.ic_applock_unlocked;
    }
    localItemViewHolder.checkMark.setImageResource(markResId);
    if (disabled != 0)
      localItemViewHolder.checkMark.setImageResource(R.drawable.ic_applock_disabled);
    // The row id is set to the position, so callers can read the position back from the view.
    paramView.setId(paramInt);
    return paramView;
  }
}
