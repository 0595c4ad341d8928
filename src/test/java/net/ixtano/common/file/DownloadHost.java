package net.ixtano.common.file;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the host does for the library's tests: the network, the SD card, the download service's binding. */
public class DownloadHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A connected network of the given ConnectivityManager type, and a mounted SD card. */
    public static void online(int type) {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Creates FileDownloadService and makes every bindService reach its binder. */
    public static FileDownloadService bindService() {
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), FileDownloadService.class), service.onBind(new Intent()));
        return service;
    }

    /**
     * Runs the main looper, moving its clock on, until the condition gives a value other than null
     * or false (10 s at most); returns that value, or null when it never came.
     */
    public static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** The next activity intent started through the application, waiting for it. */
    public static Intent awaitStartedActivity() throws Exception {
        return await(() -> shadowOf(app()).getNextStartedActivity());
    }

    /** The file the installer was asked to open. */
    public static File installedFile(Intent install) {
        return new File(install.getData().getPath());
    }

    /** A copy of stubs/data that a test may change. */
    public static Path dataCopy() throws IOException {
        Path from = Paths.get("stubs/data");
        Path to = Files.createTempDirectory("standin-data");
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(f, target);
                }
            }
        }
        return to;
    }

    public static File served(String name) {
        return new File("stubs/data/files/" + name);
    }
}
