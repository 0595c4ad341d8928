/*
 * Robolectric tests of the offer to fetch a rooting tool when root is missing. Pressing the
 * dialog's positive button must lead to a download whose file is handed to the package installer.
 * The first test shows the dialog directly through CommonUtil, and the second reaches it through
 * RootChecker with the cached root result forced to false. setUp starts the server and sets Wi-Fi
 * connectivity, and tearDown stops the server.
 */
package net.ixtano.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import java.lang.reflect.Field;
import net.ixtano.common.file.DownloadHost;
import net.ixtano.common.root.RootChecker;
import net.ixtano.common.root.RootEnvironment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import standin.StandInServer;

/** Without root, the user is offered the rooting tool, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class RootOfferTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startDefault();
        DownloadHost.online(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rootToolOfferLeadsToItsDownload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The download service is bound before the dialog opens, so the click in this test has a
        // service to start the download on.
        DownloadHost.bindService();
        CommonUtil.showRootDialog(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent install = DownloadHost.awaitStartedActivity();
        // The intent must carry the APK MIME type and a path naming getroot, and the installed
        // file must be exactly 17600 bytes long.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().contains("getroot"));
        assertEquals(17600, DownloadHost.installedFile(install).length());
    }

    @Test
    public void rootCheckerWithoutSuOffersTheToolAndReportsTheButton() throws Exception {
        // RootEnvironment keeps its root result in a static field, and setting it to false makes
        // checkRoot's outcome independent of the machine running the test.
        Field cachedRootAccess = RootEnvironment.class.getDeclaredField("cachedRootAccess");
        cachedRootAccess.setAccessible(true);
        cachedRootAccess.set(null, false); // a host where "su id" failed
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            DownloadHost.bindService();
            // A one-slot array lets the anonymous subclass report the pressed button id back to
            // the test.
            int[] pressed = {0};
            new RootChecker(activity, true, false) {
                @Override
                public void onRootChecked(boolean isCanSu, int buttonId) {
                    pressed[0] = buttonId;
                }
            }.checkRoot();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals(17600, DownloadHost.installedFile(DownloadHost.awaitStartedActivity()).length());
            // onRootChecked must receive the positive button's id once the download has been
            // handed to the installer.
            assertEquals(DialogInterface.BUTTON_POSITIVE, pressed[0]);
        } finally {
            // The cache is reset to null in finally so that the forced value does not leak into
            // other tests in the same process.
            cachedRootAccess.set(null, null);
        }
    }
}
