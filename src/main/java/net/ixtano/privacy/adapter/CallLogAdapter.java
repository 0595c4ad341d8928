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
import net.ixtano.privacy.data.CallRecord;
import net.ixtano.privacy.data.ContactResolver;

/**
 * Cursor adapter for call log rows; selection holds _id values, and each bound view's tag is
 * rebuilt as a CallRecord.
 */
public class CallLogAdapter extends CursorAdapter
  implements CompoundButton.OnCheckedChangeListener
{
  private ContactResolver contactResolver;
  private Cursor cursor;
  private LayoutInflater inflater;
  private List selected;
  private boolean selectable;

  public CallLogAdapter(Context paramContext, Cursor paramCursor, boolean paramBoolean)
  {
    super(paramContext, paramCursor, paramBoolean);
    this.cursor = paramCursor;
    this.contactResolver = new ContactResolver(paramContext);
    this.selected = new ArrayList();
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }

  private void bindItemView(View paramView, Cursor paramCursor)
  {
    int i = paramCursor.getInt(paramCursor.getColumnIndexOrThrow("type"));
    String str1 = paramCursor.getString(paramCursor.getColumnIndexOrThrow("number"));
    long l = paramCursor.getLong(paramCursor.getColumnIndexOrThrow("date"));
    int j = paramCursor.getInt(paramCursor.getColumnIndexOrThrow("_id"));
    ImageView localImageView = (ImageView)paramView.findViewById(2131361817);
    // Types 3 and 4 share one icon; other values leave the recycled view's previous icon in place.
    switch (i)
    {
    case 1:
      localImageView.setBackgroundResource(2130837559);
      break;
    case 2:
      localImageView.setBackgroundResource(2130837562);
      break;
    case 3:
      localImageView.setBackgroundResource(2130837560);
      break;
    case 4:
      localImageView.setBackgroundResource(2130837560);
      break;
    default:
      break;
    }
    String str2 = this.contactResolver.getContactName(str1);
    TextView localTextView1 = (TextView)paramView.findViewById(2131361838);
    localTextView1.setText(str2);
    TextView localTextView2 = (TextView)paramView.findViewById(2131361818);
    localTextView2.setText(str1);
    TextView localTextView3 = (TextView)paramView.findViewById(2131361819);
    // kk gives hours 1 to 24, so midnight shows as 24.
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
    localTextView3.setText(localSimpleDateFormat.format(Long.valueOf(l)));
    CheckBox localCheckBox = (CheckBox)paramView.findViewById(2131361820);
    if (localCheckBox != null)
    {
      // The tag and listener are set before setChecked, so restoring state fires the listener,
      // which only re-adds the same id.
      localCheckBox.setTag(Integer.valueOf(j));
      localCheckBox.setOnCheckedChangeListener(this);
      localCheckBox.setChecked(this.selected.contains(Integer.valueOf(j)));
      int k;
      if (this.selectable)
        k = 0;
      else
        k = 8;
      localCheckBox.setVisibility(k);
    }
    // Replaces any earlier tag on the row view; callers read the record from the view.
    CallRecord localCallRecord = new CallRecord();
    localCallRecord.setId(j);
    localCallRecord.setName(str2);
    localCallRecord.setDate(l);
    localCallRecord.setNumber(str1);
    localCallRecord.setType(i);
    paramView.setTag(localCallRecord);
  }

  public List getSelectedIds()
  {
    return this.selected;
  }

  public void setSelected(List paramList)
  {
    this.selected = paramList;
  }

  public boolean isSelectable()
  {
    return this.selectable;
  }

  public void setSelectable(boolean paramBoolean)
  {
    this.selectable = paramBoolean;
  }

  public void selectAll(boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.selected.clear();
      // Moves the shared cursor, so its position after this call is the last row.
      for (int i = 0; i < this.cursor.getCount(); i++)
      {
        this.cursor.moveToPosition(i);
        int j = this.cursor.getInt(this.cursor.getColumnIndexOrThrow("_id"));
        this.selected.add(Integer.valueOf(j));
        Logger.debug("Item selected ", String.valueOf(j));
      }
      return;
    }
    this.selected.clear();
  }

  @Override
  public void bindView(View paramView, Context paramContext, Cursor paramCursor)
  {
    bindItemView(paramView, paramCursor);
  }

  @Override
  public View newView(Context paramContext, Cursor paramCursor, ViewGroup paramViewGroup)
  {
    View localView = this.inflater.inflate(2130903060, null);
    // Binding here as well as in bindView fills the row twice on first display.
    bindItemView(localView, paramCursor);
    return localView;
  }

  @Override
  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    CheckBox localCheckBox = (CheckBox)paramCompoundButton;
    if (paramBoolean)
    {
      if (!this.selected.contains(localCheckBox.getTag()))
        this.selected.add((Integer)localCheckBox.getTag());
      return;
    }
    if (this.selected.contains(localCheckBox.getTag()))
      this.selected.remove(localCheckBox.getTag());
  }
}
