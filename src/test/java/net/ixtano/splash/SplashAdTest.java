package net.ixtano.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import net.ixtano.common.app.PreferenceHelper;
import net.ixtano.common.file.DownloadHost;
import net.ixtano.common.webview.WebViewActivity;
import net.ixtano.privacy.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.StandInServer;

/** The splash ad: asked from the ad service, its image downloaded and checked, shown, counted per day. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.startDefault();
        DownloadHost.online(ConnectivityManager.TYPE_WIFI);
        DownloadHost.bindService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Launches the splash from an activity past its first launches, as Main does. */
    private Splash launch() {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        SplashLauncher.setShowAction(main, SplashLauncher.maxShowCount);
        // A false return means no splash was started, and returning null tells the caller so.
        if (!SplashLauncher.showSplash(main, "Privacy Guard", R.drawable.ic_launcher, 3000L, 3, null)) {
            return null;
        }
        // The host activity starts the splash for a result. Its intent is taken from the shadow
        // and used to build the Splash activity itself.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(Splash.class, intent).setup().get();
    }

    @Test
    public void adFromTheServiceIsShownAndOpensItsLinkAndItsDailyCountResetsOnANewDay() throws Exception {
        assertTrue(launch() == null); // its showSplash asks the ad service; a second ask would race it
        // Waits on the download host until the ad data reports an image ready, because the request
        // and the download finish asynchronously.
        assertTrue(DownloadHost.await(() -> new SplashAdManager(DownloadHost.app()).loadAdData().isSplashAdAvailable()));

        Splash splash = launch();
        assertNotNull(splash);
        ImageView ad = (ImageView) splash.findViewById(R.id.img_splash_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertNotNull(ad.getDrawable());
        ad.performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.ixtano.example/offer.html", web.getStringExtra("url"));
        // The splash ends on its timer only: Back does not uncover Main while its lock is paused.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        // daily_max_times is 2: the second show today is the last.
        assertNotNull(launch());
        // The show after the ad loaded was the first and the launch above was the second, so this
        // third launch is refused.
        assertTrue(launch() == null);

        PreferenceHelper prefs = new PreferenceHelper(DownloadHost.app());
        // Storing an earlier day as the last shown date makes the next launch treat today as a new
        // day, so the count restarts at 1.
        prefs.putString(SplashConstants.KEY_DAILY_SHOWN_DATE, "20000101");
        assertNotNull(launch());
        assertEquals(1, prefs.getInt(SplashConstants.KEY_DAILY_SHOWN_TIMES, 0));
    }

    @Test
    public void corruptImageIsNotShown() throws Exception {
        new SplashAdManager(DownloadHost.app()).requestAd();
        assertTrue(DownloadHost.await(() -> new SplashAdManager(DownloadHost.app()).loadAdData().isSplashAdAvailable()));
        SplashAdData ad = new SplashAdManager(DownloadHost.app()).loadAdData();
        // Three bytes replace the image file. The saved ad data stays, but a fresh load now
        // reports the ad unavailable.
        java.nio.file.Files.write(new java.io.File(ad.imgPath).toPath(), new byte[] {1, 2, 3});
        assertFalse(new SplashAdManager(DownloadHost.app()).loadAdData().isSplashAdAvailable());
    }

    @Test
    public void downloadedImageThatDiffersFromTheServiceMd5IsNotShown() throws Exception {
        new SplashAdManager(DownloadHost.app()).requestAd();
        assertTrue(DownloadHost.await(() -> new SplashAdManager(DownloadHost.app()).loadAdData().isSplashAdAvailable()));
        SplashAdManager manager = new SplashAdManager(DownloadHost.app());
        java.io.File truncated = new java.io.File(DownloadHost.app().getCacheDir(), "truncated.png");
        java.nio.file.Files.write(truncated.toPath(), new byte[] {1, 2, 3});
        android.os.Bundle done = new android.os.Bundle();
        done.putString("key_local_file_downloaded", truncated.getPath());
        // Sends the manager's messenger a download-finished bundle that points at the truncated
        // file. The looper is then idled so its handler runs before the check.
        manager.messenger.send(android.os.Message.obtain(null, 1, done));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(new SplashAdManager(DownloadHost.app()).loadAdData().isSplashAdAvailable());
    }
}
