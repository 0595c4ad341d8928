package net.ixtano.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import standin.StandInServer;

/** The app's own update check: update agent, update_from.php, the market's api.do, then market or APK. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest implements UpdateView {
    private StandInServer server;
    private String dialogMessage;
    private String positiveText;
    private String neutralText;
    private DialogInterface.OnClickListener positive;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startDefault();
        DownloadHost.online(ConnectivityManager.TYPE_WIFI);
        Field context = MarketFacade.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, null);
    }

    @After
    public void tearDown() {
        com.umeng.b.b.setResponse(null);
        server.stop();
    }

    @Test
    public void updateOffersTheMarketWhichOpensTheAppPageOnceInstalled() throws Exception {
        com.umeng.b.f update = new com.umeng.b.f();
        update.b = "Faster locks.";
        update.c = "1.1";
        update.d = "http://cloud.appvendor.example/files/privacyguard.apk";
        com.umeng.b.b.setResponse(update);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DownloadHost.bindService();

        new UpdateHelper(activity, this).checkForUpdate(false);
        assertNotNull(DownloadHost.await(() -> positive));
        assertEquals("Faster locks.\n\nYou can also update through App Market.", dialogMessage);
        assertEquals("Download App Market", positiveText);
        assertEquals("Download the update", neutralText);

        positive.onClick(null, DialogInterface.BUTTON_POSITIVE);
        Intent install = DownloadHost.awaitStartedActivity();
        assertTrue(install.getData().getPath().contains("appmarket"));
        assertEquals(12600, DownloadHost.installedFile(install).length());

        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.hiapk.marketpho")));
        Intent market = DownloadHost.awaitStartedActivity();
        assertEquals("himarket://details?id=" + activity.getPackageName(), market.getDataString());
    }

    @Override
    public void showUpdateStatus(int status, com.umeng.b.f updateInfo, String message) {
    }

    @Override
    public void showUpdateDialog(boolean visible, String title, String message, String positiveText,
            DialogInterface.OnClickListener positive, String neutralText,
            DialogInterface.OnClickListener neutral) {
        this.dialogMessage = message;
        this.positiveText = positiveText;
        this.neutralText = neutralText;
        this.positive = positive;
    }

    @Override
    public void showMessage(String message) {
    }
}
