/*
 * Moves private SMS messages and call records between the phone's system stores and a private
 * store, and raises the alerts that follow each move. Contacts from ContactResolver decide which
 * numbers count as private: a message or call whose number matches one is inserted into the
 * private store, then deleted from the system store. Content observers and the Context are kept in
 * static fields, so every instance shares one registration of each observer kind. Methods that
 * write the SMS stores take the matching observer off first and put a new one on afterward.
 * silenceIncomingCall stores the ringer vibrate setting that restoreRingerMode writes back, so
 * both must run on the same instance and in that order.
 */
package net.ixtano.privacy.logic;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import net.ixtano.geom.AlertUtils;
import net.ixtano.geom.PasswordPrefs;
import net.ixtano.geom.PhoneUtils;
import net.ixtano.common.app.Logger;
import net.ixtano.privacy.R;
import net.ixtano.privacy.activity.PrivacySpaceActivity;
import net.ixtano.privacy.data.CallLogDao;
import net.ixtano.privacy.data.CallRecord;
import net.ixtano.privacy.data.ContactResolver;
import net.ixtano.privacy.data.CallLogItem;
import net.ixtano.privacy.data.PrivacySms;
import net.ixtano.privacy.data.PrivacySmsDao;
import net.ixtano.privacy.observer.CallLogObserver;
import net.ixtano.privacy.observer.SmsInboxObserver;
import net.ixtano.privacy.observer.SmsOutboxObserver;
import net.ixtano.privacy.provider.PrivacySMSProvider;

/**
 * 隐私空间的短信、通话记录处理逻辑
 */
public class PrivacySpaceLogic {

	/**
	 * Preference source for the privacy-space mode, the key password compared in hideCallRecords
	 * and the outgoing-call tip settings.
	 */
	private PasswordPrefs settings;
	/**
	 * This field is static, so every instance shares the most recent Context. The constructor,
	 * registerObserver and unregisterSmsObserver all overwrite it.
	 */
	private static Context context;
	private AudioManager audioManager;
	/**
	 * Written only by silenceIncomingCall and read by restoreRingerMode; it stays 0 if
	 * restoreRingerMode runs on an instance that never silenced a call.
	 */
	private int savedVibrateSetting;
	private ContactResolver contactDao;
	private CallLogDao callDao;
	private PrivacySmsDao smsDao;

	/**
	 * A null field means that kind of observer is not registered; the register methods act only
	 * while their field is null, so a second register without an unregister keeps the old observer
	 * and drops the new one.
	 */
	private static SmsInboxObserver smsObserver;
	private static SmsOutboxObserver smsOutboxObserver;
	private static CallLogObserver callLogObserver;

	private static final String TAG = "PrivacySpaceLogic";
	
	/**
	 * Overwrites the shared static Context, so every existing instance now uses this one too.
	 */
	public PrivacySpaceLogic(Context context) {
		PrivacySpaceLogic.context = context;
		this.settings = new PasswordPrefs(context);
	}

	/**
	 * 根据用户设置生成查看隐私的 Intent
	 * @param index  标签页索引
	 * 
	 * **/
	private Intent buildLaunchIntent(int index) {
		// The preference string is parsed with Integer.valueOf, so a non-numeric value throws
		// NumberFormatException; any value other than 1 or 3 returns the bare Intent with no
		// component or extras.
		int privacySpacePrivacy = Integer.valueOf(settings.getString("key_pref_privacy_space", "1"));

		Intent intent = new Intent();
		// Example: a stored "3" gives a PrivacySpaceActivity intent with tabsindex = index and
		// extra_flag_needpass = false.
		switch(privacySpacePrivacy){

		//需要密码查看
		case 1:
			intent = new Intent(context, PrivacySpaceActivity.class);
			intent.putExtra("tabsindex", index);
			intent.putExtra("extra_flag_needpass", true);
			break;
		case 3:		//不需要

			intent = new Intent(context, PrivacySpaceActivity.class);
			intent.putExtra("tabsindex", index);
			intent.putExtra("extra_flag_needpass", false);
			break;
		}
		return intent;
	}

	/**
	 * 按电话号码查询联系人
	 * 
	 * @param number
	 * @return
	 */
	public CallLogItem findContactByNumber(String number) {

		// Loads every contact with a null selection and scans them in order, returning the first
		// one that matchNumbers pairs with the number, or null if none match.
		contactDao = new ContactResolver(context);

		// 筛选联系人
		List<CallLogItem> contacts = contactDao.queryContacts(null, null);

		Iterator<CallLogItem> it = contacts.iterator();
		while (it.hasNext()) {
			CallLogItem item = it.next();
			String numberTemp = item.getNumber();
			if (contactDao.matchNumbers(number, numberTemp)) {
				Logger.debug(TAG,"is PrivacyContact" + item.getNumber());
				return item;
			}
		}
		return null;
	}

	/**
	 * 从Outbox 标出已发送的隐私短信并转入隐私短信数据库
	 */
	public void moveOutboxSms() {

		// Reads the sent box; only the first message in the returned list is handled on each call.
		smsDao = new PrivacySmsDao(context);
		List<PrivacySms> smsList = smsDao.querySms(PrivacySMSProvider.SMS_SENT_URI, null,
				null, true, true);
		Logger.debug("Activity", "dealSMSOutBox 读取到" + smsList.size()
				+ "条符合的信息");
		Iterator<PrivacySms> spi=  smsList.iterator();
		// 只处理第一条短信
		if (spi.hasNext()) {

			PrivacySms smsInfo = spi.next();
			String address = smsInfo.getAddress();

			CallLogItem contact = this.findContactByNumber(address);
			// A contact must have a positive row id; that id is stored as the message's person
			// before the insert.
			if (contact != null && contact.getRowId() > 0) {
				smsInfo.setPerson(contact.getRowId());
				// 转移到私密数据表, 并删除原始表

				Logger.debug("Activity", "dealSMSOutBox 短信号码："
						+ smsInfo.getAddress() + "内容" + smsInfo.getBody()
						+ "是否已经读：" + smsInfo.getRead() + "id：" + smsInfo.getId() + "日期 ："
						+ smsInfo.getDate() + "短息类型:" + smsInfo.getType());
				Uri uri  = smsDao.insertSms(smsInfo);
				if (uri != null) {
					Logger.debug("Activity", "dealSMSOutBox 转移到privacysms表成功" + address);

					// Runs only after a successful insert, so the delete below happens while the
					// outbox observer is off.
					unregisterSmsOutboxObserver(context);
					Logger.debug("Privacy space logic", "delete sms---> "+smsInfo.getUri()+"\n"+smsInfo.getId());
				
					 
					// The finish broadcast is sent only when the delete removed at least one row.
					if (smsDao.deleteSms(smsInfo.getUri(), smsInfo.getId())>0) {
						
						Logger.debug("Activity", "dealSMSOutBox 删除SMS表成功 ,短信转移成功"
								+ address);
						Intent startMainActivity = new Intent(
								"net.ixtano.privacyfinish.receiver");
						context.sendBroadcast(startMainActivity);
					}
				}
				// Runs whenever a contact matched; if the insert failed the observer was never
				// removed, so this call finds the field set and registers nothing.
				registerObserver(context,new SmsOutboxObserver(new Handler(),context));

			}

			

		}
	}

	/**
	 * 从通话记录隐藏通话记录
	 * 
	 * @param number
	 * @param callType
	 */
	public void hideCallRecords(String number, String callType) {

		// The call-log observer is removed here and this method never registers it again; a caller
		// has to use registerCallLogObserver afterward.
		callDao = new CallLogDao(context);

		//移除observer
		unregisterCallLogObserver(context);
		List<CallRecord> calls = callDao.queryCallsByNumber(callType, number, false, true);

		Iterator<CallRecord> callsIterator = calls.iterator();
		Logger.debug("Activity", "phoneNum " + number+ "callType" + callType + "beanCalls count::" + calls.size());

		while (callsIterator.hasNext()) {

			CallRecord call = callsIterator.next();

			//未接来电 ， 取消未接来电通知
			if(call.getType() == 3 ){
				if(Build.VERSION.SDK_INT <= 8)
					PhoneUtils.endCallByMethod("cancelMissedCallsNotification");
			}

			// The contact id found for the number is kept in the record's name field as a decimal
			// string before the insert.
			ContactResolver resolver = new ContactResolver(context);

			int contact_id = resolver.getContactId(number);
			Logger.debug(TAG,"PrivacyContact id :" + contact_id);
			call.setName(contact_id + "");

			Uri uri = null;
			boolean isLauncherNumber = false;

			// Drops the last character of the number, e.g. "1234#" gives "1234"; an empty number
			// makes substring throw StringIndexOutOfBoundsException.
			String launcherNumber = number.substring(0,number.length()-1);

			// The trimmed number counts as a launcher number when it equals the stored key
			// password or the literal "888888".
			if (settings.getKeyPassword() .equals(launcherNumber) || launcherNumber.equals("888888")) {

				isLauncherNumber = true;
			}

			// Only numbers with a positive contact id are copied to the private call table;
			// otherwise uri stays null.
			if (contact_id > 0) {
				uri = callDao.insertPrivacyCall(call);
			}

			// Records that were not copied are skipped unless the number is a launcher number, in
			// which case they are still deleted from the system log.
			if (uri == null && isLauncherNumber == false) {
				Logger.debug("database", "插入私密电话记录失败");
				continue;

			} else {

				 Logger.debug( "database", "插入电话记录到私密电话表成功"	+ number);

				// Deletes exactly this record by its _ID.
				String where = android.provider.CallLog.Calls._ID + "="+ call.getId();
				if (callDao.deleteCalls(where, null) >0){
					Logger.debug( "database", "删除私密电话记录calls成功" + number);
					// Launcher-number calls send no finish broadcast and, below, no outgoing tip.
					if (isLauncherNumber == false) {

						Intent startMainActivity = new Intent("net.ixtano.privacyfinish.receiver");
						context.sendBroadcast(startMainActivity);

					}

					if (settings.getBoolean("pref_enable_calloutgoing_tips", true)) {
						if(isLauncherNumber == false){
							// An empty callType counts as 0 and a non-numeric one throws
							// NumberFormatException; only 2 (CallLog.Calls.OUTGOING_TYPE) raises
							// the tip notification, which opens tab 1.
							if ((TextUtils.isEmpty(callType) ? 0 : Integer.parseInt(callType)) == 2) {
								//发送通知
								Intent intent = buildLaunchIntent(1);
								AlertUtils.showNotification(context, intent, 999999,
										R.drawable.stat_notify_privacy, 
										context.getString(R.string.app_name),
										settings.getString("pref_call_outgoing_tips", context.getString(R.string.pref_calloutgoing_tips_content)),
										Notification.FLAG_AUTO_CANCEL, true);
							}
						}
					}
				}
			}

		}

	}

	/**
	 * 转移短信到隐私区
	 * @param smsInfo
	 */
	public void moveIncomingSms(PrivacySms smsInfo) {
		// Inserts the given message as it is, with no contact check; a null insert result ends the
		// method with nothing else done.
		Logger.debug("deal smsIn", smsInfo.getAddress());
		smsDao = new PrivacySmsDao(context);

		Uri uri = smsDao.insertSms(smsInfo);
		if (uri == null) {

		} else {
			Logger.debug(
					"database",
					" SmsInfo insert to privacysms success"	+ smsInfo.getAddress());

			// The delete result is not checked, so the observer is re-registered and the broadcast
			// and new-SMS alert follow even if no row was removed.
			unregisterSmsObserver(context);
			
			smsDao.deleteSms(smsInfo.getUri(), smsInfo.getId());
			registerObserver(context, new SmsInboxObserver(new Handler(Looper.getMainLooper()), context));

			Intent startMainActivity = new Intent("net.ixtano.privacyfinish.receiver");
			context.sendBroadcast(startMainActivity);
			notifyNewSms();
		}
	}

	/**
	 * 导入联系人号码
	 * 
	 * @param context
	 * @param contaects
	 * @return
	 */
	public boolean importContacts(Context context,List<CallLogItem>contaects) {

		// Adds only items whose name and number pair is not already stored. Returns true once the
		// loop finishes; any exception returns false, while items added before it stay added.
		boolean isAdded = false;

		try {
			contactDao = new ContactResolver(context);
			for (CallLogItem item :contaects) {
				
				String arg[] = { item.getName(),item.getNumber() };
				List<CallLogItem>query = contactDao.queryContacts("name=? and number=?",arg);
				if(query.size() <=0)
				{
					contactDao.addContact(item);
				}
			}

			isAdded = true;

		} catch (Exception e) {

		}
		return isAdded;

	}

	/**
	 * 恢复通话记录到系统通话记录
	 * @param call 需要恢复的通话记录
	 */
	public boolean recoverCall(CallRecord call) {
		// Starts as true and becomes false when deleteAndNotify removes no rows or an exception is
		// thrown; the call-log observer removed below is not registered again here.
		boolean isAdded = true;

		callDao = new CallLogDao(context);
		try {
			String where = android.provider.CallLog.Calls._ID + "=" + call.getId();
			unregisterCallLogObserver(context);
			Uri uri = callDao.insertCallLog(call);
			if (uri != null) {
				if(callDao.deleteAndNotify(where, null)<=0)
					isAdded =false;
			}

		} catch (Exception e) {
			isAdded = false;
			e.printStackTrace();
		}
		return isAdded;

	}
	/**
	 * 从收件箱转移隐私短信
	 * 
	 * @param onlyPhoneNum
	 *            只匹配特定的号码对应的短信
	 */
	public void moveInboxSms(String onlyPhoneNum) {
		smsDao = new PrivacySmsDao(context);

		// Only unread messages qualify. With a number, an address matches when either string
		// contains the other: for onlyPhoneNum "+8612345", address "12345" matches through the
		// second clause. sqlEscapeString quotes both values.
		String selection = "read=0";
		if (!TextUtils.isEmpty(onlyPhoneNum)) {
			selection += " and (address like " + DatabaseUtils.sqlEscapeString("%" + onlyPhoneNum + "%") + " or "
					+ DatabaseUtils.sqlEscapeString(onlyPhoneNum) + " like '%'||address||'%')";
		}
		List<PrivacySms> smsList = smsDao.querySms(PrivacySMSProvider.SMS_INBOX_URI,
				selection, null, false, true);
		Logger.debug("database", "dealPrivacySMSInbox 读取到" + smsList.size()
				+ "条符合的信息");
		
		Iterator<PrivacySms>spi=  smsList.iterator();
		// Unlike moveOutboxSms, every matching message in the list is processed.
		while (spi.hasNext()) {

			PrivacySms smsInfo = spi.next();
			String address = smsInfo.getAddress();

			CallLogItem contact = this.findContactByNumber(address);
			if (contact != null && contact.getRowId() > 0) {
				// 转移到私密数据表, 并删除原始表
				Logger.debug("Activity", "dealPrivacySMSInbox 短信号码："
						+ smsInfo.getAddress() + "内容" + smsInfo.getBody()
						+ "是否已经读：" + smsInfo.getRead() + "id：" + smsInfo.getId() + "日期 ："
						+ smsInfo.getDate() + "短息类型:" + smsInfo.getType());
				smsInfo.setPerson(contact.getRowId());

				Uri uri = smsDao.insertSms(smsInfo);
				if (uri == null) {
					// A failed insert skips the message before the observer is touched, so the
					// system row stays.
					continue;
				}
				Logger.debug("database",
						" dealPrivacySMSInbox转移到privacysms表成功" + address);

				// The SMS observer is removed before the delete so that it does not fire for this
				// change, and registered again after it.
				unregisterSmsObserver(context);
				{
					if (smsDao.deleteSms(smsInfo.getUri(), smsInfo.getId())>0) {
						Logger.debug("database",
								"dealPrivacySMSInbox删除SMS表 成功 ,短信转移成功"
										+ address);
						Intent startMainActivity = new Intent(
								"net.ixtano.privacyfinish.receiver");
						context.sendBroadcast(startMainActivity);
						notifyNewSms();
					}
				}
				registerObserver(context, new SmsInboxObserver(new Handler(Looper.getMainLooper()), context));

			}

		}

	}
	
	
	/**
	 * 恢复私密短信到系统短信
	 * @param smsInfo
	 * @return
	 */
	public boolean restore(PrivacySms smsInfo) {
		// Both SMS observers are removed first and come back only on the success path; if the
		// insert returns null or an exception is thrown, the method returns false with both left
		// unregistered.
		boolean issUpdated = true;

		try {
			smsDao = new PrivacySmsDao(context);

			unregisterSmsObserver(context);
			unregisterSmsOutboxObserver(context);

			// The message is first written back to the phone's SMS store. Its private row is
			// deleted only after that insert returns a non-null result.
			if(smsDao.insertBackupSms(smsInfo)!= null)
				{
				//更新成功的情况下
				//将数据库中的当前ID删除掉

				String[] arg = { String.valueOf(smsInfo.getId())};
				
				// The private row is removed by its id.
				smsDao.deleteSmsRecords("_id=?", arg);
				registerObserver(context, new SmsInboxObserver(new Handler(Looper.getMainLooper()), context));
				registerObserver(context, new SmsOutboxObserver(new Handler(Looper.getMainLooper()), context));
				return issUpdated;
				}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 发出新短信通知
	 */
	public void notifyNewSms() {

		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		// Default "3" means vibrate plus status-bar icon; the value is parsed with
		// Integer.valueOf.
		int type = Integer.valueOf(setting.getString("pref_list_sms_notice_type", "3"));

		int iconid = Integer.valueOf(setting.getString("pref_list_privacy_sms_icon_type", "1"));

		String title =context.getString( R.string.app_name);
		String des = setting.getString("pref_notication_sms", context.getString(R.string.pref_sms_notication_content_default));

		Intent intent = this.buildLaunchIntent(0);

		Uri uri = Uri.parse(
				setting.getString("pref_sms_notice_ringtone",
						RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()));

		int icon = 0;

		// Any other icon setting leaves icon as 0.
		if (iconid == 1) {
			icon = R.drawable.stat_notify_privacy_sms;
		} else if (iconid == 2) {
			icon = R.drawable.icon;
		}

		// Builds six entries that alternate, starting at index 0: 1000, 200, 1000, 200, 1000, 200;
		// it is passed with repeat -1.
		long[] pattern = new long[2 * 3 ];
		for (int i = 0; i < pattern.length; i++) {
			if ( i % 2 == 1)
				pattern[i] = 200;
			else{
				pattern[i] = 1000;
			}
		}
		// Values outside 1 to 5 raise no alert; 4 plays only the sound and 5 only vibrates.
		switch (type){

		//状态栏图标
		case 1:
			AlertUtils.showNotification(context, intent, 999999, icon, title, des,Notification.FLAG_AUTO_CANCEL, true);
			break;
			//状态栏图标加声音
		case 2:
			AlertUtils.showNotification(context, intent, 999999, icon, title, des,Notification.FLAG_AUTO_CANCEL, true);
			AlertUtils.playRingtone(context,uri);
			break;
			//震动加状态栏图标
		case 3:
			AlertUtils.vibratePattern(context, pattern, -1);
			AlertUtils.showNotification(context, intent, 999999, icon, title, des,Notification.FLAG_AUTO_CANCEL, true);
			break;
			//声音
		case 4:
			AlertUtils.playRingtone(context,uri);
			break;
		case 5:
			AlertUtils.vibratePattern(context, pattern, -1);
			break;


		}

	}

	/**
	 * Also replaces the shared static Context. The observer watches PrivacySMSProvider.SMS_URI
	 * with descendants included.
	 */
	public void registerObserver(Context context,SmsInboxObserver smsObserver) {

		PrivacySpaceLogic.context = context;

		if (PrivacySpaceLogic.smsObserver == null) {
			Logger.debug("DataObserver", "registerSMSContentObserver");
			context.getContentResolver().registerContentObserver(
					PrivacySMSProvider.SMS_URI, true, smsObserver);

			PrivacySpaceLogic.smsObserver = smsObserver;
		}
	}

	/**
	 * Watches the same SMS_URI as the inbox observer, but unlike it leaves the static Context
	 * unchanged.
	 */
	public void registerObserver(Context context,SmsOutboxObserver smsOutboxObserver) {

		if (PrivacySpaceLogic.smsOutboxObserver == null) {
			Logger.debug("DataObserver", "registerSMSOutboxContentObserver");
			context.getContentResolver().registerContentObserver(
					PrivacySMSProvider.SMS_URI, true,smsOutboxObserver);

			PrivacySpaceLogic.smsOutboxObserver = smsOutboxObserver;
		}
	}

	/**
	 * Watches CallLog.Calls.CONTENT_URI and its descendants.
	 */
	public void registerCallLogObserver(Context context ,CallLogObserver callLogObserver) {

		if (PrivacySpaceLogic.callLogObserver == null) {
			context.getContentResolver().registerContentObserver(
					CallLog.Calls.CONTENT_URI, true,callLogObserver);
			PrivacySpaceLogic.callLogObserver = callLogObserver;
		}
	}

	public void unregisterCallLogObserver(Context context) {

		if (PrivacySpaceLogic.callLogObserver != null) {
			context.getContentResolver().unregisterContentObserver(
					PrivacySpaceLogic.callLogObserver);
			PrivacySpaceLogic.callLogObserver = null;
		}
	}

	/**
	 * Also replaces the shared static Context, even when no observer is registered.
	 */
	public void unregisterSmsObserver(Context context) {
		
		PrivacySpaceLogic.context = context;
		if (PrivacySpaceLogic.smsObserver != null) {
			context.getContentResolver().unregisterContentObserver(
					PrivacySpaceLogic.smsObserver);
			PrivacySpaceLogic.smsObserver = null;
			Logger.debug("DataObserver", "unRegisterSMSContentObserver");
		}
	}

	public void unregisterSmsOutboxObserver(Context context) {

		if (PrivacySpaceLogic.smsOutboxObserver != null) {
			context.getContentResolver().unregisterContentObserver(
					PrivacySpaceLogic.smsOutboxObserver);
			PrivacySpaceLogic.smsOutboxObserver = null;
			Logger.debug("DataObserver", "unRegisterSMSOutboxContentObserver");
		}
	}
	/**
	 * 来电免打扰
	 * @param ctx
	 */
	public void silenceIncomingCall(Context ctx){

		// The AudioManager and the notification use ctx, while preferences and strings come from
		// the static Context.
		audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		//1-静音、关闭震动并显示通知　2-只关闭震动　3-静音且震动
		int privacy_operator_incomingcall = Integer.valueOf(setting.getString("pref_call_incoming_notice", "2"));

		int iconId = Integer.valueOf(setting.getString("pref_list_privacy_calls_notice_icon","1"));

		// Saved before any change so restoreRingerMode can put it back.
		savedVibrateSetting = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);

		//显示通知
		Intent intent = buildLaunchIntent(1);
		String title = context.getString(R.string.app_name);
		String des = setting.getString("string_pref_notication_calls", context.getString(R.string.pref_notification_calls_content));

		int icon = 0;
		if (iconId == 1) {
			icon = R.drawable.stat_notify_privacy_calls;
		} else if (iconId == 2) {
			icon = R.drawable.icon;
		}
		// Default "2" only turns vibration off and unmutes the ring stream; values outside 1 to 3
		// change nothing.
		switch (privacy_operator_incomingcall){

		//静音、关闭震动并显示通知

		case 1:
			AlertUtils.showNotification(ctx, intent, 999999, icon, title, des,Notification.FLAG_AUTO_CANCEL, true);
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
			audioManager.setStreamMute(AudioManager.STREAM_RING, true);
			break;
		case 2:		//只关闭震动
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
			audioManager.setStreamMute(AudioManager.STREAM_RING, false);
			break;
		case 3:		//静音且震动
			audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
			audioManager.setStreamMute(AudioManager.STREAM_RING, true);
			break;
		}
	}

	/**
	 * Unmutes the ring stream unconditionally and writes back the saved vibrate value, which is 0
	 * (VIBRATE_SETTING_OFF) if nothing was saved.
	 */
	public void restoreRingerMode(Context ctx) {

		audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, savedVibrateSetting);
		audioManager.setStreamMute(AudioManager.STREAM_RING, false);

	}

	/**
	 * 通话挂断通知
	 * @param ctx
	 */
	public void notifyCallHangUp(Context ctx) {

		// Defaults differ from silenceIncomingCall: type "3" is icon plus sound and icon "2" is
		// the app icon; both use the same description key but different default text.
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		//提醒方式
		int type = Integer.valueOf(setting.getString("pref_call_handup_notication", "3"));

		int iconType = Integer.valueOf(setting.getString("pref_list_privacy_calls_notice_icon", "2"));

		Intent intent = buildLaunchIntent(1);
		String title = ctx.getString(R.string.app_name);
		String des = setting.getString("string_pref_notication_calls", ctx.getString(R.string.pref_notification_handup_content));

		Uri uri = Uri.parse(
				setting.getString("pref_handup_notice_ringtone",
						RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()));

		int icon = 0;
		if (iconType == 1) {
			icon = R.drawable.stat_notify_privacy_calls;
		} else if (iconType == 2) {
			icon = R.drawable.icon;
		}

		long[] pattern = new long[2 * 3 ];
		for (int i = 0; i < pattern.length; i++) {
			if ( i % 2 == 1)
				pattern[i] = 200;
			else{
				pattern[i] = 1000;
			}
		}
		// Vibration and sound use the static Context and the notification uses ctx; values outside
		// 1 to 5 raise no alert.
		switch (type){

		//状态栏图标
		case 1:
			AlertUtils.showNotification(ctx, intent, 999999, icon, title, des,Notification.FLAG_AUTO_CANCEL, true);
			break;
			//2 状态栏图标加振动
		case 2:
			AlertUtils.showNotification(ctx, intent, 999999, icon, title, des,Notification.FLAG_AUTO_CANCEL, true);
			AlertUtils.vibratePattern(context, pattern, -1);
			break;
			//状态栏图标加声音
		case 3:
			AlertUtils.showNotification(ctx, intent, 999999, icon, title, des,Notification.FLAG_AUTO_CANCEL, true);
			AlertUtils.playRingtone(context,uri);
			break;
		case 4:
			AlertUtils.playRingtone(context,uri);
			break;
		case 5:
			AlertUtils.vibratePattern(context, pattern, -1);
			break;

		}
	}

}
