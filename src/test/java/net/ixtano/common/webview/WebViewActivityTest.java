/*
 * Opens WebViewActivity with a local asset URL, moves the page elsewhere, and checks the home and
 * exit buttons through the WebView shadow's last loaded URL.
 */
package net.ixtano.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import net.ixtano.common.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser opens its "url" extra; home reloads it, exit closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void browserLoadsItsUrlAndGoesHome() {
        Intent intent = new Intent().putExtra("url", "file:///android_asset/help.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/help.html", shadowOf(webView).getLastLoadedUrl());

        // Moves to another page, so the home button has to load the intent's URL again.
        webView.loadUrl("http://cloud.pushhost.example/news/1.html");
        activity.findViewById(R.id.img_home).performClick();
        assertEquals("file:///android_asset/help.html", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.img_exit).performClick();
        // Exit finishes the activity itself and does not just go back in the WebView.
        assertTrue(activity.isFinishing());
    }
}
