/*
 * Lifecycle of one DownloadWorker, read to decide retries and service shutdown.
 */
package net.ixtano.common.file;

enum DownloadState {
    DOWNLOADING, HASERROR, FINISH;
}
