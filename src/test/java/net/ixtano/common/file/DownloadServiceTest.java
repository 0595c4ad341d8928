package net.ixtano.common.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.net.ConnectivityManager;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.FileRoute;
import standin.StandInServer;

/** The download service: a download cut off, retried from its error notification, resumed to the whole file. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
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
    public void cutOffDownloadResumesWithARangeRequestToTheWholeFile() throws Exception {
        FileDownloadService service = DownloadHost.bindService();
        FileRoute.cutNextAfter(10000);
        new DownloadTask(DownloadHost.app(), "http://cloud.appvendor.example/files/privacyguard.apk", 7,
                "Privacy Guard", "", new ApkInstallHandler(), 0L, 0L).start();
        DownloadWorker worker = DownloadHost.await(() -> {
            DownloadWorker w = service.downloadWorkers.get(7);
            return w != null && w.state == DownloadState.HASERROR ? w : null;
        });
        assertEquals(10000, worker.info.startPos);
        assertEquals(22500, worker.info.totalSize);
        // Marks the part already fetched: a resumed download keeps it, a fresh one would not.
        File part = new File(worker.info.localFolder, worker.info.fileName);
        try (RandomAccessFile f = new RandomAccessFile(part, "rw")) {
            f.write('#');
        }

        // The error notification's tap: the retry broadcast.
        service.sendBroadcast(new Intent(DownloadConstants.ACTION_DOWNLOAD_RETRY).putExtra("key_download_info", 7));
        Intent install = DownloadHost.awaitStartedActivity();
        byte[] whole = Files.readAllBytes(DownloadHost.served("privacyguard.apk").toPath());
        whole[0] = '#';
        assertArrayEquals(whole, Files.readAllBytes(DownloadHost.installedFile(install).toPath()));
        assertNotNull(DownloadHost.await(() -> worker.state == DownloadState.FINISH));
    }
}
