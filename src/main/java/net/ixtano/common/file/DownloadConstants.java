/*
 * Shared string keys and broadcast actions for the download code. FileDownloadService registers
 * NetworkReceiver for the retry and connectivity actions, and KEY_LOCAL_FILE_DOWNLOADED is the
 * bundle key under which DownloadWorker reports the finished file path to a Messenger.
 */
package net.ixtano.common.file;

public class DownloadConstants {
    public static final String KEY_IS_DOWNLOAD_ERROR = "is_download_error";
    /**
     * Sent by the pending intent of a failed download's notification, carrying the notification id
     * under key_download_info.
     */
    public static final String ACTION_DOWNLOAD_RETRY = "net.ixtano.common.download.ACTION_DOWNLOAD_RETRY";
    public static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String EXTRA_FILE_TOTAL_SIZE = "INTENT_FILE_TOTAL_SIZE";
    public static final String EXTRA_FILE_START_POS = "INTENT_FILE_START_POS";
    public static final String EXTRA_REMOTE_URL = "INTENT_KEY_REMOTE_URL";
    public static final String EXTRA_NOTIFICATION_ID = "INTENT_KEY_NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "INTENT_KEY_NOTIFICATION_TITLE";
    public static final String EXTRA_FILE_HANDLER = "INTENT_KEY_FILE_HANDLER";
    public static final String KEY_DOWNLOAD_FINISH = "key_file_download_finish";
    public static final String KEY_DOWNLOAD_SKIN_PATH = "key_file_download_skinpath";
    public static final String KEY_DOWNLOAD_SUCCESS = "key_file_download_success";
    public static final String KEY_LOCAL_FILE_DOWNLOADED = "key_local_file_downloaded";
}
