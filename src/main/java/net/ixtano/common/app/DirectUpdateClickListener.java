/*
 * Dialog button handler that starts the update task's download with the response's d value.
 */
package net.ixtano.common.app;

import android.content.DialogInterface;

class DirectUpdateClickListener implements DialogInterface.OnClickListener {

	final UpdateTask task;
	
	private final com.umeng.b.f response;

	DirectUpdateClickListener(UpdateTask task, com.umeng.b.f response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		task.updateHelper.startDownload(response.d);
	}
}
