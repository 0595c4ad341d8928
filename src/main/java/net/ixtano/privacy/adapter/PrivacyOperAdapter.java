/*
 * Shows rows of an operation-log cursor (name, number, operation-type label and a delete button)
 * and owns the DAOs and state used by DeleteClickListener and DeleteConfirmListener. A tap on
 * delete stores the row's _ID in selectedId and opens a dialog. On confirm, the listener deletes
 * the matching call, SMS and contact rows through callDao, smsDao and contactDao.
 */
package net.ixtano.privacy.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.CallLogItem;
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.data.PrivacySmsDao;

public class PrivacyOperAdapter extends CursorAdapter {

	Context context;
	/**
	 * Written by DeleteClickListener and read by DeleteConfirmListener; it holds one pending
	 * delete at a time.
	 */
	int selectedId;
	CallLogDao callDao;
	PrivacySmsDao smsDao;
	private LayoutInflater inflater;
	private String[] operTypes;
	ContactResolver contactDao;
	public PrivacyOperAdapter(Context context, Cursor cursor) {
		super(context, cursor);
		this.context=context;
		contactDao=new ContactResolver(context);
		callDao=new CallLogDao(context);
		smsDao=new PrivacySmsDao(context);
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Indexed by the oper_type column, so each stored value must be a valid index; for
		// example, oper_type 1 shows "(" + operTypes[1] + ")".
		operTypes=context.getResources().getStringArray(R.array.array_privacy_contacts_opertype);
	}
	public void fillView(View view, Cursor cursor)
	{
		CallLogItem log = new CallLogItem();
		String name = cursor.getString(cursor
				.getColumnIndexOrThrow("name"));
		String number = cursor.getString(cursor
				.getColumnIndexOrThrow("number"));
		int operType = cursor.getInt(cursor
				.getColumnIndexOrThrow("oper_type"));
		int _id = cursor.getInt(cursor
				.getColumnIndexOrThrow(BaseColumns._ID));

		ImageView iconView = (ImageView) view
				.findViewById(R.id.opera_image);

		iconView.setBackgroundResource(R.drawable.picture_default);

		TextView contactNameTxt = (TextView) view
				.findViewById(R.id.ContactName);
		contactNameTxt.setText(name);

		TextView operTypeTxt = (TextView) view
				.findViewById(R.id.opera_type);
		operTypeTxt.setText("(" + operTypes[operType] + ")");

		TextView numberTxt = (TextView) view
				.findViewById(R.id.phoneNumber);
		numberTxt.setText(number);

		ImageView deleteBtn = (ImageView) view
				.findViewById(R.id.delete_btn);
		deleteBtn.setOnClickListener(deleteClickListener);
		// The tag carries the row id that DeleteClickListener copies into selectedId.
		deleteBtn.setTag(_id);

		log.setRowId(_id);
		log.setName(name);
		log.setNumber(number);
		log.setType(operType);
		view.setTag(log);

	}
	
	

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		fillView(view, cursor);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(
				R.layout.privacy_operation_log_item, null);
		fillView(view, cursor);
		return view;

	}

	/**
	 * Initializers run right after super(...), before the constructor body; the listeners only
	 * keep this reference and read the fields when clicked.
	 */
	private View.OnClickListener deleteClickListener = new DeleteClickListener(this);
	DialogInterface.OnClickListener confirmListener = new DeleteConfirmListener(this);
	
}
