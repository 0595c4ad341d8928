/*
 * Runs on the thread that created the UpgradeChecker. It turns message 0 from UpgradeCheckTask
 * into an OK/Cancel dialog built from the bundle's id, title, link, app name and description;
 * other codes are ignored.
 */
package net.ixtano.common.app;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class UpgradeHandler extends Handler {
	final UpgradeChecker checker;

	UpgradeHandler(UpgradeChecker checker) {
		super();
		this.checker = checker;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Bundle b = msg.getData();
			final int id = b.getInt("id");
			final String title = b.getString("title");
			final String downloadLink = b.getString("download_link");
			final String appName = b.getString("app_name");
			final String desc = b.getString("desc");

			// OK downloads and records the id. Cancel records nothing, so the same offer can
			// appear again after the next interval.
			AlertDialog dialog = new AlertDialog.Builder(checker.activity).setTitle(
					title).setMessage(desc).setPositiveButton(
					android.R.string.ok,
					new DownloadClickListener(this, id, downloadLink, appName))
					.setNegativeButton(android.R.string.cancel,
							new CancelClickListener(this)).create();
			dialog.show();
			break;
		}
		super.handleMessage(msg);
	}
}
