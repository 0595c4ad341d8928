/*
 * Plays alert sounds, vibrations and status-bar notifications through static helpers. One static
 * MediaPlayer is shared. playRingtone stops and releases any earlier player before it builds a new
 * one. PlayerCompletionListener calls releasePlayer when playback ends, so this class keeps at
 * most one player at a time. stopRingtone only stops the shared player and leaves freeing it to
 * releasePlayer. Vibration and notifications fetch their system services from the passed Context
 * on each call.
 */
package net.ixtano.geom;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import java.io.IOException;

import net.ixtano.common.app.Logger;

public class AlertUtils {
	
	/**
	 * Shared by playRingtone, stopRingtone, releasePlayer and the completion listener. It is null
	 * until a player is created and again after release.
	 */
	private static MediaPlayer mediaPlayer;
	
	 /**
	  * context is not read; the URI comes straight from RingtoneManager for the given ringtone
	  * type.
	  */
	 public static Uri getDefaultRingtone(Context context, int ringtoneType) {
		 return RingtoneManager.getDefaultUri(ringtoneType);
	 }
	 
	 public static void stopRingtone() {
		 if (mediaPlayer != null) {
			 mediaPlayer.stop();
		 }
	 }
	 
	public static void vibrate(Context context) {
		final Vibrator vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern {0, 30} means no delay, then 30 ms of vibration; repeat -1 plays it once
		// without looping.
		vibrator.vibrate(new long[] { 0, 30 }, -1);
	}
    
    public static void showNotification(Context context, Intent intent, int id,
            int iconResId, CharSequence tickerText, CharSequence noteText, int flag, boolean enable) {
    	NotificationManager nManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
    	// Every notification of the app is cancelled first, so after each call at most the one
    	// notification posted below is showing.
    	nManager.cancelAll();
    	if (enable == true) {
    		@SuppressWarnings("deprecation")
			Notification notification = new Notification(iconResId, tickerText,
					System.currentTimeMillis());
			// Caller flags are OR-ed in rather than assigned, so bits the constructor already set
			// are kept.
			notification.flags |= flag;
			// FLAG_ACTIVITY_NEW_TASK is set because the activity is started from a notification,
			// outside any activity. Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of
			// an existing matching PendingIntent.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.setLatestEventInfo(context, tickerText, noteText,
					contentIntent);
			nManager.notify(id, notification);
    	} else {
    		nManager.cancel(id);
    	}
		
	}
    
	public static void playRingtone(Context context, Uri ringtoneUri) {
		try {
			if (ringtoneUri != null) {
				// The old player is stopped and freed before the static field is overwritten, so
				// it is not leaked.
				stopRingtone();
				releasePlayer();

				mediaPlayer = new MediaPlayer();
				mediaPlayer.setDataSource(context, ringtoneUri);
				mediaPlayer.setOnCompletionListener(new PlayerCompletionListener());
				// prepare is synchronous and must come before start. A failure in setDataSource or
				// prepare is caught below and only printed, which leaves mediaPlayer non-null but
				// not started.
				mediaPlayer.prepare();
				mediaPlayer.start();
			} else {
				Logger.debug("Activity", "deUir is null");
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void vibratePattern(Context context, long[] pattern, int repeat) {
		final Vibrator vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(pattern, repeat);
	} 

	public static void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Nulling the field makes stopRingtone and later releasePlayer calls skip the freed
			// player.
			mediaPlayer = null;
		}
	}
}
