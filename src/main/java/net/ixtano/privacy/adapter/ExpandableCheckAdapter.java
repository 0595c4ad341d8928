/*
 * Feeds an ExpandableListView from an array of group names and parallel 2-D arrays of child names
 * and icon resources, with a checkbox on each child. A child is identified by
 * groupPosition*10+childPosition, and every checkbox change saves the checked ids to PasswordPrefs
 * under select_checkList as '#'-joined text. The constructor reads that text back, so the checks
 * come back when the adapter is created again. setSelectMode(true) checks every child and false
 * clears them all, without saving.
 */
package net.ixtano.privacy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixtano.geom.PasswordPrefs;
import net.ixtano.privacy.R;

//对于提供给ExpandableListView使用的数据源，可以从以下三方面组织数据，即列表Group数据、列表Child数据、获得两者之间的映射关系；

public class ExpandableCheckAdapter extends BaseExpandableListAdapter implements CompoundButton.OnCheckedChangeListener
{ 
	private Context context;
	private LayoutInflater inflater;
	/**
	 * childNames and childIcons must have the same shape, since getChildView indexes both with the
	 * same two positions.
	 */
	private String[][] childNames;
	private String[] groupNames;
	private PasswordPrefs settingsStore;
	private boolean selectMode;

	private int[][] childIcons;
	private List selectedIds;

	public ExpandableCheckAdapter(Context context, String[] groupItems, // 提供分组用的条目列表
			String[][] childItems, int[][] childIcons// 提供具体列举内容的条目列表，是一个2维数组
	)
	{
		this.context = context;
		this.childNames = childItems;
		this.groupNames = groupItems;
		this.childIcons = childIcons;
		selectedIds = new ArrayList();
		inflater = LayoutInflater.from(context);
		settingsStore=new PasswordPrefs(this.context);
		// Gives "" when nothing has been saved yet.
		String str=settingsStore.getString("select_checkList", "");
		
		// For example, "3#12#" splits into "3" and "12" because String.split drops trailing empty
		// strings; "" splits into a single empty piece, which the check below skips. A piece that
		// is not a number makes Integer.valueOf throw NumberFormatException.
		String []ids=str.split("#");
		
		if (ids.length>0)
		{
			selectedIds.clear();
			for (String id : ids)
			{
				if (!id.equals(""))
				selectedIds.add(Integer.valueOf(id));
			}
		}
		
	}
	
	/**
	 * Inflates a new group view on each call; getGroupView does not reuse convertView.
	 */
	public View inflateGroupView()
	{
		return LayoutInflater.from(context).inflate(
				R.layout.privacy_expandable_list_group_item, null);
	}
	
	public void setSelectedIds(List selectedIds)
	{
		this.selectedIds = selectedIds;
	}

	/**
	 * With true, the selection becomes every child id; for example, groups with 2 and 1 children
	 * give 0, 1 and 10. Visible checkboxes change only when rows are redrawn.
	 */
	public void setSelectMode(boolean selectMode)
	{
		this.selectMode = selectMode;
		if (this.selectMode)
		{
			selectedIds.clear();
			int totalGroupCount=getGroupCount();
			for (int i=0;i<totalGroupCount;i++)
			{
				int totalChildCount=getChildrenCount(i);
				for (int j=0;j<totalChildCount;j++)
				{
					// Ids stay distinct only while every group has at most ten children: group 0,
					// child 12 and group 1, child 2 both give 12.
					Integer id=i*10+j;
					selectedIds.add(id);
				}
			}
		} else
			selectedIds.clear();
	}

	public List<Integer> getSelectedIds()
	{
		return selectedIds;
	}

	public boolean isSelectMode()
	{
		return selectMode;
	}

	// 取得给定分组中给定位置的子元素数据
	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return childNames[groupPosition][childPosition];
	}

	/**
	 * Returns only the child position, so ids repeat across groups; hasStableIds returns false
	 * accordingly.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	// 取得显示给定分组给定子位置的数据用的视图
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View view, ViewGroup viewgroup)
	{
		// Reuses the recycled view's holder so findViewById runs only once for each inflated view.
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.privacy_expandable_list_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.groupIcon);
			holder.label = (TextView) view.findViewById(R.id.childName);
			holder.checkBox = (CheckBox) view.findViewById(R.id.cbox);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.label.setText(this.getChild(groupPosition, childPosition).toString());
		holder.icon.setImageDrawable(context.getResources().getDrawable(childIcons[groupPosition][childPosition]));
		
		Integer rowId=groupPosition*10+childPosition;
		CheckBox checkBox = holder.checkBox;
		// Same order as in the other adapters: tag, then listener, then setChecked, so the
		// callback updates this child's id.
		checkBox.setTag(rowId);
		checkBox.setOnCheckedChangeListener(this);

		checkBox.setChecked(selectedIds.contains(rowId));
		return view;
		
	}

	// 取得指定分组的子元素数
	@Override
	public int getChildrenCount(int groupPosition)
	{
		return childNames[groupPosition].length;
	}

	// 取得与给定分组关联的数据
	@Override
	public Object getGroup(int groupPosition)
	{
		return groupNames[groupPosition];
	}

	// 取得分组数
	@Override
	public int getGroupCount()
	{
		return groupNames.length;
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}
	// 取得用于显示给定分组的视图 这个方法仅返回分组的视图对象
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		View groupItemView = inflateGroupView();
		TextView textView = (TextView) groupItemView.findViewById(R.id.childName);
		ImageView imageView = (ImageView) groupItemView.findViewById(R.id.groupIcon);
		textView.setText(this.getGroup(groupPosition).toString());
		// Shows the open-folder icon first and switches to the closed one when the group is
		// collapsed.
		imageView.setImageResource(R.drawable.icon_open_folder);
		if (!isExpanded){
			imageView.setImageResource(R.drawable.icon_closed_folder);
		}
		return groupItemView;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		Integer rowId = (Integer) buttonView.getTag();
		if (isChecked) {
			if (!selectedIds.contains(rowId))
			selectedIds.add(rowId);
		}else {
			// rowId is an Integer, so this removes the value, not an index.
			selectedIds.remove(rowId);
		}
		
		// Rewrites the whole list on every change; for example, 3 and 12 are saved as "3#12#",
		// which the constructor parses back.
		String str="";
		
		for (int i=0;i<selectedIds.toArray().length;i++)
		{
			str+=selectedIds.get(i)+"#";
		}
		settingsStore.putString("select_checkList", str);
	}
}
