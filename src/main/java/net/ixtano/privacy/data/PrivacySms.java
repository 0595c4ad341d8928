/*
 * Holds one SMS row as plain fields, which PrivacySmsDao copies to and from the SMS columns.
 * compareTo orders messages by date, newest first.
 */
package net.ixtano.privacy.data;

import android.net.Uri;

import net.ixtano.privacy.provider.PrivacySMSProvider;

public class PrivacySms implements Comparable {
	
	/**
	 * The thread_id column: insertSms copies it into the private store, and listSms does not read
	 * it.
	 */
	private int threadId;//thread_id
	private String address;//address
	private int person;//person
	private long date;//date
	private int protocol;//protocol
	private int read;//read
	private int status;//status
	private int type;//type
	private int replyPathPresent;//reply_path_present
	private String subject;//subject
	private String body;//body
	private String serviceCenter;//service_center
	private int locked;//locked
	private int flags;
	private int seen;//seen
	/**
	 * Holds the row's _id; setId and getId write and read it.
	 */
	private int messageId;//_id
	
	
	public int getThreadId() {
		return threadId;
	}
	// newer messages sort first
	public int compareByDate(PrivacySms sms) {
		// Returns -1 for a null argument, 0 for equal dates, 1 when this message is older and -1
		// when it is newer. With dates 100 and 200, the message dated 100 gets 1 and so sorts
		// after the one dated 200.
		int ret=-1;
	    if(sms!=null){
	    	if(sms.getDate()==this.date){
	    		ret=0;
	    	}else{	    	
	    		if(this.date<sms.getDate()){
	    			ret=1;
	    		}else if(this.date>sms.getDate()){
	    			ret=-1;
	    		}			
	    	}	
	    }  
	    return ret;
	}
	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}
	public void setDate(long date) {
		this.date = date;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	public void setPerson(int person) {
		this.person = person;
	}
	

	public int getPerson() {
		return person;
	}
	
	public void setBody(String body) {
		this.body = body;
	}

	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}

	public long getDate() {
		return date;
	}

	public void setServiceCenter(String serviceCenter) {
		this.serviceCenter = serviceCenter;
	}

	public void setRead(int read) {
		this.read = read;
	}

	public int getProtocol() {
		return protocol;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getRead() {
		return read;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setReplyPathPresent(int replyPathPresent) {
		this.replyPathPresent = replyPathPresent;
	}

	public int getType() {
		return type;
	}

	public void setLocked(int locked) {
		this.locked = locked;
	}

	public int getReplyPathPresent() {
		return replyPathPresent;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public String getSubject() {
		return subject;
	}

	public void setSeen(int seen) {
		this.seen = seen;
	}

	public String getBody() {
		return body;
	}

	public void setId(int messageId) {
		this.messageId = messageId;
	}

	public String getServiceCenter() {
		return serviceCenter;
	}

	public int getLocked() {
		return locked;
	}

	public int getFlags() {
		return flags;
	}

	public int getSeen() {
		return seen;
	}

	public int getId() {
		return messageId;
	}
	@Override
	public int compareTo(Object another) {
		// Casts the argument, so comparing with anything other than a PrivacySms throws
		// ClassCastException. Collections.sort on a list of these puts the newest first.
		return compareByDate((PrivacySms) another);
	}
	/**
	 * The phone's SMS store, in which the message id names this message.
	 */
	public Uri getUri() {
		// Returns the same constant for every message, whatever its id.
		return PrivacySMSProvider.SMS_URI;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	

}
