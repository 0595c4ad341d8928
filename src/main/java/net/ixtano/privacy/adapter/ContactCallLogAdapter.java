/*
 * Binds each row of a call-log cursor to a list item with a call-type icon, contact name,
 * per-contact call count, number, time and an optional selection checkbox. newView and bindView
 * both hand the row to fillItem, which also tags the item view with a CallRecord built from the
 * row. The checked row ids live in selectedIds: onCheckedChanged keeps the list in step with the
 * checkboxes, and selectAll fills or empties it. setSelectMode only changes checkbox visibility on
 * rows filled after the call.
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
import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.CallLogItem;
import net.ixtano.privacy.data.CallRecord;
import net.ixtano.privacy.logic.PrivacySpaceLogic;
import net.ixtano.privacy.provider.PrivacyCallProvider;

public class ContactCallLogAdapter extends CursorAdapter implements CompoundButton.OnCheckedChangeListener {

	private boolean selectMode;
	private LayoutInflater inflater;
	/**
	 * Integer values of the _ID column; after setSelectedIds this field is the caller's own list,
	 * so checkbox changes land in it.
	 */
	private List selectedIds;
	/**
	 * The cursor passed to the constructor; selectAll reads ids from this reference.
	 */
	private Cursor cursor;
	private PrivacySpaceLogic contactHelper;
	private List items;
	private CallLogDao callDao;

	public ContactCallLogAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		this.cursor = c;
		callDao=new CallLogDao(context);
		selectedIds = new ArrayList();
		items = new ArrayList();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contactHelper = new PrivacySpaceLogic(context);
	}

	/**
	 * Reads the cursor's current row by column name; getColumnIndexOrThrow throws
	 * IllegalArgumentException if any of these columns is missing.
	 */
	private void fillItem(View view, Cursor cursor) {

		int callType = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
		String number = cursor.getString(cursor.getColumnIndexOrThrow("number"));
		long date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
		int rowid = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
		// The "name" column is read as an int and is the value used for the count query when no
		// contact matches.
		int contactId = cursor.getInt(cursor.getColumnIndexOrThrow("name"));
		
		ImageView imageIcon = (ImageView) view
				.findViewById(R.id.call_icon);
		imageIcon.setBackgroundResource(R.drawable.picture_default);
		// Types 1 to 4 each get their own icon; any other value, e.g. 5, falls back to the type 1
		// icon.
		switch (callType) {
		case 1:
			imageIcon
					.setBackgroundResource(R.drawable.icon_mo_call);
			break;
		case 2:
			imageIcon
					.setBackgroundResource(R.drawable.icon_mt_call);
			break;
		case 3:
			imageIcon
					.setBackgroundResource(R.drawable.icon_missed_call);
			break;
		case 4:
			imageIcon
					.setBackgroundResource(R.drawable.icon_rejected_call);
			break;

		default:
			imageIcon
					.setBackgroundResource(R.drawable.icon_mo_call);
			break;
		}
		// May return null, for example when the number matches no contact.
		CallLogItem contactItem = contactHelper.findContactByNumber(number);
		
		String contactName=null;
		// Only entries that belong to a known contact show a name; the rest of the row is filled
		// for every entry, so a recycled view keeps nothing of its previous row.
		if (contactItem!=null)
			contactName = contactItem.getName();

		// The count is taken by querying calls whose "name" column matches the contact's row
		// id (or, with no known contact, the row's own one), so the number shown is per contact,
		// not per number.
		String where = "name="+(contactItem!=null ? contactItem.getRowId() : contactId);
		// groupByName is a static flag, so clearing it here also holds for later queries through
		// that provider.
		PrivacyCallProvider.groupByName=false;
		List callLogs = callDao.queryCalls(where, null);
		TextView callName = (TextView) view
				.findViewById(R.id.ContactName);

		TextView callCount = (TextView) view
				.findViewById(R.id.call_log_count);
		callName.setText(contactName);
		// For example, three matching call rows show "(3)".
		callCount.setText("(" + callLogs.size() + ")");

		TextView callNumber = (TextView) view
				.findViewById(R.id.phoneNumber);
		callNumber.setText(number);

		TextView callTime = (TextView) view
				.findViewById(R.id.call_log_time);
		// Pattern letter kk is hour-in-day 1 to 24, so a call at 00:05 shows as 24:05; date is
		// taken as epoch milliseconds.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd kk:mm:ss");
		callTime.setText(simpleDateFormat.format(date));

		CheckBox checkBox = (CheckBox) view
				.findViewById(R.id.cbox);
		// The layout may have no checkbox, in which case selection is not shown for the row.
		if (checkBox != null) {
			checkBox.setTag(rowid);
			// The tag is set before the listener and the listener before setChecked, so the
			// callback fired by setChecked sees this row's id and not the id a recycled view
			// carried.
			checkBox.setOnCheckedChangeListener(this);

			// Checked exactly when the boxed rowid is in the list; contains compares Integer
			// values with equals.
			checkBox.setChecked(selectedIds.contains(rowid));
			checkBox
					.setVisibility((selectMode) ? View.VISIBLE : View.GONE);
		}

		CallRecord record = new CallRecord();
		record.setId(rowid);
		record.setName(contactName);
		record.setDate(date);
		record.setNumber(number);
		record.setType(callType);
		record.setPerson(contactId);
		// Callers read the row's data back from this tag.
		view.setTag(record);
	}

	public List getSelectedIds() {
		return selectedIds;
	}

	public void setSelectedIds(List selectedIds) {
		this.selectedIds = selectedIds;
	}

	public void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
	}

	/**
	 * With true, the list is replaced by every _ID in the cursor, in cursor order, and the cursor
	 * ends on its last row; an empty cursor gives an empty list. Rows already on screen change
	 * only when they are bound again.
	 */
	public void selectAll(boolean isSelected) {
		if (isSelected == true) {
			selectedIds.clear();
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				int rowid = cursor.getInt(cursor
						.getColumnIndexOrThrow(BaseColumns._ID));
				selectedIds.add(rowid);
				Logger.debug("Item selected ", rowid + "");
			}
		} else {
			selectedIds.clear();
		}
	}

	public boolean isSelectMode() {
		return selectMode;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		fillItem(view, cursor);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(R.layout.privacy_call_log_item,
				null);
		fillItem(view, cursor);
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		CheckBox checkBox = (CheckBox) buttonView;
		if (isChecked) {
			if (!selectedIds.contains(checkBox.getTag()))
				selectedIds.add((Integer) checkBox.getTag());
		} else {
			// getTag returns Object, so this calls List.remove(Object) and removes the id value,
			// not the element at that index.
			if (selectedIds.contains(checkBox.getTag()))
				selectedIds.remove(checkBox.getTag());
		}
	}
}
