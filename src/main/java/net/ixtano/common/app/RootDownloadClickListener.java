/*
 * Positive-button listener for the dialog built in CommonUtil.showRootDialogWithCancel; any other
 * button does nothing.
 */
package net.ixtano.common.app;

import android.app.Activity;
import android.content.DialogInterface;

import net.ixtano.common.R;
import net.ixtano.common.file.ApkInstallHandler;
import net.ixtano.common.file.DownloadTask;

class RootDownloadClickListener implements DialogInterface.OnClickListener{
	private final Activity activity;
	
	RootDownloadClickListener(Activity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
			case DialogInterface.BUTTON_POSITIVE:
				// The third argument here is the fixed value 100, whereas
				// UpgradeChecker.downloadAndRecord passes a time-based value in the same position.
				new DownloadTask(activity, "http://cloud.appvendor.example/app_v20/push/get_rooting_app.php", 100, activity.getString(R.string.root_downloading) ,activity.getString(R.string.root_downloading), new ApkInstallHandler(),0L,0L).start();
				break;
		}	
	}
	
}
