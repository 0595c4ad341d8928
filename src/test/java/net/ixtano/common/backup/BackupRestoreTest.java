/*
 * Checks backup and restore through the privacy settings screen and through BackupManager
 * directly. The first test writes a preference, backs up, changes the value, restores, and then
 * reads the preferences XML on disk for the old value. The second test gives BackupManager one
 * SharedPrefsBackup target and checks that only that file lands in the backup folder. Each test
 * waits for the "Backup succeeded" toast, because the backup finishes asynchronously on the main
 * looper.
 */
package net.ixtano.common.backup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import net.ixtano.common.file.DownloadHost;
import net.ixtano.privacy.activity.PrivacyPrefActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's data copied to the backup folder from the settings, changed, then copied back by the restore service. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /** Taps the settings entry and confirms its dialog. */
    private static void run(PrivacyPrefActivity settings, String key) {
        // Sends the preference click as the settings screen would get it, then taps the confirming
        // dialog's positive button and idles the looper so the queued work starts.
        settings.onPreferenceTreeClick(settings.getPreferenceScreen(), settings.findPreference(key));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void dataChangedAfterABackupComesBackAfterTheRestore() throws Exception {
        // Wi-Fi also mounts the SD card, which the backup folder needs.
        DownloadHost.online(ConnectivityManager.TYPE_WIFI);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DownloadHost.app());
        prefs.edit().putString("pref_call_outgoing_tips", "before").commit();
        PrivacyPrefActivity settings = Robolectric.buildActivity(PrivacyPrefActivity.class).setup().get();
        run(settings, "pref_backup");
        // Polls for up to ten seconds until the latest toast reads "Backup succeeded".
        assertNotNull(DownloadHost.await(() -> ShadowToast.getLatestToast() != null
                && "Backup succeeded".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString())));
        // Changed after the backup, so only a working restore can bring back "before".
        prefs.edit().putString("pref_call_outgoing_tips", "after").commit();

        run(settings, "pref_restore");
        // Robolectric records the service the restore started but does not run it; the test builds
        // it from that intent and delivers one start command itself.
        Intent start = org.robolectric.Shadows.shadowOf(DownloadHost.app()).getNextStartedService();
        Robolectric.buildService(LocalBackupAgentService.class, start).create().startCommand(0, 1);
        Intent relaunch = DownloadHost.awaitStartedActivity();
        assertNotNull(relaunch);
        // The restore ends by relaunching the app through a launcher-category intent.
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
        File restored = new File(DownloadHost.app().getFilesDir().getParent(),
                "shared_prefs/" + DownloadHost.app().getPackageName() + "_preferences.xml");
        // The XML file stores the value between tags, so ">before<" matches the restored value and
        // not the later "after".
        assertTrue(new String(Files.readAllBytes(restored.toPath()), "UTF-8").contains(">before<"));
    }

    @Test
    public void aTargetOfChosenFilesBacksUpOnlyThose() throws Exception {
        DownloadHost.online(ConnectivityManager.TYPE_WIFI);
        DownloadHost.app().getSharedPreferences("chosen", 0).edit().putString("k", "v").commit();
        // A second preferences file exists as well, so the check shows a choice was made and not
        // that only one file was there.
        DownloadHost.app().getSharedPreferences("other", 0).edit().putString("k", "v").commit();
        PrivacyPrefActivity settings = Robolectric.buildActivity(PrivacyPrefActivity.class).setup().get();
        File folder = new File(DownloadHost.app().getCacheDir(), "chosen-backup");
        BackupManager manager = new BackupManager(settings, folder, false);
        manager.addTarget(new SharedPrefsBackup(settings, "chosen.xml"));
        manager.startBackup();
        assertNotNull(DownloadHost.await(() -> ShadowToast.getLatestToast() != null
                && "Backup succeeded".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString())));
        // The shared_prefs folder of the backup holds chosen.xml alone; other.xml was left out.
        assertArrayEquals(new String[] {"chosen.xml"}, new File(folder, "shared_prefs").list());
    }
}
