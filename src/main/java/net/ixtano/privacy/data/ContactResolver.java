/*
 * Reads and edits contact data for the privacy app: the app's own contacts table at
 * PrivacyContactsProvider.CONTENT_URI, the phone's call log, the phone book, and SMS senders
 * through PrivacySmsDao. Rows come back as CallLogItem or CallRecord lists. Every method queries
 * through the ContentResolver of the Context given at construction, and nothing is cached, so each
 * lookup scans its table again. Number lookups use matchNumbers, which compares the last eleven
 * characters, and getContactName, getContactId and getDisplayName each take the first row that
 * matches. PrivacySmsDao builds its own ContactResolver, and getSmsContacts builds a
 * PrivacySmsDao, so the two classes call each other.
 */
package net.ixtano.privacy.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.Contacts;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.ixtano.common.app.Logger;
import net.ixtano.geom.AppConfig;
import net.ixtano.privacy.R;
import net.ixtano.privacy.provider.PrivacyContactsProvider;
import net.ixtano.privacy.provider.PrivacySMSProvider;

public class ContactResolver {

	private Context context;

	public ContactResolver(Context context) {
		this.context = context;
	}

	/**
	 * Inserts one row into the private contacts table, storing the item's type under oper_type,
	 * and returns the Uri the provider reports for the new row.
	 */
	public Uri addContact(CallLogItem contanct) {
		ContentValues values = new ContentValues();
		values.put("name",
				contanct.getName());
		values.put("number", contanct
				.getNumber());
		values.put("oper_type", contanct
				.getType());

		ContentResolver resolver = context.getContentResolver();
		return resolver.insert(PrivacyContactsProvider.CONTENT_URI, values);
	}
	
	/**
	 * Lists one entry per number from the whole call log. queryCallLogs runs with no filters and
	 * with distinct on, so each number keeps its row with the highest _id. The row id is the
	 * item's 1-based position in this list, not the call log id, and the name falls back to the
	 * number when the log has no cached name.
	 */
	public List  getCallLogContacts(){
		List contanctsList=new ArrayList();
		
		List recieved = this.queryCallLogs("",
				"", true, false);
		Iterator iter = recieved.iterator();
		int i=1;
		while (iter.hasNext()) {
			CallRecord callInfo = (CallRecord) iter.next();
			
			CallLogItem contanct=new CallLogItem();
			
			contanct.setName(callInfo.getName()==null?callInfo.getNumber():callInfo.getName());
			contanct.setNumber(callInfo.getNumber());
			contanct.setDate(callInfo.getDate());
			contanct.setRowId(i);
			contanctsList.add(contanct);
			i++;
		}
		return contanctsList;
	}
	
	public List listContacts(String number) {
		List contanctsList=new ArrayList();
		// Reads _id, name and number for every row of AppConfig.CONTACTS_URI, and the row's _id
		// becomes the item's row id.
		String[] projection = { "_id", "name", "number"};
		Cursor id_cursor = context.getContentResolver().query(AppConfig.CONTACTS_URI, projection,
				null, null, null);
		
		if (id_cursor != null) {
			while (id_cursor.moveToNext()) {
				
				int contact_id = id_cursor.getInt(
						id_cursor.getColumnIndexOrThrow("_id"));
				String name = id_cursor.getString(
						id_cursor.getColumnIndexOrThrow("name"));
				String phoneNO = id_cursor.getString(id_cursor
						.getColumnIndexOrThrow("number"));
				// Dashes are removed, so "123-456" is stored as "123456".
				phoneNO = phoneNO.replace("-", "");
				
				CallLogItem contanct=new CallLogItem();
				
				contanct.setName(name);
				contanct.setNumber(phoneNO);
				contanct.setRowId(contact_id);
				
				contanctsList.add(contanct);
				
			}
			id_cursor.close();
		}
		return contanctsList;
	}
	
	
	/**
	 * 查询通信记录
	 */
	 public List queryCallLogs(String type, String number, boolean distinct,boolean orderDesc) {
		 
		  // addressSet remembers the numbers already kept when distinct is on.
		  List contanctsList=new ArrayList();
		  Set addressSet = new HashSet();		 
		  String where = "";
		  List<String> whereArgs = new ArrayList<String>();
		  // The number filter matches the stored number, with its dashes removed, as a substring:
		  // number "555" becomes the argument "%555%", which matches "1-555-0100".
		  if (!TextUtils.isEmpty(number)) {
			   where += " replace(number,'-','') like ?";
			   whereArgs.add("%" + number + "%");
		  }
		 
		  if (!TextUtils.isEmpty(type)) {
			   where += (where.length() > 0 ? " and" : "") + " type=?";
			   whereArgs.add(type);
		  }
		  String[] selectionArgs = whereArgs.isEmpty() ? null : whereArgs.toArray(new String[whereArgs.size()]);
		  // Rows come newest _id first, and both the orderDesc and distinct rules below depend on
		  // that order.
		  String order= "_id DESC";
		  Cursor c = context.getContentResolver().query(
		    CallLog.Calls.CONTENT_URI, null, where, selectionArgs, order);
		 
		  if (c != null && c.getCount() > 0) {
			   while (c.moveToNext()) {
				   
				   // isFirst is read before the fields so that the orderDesc check can tell the
				   // top row from the rest.
				   boolean isFirst=c.isFirst();
				   
				    CallRecord info = new CallRecord();			   

				    int id = c.getInt(c.getColumnIndexOrThrow(Calls._ID));
				    long date = c.getLong(c.getColumnIndexOrThrow(Calls.DATE));
				    int duration = c.getInt(c.getColumnIndexOrThrow(Calls.DURATION));
				    String name = c.getString(c.getColumnIndexOrThrow(Calls.CACHED_NAME));
				    int newExt = c.getInt(c.getColumnIndexOrThrow(Calls.NEW)); 
				    String callNumber = c.getString(c.getColumnIndexOrThrow(Calls.NUMBER)); 
				    String numberLabel = c.getString(c.getColumnIndexOrThrow(Calls.CACHED_NUMBER_LABEL)); 
				    int numberType = c.getInt(c.getColumnIndexOrThrow(Calls.CACHED_NUMBER_TYPE)); 
				    int callType = c.getInt(c.getColumnIndexOrThrow(Calls.TYPE)); 
				    	    
				    info.setId(id);
				    info.setDate(date);
				    info.setDuration(duration);
				    info.setName(name);
				    info.setNew(newExt);
				    info.setNumber(callNumber);
				    info.setNumberLabel(numberLabel);
				    info.setNumberType(numberType);				    
				    info.setType(callType);
				    
				    // With orderDesc set, only the first row (the highest _id) is returned: the
				    // loop stops when it reaches the second row, before adding it.
				    if(orderDesc){
				    	if(!isFirst)
				    		break;
				    }
				    // Distinct mode keeps the first row met for each number, which, given the
				    // descending order, is the newest call for that number.
				    if(distinct){
				    	if(addressSet.add(info.getNumber())) //only unique address
				    		contanctsList.add(info);
				    }else{
				    	contanctsList.add(info);
				    }
				    
			   }
			   c.close();
			   c = null;
		  }
		  
		  
		  
		  return contanctsList;
	 }
	 
	 /**
	  * 查询联系人
	  */
	 public List queryContacts(String selection, String[] selectionArgs) {
		  List rlt = new ArrayList();
		  Cursor c = null;
		  // Builds one CallLogItem per private contact row. Any exception is printed, and the rows
		  // collected so far are returned. The finally block closes the cursor on every path.
		  try {
		   c = context.getContentResolver().query(
		     PrivacyContactsProvider.CONTENT_URI, null, selection,
		     selectionArgs, null);
		   if (c != null && c.getCount() > 0) {
		    while (c.moveToNext()) {
		     CallLogItem info = new CallLogItem();
		     int id = c.getInt(c
		       .getColumnIndex("_id"));
		     int type = c
		       .getInt(c
		         .getColumnIndex("oper_type"));
		     String name = c.getString(c
		       .getColumnIndex("name"));
		     String number = c.getString(c
		       .getColumnIndex("number"));
		     
		     
		     info.setRowId(id);
		     info.setType(type);
		     info.setName(name);
		     info.setNumber(number);

		     rlt.add(info);
		    }
		   }
		  } catch (Exception e) {
		   e.printStackTrace();
		  } finally {
		   if (c != null) {
		    c.close();
		    c = null;
		   }
		  }
		  
		  
		  return rlt;
	 }
	 
	 /**
	  * Two numbers match when they are equal, or when their last 11 characters agree. For example,
	  * "0012345678901" (13 chars) is cut to "12345678901" and equals "12345678901" (11 chars).
	  * When both numbers are 11 characters or fewer they must be identical. A null argument throws
	  * NullPointerException.
	  */
	 public boolean matchNumbers(String number1,String number2){
		 int len1=number1.length();
		 int len2=number2.length();
		 
		 if(number1.equals(number2)) return true;
		 
		 if(len1<=11){
			 if(len2<=11){
				 return number1.equals(number2);
			 }else{
				 return number2.substring(len2-11, len2).equals(number1);
			 }
		 }else{
			 String subStr11=number1.substring(len1-11,len1);
			 
			 if(len2<=11){
				 return subStr11.equals(number2);
			 }else{
				 return number2.substring(len2-11, len2).equals(subStr11);
			 }
		 }
		 
	 }

	/**
	 * Deletes the private contact rows that match the caller's selection and returns the count the
	 * provider reports.
	 */
	public int deleteContacts(String selection,String[] selectionArgs) {

		return context.getContentResolver().delete(PrivacyContactsProvider.CONTENT_URI,
				selection, selectionArgs);
	}
	
	/**
	 * Rewrites the contact row named by the item's row id, which is appended to CONTENT_URI, with
	 * its name, number and oper_type; _id is sent with the same value. Returns the count of rows
	 * the provider reports updated.
	 */
	public int updateContact(CallLogItem contanctItem) {
		ContentValues values = new ContentValues();
		values.put("name", contanctItem.getName());
		values.put("number", contanctItem.getNumber());
		values.put("oper_type", contanctItem.getType());
		values.put("_id", contanctItem.getRowId());
		// create URI
		Uri uri = ContentUris.withAppendedId(
				PrivacyContactsProvider.CONTENT_URI, contanctItem.getRowId());
		// update resolver
		ContentResolver resolver = context.getContentResolver();
		return resolver.update(uri, values, null, null);
	}	
	
	/**
	 * Lists one entry per sender address in the SMS inbox. querySms runs with distinct on, so each
	 * address keeps its message with the highest _id. Each address costs one getDisplayName scan
	 * of the phone book, and the row id is the item's 1-based list position.
	 */
	public List  getSmsContacts(){
		List contanctsList=new ArrayList();
		
		PrivacySmsDao smsDao = new PrivacySmsDao(context);
		List recieved=smsDao.querySms(PrivacySMSProvider.SMS_INBOX_URI, "", null, true, false);
		
		Iterator iter = recieved.iterator();
		int i=1;
		while (iter.hasNext()) {
			CallLogItem contanct=new CallLogItem();
			PrivacySms sms = (PrivacySms) iter.next();
			String name=this.getDisplayName(sms.getAddress());
			
			// An address with no match in the phone book shows the address itself as the name.
			if(TextUtils.isEmpty(name))
				name=sms.getAddress();
			contanct.setName(name);
			contanct.setNumber(sms.getAddress());
			contanct.setDate(sms.getDate());
			contanct.setRowId(i);
			contanctsList.add(contanct);
			i++;
			
		}		
		
		return contanctsList;
	}
	
	/**
	 * Looks up phone book entries, choosing the table by API level. Level 5 and above reads
	 * display_name and data1 from PrivacyContactsProvider.SYSTEM_PHONES_URI, and older levels read
	 * the legacy Contacts.Phones table. A filter, when set, is an exact number match. Row ids are
	 * 1-based positions, not contact ids.
	 */
	public List searchContacts(String number) {
		List contanctsList=new ArrayList();
		String[] projection;
		
		if (Build.VERSION.SDK_INT >= 5) {		
			projection= new String[] { "contact_id", "display_name", "data1"};
			String selection=null;
			String[] selectionArgs=null;
			if(number !=""){
				selection="data1=?";
				selectionArgs=new String[] { number };
			}
			
			Cursor id_cursor = context.getContentResolver().query(PrivacyContactsProvider.SYSTEM_PHONES_URI, projection,
					selection, selectionArgs, null);
			int i=1;
			if (id_cursor != null && id_cursor.getCount()>0) {
				while (id_cursor.moveToNext()) {
					String name = id_cursor.getString(id_cursor.getColumnIndexOrThrow("display_name"));
					String phoneNO = id_cursor.getString(id_cursor
							.getColumnIndexOrThrow("data1"));
					// Only this branch strips dashes from the number; the legacy branch keeps
					// numbers as stored.
					phoneNO = phoneNO.replace("-", "");
					
					CallLogItem contanct=new CallLogItem();
					
					contanct.setName(name);
					contanct.setNumber(phoneNO);
					contanct.setRowId(i);
					
					contanctsList.add(contanct);
					i++;
					
					
				}
				id_cursor.close();
			}

		} else {
			String selection=null;
			String[] selectionArgs=null;
			if(number !=""){			
				selection="number=?";
				selectionArgs=new String[] { number };
			}
			projection= new String[] { "display_name", "number", "_id"};
			Cursor id_cursor = context.getContentResolver().query(Contacts.Phones.CONTENT_URI, projection,
					selection, selectionArgs, null);
			if (id_cursor != null && id_cursor.getCount()>0) {
				int i=1;
				while (id_cursor.moveToNext()) {
					
					String name = id_cursor.getString(id_cursor.getColumnIndexOrThrow("display_name"));
					String phoneNO = id_cursor.getString(id_cursor
							.getColumnIndexOrThrow("number"));
					
					CallLogItem contanct=new CallLogItem();
					
					contanct.setName(name);
					contanct.setNumber(phoneNO);
					contanct.setRowId(i);
					
					contanctsList.add(contanct);
					
					i++;
					
				}
				id_cursor.close();
			}

		}

		return contanctsList;
	}
	
	/**
	 * Returns the name of the first private contact whose number matches address by matchNumbers,
	 * or the R.string.noname text when none does. The whole private contacts table is reloaded on
	 * every call.
	 */
	public  String getContactName(String address){
	 String name=null;
	 
	 //first ,getall contacts from database
	 List contactList=this.queryContacts(null,null);
	 
	 //compare the number of each contact with the address
	 Iterator iter = contactList.iterator();		
	 name= context.getResources().getString(R.string.noname) ;
	 while(iter.hasNext()){
		CallLogItem contact = (CallLogItem)iter.next();
		if(matchNumbers(address,contact.getNumber())){
			name=contact.getName();
			break;
		}
		
	}
		return name; 
 }
	
 /**
  * Uses the same scan as getContactName but returns the matching contact's row id, or -1 when no
  * contact matches; insertSms stores this value as a message's person.
  */
 public  int getContactId(String address){
	 int id=0;
	 
	 //first ,getall contacts from database
	 List contactList=this.queryContacts(null,null);
	 
	 //compare the number of each contact with the address
	 Iterator iter = contactList.iterator();		
	
	 id= -1 ;
	 while(iter.hasNext()){
		CallLogItem contact = (CallLogItem)iter.next();
		if(matchNumbers(address,contact.getNumber())){
			id=contact.getRowId();
			break;
		}
		
		
	}
 		return id; 
 }
 
 /**
  * Finds the phone book name for a number by walking the phone rows and stopping at the first that
  * matchNumbers accepts. It uses the same API level split as searchContacts and returns an empty
  * string when no row matches.
  */
 public String getDisplayName(String phoneNO){
 	String name="";
 	if (Build.VERSION.SDK_INT >= 5) {
 	
 		String[] projection = { "_id",
					"display_name", "data1" };
			Cursor id_cursor = context.getContentResolver().query(PrivacyContactsProvider.SYSTEM_PHONES_URI,
					projection, "", null, null);
			if (id_cursor != null && id_cursor.getCount()>0) {
				while (id_cursor.moveToNext()) {
					String displayName = id_cursor.getString(id_cursor
							.getColumnIndexOrThrow("display_name"));
					String data1 = id_cursor.getString(id_cursor
							.getColumnIndexOrThrow("data1"));
					
					if(matchNumbers(data1,phoneNO)){
						Logger.debug("Activity", "data1.equals(phoneNo)" + data1);
						name = displayName;
						break;
					}
				}
				id_cursor.close();
			}
 		
 	}else{
 		 Cursor c = context.getContentResolver().query(
							Contacts.Phones.CONTENT_URI,

							new String[] { Contacts.Phones.NUMBER,
									Contacts.Phones.DISPLAY_NAME
							}, "", null, null);

					if (c != null) {
						// Loop through the cursor
						while (c.moveToNext()) {
							String displayName = c.getString(c
									.getColumnIndexOrThrow(Contacts.Phones.DISPLAY_NAME));

							String addr = c.getString(c
									.getColumnIndexOrThrow(Contacts.Phones.NUMBER));

							if (matchNumbers(addr, phoneNO)) {
								name = displayName;
								break;
							}
						}
						c.close();
					}	
 		
 	}
 	
 	return name;
}

}
