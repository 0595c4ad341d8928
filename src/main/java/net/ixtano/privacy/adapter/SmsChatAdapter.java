/*
 * Lays out an SMS cursor as a chat. Received messages (type 1) are left-aligned bubbles under the
 * contact name looked up by address, and sent messages (type 2) are right-aligned under the
 * localized "me" string, each with a time. newView and bindView both use fillView, which tags the
 * view with a PrivacySms. The selection API matches SmsAdapter, but fillView wires no checkbox, so
 * the selection changes only through selectAll or setSelectedIds.
 */
package net.ixtano.privacy.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.data.PrivacySms;

public class SmsChatAdapter extends CursorAdapter implements CompoundButton.OnCheckedChangeListener
{

	private boolean selectMode;
	private LayoutInflater inflater;
	private List selectedIds;
	private Cursor cursor;
	private ContactResolver contactDao;
	/**
	 * Set to the address of each received message as it is filled, so getLabel returns the address
	 * from the received row filled most recently.
	 */
	private String label;
	private String myName;
	
	public SmsChatAdapter(Context context, Cursor c, boolean autoRequery)
	{
		super(context, c, autoRequery);
		this.cursor = c;
		contactDao=new ContactResolver(context);
		selectedIds = new ArrayList();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myName=context.getResources().getString(R.string.me);
	}

	public void fillView(View view, Cursor cursor)
	{
		int person = cursor
				.getInt(cursor
						.getColumnIndexOrThrow("person"));
		String address = cursor.getString(cursor
				.getColumnIndexOrThrow("address"));
		String body = cursor.getString(cursor
				.getColumnIndexOrThrow("body"));
		long sdate = cursor.getLong(cursor
				.getColumnIndexOrThrow("date"));
		final int rowid = cursor.getInt(cursor
				.getColumnIndexOrThrow(BaseColumns._ID));
		final int type = cursor.getInt(cursor
				.getColumnIndexOrThrow("type"));

		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.sms_bubble_layout);
		TextView bubbleText = (TextView) view.findViewById(R.id.sms_bubble);
		TextView nameText = (TextView) view.findViewById(R.id.sms_name);
		switch (type)
		{
		case 1:
			// Only received messages update the label; sent ones leave it unchanged.
			setLabel(address);
			layout.setGravity(Gravity.LEFT);
			// setPadding takes left, top, right and bottom in pixels; received bubbles get the
			// wider left inset and sent bubbles the wider right inset.
			bubbleText.setPadding(25, 4, 10, 4);
			bubbleText.setBackgroundResource(R.drawable.wmp_sms_from_ic);
			String name=contactDao.getContactName(address);
			nameText.setText(name);
			break;
		case 2:
			layout.setGravity(Gravity.RIGHT);
			bubbleText.setPadding(10, 4, 20, 4);
			bubbleText.setBackgroundResource(R.drawable.sms_ic);
			nameText.setText(myName);
			break;
		default:
			break;
		}
		

		bubbleText.setText(body);

		TextView timeStamp = (TextView) view.findViewById(R.id.call_log_time);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd kk:mm:ss");
		// Epoch-millisecond date in the 1 to 24 hour kk pattern used by the other adapters.
		timeStamp.setText(simpleDateFormat.format(sdate));

		PrivacySms privacySms = new PrivacySms();
		privacySms.setId(rowid);
		privacySms.setBody(body);
		privacySms.setAddress(address);
		privacySms.setDate(sdate);
		privacySms.setPerson(person);
		view.setTag(privacySms);
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setSelectedIds(List selectedIds)
	{
		this.selectedIds = selectedIds;
	}

	public void setSelectMode(boolean selectMode)
	{
		this.selectMode = selectMode;
	}

	public boolean isSelectMode()
	{
		return selectMode;
	}

	public List getSelectedIds()
	{
		return selectedIds;
	}

	/**
	 * With true, every _ID is added in cursor order and the cursor ends on its last row; with
	 * false, the list is emptied.
	 */
	public void selectAll(boolean isSelected)
	{
		if (isSelected == true)
		{
			selectedIds.clear();
			for (int i = 0; i < cursor.getCount(); i++)
			{
				cursor.moveToPosition(i);
				int rowid = cursor.getInt(cursor
						.getColumnIndexOrThrow(BaseColumns._ID));
				selectedIds.add(rowid);
				Logger.debug("Item selected ", rowid + "");
			}
		}
		else
		{
			selectedIds.clear();
		}
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		fillView(view, cursor);
	}

	public String getLabel()
	{
		return label;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		View view = inflater.inflate(R.layout.sms_chat_message, null);
		fillView(view, cursor);
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		CheckBox checkBox = (CheckBox) buttonView;
		if (isChecked)
		{
			if (!selectedIds.contains(checkBox.getTag()))
				selectedIds.add((Integer) checkBox.getTag());
		}
		else
		{
			if (selectedIds.contains(checkBox.getTag()))
				selectedIds.remove(checkBox.getTag());
		}
	}
}
