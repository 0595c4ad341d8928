/*
 * Serves a two-level menu built from string arrays. Group rows are `TextView` headers created in
 * code, and child rows are inflated items showing an icon and the label from
 * `childLabels[group][child]`. `childLabels` must have a row for every index of `groupLabels`,
 * because the child count and child labels are read by group position.
 */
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
import net.ixtano.privacy.R;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter
{
  private String[][] childLabels;
  private String[] groupLabels;
  private List extras;
  private LayoutInflater inflater;
  private Context context;
  private PasswordPrefs helper;

  public ExpandableMenuAdapter(Context context, String[] groupLabels, String[][] childLabels)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.childLabels = childLabels;
    this.groupLabels = groupLabels;
  }

  /**
   * Builds a new header each time it is called. The left padding is 40dp and the top and bottom
   * padding are 10dp each, turned into pixels by `CommonUtils.dipToPx`.
   */
  public TextView createHeaderView()
  {
    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    TextView header = new TextView(this.context);
    header.setLayoutParams(layoutParams);
    header.setGravity(19);
    header.setPadding((int) CommonUtils.dipToPx(this.context, 40.0F), (int) CommonUtils.dipToPx(this.context, 10.0F), 0, (int) CommonUtils.dipToPx(this.context, 10.0F));
    return header;
  }

  @Override
  public Object getChild(int groupPosition, int childPosition)
  {
    return this.childLabels[groupPosition][childPosition];
  }

  @Override
  public long getChildId(int groupPosition, int childPosition)
  {
    // Child ids are positions within their group, so children in different groups share ids.
    return childPosition;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
  {
    ChildViewHolder holder;
    if (convertView == null)
    {
      convertView = this.inflater.inflate(R.layout.privacy_expandable_list_item, null);
      holder = new ChildViewHolder(this);
      holder.icon = ((ImageView)convertView.findViewById(R.id.groupIcon));
      holder.title = ((TextView)convertView.findViewById(R.id.childName));
      holder.checkBox = ((CheckBox)convertView.findViewById(R.id.check_state_checkbox));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ChildViewHolder)convertView.getTag();
    }
    // The label and icon are set on every call, so a recycled view never keeps the previous row's
    // text.
    holder.title.setText(this.childLabels[groupPosition][childPosition]);
    holder.icon.setBackgroundResource(2130837644);
    return convertView;
  }

  @Override
  public int getChildrenCount(int groupPosition)
  {
    return this.childLabels[groupPosition].length;
  }

  @Override
  public Object getGroup(int groupPosition)
  {
    return this.groupLabels[groupPosition];
  }

  @Override
  public int getGroupCount()
  {
    return this.groupLabels.length;
  }

  @Override
  public long getGroupId(int groupPosition)
  {
    return groupPosition;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
  {
    // `convertView` is never reused here; every group row gets a fresh header.
    TextView header = createHeaderView();
    header.setText(this.groupLabels[groupPosition]);
    return header;
  }

  @Override
  public boolean hasStableIds()
  {
    return true;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition)
  {
    return true;
  }
}
