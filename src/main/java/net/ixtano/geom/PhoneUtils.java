/*
 * Telephony helpers that end calls and send SMS, using reflection on hidden telephony interfaces.
 * endCall goes through the "phone", "phone1" and "phone2" system services and passes each one that
 * exists to blockCall. blockCall reflectively calls getITelephony on the service and then endCall
 * on the result. endCallByMethod takes another route: it fetches the "phone" binder from
 * ServiceManager, wraps it with ITelephony.Stub.asInterface and invokes the named no-argument
 * method.
 */
package net.ixtano.geom;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.ixtano.common.app.Logger;
import net.ixtano.privacy.reflect.ReflectUtils;

public class PhoneUtils {

	private static final String TAG = "PhoneUtils";

	/**
	 * blockCall invokes this method name on the ITelephony object. Both constants name no-argument
	 * methods that can be passed to endCallByMethod.
	 */
	public static final String END_CALL = "endCall";
	
	public static final String CANCEL_MISSED_CALLS = "cancelMissedCallsNotification";
	
	/**
	 * Makes the hidden getITelephony accessible and calls it on the given manager. Returns null if
	 * the method is missing or the call fails; those exceptions are only printed.
	 */
	public static ITelephony getITelephony(TelephonyManager telMg) {
		Method getITelephonyMethod = null;
		try {
			getITelephonyMethod = TelephonyManager.class
					.getDeclaredMethod("getITelephony");
			getITelephonyMethod.setAccessible(true);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (getITelephonyMethod == null) {
			return null;
		}

		ITelephony telePhony = null;
		try {
			telePhony = (ITelephony) getITelephonyMethod.invoke(telMg);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return telePhony;
	}

	public static Object callMethod(Object target, String methodName) {
		return ReflectUtils.invokeMethod(target, methodName);
	}

	public static void endCall(Context context) {
		Object phone = context.getSystemService(Context.TELEPHONY_SERVICE);
		if (phone != null) {
			Logger.info(TAG, "end call by phone");
			blockCall(phone);
		}
		// "phone1" and "phone2" are looked up by name, and each one present is handled like the
		// default service, so up to three services may be asked to end the call.
		Object phone1 = context.getSystemService("phone1");
		if (phone1 != null) {
			Logger.info(TAG, "end call by phone1");
			blockCall(phone1);
		}

		Object phone2 = context.getSystemService("phone2");
		if (phone2 != null) {
			Logger.info(TAG, "end call by phone2");
			blockCall(phone2);
		}
	}

	public static void sendSms(Context context, String sendPhone,
			String callerPhone, Intent intent) {
		// Request code 0 with flags 0 reuses a matching existing PendingIntent unchanged. It
		// launches the given activity when the message is sent, and no delivery intent is set.
		PendingIntent sentIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
		SmsManager smsManager = SmsManager.getDefault();
		// sendPhone is the destination and callerPhone is sent as the message text.
		smsManager.sendTextMessage(sendPhone, null, callerPhone, sentIntent,
				null);
	}

	public static void blockCall(Object o) {
		Logger.info(TAG, "block call by :" + o);
		invokeOn(o, "getITelephony", END_CALL);
	}

	/**
	 * A two-step chain: calls getService on o, then invokeService on whatever that returns.
	 */
	private static void invokeOn(Object o, String getService, String invokeService) {
		Object obj = callMethod(o, getService);
		ReflectUtils.invokeMethod(obj, invokeService);
	}

	/**
	 * Returns true for every number; the argument is not read.
	 */
	public static boolean isAllowed(String whiteIncomingPhoneNum) {
		return true;
	}

	/**
	 * method must name a no-argument ITelephony method such as END_CALL. Every failure, down to
	 * any Throwable, is logged at debug level and swallowed, so the caller gets no result either
	 * way.
	 */
	public static void endCallByMethod(String method) {
		try {
			Class<?> c = Class.forName("android.os.ServiceManager");
			Method m = c.getMethod("getService", String.class);
			Object binder = m.invoke(null, "phone");

			Class<?> mITelephonyClass = Class
					.forName("com.android.internal.telephony.ITelephony");
			// The Stub class is found by simple name among the nested classes of ITelephony.
			Class<?>[] classes = mITelephonyClass.getDeclaredClasses();
			Class<?> mITelephonyStubClass = null;
			for (Class<?> clas : classes) {
				if (clas.getSimpleName().equals("Stub")) {
					mITelephonyStubClass = clas;
					break;
				}
			}
			if (mITelephonyStubClass != null) {
				Class<?> mIBinderClass = Class.forName("android.os.IBinder");
				Method mAsInterfaceMethod = mITelephonyStubClass
						.getDeclaredMethod("asInterface", mIBinderClass);
				Object telephony = mAsInterfaceMethod.invoke(null, binder);
				if (telephony != null) {
					Class telephonyClass = telephony.getClass();
					Method methodEndCall = telephonyClass.getMethod(method);
					methodEndCall.invoke(telephony);
				} else {
					Logger.debug("Telephony",
							"Telephony service is null, can't call endCallMethod");
				}

			} else {
				Logger.debug("Telephony",
						"Unable to locate ITelephony.Stub class!");
			}

		} catch (ClassNotFoundException ee) {
			Logger.debug("Telephony", ee.toString());
		} catch (InvocationTargetException ite) {
			Logger.debug("Telephony", ite.toString());

		} catch (NoSuchMethodException nsme) {
			Logger.debug("Telephony", nsme.toString());

		} catch (Throwable exc) {
			Logger.debug("Telephony", exc.toString());

		}
	}

}
