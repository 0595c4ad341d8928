package net.ixtano.common.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.preference.PreferenceManager;
import java.io.File;
import java.nio.file.Files;
import net.ixtano.common.file.DownloadHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's data copied to the backup folder, changed, then copied back by the restore service. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /** The settings screen's side of a backup. */
    static class Screen extends ContextWrapper implements BackupCallback {
        String result;

        Screen() {
            super(DownloadHost.app());
        }

        public void showToast(String msg) {
        }

        public void notifyResult(boolean isBackup, boolean succeeded, String msg) {
            result = msg;
        }

        public void notifyProgress(String msg) {
        }

        public void restartApp(String msg) {
        }
    }

    @Test
    public void dataChangedAfterABackupComesBackAfterTheRestore() throws Exception {
        DownloadHost.online(ConnectivityManager.TYPE_WIFI);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(DownloadHost.app());
        prefs.edit().putString("pref_call_outgoing_tips", "before").commit();
        String path = Environment.getExternalStorageDirectory() + "/IxtaNo_Net/backup";
        Screen screen = new Screen();
        BackupManagerFactory.getInstance(screen).getManager(path).startBackup();
        assertEquals("Backup succeeded", DownloadHost.await(() -> screen.result));
        prefs.edit().putString("pref_call_outgoing_tips", "after").commit();

        LocalBackupAgentService.start(DownloadHost.app(), android.R.drawable.stat_sys_download, path);
        Intent start = org.robolectric.Shadows.shadowOf(DownloadHost.app()).getNextStartedService();
        Robolectric.buildService(LocalBackupAgentService.class, start).create().startCommand(0, 1);
        Intent relaunch = DownloadHost.awaitStartedActivity();
        assertNotNull(relaunch);
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
        File restored = new File(DownloadHost.app().getFilesDir().getParent(),
                "shared_prefs/" + DownloadHost.app().getPackageName() + "_preferences.xml");
        assertTrue(new String(Files.readAllBytes(restored.toPath()), "UTF-8").contains(">before<"));
    }
}
