/*
 * Robolectric tests that pass a FileDownloadInfo through DownloadServiceProxy into the binder from
 * FileDownloadService.onBind and wait for the outcome. The outcome is an install activity for the
 * fetched file and, when a Messenger is set, a completion message naming the local file. setUp
 * starts the server and puts DownloadHost online on Wi-Fi before each test; tearDown stops the
 * server.
 */
package net.ixtano.common.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import java.io.File;
import net.ixtano.common.file.ApkInstallHandler;
import net.ixtano.common.file.DownloadConstants;
import net.ixtano.common.file.DownloadHost;
import net.ixtano.common.file.FileDownloadInfo;
import net.ixtano.common.file.FileDownloadService;
import net.ixtano.common.file.IDownloadListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** A FileDownloadInfo parcelled through the proxy into the service's binder arrives whole. */
@RunWith(RobolectricTestRunner.class)
public class DownloadBinderTest {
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
    public void infoCrossesTheBinderAsAParcel() throws Exception {
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class).create().get();
        // A one-slot array lets the anonymous handler hand the message back to the test, because a
        // captured local must be effectively final.
        final Message[] done = new Message[1];
        FileDownloadInfo info = new FileDownloadInfo();
        info.handler = new ApkInstallHandler();
        info.url = "http://cloud.appvendor.example/files/rootingtool.apk";
        info.notificationId = 42;
        info.title = "Rooting Tool";
        info.description = "fetching";
        info.localFolder = new File(DownloadHost.app().getCacheDir(), "dl").getPath();
        info.messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain copies the message, because the looper recycles the original once
                // handleMessage returns.
                done[0] = Message.obtain(msg);
            }
        });

        // Wrapping the binder in the proxy makes info travel as a Parcel to the service side
        // instead of being handed over as the same object.
        new DownloadServiceProxy(service.onBind(new Intent())).startDownload(info);

        Intent install = DownloadHost.awaitStartedActivity();
        assertNotNull(install);
        // The installer's URI must point inside localFolder at a file whose name starts with
        // rootingtool, the last part of the download URL.
        assertTrue(install.getData().getPath().startsWith(info.localFolder + "/rootingtool"));
        // The completion message reaches the main-looper handler later than the install activity,
        // so the test waits for done[0] to be set.
        assertNotNull(DownloadHost.await(() -> done[0]));
        // The message must have what 1, and the file named under KEY_LOCAL_FILE_DOWNLOADED in its
        // Bundle must be exactly 17600 bytes long.
        assertEquals(1, done[0].what);
        assertEquals(17600, new File(((Bundle) done[0].obj)
                .getString(DownloadConstants.KEY_LOCAL_FILE_DOWNLOADED)).length());
    }

    /**
     * This is the same download, but with an IDownloadListener and no Messenger, so the service
     * has to read a parcel that holds a listener. Reaching the installer is the only thing
     * checked.
     */
    @Test
    public void infoWithAListenerIsReadByTheService() throws Exception {
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class).create().get();
        FileDownloadInfo info = new FileDownloadInfo();
        info.handler = new ApkInstallHandler();
        info.listener = new IDownloadListener();
        info.url = "http://cloud.appvendor.example/files/rootingtool.apk";
        info.notificationId = 43;
        info.title = "Rooting Tool";
        info.description = "fetching";
        info.localFolder = new File(DownloadHost.app().getCacheDir(), "dl").getPath();

        new DownloadServiceProxy(service.onBind(new Intent())).startDownload(info);

        assertNotNull(DownloadHost.awaitStartedActivity());
    }
}
