/*
 * Turns an "ACTION_PUSH_ALARM" broadcast carrying a serialized PushInfo into a status-bar
 * notification that opens PopWinActivity with the same PushInfo; other actions are ignored. The
 * push id, cast to int, serves both as the PendingIntent request code and as the notification id,
 * which PopWinActivity later uses to cancel the notification.
 */
package net.ixtano.common.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import net.ixtano.common.R;
import net.ixtano.common.app.Logger;

/**
 * Shows a notification when a push alarm broadcast is received.
 */
public class PushAlarmReceiver extends BroadcastReceiver {

    /**
     * These are the values of PushInfo.ringType: 1 for sound, 2 for vibration, 3 for both. Any
     * other value leaves defaults at 0, so no default sound or vibration is added.
     */
    private final int soundOnly = 1;
    private final int vibrateOnly = 2;
    private final int soundAndVibrate = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(this, "receive a PushAlarm, action:" + intent.getAction());
        if (intent.getAction().equals("ACTION_PUSH_ALARM")) {
            PushInfo pushInfo = (PushInfo) intent.getExtras().getSerializable("pushInfo");
            long pushId = pushInfo.pushId;
            Logger.debug(this, "receive a PushAlarm, push_id:" + pushId);

            Notification notification = new Notification();
            notification.when = System.currentTimeMillis();

            try {
                // Uses the host application's own icon; if the lookup throws, the library's
                // default icon is used instead.
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                notification.icon = pi.applicationInfo.icon;
            } catch (Exception ex) {
                notification.icon = R.drawable.ic_recommend_default;
            }
            // cancel automatically when clicked
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.tickerText = pushInfo.notifyTitle;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent it = new Intent(context, PopWinActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("pushInfo", pushInfo);
            switch (pushInfo.ringType) {
                case soundOnly:
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    break;
                case vibrateOnly:
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    break;
                case soundAndVibrate:
                    notification.defaults = Notification.DEFAULT_SOUND
                            | Notification.DEFAULT_VIBRATE;
                    break;
            }
            // FLAG_UPDATE_CURRENT makes a repeat alarm with the same id refresh the extras of the
            // existing PendingIntent rather than keep the older PushInfo.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int)pushId, it, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setLatestEventInfo(context, pushInfo.notifyTitle, pushInfo.notifyContent, pendingIntent);
            try{
	            // Posting with an id already shown replaces that notification; failures are
	            // logged, not rethrown.
	            notificationManager.notify((int)pushId, notification);
            }
            catch(Exception ex){
            	Logger.error(this, " notify.notify:" + ex.toString(), ex);
            }
        }
    }
}
