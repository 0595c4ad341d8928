package net.ixtano.common.file;

import net.ixtano.common.app.Logger;

class FileDownloadTask implements Runnable {
    final DownloadWorker service;

    FileDownloadTask(DownloadWorker downloadService)
    {        
        service = downloadService;
    }

    @Override
    public void run()
    {
        try
        {
            service.download();
        }
        catch (Throwable ex)
        {
        	service.showErrorNotification();
            Logger.debug(this, "FileDownloadService fileDownload error", ex);
        }
    }
}
