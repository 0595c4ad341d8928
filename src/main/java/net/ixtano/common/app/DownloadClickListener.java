/*
 * Positive-button listener for the upgrade offer dialog. It keeps the offer's id, download link
 * and app name, and on click starts the download and records the id through the handler's checker.
 */
package net.ixtano.common.app;

import android.content.DialogInterface;

class DownloadClickListener implements DialogInterface.OnClickListener {
	private final int id;
	private final String downloadLink;
	private final String appName;
	final UpgradeHandler handler;
	DownloadClickListener(UpgradeHandler handler, int id, String downloadLink, String appName) {
		this.handler = handler;
		this.id = id;
		this.downloadLink = downloadLink;
		this.appName = appName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.checker.downloadAndRecord(id, downloadLink, appName);
	}
}
