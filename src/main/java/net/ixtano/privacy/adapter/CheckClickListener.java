package net.ixtano.privacy.adapter;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import net.ixtano.privacy.data.CallLogItem;

/**
 * Keeps the shared selection list in step with check box clicks, by row id.
 */
class CheckClickListener
  implements View.OnClickListener
{
  final CheckableListAdapter adapter;
  ArrayList selectedIds;

  public CheckClickListener(CheckableListAdapter paramCheckableListAdapter, ArrayList paramArrayList)
  {
    this.adapter = paramCheckableListAdapter;
    this.selectedIds = paramArrayList;
  }

  @Override
  public void onClick(View paramView)
  {
    CallLogItem localCallLogItem = (CallLogItem)paramView.getTag();
    int i = localCallLogItem.getRowId();
    // The id belongs to the box itself, so findViewById returns the clicked box.
    if (((CheckBox)paramView.findViewById(2131361820)).isChecked())
    {
      if (!this.selectedIds.contains(Integer.valueOf(i)))
        this.selectedIds.add(Integer.valueOf(i));
      return;
    }
    if (this.selectedIds.contains(Integer.valueOf(i)))
      this.selectedIds.remove(new Integer(i));
  }
}
