/*
 * Finds the receivers declared in a package's manifest and re-enables disabled ones on a
 * background HandlerThread. enableReceivers posts a ReceiverEnabler, which calls getReceivers to
 * parse this app's manifest and enableReceiver for each disabled entry. The static handler is the
 * only shared state and is recreated once its thread has died.
 */
package net.ixtano.common.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理清单中声明的 BroadcastReceiver，可在后台重新启用被禁用的接收器
 */
public class ReceiverManager {

	private static Handler handler;

	/**
	 * Parse <code>AndroidManifest.xml</code> of the given package and returns all
	 * <code>BroadcastReceiver</code> class names found in it.
	 */
	public static List parseReceivers(Context context, String packageName) {
		List receivers = new ArrayList();

		XmlResourceParser xmlResourceParser = null;
		try {
			// A context for the target package gives access to its assets, from which the binary
			// manifest is opened as XML.
			Context packageContext = context.createPackageContext(packageName, 0);
			AssetManager assetManager = packageContext.getAssets();
			xmlResourceParser = assetManager
					.openXmlResourceParser("AndroidManifest.xml");

			if (xmlResourceParser != null) {
				// Walks every parser event; only receiver start tags with a non-empty android:name
				// are collected, in manifest order.
				while (xmlResourceParser.getEventType() != XmlResourceParser.END_DOCUMENT) {
					if (xmlResourceParser.getEventType() == XmlResourceParser.START_TAG) {
						if (xmlResourceParser.getName().equals("receiver")) {
							String receiverName = xmlResourceParser
									.getAttributeValue(
											"http://schemas.android.com/apk/res/android",
											"name");

							if (!TextUtils.isEmpty(receiverName)) {
								// relative class names are resolved against the package name
								if (receiverName.startsWith(".")) {
									// For example, package com.x with name .Boot becomes
									// com.x.Boot; fully qualified names are kept unchanged.
									receiverName = packageName
											+ receiverName;
								}

								receivers.add(receiverName);
							}
						}
					}

					xmlResourceParser.next();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (xmlResourceParser != null) {
				xmlResourceParser.close();
			}
		}

		return receivers;
	}

	/**
	 * Enables all disabled broadcast receivers in the background.
	 */
	public static void enableReceivers(Context context) {
		// A new thread is started when none exists or the earlier one has died; otherwise posts
		// share the existing queue and run one after another.
		if (handler == null || handler.getLooper() == null
				|| handler.getLooper().getThread() == null
				|| !handler.getLooper().getThread().isAlive()) {
			HandlerThread handlerThread = new HandlerThread("Enable Thread");
			handlerThread.start();
			handler = new Handler(handlerThread.getLooper());
		}

		handler.post(new ReceiverEnabler(context));
	}

	/**
	 * Gets the receivers of this application.
	 * @return List
	 */
	static List getReceivers(Context context) {
		return parseReceivers(context, context.getPackageName());
	}

	/**
	 * Enables a receiver.
	 */
	static void enableReceiver(Context context, String receiverName) {
		ComponentName componentName = new ComponentName(
				context.getPackageName(), receiverName);
		PackageManager packageManager = context.getPackageManager();

		// DONT_KILL_APP keeps the running process alive while the component state changes.
		packageManager.setComponentEnabledSetting(componentName,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
	}
}
