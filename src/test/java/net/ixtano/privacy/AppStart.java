/*
 * Starts a server, reports external storage as mounted, binds the download service, then launches
 * MainEntry and replays the activity it starts as Main. Before Main opens, the running-task list
 * is given that activity as its top component. After the main looper runs its queued work, the
 * visible texts of Main's window are printed depth-first and the window is drawn into a PNG. The
 * server is stopped in the finally block, so it goes down even when a step throws.
 */
package net.ixtano.privacy;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import net.ixtano.common.file.DownloadHost;
import net.ixtano.privacy.activity.Main;
import net.ixtano.privacy.activity.MainEntry;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import standin.StandInServer;

/**
 * The start command (README): the launcher in Robolectric with the stand-in server up, followed to
 * Main, whose texts are printed and whose screenshot is written to target/start-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.startDefault();
        try {
            // The host's SD card: mounted, with this machine's free space.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            File sd = Environment.getExternalStorageDirectory();
            // StatFs counts are in 4096-byte blocks, so a host with 8 GiB free reports 2,097,152
            // free blocks.
            ShadowStatFs.registerStats(sd, (int) (sd.getTotalSpace() / 4096), (int) (sd.getFreeSpace() / 4096),
                    (int) (sd.getUsableSpace() / 4096));
            // The host binds the app's download service.
            DownloadHost.bindService();
            MainEntry entry = Robolectric.buildActivity(MainEntry.class).setup().get();
            // The intent MainEntry launched is reused, so Main opens with the component and extras
            // it was started with.
            Intent intent = shadowOf(entry).getNextStartedActivity();
            // The host's task list: the app in front, as a device reports it.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = intent.getComponent();
            shadowOf(entry.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
            Main main = Robolectric.buildActivity(Main.class, intent).setup().visible().get();
            // Runs work posted during setup, so the texts and layout read below are settled.
            shadowOf(Looper.getMainLooper()).idle();
            View root = main.getWindow().getDecorView();
            System.out.println("Main shows:");
            print(root);
            // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-main.png");
            // Creates the target folder when it is absent, so the stream can open.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth-first. An invisible or gone view is skipped together with its
     * whole subtree. Each TextView with non-empty text, buttons included, prints on its own line
     * indented by two spaces.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
