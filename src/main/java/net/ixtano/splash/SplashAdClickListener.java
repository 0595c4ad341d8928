/*
 * Click handler for the splash ad image: it opens the ad's target URL inside the app's
 * WebViewActivity, passing the URL under the url extra.
 */
package net.ixtano.splash;

import android.content.Intent;
import android.view.View;

import net.ixtano.common.webview.WebViewActivity;

class SplashAdClickListener implements View.OnClickListener {
        final Splash splash;
        private final SplashAdData adData;

        SplashAdClickListener(Splash splash, SplashAdData adData) {
            this.splash = splash;
            this.adData = adData;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(splash, WebViewActivity.class);
            // adUrl is read at click time from the shared data object.
            intent.putExtra("url", adData.adUrl);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            splash.startActivity(intent);
        }
    }
