/*
 * Small UI helpers: a network check that warns with a dialog, a help page loaded from a bundled
 * asset into WebViewActivity, and a confirm dialog whose button opens that help page.
 */
package net.ixtano.privacy.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.app.HttpUtils;
import net.ixtano.common.webview.WebViewActivity;
import net.ixtano.core.util.DialogBuilder;
import net.ixtano.privacy.R;

public class PrivacyHelper {
    /**
     * Returns the availability and, when false, also shows the warning, so callers only need to
     * branch on the result.
     */
    public static boolean checkNetwork(Context context) {
	boolean networkAvaliable = HttpUtils.isNetworkAvailable(context);
	if (!networkAvaliable) {
	    new DialogBuilder(context).createAlert(context.getString(R.string.title_warn),
		    context.getString(R.string.message_network_unavaliable)).show();
	}
	return networkAvaliable;
    }

    public static void useLowResOptions() {
	BitmapFactory.Options thumbnailOpts = new BitmapFactory.Options();
	thumbnailOpts.inSampleSize = 4;
    }
    
    /**
     * The help content is the bundled help.html asset, passed to WebViewActivity as its url extra.
     */
    public void showHelp(Activity activity){
	Intent intent = new Intent(activity, WebViewActivity.class);
	intent.putExtra("url", "file:///android_asset/help.html");
	// The new page slides in from the left; the transition follows startActivity.
	activity.startActivity(intent);
	CommonUtil.overridePendingTransition(activity, R.anim.slide_in_left, 0);
    }

    /**
     * The dialog's listener is a ConfirmClickListener bound to this helper and activity, so its
     * button labelled with button_manual leads to showHelp.
     */
    public void showConfirmDialog(Activity activity, String message) {
	new DialogBuilder(activity).createConfirm(
		activity.getString(R.string.title_warn),message,
		new ConfirmClickListener(this, activity), 
		activity.getString(R.string.button_manual)
 ,true).show();
    }

}
