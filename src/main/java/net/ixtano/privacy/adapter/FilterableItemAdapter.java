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
  private AppLockDao privacyStore;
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
    this.privacyStore = new AppLockDao(paramContext);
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
      // 16908294 and 16908308 are the platform android.R.id icon and text1 ids, so the layout must
      // use those ids.
      localItemViewHolder.icon = ((ImageView)paramView.findViewById(16908294));
      localItemViewHolder.title = ((TextView)paramView.findViewById(16908308));
      localItemViewHolder.checkMark = ((ImageView)paramView.findViewById(2131361866));
      paramView.setTag(localItemViewHolder);
    }
    else
    {
      localItemViewHolder = (ItemViewHolder)paramView.getTag();
    }
    AppInfo localAppInfo = (AppInfo)this.items.get(paramInt);
    localItemViewHolder.title.setText(localAppInfo.getLabel());
    localItemViewHolder.icon.setBackgroundDrawable(localAppInfo.getIcon());
    int i = 0;
    // A result of 2 replaces the lock mark below, so the disabled state wins over locked or
    // unlocked.
    if (this.packageUtils.getApplicationEnabledSetting(this.context, localAppInfo.getPackageName()) == 2)
      i = 1;
    boolean bool = this.privacyStore.isLocked(localAppInfo.getPackageName());
    int j = 0;
    if (bool)
    {
      this.lockedPackages.add(localAppInfo.getPackageName());
      j = 2130837605;
    }
    else
    {
      this.lockedPackages.remove(localAppInfo.getPackageName());
      j = 2130837633;
    }
    localItemViewHolder.checkMark.setImageResource(j);
    if (i != 0)
      localItemViewHolder.checkMark.setImageResource(2130837581);
    // The row id is set to the position, so callers can read the position back from the view.
    paramView.setId(paramInt);
    return paramView;
  }
}
