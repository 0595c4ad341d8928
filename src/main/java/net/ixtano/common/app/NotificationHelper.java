package net.ixtano.common.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class NotificationHelper {
	Context context;
	NotificationManager notificationManager;

	public NotificationHelper(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void cancelNotification(int id) {
		notificationManager.cancel(id);
	}

	/**
	 * Show a custom notification
	 * 
	 * @param intent
	 * @param id
	 * @param iconRes
	 * @param tickerText
	 * @param contentTitle
	 * @param contentText
	 */
	public void showCustomNotification(PendingIntent intent, int id,
			int iconRes, CharSequence tickerText, CharSequence contentTitle,
			CharSequence contentText, RemoteViews contentView, boolean enableOnGoing, boolean enableAutoCancel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes));
        builder.setSmallIcon(iconRes);
        builder.setContentIntent(intent);
        builder.setContentText(contentText);
        builder.setContentTitle(contentTitle);
        builder.setOngoing(enableOnGoing);
        builder.setAutoCancel(enableAutoCancel);
        builder.setTicker(tickerText);
        Notification notification = builder.build();
		notification.contentView = contentView;
		notificationManager.notify(id, notification);
	}

	public void showNotification(PendingIntent intent, int id, int iconRes,
			CharSequence tickerText, CharSequence contentTitle,
			CharSequence contentText, boolean enableOnGoing, boolean enableAutoCancel) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconRes));
        builder.setSmallIcon(iconRes);
        builder.setContentIntent(intent);
        builder.setContentText(contentText);
        builder.setContentTitle(contentTitle);
        builder.setOngoing(enableOnGoing);
        builder.setAutoCancel(enableAutoCancel);
        builder.setTicker(tickerText);
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
	}

	public void showLegacyNotification(Intent intent, int id, int iconRes,
			CharSequence tickerText, CharSequence contentTitle, int flag) {
		// 定义Notification的各种属性
		Notification notification = new Notification(iconRes, tickerText,
				System.currentTimeMillis());
		notification.flags |= flag;

		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 设置该notification的消息
		notification.setLatestEventInfo(context, tickerText, contentTitle,
				pendingIntent);
		// 用该规定的ID来显示该notification
		notificationManager.notify(id, notification);
	}
}
