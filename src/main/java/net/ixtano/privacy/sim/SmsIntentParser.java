/*
 * Turns the raw pdus of an SMS-received intent into a PrivacySms. smsMessageHandle is the entry
 * point: it takes a slot or detects one with SimSlotResolver. buildMessageBean then decodes every
 * pdu through getSmsMessages and createSmsMessage, which pick an internal CDMA or GSM decoder by
 * slot through reflection. A pdu the chosen decoder cannot parse surfaces as NullPointerException,
 * so the other slot can be tried once.
 */
package net.ixtano.privacy.sim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.data.PrivacySms;
import net.ixtano.privacy.reflect.ConstructorInvoker;
import net.ixtano.privacy.reflect.ReflectUtils;

public class SmsIntentParser {

	private static final String SMS_MESSAGE_BASE_CLASS = "com.android.internal.telephony.SmsMessageBase";
	private static final String GSM_SMS_CLASS = "com.android.internal.telephony.gsm.SmsMessage";
	private static final String CDMA_SMS_CLASS = "com.android.internal.telephony.cdma.SmsMessage";
	private static final String CREATE_FROM_PDU_METHOD = "createFromPdu";
	private static final String TAG = "SmsIntentParser";
	private Context context;
	private Intent intent;

	public SmsIntentParser(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	/**
	 * Calls the static createFromPdu of the chosen internal class, then wraps the result with the
	 * SmsMessage constructor that takes an SmsMessageBase. Both steps go through reflection
	 * helpers that return null on failure, so any failure shows up here as null.
	 */
	private SmsMessage createSmsMessage(SimSlot slotType, byte[] pdu) {
		Object smsMessage;
		try {
			// SIM1 carries CDMA messages, SIM2 GSM messages
			String smsMessageClass = slotType == SimSlot.SIM1 ? CDMA_SMS_CLASS : GSM_SMS_CLASS;
			Object smsObj = ReflectUtils.invokeStatic(smsMessageClass, CREATE_FROM_PDU_METHOD,
					new Class[] { byte[].class }, new Object[] { pdu });

			smsMessage = ConstructorInvoker.newInstance(SmsMessage.class,
					Class.forName(SMS_MESSAGE_BASE_CLASS), smsObj);
		} catch (Exception e) {
			e.printStackTrace();
			smsMessage = null;
		}
		return (SmsMessage) smsMessage;
	}

	private PrivacySms buildMessageBean(SimSlot slotType) {
		PrivacySms beanMsg = new PrivacySms();
		String address = "";
		StringBuilder sb = new StringBuilder();
		// With an empty pdus array the loop never runs, and a bean with an empty address, an empty
		// body and date 0 is returned rather than an exception.
		long date = 0;
		try {
			// A null array, or a pdu that this slot could not parse, makes the loop throw
			// NullPointerException, which is rethrown so smsMessageHandle can retry with the other
			// slot.
			SmsMessage[] messages = getSmsMessages(slotType);
			String serviceCenter = "";
			int protoCol = 0;
			String pseudoSubject = "";
			// Bodies are joined in pdu order. Address, date, service centre, protocol and subject
			// come from the last part.
			for (SmsMessage smsMessage : messages) {
				if (smsMessage == null) {
					throw new NullPointerException("pdu not parsed as " + slotType);
				}
				address = smsMessage.getDisplayOriginatingAddress();
				sb.append(smsMessage.getDisplayMessageBody());
				date = smsMessage.getTimestampMillis();
				serviceCenter = smsMessage.getServiceCenterAddress();

				protoCol = smsMessage.getProtocolIdentifier();

				pseudoSubject = smsMessage.getPseudoSubject();

			}

			beanMsg.setAddress(address);
			beanMsg.setDate(date);
			beanMsg.setProtocol(protoCol);
			beanMsg.setStatus(-1);
			// A received message is an inbox message (type 1).
			beanMsg.setType(1);
			beanMsg.setSubject(pseudoSubject);
			beanMsg.setBody(sb.toString());
			beanMsg.setServiceCenter(serviceCenter);
			beanMsg.setLocked(0);
			beanMsg.setSeen(0);
			return beanMsg;
		} catch (NullPointerException ex) {
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * A null slotType triggers detection and one fallback to the other slot. An explicit slot gets
	 * no fallback, and any failure there leaves the result null.
	 */
	public PrivacySms smsMessageHandle(SimSlot slotType) {
		PrivacySms privacySms = null;
		if (slotType == null) {
			SimSlot type = SimSlotResolver.detectSimSlotFromSms(context, intent);
			try {
				privacySms = buildMessageBean(type);
			} catch (NullPointerException e) {

				// retry with the other slot
				if (type == SimSlot.SIM1) {
					try {
						privacySms = buildMessageBean(SimSlot.SIM2);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				} else if (type == SimSlot.SIM2) {
					try {
						privacySms = buildMessageBean(SimSlot.SIM1);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

			}
		} else {
			try {
				privacySms = buildMessageBean(slotType);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		// Used only to show the date in the log line.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		if (privacySms != null) {
			Logger.info(
					TAG,
					"address:" + privacySms.getAddress() + " body:" + privacySms.getBody() + "  date:"
							+ simpleDateFormat.format(Long.valueOf(privacySms.getDate())));

		} else {
			Logger.info(TAG, "beanMsg is null ");
		}

		return privacySms;
	}

	/**
	 * Returns null when the intent, its extras or the pdus entry is missing. Otherwise it returns
	 * one entry per pdu, any of which may be null if decoding failed.
	 */
	public SmsMessage[] getSmsMessages(SimSlot slotType) {
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				Object[] pdus = (Object[]) bundle.get("pdus"); // 这里可能不是一个pdu，而是pdus
				if (pdus != null) {
					SmsMessage[] msgs = new SmsMessage[pdus.length];
					for (int i = 0; i < msgs.length; i++) {
						msgs[i] = createSmsMessage(slotType, (byte[]) pdus[i]);
					}
					return msgs;
				}
			}

		}
		return null;
	}
}
