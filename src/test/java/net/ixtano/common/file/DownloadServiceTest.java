/*
 * Exercises FileDownloadService through DownloadTask against a local StandInServer: resuming after
 * a cut-off, zip extraction to success or failure, and naming a file from a URL with a query. The
 * tests watch the service's downloadWorkers map, the broadcasts recorded by the application and
 * the install intent, waiting on each through DownloadHost.await while the main looper runs. The
 * zip tests build a skin.zip in a private copy of the served data and restart the server on it, so
 * the default data stays unchanged.
 */
package net.ixtano.common.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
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
        // A fresh server per test; the zip tests replace it with one that serves their own copy.
        server = StandInServer.startDefault();
        DownloadHost.online(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cutOffDownloadResumesWithARangeRequestToTheWholeFile() throws Exception {
        // The returned service gives the test access to downloadWorkers, keyed by the task id 7.
        FileDownloadService service = DownloadHost.bindService();
        // The server drops the connection after 10000 bytes of the next download.
        FileRoute.cutNextAfter(10000);
        new DownloadTask(DownloadHost.app(), "http://cloud.appvendor.example/files/privacyguard.apk", 7,
                "Privacy Guard", "", new ApkInstallHandler(), 0L, 0L).start();
        // Waits until worker 7 reaches HASERROR after the cut.
        DownloadWorker worker = DownloadHost.await(() -> {
            DownloadWorker w = service.downloadWorkers.get(7);
            return w != null && w.state == DownloadState.HASERROR ? w : null;
        });
        assertEquals(10000, worker.info.startPos);
        // The 10000 bytes kept are the resume point out of 22500, so the retry has 12500 bytes
        // still to fetch.
        assertEquals(22500, worker.info.totalSize);
        // Marks the part already fetched: a resumed download keeps it, a fresh one would not.
        File part = new File(worker.info.localFolder, worker.info.fileName);
        // The file opens at offset 0, so the write replaces the first byte with '#'.
        try (RandomAccessFile f = new RandomAccessFile(part, "rw")) {
            f.write('#');
        }

        // The error notification's tap: the retry broadcast.
        service.sendBroadcast(new Intent(DownloadConstants.ACTION_DOWNLOAD_RETRY).putExtra("key_download_info", 7));
        // The finished APK goes to the installer as an activity intent.
        Intent install = DownloadHost.awaitStartedActivity();
        byte[] whole = Files.readAllBytes(DownloadHost.served("privacyguard.apk").toPath());
        // The expected file is the served APK with its first byte set to '#'; an exact match shows
        // the retry kept bytes 0 to 9999 and fetched only the rest.
        whole[0] = '#';
        assertArrayEquals(whole, Files.readAllBytes(DownloadHost.installedFile(install).toPath()));
        assertNotNull(DownloadHost.await(() -> worker.state == DownloadState.FINISH));
    }

    @Test
    public void downloadedZipIsExtractedAndItsEndBroadcast() throws Exception {
        Path data = DownloadHost.dataCopy();
        // A zip with one entry, skin/bg.txt, holding the text "blue".
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(data.resolve("files/skin.zip").toFile()))) {
            zip.putNextEntry(new ZipEntry("skin/bg.txt"));
            zip.write("blue".getBytes());
        }
        server.stop();
        server = new StandInServer(data.toFile()).start();
        DownloadHost.bindService();
        File folder = new File(DownloadHost.app().getFilesDir(), "skins");
        new DownloadTask(DownloadHost.app(), "http://cloud.appvendor.example/files/skin.zip", 8, "Skin", "",
                new ZipExtractHandler(folder.getPath()), 0L, 0L).start();
        // Waits for the first broadcast whose action is "key_file_download_finish".
        Intent done = DownloadHost.await(() -> shadowOf(DownloadHost.app()).getBroadcastIntents().stream()
                .filter(i -> "key_file_download_finish".equals(i.getAction())).findFirst().orElse(null));
        assertTrue(done.getBooleanExtra("key_file_download_success", false));
        // The entry was extracted into the skins folder with its path kept.
        assertEquals("blue", new String(Files.readAllBytes(new File(folder, "skin/bg.txt").toPath())));
    }

    @Test
    public void downloadFromAURLWithAQueryIsNamedWithoutTheQuery() throws Exception {
        DownloadHost.bindService();
        new DownloadTask(DownloadHost.app(), "http://cloud.appvendor.example/files/privacyguard.apk?from=push&v=2", 9,
                "Privacy Guard", "", new ApkInstallHandler(), 0L, 0L).start();
        Intent install = DownloadHost.awaitStartedActivity();
        assertNotNull(install);
        // The saved name is "privacyguard", some digits and ".apk", with no part of
        // "?from=push&v=2".
        assertTrue(DownloadHost.installedFile(install).getName().matches("privacyguard\\d+\\.apk"));
    }

    @Test
    public void zipWhoseFolderCannotBeMadeEndsInAFailureBroadcast() throws Exception {
        Path data = DownloadHost.dataCopy();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(data.resolve("files/skin.zip").toFile()))) {
            // Only folder entries, so extraction has to create skin/ and then skin/img/.
            zip.putNextEntry(new ZipEntry("skin/"));
            zip.putNextEntry(new ZipEntry("skin/img/"));
        }
        server.stop();
        server = new StandInServer(data.toFile()).start();
        DownloadHost.bindService();
        // A file left by an older skin where the new one has a folder.
        File folder = new File(DownloadHost.app().getFilesDir(), "skins");
        folder.mkdirs();
        // A plain file called skin sits where the zip needs a folder, so skin/img/ cannot be made.
        Files.write(new File(folder, "skin").toPath(), "old".getBytes());
        new DownloadTask(DownloadHost.app(), "http://cloud.appvendor.example/files/skin.zip", 8, "Skin", "",
                new ZipExtractHandler(folder.getPath()), 0L, 0L).start();
        Intent done = DownloadHost.await(() -> shadowOf(DownloadHost.app()).getBroadcastIntents().stream()
                .filter(i -> "key_file_download_finish".equals(i.getAction())).findFirst().orElse(null));
        assertNotNull(done);
        // The extra defaults to true here, so false can only come from the broadcast itself.
        assertEquals(false, done.getBooleanExtra("key_file_download_success", true));
    }
}
