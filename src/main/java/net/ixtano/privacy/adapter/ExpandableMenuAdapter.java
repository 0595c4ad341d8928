package net.ixtano.privacy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ixtano.common.app.CommonUtils;
import net.ixtano.geom.PasswordPrefs;

/**
 * Two-level menu adapter; groups and children come from parallel arrays, and child counts follow
 * each row's length.
 */
public class ExpandableMenuAdapter extends BaseExpandableListAdapter
{
  private String[][] childLabels;
  private String[] groupLabels;
  private List extras;
  private LayoutInflater inflater;
  private Context context;
  private PasswordPrefs helper;

  public ExpandableMenuAdapter(Context paramContext, String[] paramArrayOfString, String[][] paramArrayOfString1)
  {
    this.context = paramContext;
    this.inflater = LayoutInflater.from(paramContext);
    this.childLabels = paramArrayOfString1;
    this.groupLabels = paramArrayOfString;
  }

  public TextView createHeaderView()
  {
    // MATCH_PARENT in both directions.
    AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(-1, -1);
    TextView localTextView = new TextView(this.context);
    localTextView.setLayoutParams(localLayoutParams);
    // 19 is left and vertically centred; padding is 40dp left and 10dp above and below.
    localTextView.setGravity(19);
    localTextView.setPadding((int) CommonUtils.dipToPx(this.context, 40.0F), (int) CommonUtils.dipToPx(this.context, 10.0F), 0, (int) CommonUtils.dipToPx(this.context, 10.0F));
    return localTextView;
  }

  @Override
  public Object getChild(int paramInt1, int paramInt2)
  {
    return this.childLabels[paramInt1][paramInt2];
  }

  @Override
  public long getChildId(int paramInt1, int paramInt2)
  {
    // Child ids repeat across groups, yet hasStableIds reports true.
    return paramInt2;
  }

  @Override
  public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    ChildViewHolder localChildViewHolder;
    if (paramView == null)
    {
      paramView = this.inflater.inflate(2130903066, null);
      localChildViewHolder = new ChildViewHolder(this);
      localChildViewHolder.icon = ((ImageView)paramView.findViewById(2131361854));
      localChildViewHolder.title = ((TextView)paramView.findViewById(2131361855));
      localChildViewHolder.checkBox = ((CheckBox)paramView.findViewById(2131361820));
      paramView.setTag(localChildViewHolder);
    }
    else
    {
      localChildViewHolder = (ChildViewHolder)paramView.getTag();
    }
    localChildViewHolder.title.setText(this.childLabels[paramInt1][paramInt2]);
    // Every child gets the same icon; the check box is looked up but never set.
    localChildViewHolder.icon.setBackgroundResource(2130837644);
    return paramView;
  }

  @Override
  public int getChildrenCount(int paramInt)
  {
    return this.childLabels[paramInt].length;
  }

  @Override
  public Object getGroup(int paramInt)
  {
    return this.groupLabels[paramInt];
  }

  @Override
  public int getGroupCount()
  {
    return this.groupLabels.length;
  }

  @Override
  public long getGroupId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public View getGroupView(int paramInt, boolean paramBoolean, View paramView, ViewGroup paramViewGroup)
  {
    // Group rows are never recycled; a new header is built on each call.
    TextView localTextView = createHeaderView();
    localTextView.setText(this.groupLabels[paramInt]);
    return localTextView;
  }

  @Override
  public boolean hasStableIds()
  {
    return true;
  }

  @Override
  public boolean isChildSelectable(int paramInt1, int paramInt2)
  {
    return true;
  }
}
