/*
 * On each change it scans the whole SMS inbox, newest first. For every row whose sender address
 * belongs to a contact known to PrivacySpaceLogic, it asks the logic to move that address's inbox
 * messages. Errors are printed and swallowed, and the cursor is closed in finally.
 */
package net.ixtano.privacy.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import net.ixtano.privacy.logic.PrivacySpaceLogic;

public class SmsInboxObserver extends ContentObserver {// 接收短信的观察者类

	/**
	 * Overwritten with each row's sender, so it only holds the last row read.
	 */
	private String address;
	private Context context;

	/**
	 * Creates a content observer.
	 * 
	 * @param handler
	 *            The handler to run {@link #onChange} on.
	 */
	public SmsInboxObserver(Handler handler, Context context) {
		super(handler);
		this.context = context;
	}

	@Override
	public void onChange(boolean selfChange) {

		super.onChange(selfChange);
		PrivacySpaceLogic logic = new PrivacySpaceLogic(context);
		Cursor cursor = null;
		
			// 查询数据库中是否还存在该电话的短信
		
			try {
					cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"), null,
							null, null, "date desc");
					if (cursor!=null) {
						
						while (cursor.moveToNext()) {
							address = cursor.getString(cursor.getColumnIndex("address"));
							// An address with several inbox rows triggers moveInboxSms once per
							// row.
							if (logic.findContactByNumber(address) != null) {
								logic.moveInboxSms(address);
							}
						}
					} 

			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if (cursor != null) {
					cursor.close();
				}
			}
		}

	

}
