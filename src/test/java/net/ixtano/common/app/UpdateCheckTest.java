/*
 * Robolectric test of UpdateHelper.checkForUpdate with this class as its UpdateView. The requested
 * update dialog is built as a real AlertDialog and its message and button labels are checked. The
 * market-download button leads to an APK handed to the installer, and a package-added broadcast
 * for the market then opens this app's market page. setUp starts the server, sets Wi-Fi
 * connectivity and clears MarketFacade's static context, and tearDown stops the server.
 */
package net.ixtano.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import com.b.a.a.MarketFacade;
import java.lang.reflect.Field;
import net.ixtano.common.file.DownloadHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.StandInServer;

/** The app's own update check: update agent, update_from.php, the market's api.do, then market or APK. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest implements UpdateView {
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startDefault();
        DownloadHost.online(ConnectivityManager.TYPE_WIFI);
        // Clearing the static context keeps a value set by another test, such as MarketCallsTest,
        // out of this one.
        Field context = MarketFacade.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void updateOffersTheMarketWhichOpensTheAppPageOnceInstalled() throws Exception {
        // activity must be assigned before checkForUpdate, because showUpdateDialog builds the
        // dialog on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadHost.bindService();

        new UpdateHelper(activity, this).checkForUpdate(false);
        // The dialog appears only after the update requests have been answered, so it is polled
        // for with await.
        AlertDialog dialog = DownloadHost.await(() -> ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Faster app locks and a cleaner privacy space.\n\nYou can also update through App Market.",
                shadowOf(dialog).getMessage().toString());
        // showUpdateDialog puts the neutral action on the negative button, so the update download
        // sits on BUTTON_NEGATIVE and the market download on BUTTON_POSITIVE.
        assertEquals("Download the update", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Download App Market", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = DownloadHost.awaitStartedActivity();
        assertTrue(install.getData().getPath().contains("appmarket"));
        // The market APK's path must name appmarket, and the installed file must be exactly 12600
        // bytes long.
        assertEquals(12600, DownloadHost.installedFile(install).length());

        // This broadcast plays the market being installed, after which the helper must open the
        // details page for this app's package.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.hiapk.marketpho")));
        Intent market = DownloadHost.awaitStartedActivity();
        assertEquals("himarket://details?id=" + activity.getPackageName(), market.getDataString());
    }

    /**
     * Status reports and plain messages are ignored here, since only the dialog path is under
     * test.
     */
    @Override
    public void showUpdateStatus(int status, com.umeng.b.f updateInfo, String message) {
    }

    /**
     * The visible flag is not read, so every call shows a new dialog, with the neutral listener
     * attached to the negative button.
     */
    @Override
    public void showUpdateDialog(boolean visible, String title, String message, String positiveText,
            DialogInterface.OnClickListener positive, String neutralText,
            DialogInterface.OnClickListener neutral) {
        // As Main shows it.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positive).setNegativeButton(neutralText, neutral).create().show();
    }

    @Override
    public void showMessage(String message) {
    }
}
