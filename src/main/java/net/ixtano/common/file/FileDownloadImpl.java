/*
 * Service-side binder implementation. startDownload creates and starts a DownloadWorker keyed by
 * the notification id, unless one for that id is already DOWNLOADING, in which case the request is
 * only logged.
 */
package net.ixtano.common.file;

import net.ixtano.common.aidl.DownloadServiceStub;
import net.ixtano.common.app.Logger;

class FileDownloadImpl extends DownloadServiceStub {
	final FileDownloadService service;
	FileDownloadImpl(FileDownloadService service) {
		this.service = service;
	}
	
	@Override
	public void startDownload(FileDownloadInfo info) {
		DownloadWorker worker = service.downloadWorkers.get(info.notificationId); 
		if(worker == null || worker.state != DownloadState.DOWNLOADING) {
			worker = new DownloadWorker(service, service, info);
			worker.start();
			// append with an id already present replaces the earlier finished or failed worker.
			service.downloadWorkers.append(info.notificationId, worker);
			Logger.debug(this, "fileDownloadImpl.state::" + worker.state);
		} else {
			Logger.debug(this, "mClientInfos has object:" + info.notificationId);
		}
	}
}
