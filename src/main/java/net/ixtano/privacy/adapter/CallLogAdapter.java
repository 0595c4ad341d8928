/*
 * Binds call-log cursor rows to list item views and tracks which rows are checked. Each row shows
 * an icon chosen by the call type, the contact name looked up for the number, the number, the
 * formatted date and a checkbox that is shown only while the adapter is selectable. Selection is a
 * list of boxed `_id` values. `onCheckedChanged` changes it as checkboxes flip, `selectAll`
 * rebuilds it from the cursor, and callers read it or replace it through `getSelectedIds` and
 * `setSelected`. Each bound view also carries a `CallRecord` copy of its row as its tag.
 */
package net.ixtano.privacy.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallRecord;
import net.ixtano.privacy.data.ContactResolver;

public class CallLogAdapter extends CursorAdapter
  implements CompoundButton.OnCheckedChangeListener
{
  private ContactResolver contactResolver;
  private Cursor cursor;
  private LayoutInflater inflater;
  /**
   * Holds Integer `_id` values, not cursor positions, so a checked row stays checked after the
   * cursor is reordered.
   */
  private List selected;
  private boolean selectable;

  public CallLogAdapter(Context context, Cursor cursor, boolean autoRequery)
  {
    super(context, cursor, autoRequery);
    this.cursor = cursor;
    this.contactResolver = new ContactResolver(context);
    this.selected = new ArrayList();
    this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
  }

  private void bindItemView(View view, Cursor cursor)
  {
    int type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
    String number = cursor.getString(cursor.getColumnIndexOrThrow("number"));
    long date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
    int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
    ImageView icon = (ImageView)view.findViewById(R.id.call_icon);
    // Types 3 and 4 share one icon; any other type sets no background, so the view keeps whatever
    // background it already had.
    switch (type)
    {
    case 1:
      icon.setBackgroundResource(R.drawable.icon_mo_call);
      break;
    case 2:
      icon.setBackgroundResource(R.drawable.icon_mt_call);
      break;
    case 3:
      icon.setBackgroundResource(R.drawable.icon_missed_call);
      break;
    case 4:
      icon.setBackgroundResource(R.drawable.icon_missed_call);
      break;
    default:
      break;
    }
    String name = this.contactResolver.getContactName(number);
    TextView nameText = (TextView)view.findViewById(R.id.ContactName);
    nameText.setText(name);
    TextView numberText = (TextView)view.findViewById(R.id.phoneNumber);
    numberText.setText(number);
    TextView timeText = (TextView)view.findViewById(R.id.call_log_time);
    // The `kk` pattern gives hours 1 to 24, so a call at midnight shows as 24:00:00.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
    timeText.setText(dateFormat.format(Long.valueOf(date)));
    CheckBox checkBox = (CheckBox)view.findViewById(R.id.check_state_checkbox);
    if (checkBox != null)
    {
      // The tag is set and the listener attached before `setChecked`, so the callback fired by
      // `setChecked` sees this row's id. Because the new state equals `selected.contains(id)`,
      // that callback adds or removes nothing.
      checkBox.setTag(Integer.valueOf(id));
      checkBox.setOnCheckedChangeListener(this);
      checkBox.setChecked(this.selected.contains(Integer.valueOf(id)));
      int visibility;
      if (this.selectable)
        visibility = View.VISIBLE;
      else
        visibility = View.GONE;
      checkBox.setVisibility(visibility);
    }
    CallRecord record = new CallRecord();
    record.setId(id);
    record.setName(name);
    record.setDate(date);
    record.setNumber(number);
    record.setType(type);
    // Click handlers can read the row's values from this tag without touching the cursor.
    view.setTag(record);
  }

  public List getSelectedIds()
  {
    // Returns the live list, not a copy.
    return this.selected;
  }

  public void setSelected(List selected)
  {
    // Later checkbox changes and `selectAll` modify the list passed in here.
    this.selected = selected;
  }

  public boolean isSelectable()
  {
    return this.selectable;
  }

  public void setSelectable(boolean selectable)
  {
    this.selectable = selectable;
  }

  /**
   * Walks the cursor given to the constructor and leaves it on its last row. Checkboxes already on
   * screen show the new state only when they are bound again.
   */
  public void selectAll(boolean isSelected)
  {
    if (isSelected)
    {
      this.selected.clear();
      for (int i = 0; i < this.cursor.getCount(); i++)
      {
        this.cursor.moveToPosition(i);
        int id = this.cursor.getInt(this.cursor.getColumnIndexOrThrow("_id"));
        this.selected.add(Integer.valueOf(id));
        Logger.debug("Item selected ", String.valueOf(id));
      }
      return;
    }
    this.selected.clear();
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor)
  {
    bindItemView(view, cursor);
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent)
  {
    View view = this.inflater.inflate(2130903060, null);
    bindItemView(view, cursor);
    return view;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    CheckBox checkBox = (CheckBox)buttonView;
    if (isChecked)
    {
      if (!this.selected.contains(checkBox.getTag()))
        this.selected.add((Integer)checkBox.getTag());
      return;
    }
    if (this.selected.contains(checkBox.getTag()))
      this.selected.remove(checkBox.getTag());
  }
}
