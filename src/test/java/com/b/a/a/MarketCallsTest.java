/*
 * Robolectric test of MarketFacade. It initializes the facade with the test application, checks
 * that the market is reported as not installed and how the download URL is built, then sends the
 * market's package-added broadcast and expects an activity for this app's market page.
 */
package com.b.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The market helper: its download URL, then the app's market page once the market is installed. */
@RunWith(RobolectricTestRunner.class)
public class MarketCallsTest {

    @Test
    public void downloadUrlThenAppPageOnceTheMarketIsInstalled() throws Exception {
        // The static appContext is cleared by reflection so that no context from an earlier test
        // in the same process stays in the facade.
        Field context = MarketFacade.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        MarketFacade.initialize(app);

        assertFalse(MarketFacade.isMarketInstalled());
        // The first argument ends up at the end of the query and the second one earlier, as the
        // expected string shows.
        assertEquals("http://apk.hiapk.com/himarket/d?sc=8&ct=81002&recdid=7", MarketFacade.getDownloadUrl("7", "8"));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.hiapk.marketpho")));
        // Idling the main looper delivers the broadcast before the started activity is read.
        shadowOf(app.getMainLooper()).idle();
        assertEquals("himarket://details?id=net.ixtano.privacy",
                shadowOf(app).getNextStartedActivity().getDataString());
    }
}
