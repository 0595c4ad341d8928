/*
 * Moves SMS rows between the phone's SMS store and the app's private store at
 * PrivacySMSProvider.CONTENT_URI, mapping columns to and from PrivacySms. insertSms copies a
 * message into the private store, tags it with a private contact id from its ContactResolver and
 * keeps the source _id as oid. insertBackupSms writes a message to PrivacySMSProvider.SMS_URI.
 * querySms reads any SMS Uri with the same distinct and newest-only options as the call log query,
 * while listSms reads the private store in full. The delete methods remove rows from either store
 * by thread, id or selection.
 */
package net.ixtano.privacy.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.provider.PrivacySMSProvider;

public class PrivacySmsDao {

	private Context context;
	public PrivacySmsDao(Context context) {
		this.context = context;
		// Used only by insertSms, to look up the private contact id for a message's address.
		contactStore = new ContactResolver(this.context);
	}
	private ContactResolver contactStore;
	
	
	public int deleteThreadMessage(int threadID,int id) {
		String url = "content://sms/conversations/" + threadID;

		Uri uri = Uri.parse(url);
		String where = "_id" + "=" + id;
		int counter = context.getContentResolver().delete(uri, where, null);
		return counter;
	}
	
	public int deleteSms(String selection,String[] selectionArgs) {

		// Deletes from the phone's SMS store by the caller's selection and returns the count
		// deleted.
		String url = "content://sms";
		Uri uri = Uri.parse(url);
		int counter = context.getContentResolver().delete(uri, selection, selectionArgs);
		return counter;
	}
	
	/**
	 * Deletes one message, by its id, from the store that uri names.
	 */
	public int deleteSms(Uri uri, int id) {
		return context.getContentResolver().delete(uri, "_id=" + id, null);
	}
	
	public Uri insertSms(PrivacySms sms) {
		String phoneNumberList =sms.getAddress();

		// getContactId returns -1 when no private contact matches, so person may be -1; the
		// message's own person value is not carried over.
		int contactId = contactStore.getContactId( phoneNumberList);
		ContentValues values = new ContentValues();
		values.put("thread_id", sms.getThreadId());
		values.put("address",sms.getAddress());
		values.put("person", contactId);
		values.put("date", sms.getDate());
		values.put("protocol", sms.getProtocol());
		values.put("read", sms.getRead());
		values.put("status", sms.getStatus());
		values.put("type", sms.getType());
		values.put("reply_path_present",	sms.getReplyPathPresent());
		values.put("subject", sms.getSubject());
		values.put("body", sms.getBody());
		values.put("service_center", sms.getServiceCenter());
		values.put("locked", sms.getLocked());
		values.put("seen", sms.getSeen());
		// oid keeps the message's _id from its source store.
		values.put("oid", sms.getId());

		
		return context.getContentResolver().insert(PrivacySMSProvider.CONTENT_URI, values);
	}
	
	public List querySms(Uri uri,String selection,String[] selectionArgs,boolean distinct,boolean orderDesc) {

		List smsList=new ArrayList();
		// Rows come newest _id first, and both the orderDesc and distinct rules below depend on
		// that order.
		String order= "_id DESC";
		Cursor c = context.getContentResolver().query(
				uri,
				null, selection, selectionArgs, order);
		Set addressSet = new HashSet();
		if (c != null && c.getCount() > 0) {
			while (c.moveToNext()) {		
				// Read before the fields so the orderDesc check can tell the top row from the
				// rest.
				boolean isFirst=c.isFirst();
				int threadId = c.getInt(c
						.getColumnIndexOrThrow("thread_id"));

				String address = c.getString(c
						.getColumnIndexOrThrow("address"));
				
				int person = c.getInt(c
						.getColumnIndexOrThrow("person"));
				
				long date = c.getLong(c
						.getColumnIndexOrThrow("date"));
				
				int protocol = c.getInt(c
						.getColumnIndexOrThrow("protocol"));
				
				int read = c.getInt(c
						.getColumnIndexOrThrow("read"));
				
				int status = c.getInt(c
						.getColumnIndexOrThrow("status"));
				
				int type = c.getInt(c
						.getColumnIndexOrThrow("type"));
				
				int replyPathPresent = c.getInt(c
						.getColumnIndexOrThrow("reply_path_present"));
				
				String subject = c.getString(c
						.getColumnIndexOrThrow("subject"));
				
				String body = c.getString(c
						.getColumnIndexOrThrow("body"));		
				
				String serviceCenter = c.getString(c
						.getColumnIndexOrThrow("service_center"));
				
				c.getInt(c
						.getColumnIndexOrThrow("locked"));
				
				int messageId = c.getInt(c
						.getColumnIndexOrThrow("_id"));

				Logger.debug("PrivacySMSInfoHelper", "getSMS------------------->threadID:"
						+ threadId
						+ "Address:"
						+ address 
				       
						);

				PrivacySms info = new PrivacySms();
				info.setThreadId(threadId);
				info.setAddress(address);
				info.setPerson(person);
				info.setDate(date);
				info.setProtocol(protocol);
				info.setRead(read);
				info.setStatus(status);
				info.setType(type);
				info.setReplyPathPresent(replyPathPresent);
				info.setSubject(subject);
				info.setBody(body);
				info.setServiceCenter(serviceCenter);
				info.setId(messageId);
				
				
				 // With orderDesc set, only the first row is returned; the loop stops on the
				 // second row.
				 if(orderDesc){
				    	if(!isFirst)
				    		break;
				    }
			    // Distinct keeps one message per address, the first one met, which is the one with
			    // the highest _id.
			    if(distinct){
			    	if(addressSet.add(info.getAddress())) //only unique address
			    		smsList.add(info);
			    }else{
			    	smsList.add(info);
			    }
			    

				
			}

		}

		// The cursor is closed here whether or not it had rows.
		if (c != null) {
			c.close();
			c = null;
		}

		return smsList;
	}
	
	
	
	/**
	 * Writes a message into the store at PrivacySMSProvider.SMS_URI. thread_id and _id are not
	 * sent. person is copied as stored, so after insertSms it may be a private contact id or -1.
	 */
	public Uri insertBackupSms(PrivacySms sms) {

		ContentValues values = new ContentValues();
		values.put("address",sms.getAddress());
		values.put("person", sms.getPerson());
		values.put("date", sms.getDate());
		values.put("protocol", sms.getProtocol());
		values.put("read", sms.getRead());
		values.put("status", sms.getStatus());
		values.put("type", sms.getType());
		values.put("reply_path_present",	sms.getReplyPathPresent());
		values.put("subject", sms.getSubject());
		values.put("body", sms.getBody());
		values.put("service_center", sms.getServiceCenter());
		values.put("locked", sms.getLocked());
		values.put("seen", sms.getSeen());

		return context.getContentResolver().insert(PrivacySMSProvider.SMS_URI, values);
		
	}

	/**
	 * Reads the private store's rows in the provider's default order, with no distinct or
	 * newest-only filtering. thread_id is not read, so each item's threadId stays 0.
	 */
	public List listSms(String selection,String[] selectionArgs) {

		List smsList=new ArrayList();
		Cursor c = context.getContentResolver().query(PrivacySMSProvider.CONTENT_URI,
				null, selection, selectionArgs, null);

		if (c != null && c.getCount() > 0) {
			while (c.moveToNext()) {		
				
				String address = c.getString(c
						.getColumnIndexOrThrow("address"));
				
				int person = c.getInt(c
						.getColumnIndexOrThrow("person"));
				
				long date = c.getLong(c
						.getColumnIndexOrThrow("date"));
				
				int protocol = c.getInt(c
						.getColumnIndexOrThrow("protocol"));
				
				int read = c.getInt(c
						.getColumnIndexOrThrow("read"));
				
				int status = c.getInt(c
						.getColumnIndexOrThrow("status"));
				
				int type = c.getInt(c
						.getColumnIndexOrThrow("type"));
				
				int replyPathPresent = c.getInt(c
						.getColumnIndexOrThrow("reply_path_present"));
				
				String subject = c.getString(c
						.getColumnIndexOrThrow("subject"));
				
				String body = c.getString(c
						.getColumnIndexOrThrow("body"));		
				
				String serviceCenter = c.getString(c
						.getColumnIndexOrThrow("service_center"));
				
				int locked = c.getInt(c
						.getColumnIndexOrThrow("locked"));
				
				int seen = c.getInt(c
						.getColumnIndexOrThrow("seen"));
				
				int messageId = c.getInt(c
						.getColumnIndexOrThrow("_id"));

				PrivacySms info = new PrivacySms();
				info.setAddress(address);
				info.setPerson(person);
				info.setDate(date);
				info.setProtocol(protocol);
				info.setRead(read);
				info.setStatus(status);
				info.setType(type);
				info.setReplyPathPresent(replyPathPresent);
				info.setSubject(subject);
				info.setBody(body);
				info.setServiceCenter(serviceCenter);
				info.setLocked(locked);
				info.setSeen(seen);
				info.setId(messageId);
				
				smsList.add(info);
			}

		}

		if (c != null) {
			c.close();
			c = null;
		}

		return smsList;
	}
	
	public int deleteSmsRecords(String selection,String[] selectionArgs) {
		

		// Deletes the matching private rows, then notifies observers of CONTENT_URI so that views
		// bound to it reload; the notice is sent even when nothing was deleted.
		int counter = context.getContentResolver().delete(PrivacySMSProvider.CONTENT_URI, selection, selectionArgs);
		
		context.getContentResolver().notifyChange(PrivacySMSProvider.CONTENT_URI,null);
		
		
		return counter;
	}

}
