/*
 * Runnable wrapper that runs a DownloadWorker's download on whatever thread executes it. Any
 * Throwable, errors included, becomes the worker's error notification plus a debug log entry.
 */
package net.ixtano.common.file;

import net.ixtano.common.app.Logger;

class FileDownloadTask implements Runnable {
    final DownloadWorker worker;

    FileDownloadTask(DownloadWorker worker)
    {        
        this.worker = worker;
    }

    @Override
    public void run()
    {
        try
        {
            worker.download();
        }
        catch (Throwable ex)
        {
        	worker.showErrorNotification();
            Logger.debug(this, "FileDownloadService fileDownload error", ex);
        }
    }
}
