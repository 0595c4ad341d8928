/*
 * Drives the upgrade check end to end under Robolectric against a local StandInServer, running
 * UpgradeCheckTask synchronously and then reading the dialog it posts to the main looper. Each
 * test shapes one input before calling check(): the installed package, the stored last check time,
 * the stored list of handled offer ids, or the network type. Preferences written through
 * checker.prefs and read back show what the checker records. setUp must bring the server and the
 * network up before the checker is built, and tearDown stops the server so the next test can start
 * its own.
 */
package net.ixtano.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import java.nio.file.Files;
import java.nio.file.Path;
import net.ixtano.common.file.DownloadHost;
import net.ixtano.common.file.FileDownloadService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.StandInServer;

/** The automatic upgrade check: auto_update_app.php's offer, the dialog, the download to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {
    private StandInServer server;
    private Activity activity;
    private UpgradeChecker checker;

    @Before
    public void setUp() throws Exception {
        // Started before the activity and checker exist, so every check in the test reaches a
        // running server.
        server = StandInServer.startDefault();
        // A mobile connection with a mounted SD card is the default here; the quiet-download test
        // switches to Wi-Fi later to show the difference.
        DownloadHost.online(ConnectivityManager.TYPE_MOBILE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        checker = new UpgradeChecker(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs the task on the test thread, then idles the main looper so a dialog posted from it is
     * shown; returns the latest dialog, or null when none was ever shown.
     */
    private AlertDialog check() {
        new UpgradeCheckTask(checker).run();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerOfferIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Needed before the positive button is tapped, so the download the dialog starts reaches a
        // live FileDownloadService binder.
        DownloadHost.bindService();
        AlertDialog dialog = check();
        assertNotNull(dialog);
        assertEquals("Frees space by removing junk files and caches.",
                shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent install = DownloadHost.awaitStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().contains("phonecleaner"));
        // The file handed to the installer has the same size as the served APK, so the download
        // ran to the end.
        assertEquals(Files.size(DownloadHost.served("phonecleaner.apk").toPath()),
                DownloadHost.installedFile(install).length());
        // After the download, the offer's id is recorded with a trailing separator.
        assertEquals("1;", checker.prefs.getString("pref_had_deal_ids", ""));
    }

    @Test
    public void offerNotNewerThanInstalledShowsNothing() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "net.ixtano.cleaner";
        // With version 5 installed, the offer is not newer, so check() returns null.
        installed.versionCode = 5;
        shadowOf(activity.getPackageManager()).installPackage(installed);
        assertNull(check());
    }

    @Test
    public void checksAtMostOnceInThreeDays() {
        long now = System.currentTimeMillis();
        // Two days since the last check is inside the three-day interval, so no dialog comes.
        checker.prefs.putLong("pref_last_check_upgrade_time", now - 2 * 86400000L);
        assertNull(check());
        // Three days and one more minute (3 × 86400000 + 60000 ms) is past the interval; the check
        // runs and then stores a time of now or later.
        checker.prefs.putLong("pref_last_check_upgrade_time", now - 3 * 86400000L - 60000);
        assertNotNull(check());
        assertTrue(checker.prefs.getLong("pref_last_check_upgrade_time", 0) >= now);
    }

    @Test
    public void dealtWithIdsAreMatchedWhole() {
        // "11;21;" contains the text "1;" but no whole entry 1, so offer 1 is still shown.
        checker.prefs.putString("pref_had_deal_ids", "11;21;");
        assertNotNull(check());
        // Clears the dialog from the first check so getLatestAlertDialog cannot return it again.
        ShadowAlertDialog.reset();
        checker.prefs.putString("pref_had_deal_ids", "11;1;");
        // The first check stamped the current time; setting it to zero lets the interval pass, so
        // only the id list can stop this check.
        checker.prefs.putLong("pref_last_check_upgrade_time", 0);
        assertNull(check());
    }

    @Test
    public void offerWithoutDescriptionDownloadsQuietlyOnWifiOnly() throws Exception {
        Path data = DownloadHost.dataCopy();
        // Blanks the offer's description in a private copy of the catalogue, then restarts the
        // server on that copy.
        Files.write(data.resolve("catalogue.json"), new String(Files.readAllBytes(
                data.resolve("catalogue.json")), "UTF-8")
                .replace("Frees space by removing junk files and caches.", "").getBytes("UTF-8"));
        server.stop();
        server = new StandInServer(data.toFile()).start();

        // On mobile data an offer with no description shows no dialog, starts no service and
        // records no id.
        assertNull(check());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertEquals("", checker.prefs.getString("pref_had_deal_ids", ""));

        DownloadHost.online(ConnectivityManager.TYPE_WIFI);
        DownloadHost.bindService();
        // Resets the last check time so the three-day interval does not block the second check on
        // Wi-Fi.
        checker.prefs.putLong("pref_last_check_upgrade_time", 0);
        assertNull(check());
        assertEquals(FileDownloadService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        // Read from the default preferences, so the quiet download records the id in the same
        // store that checker.prefs uses.
        assertEquals("1;", PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("pref_had_deal_ids", ""));
    }
}
