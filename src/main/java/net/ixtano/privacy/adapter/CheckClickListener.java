/*
 * Keeps a shared list of selected row ids in step with row checkboxes. On each click it reads the
 * `CallLogItem` tagged on the clicked view and adds or removes that item's row id to match the
 * checkbox state, never adding an id twice.
 */
package net.ixtano.privacy.adapter;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

import net.ixtano.privacy.data.CallLogItem;
import net.ixtano.privacy.R;

class CheckClickListener
  implements View.OnClickListener
{
  final CheckableListAdapter adapter;
  ArrayList selectedIds;

  public CheckClickListener(CheckableListAdapter adapter, ArrayList selectedIds)
  {
    this.adapter = adapter;
    this.selectedIds = selectedIds;
  }

  @Override
  public void onClick(View view)
  {
    CallLogItem item = (CallLogItem)view.getTag();
    int rowId = item.getRowId();
    if (((CheckBox)view.findViewById(R.id.check_state_checkbox)).isChecked())
    {
      if (!this.selectedIds.contains(Integer.valueOf(rowId)))
        this.selectedIds.add(Integer.valueOf(rowId));
      return;
    }
    if (this.selectedIds.contains(Integer.valueOf(rowId)))
      this.selectedIds.remove(new Integer(rowId));
  }
}
