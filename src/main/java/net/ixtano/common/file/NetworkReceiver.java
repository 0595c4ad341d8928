/*
 * Restarts failed downloads inside FileDownloadService. A retry broadcast from an error
 * notification restarts only the worker whose notification id it carries, while a connectivity
 * change restarts every worker in HASERROR. Without a network nothing is restarted and only a
 * toast is shown.
 */
package net.ixtano.common.file;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import net.ixtano.common.R;
import net.ixtano.common.app.HttpUtils;
import net.ixtano.common.app.Logger;

class NetworkReceiver extends BroadcastReceiver {
	final FileDownloadService service;
	NetworkReceiver(FileDownloadService service) {
		this.service = service;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives id 0, which matches only a worker registered under notification id
        // 0.
        int id = intent.getIntExtra("key_download_info", 0);
        if (HttpUtils.isNetworkAvailable(context)) {
            if (intent.getAction().equals(DownloadConstants.ACTION_DOWNLOAD_RETRY)) {
            	DownloadWorker worker = service.downloadWorkers.get(id);
                // Checking HASERROR keeps a running or finished worker from being started twice.
                if (worker != null && worker.state == DownloadState.HASERROR) {
                	worker.start();
                }
            }
            if (intent.getAction().equals(DownloadConstants.ACTION_CONNECTIVITY_CHANGE)) {
                for(int i = 0 ; i< service.downloadWorkers.size(); i++) {
                	DownloadWorker worker = service.downloadWorkers.valueAt(i);
                    if(worker.state == DownloadState.HASERROR) {
                        Logger.debug(this, "resumeDownload: " + worker.info.description);
                        worker.start();
                    }
                }
            }
        } else {
            Toast.makeText(service, service.getString(R.string.str_pop_not_net), Toast.LENGTH_SHORT).show();
        }
    }
}
