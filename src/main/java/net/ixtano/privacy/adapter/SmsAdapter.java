/*
 * Binds an SMS cursor to call-log-style rows: a direction icon, the contact name for the address,
 * the number of messages for the row's person, the address, the time, and an optional checkbox.
 * newView and bindView both use fillView, which also tags each view with a PrivacySms built from
 * the row. The checked row ids are kept in selectedIds through onCheckedChanged and selectAll.
 * setSelectMode only affects checkbox visibility on rows filled afterwards.
 */
package net.ixtano.privacy.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;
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
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.data.PrivacySms;
import net.ixtano.privacy.data.PrivacySmsDao;
import net.ixtano.privacy.provider.PrivacySMSProvider;

public class SmsAdapter extends CursorAdapter implements CompoundButton.OnCheckedChangeListener
{

	private boolean selectMode;
	private LayoutInflater inflater;
	private List selectedIds;
	/**
	 * The constructor's cursor; selectAll reads ids from this reference.
	 */
	private Cursor cursor;
	private PrivacySmsDao smsDao;
	private ContactResolver contactDao;
	
	public SmsAdapter(Context context, Cursor c, boolean autoRequery)
	{
		super(context, c, autoRequery);
		this.cursor = c;
		contactDao=new ContactResolver(context);
		smsDao = new PrivacySmsDao(context);
		selectedIds = new ArrayList();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		ImageView imageView = (ImageView) view.findViewById(R.id.call_icon);
		// Type 1 gets the inbox icon, type 2 the sent icon, and any other value the default icon.
		switch (type)
		{
		case 1:
			imageView.setBackgroundResource(R.drawable.sms_menu_inbox);
			break;
		case 2:
			imageView.setBackgroundResource(R.drawable.sms_menu_sent);
			break;
		default:
			imageView.setBackgroundResource(R.drawable.icon_sms_default);
			break;
		}

		TextView smsNameText = (TextView) view
				.findViewById(R.id.ContactName);
		TextView smsCountText = (TextView) view
				.findViewById(R.id.call_log_count);

		TextView smsAddrText = (TextView) view
				.findViewById(R.id.phoneNumber);
		smsAddrText.setText(address);

		// groupByPerson is static, so clearing it here also applies to later queries through that
		// provider.
		PrivacySMSProvider.groupByPerson = false;
		// The count is per person, not per address; for example, person 4 with five stored
		// messages shows "(5)".
		final String where = "person=" + person;
		List message = smsDao.listSms(where, null);
		// The displayed name is looked up by the address, while the count comes from the person
		// column.
		smsNameText.setText(contactDao.getContactName(address));
		smsCountText.setText("(" + message.size() + ")");

		TextView smsDateText = (TextView) view
				.findViewById(R.id.call_log_time);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd kk:mm:ss");
		// Same format as the call log: kk runs 1 to 24, so midnight shows as 24.
		smsDateText.setText(simpleDateFormat.format(sdate));

		CheckBox checkBox = (CheckBox) view.findViewById(R.id.cbox);
		if (checkBox != null)
		{
			// The tag is set before the listener and setChecked, so the callback fired by
			// setChecked records this row's id.
			checkBox.setTag(rowid);
			checkBox.setOnCheckedChangeListener(this);

			checkBox.setChecked(selectedIds.contains(rowid));
			checkBox.setVisibility((selectMode) ? View.VISIBLE : View.GONE);
		}

		PrivacySms privacySms = new PrivacySms();
		privacySms.setId(rowid);
		privacySms.setBody(body);
		privacySms.setAddress(address);
		privacySms.setDate(sdate);
		privacySms.setPerson(person);
		view.setTag(privacySms);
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
	 * With true, the list is replaced by every _ID in cursor order and the cursor is left on its
	 * last row; with false, the list is emptied.
	 */
	public void selectAll(boolean isSelected)
	{
		if (isSelected == true)
		{
			selectedIds.clear();
			for (int i = 0; i < cursor.getCount(); i++)
			{
				Logger.debug("Count is ", cursor.getCount() + "");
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

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		View view = inflater.inflate(R.layout.privacy_call_log_item, null);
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
