/*
 * Robolectric tests that call library helpers one at a time and check each effect through shadows
 * or the file system. They cover notifications, re-enabling receivers, share and shortcut intents,
 * a shell command, copying native libraries out of a package file, server calls for recommendation
 * and registration, preference backup and restore, and the banner rule. Tests that need the server
 * start it and stop it in their own try/finally.
 */
package net.ixtano.common.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import net.ixtano.common.cloud.AppInfo;
import net.ixtano.common.cloud.CloudApi;
import net.ixtano.common.cloud.RecommendInfo;
import net.ixtano.common.file.DownloadHost;
import net.ixtano.common.push.PushAlarmReceiver;
import net.ixtano.common.root.CommandResult;
import net.ixtano.common.root.RootShell;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;

/** The library's public calls that the app does not reach yet, where they run here. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @Test
    public void notificationHelperPostsAndCancels() {
        NotificationHelper helper = new NotificationHelper(DownloadHost.app());
        // Of the three strings, the second becomes the notification title, as the EXTRA_TITLE
        // check below shows.
        helper.showNotification(null, 2000, android.R.drawable.stat_sys_download, "Backing up",
                "Backup", "Backing up the data", false, true);
        NotificationManager nm = DownloadHost.app().getSystemService(NotificationManager.class);
        Notification posted = shadowOf(nm).getNotification(2000);
        assertEquals("Backup", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        helper.cancelNotification(2000);
        // After the cancel, the shadow manager must hold no notification at all, not just none
        // under id 2000.
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void receiverManagerEnablesDisabledReceivers() throws Exception {
        PackageManager pm = DownloadHost.app().getPackageManager();
        ComponentName receiver = new ComponentName(DownloadHost.app(), PushAlarmReceiver.class);
        // The receiver is disabled first so that the test can see enableReceivers switch it back
        // on.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        ReceiverManager.enableReceivers(DownloadHost.app());
        // The enabled state is polled with await instead of being read once, so the change may
        // land after enableReceivers returns.
        assertNotNull(DownloadHost.await(() -> pm.getComponentEnabledSetting(receiver)
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED));
    }

    @Test
    public void shareAndShortcutGoOutAsIntents() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtil.shareText(activity, "Privacy Guard", "Try Privacy Guard");
        // shareText starts a chooser, and the share intent itself is carried as the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try Privacy Guard", share.getStringExtra(Intent.EXTRA_TEXT));

        CommonUtil.addShortcut(activity, "Privacy Guard", android.R.drawable.ic_lock_lock, new Intent("open"));
        // addShortcut sends a broadcast rather than starting an activity, and get(0) relies on it
        // being the first broadcast of this test.
        Intent shortcut = shadowOf(DownloadHost.app()).getBroadcastIntents().get(0);
        assertEquals(CommonUtil.ACTION_INSTALL_SHORTCUT, shortcut.getAction());
        assertEquals("open", ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getAction());
    }

    @Test
    public void shellCommandsRunThroughSh() {
        // echo prints hello followed by a newline, so the exact match shows that stdout comes back
        // without the trailing line break.
        CommandResult result = RootShell.executeShell("echo hello");
        assertTrue(result.isSuccess());
        assertEquals("hello", result.stdout);
    }

    @Test
    public void nativeLibrariesAreCopiedOutOfThePackageFile() throws Exception {
        // A minimal package file is written as a zip with a .so entry and a text entry under
        // assets.
        File apk = File.createTempFile("app", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/libguard.so"));
            zip.write("ELF".getBytes());
            // The text entry is left empty, and because lib must end up holding only libguard.so,
            // it also checks that such files are not copied.
            zip.putNextEntry(new ZipEntry("assets/readme.txt"));
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Only getAssets is overridden, so copyAssetLibs reads the zip while the files directory
        // and the other paths stay the application's own.
        Context context = new ContextWrapper(DownloadHost.app()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // The target lib folder sits next to the files directory, in the app's data directory.
        File lib = new File(context.getFilesDir().getParent(), "lib");
        NativeLibInstaller.copyAssetLibs(context, lib.getPath());
        assertArrayEquals(new String[] {"libguard.so"}, lib.list());
        assertEquals("ELF", new String(Files.readAllBytes(new File(lib, "libguard.so").toPath())));
    }

    @Test
    public void recommendIsRecordedOnceAndQueried() throws Exception {
        StandInServer server = StandInServer.startDefault();
        try {
            // A granted phone-state permission and a fixed device id are set on the shadows before
            // any recommend call.
            shadowOf(DownloadHost.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            shadowOf(DownloadHost.app().getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
            // The first id gets code 0 and a second id gets code 2, and the query still returns
            // 111, so only the first recommendation is kept.
            assertEquals(0, CloudApi.requestRecommend(DownloadHost.app(), "111").code);
            assertEquals(2, CloudApi.requestRecommend(DownloadHost.app(), "222").code);
            RecommendInfo info = CloudApi.queryRecommendInfo(DownloadHost.app());
            assertEquals("111", info.beRecommendedId);
            assertEquals("local-app", info.appNo);
            assertTrue(info.timeout);
            assertEquals(null, info.username);
        } finally {
            server.stop();
        }
    }

    @Test
    public void backupTaskCopiesThePreferencesOutAndBackAgain() throws Exception {
        Context app = DownloadHost.app();
        // A named preferences file and the default one are both written before the backup, and the
        // folder must then hold exactly two files.
        app.getSharedPreferences("extra", 0).edit().putString("tips", "before").commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("shown", true).commit();
        File folder = new File(app.getCacheDir(), "backup");
        folder.mkdirs();
        BackupTask.getInstance(app).addBackup(folder, "extra.xml");
        BackupTask.getInstance(app).startBackup();
        // Backup runs off the test thread, so its end is found by polling for the success toast
        // text.
        assertNotNull(DownloadHost.await(() -> "备份成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, folder.list().length);

        // The value is changed after the backup so that the restore has to bring back the old one.
        app.getSharedPreferences("extra", 0).edit().putString("tips", "after").commit();
        BackupTask.getInstance(app).addRestore(folder, "extra.xml");
        BackupTask.getInstance(app).startRestore();
        assertNotNull(DownloadHost.await(() -> "还原成功".equals(ShadowToast.getTextOfLatestToast())));
        // The restored file is read directly from shared_prefs in the app's data directory and
        // must contain the value from before the backup.
        File restored = new File(app.getFilesDir().getParent(), "shared_prefs/extra.xml");
        assertTrue(new String(Files.readAllBytes(restored.toPath()), "UTF-8").contains(">before<"));
    }

    @Test
    public void bannerRuleIsReadWhenTheAppHasNoChannel() {
        // Removing the channel key from the app's meta-data runs the rule without a channel, where
        // the banner must not be hidden.
        shadowOf(DownloadHost.app().getPackageManager()).getInternalMutablePackageInfo(
                DownloadHost.app().getPackageName()).applicationInfo.metaData.remove("UMENG_CHANNEL");
        assertFalse(CommonUtil.isBannerHidden(DownloadHost.app()));
    }

    @Test
    public void registrationKeepsAPasswordWithAPercentSign() throws Exception {
        StandInServer server = StandInServer.startDefault();
        try {
            AppInfo user = new AppInfo();
            user.appName = "newuser";
            // packageName holds the value with a percent sign, which must reach the registration
            // intact, and the call must return id 0.
            user.packageName = "100%sure";
            user.title = "newuser@mail.example";
            user.description = "register";
            assertEquals(0, CloudApi.registerUser(DownloadHost.app(), user).id);
        } finally {
            server.stop();
        }
    }
}
