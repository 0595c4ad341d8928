/*
 * Extracts a downloaded zip archive into a folder fixed at construction, and reports progress and
 * outcome through the download's notification and a broadcast. handleFile stores the notification,
 * context and listener in fields, marks the notification as extracting, then runs extractZip
 * synchronously on the caller's thread. extractZip reads the archive twice, first to count entries
 * and then to write them; it resolves every entry name through resolveEntry and updates the
 * progress bar after each entry. It ends in onExtractSuccess or, on an IOException, onExtractFail,
 * each of which edits the notification and sends the finish broadcast; these callbacks and cancel
 * rely on fields set by handleFile.
 */
package net.ixtano.common.file;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.ixtano.common.R;
import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.app.Logger;

/**
 * while download a gzip skin file, this will be called
 */
public class ZipExtractHandler implements FileHandler {
    private static final long serialVersionUID = 1L;
    private NotificationManager notificationManager;
    private Notification notification;
    private int notificationId;

    private Context context;
    private IDownloadListener listener;

    /**
     * Destination root for every entry; it is also the path sent in the finish broadcast, whether
     * extraction succeeded or failed.
     */
    private String extractFolder;

    private static final String TAG = "FileHandlerGzipImpl";

    public ZipExtractHandler(String sSkinExtractPath) {
        super();
        this.extractFolder = sSkinExtractPath;
    }

    /**
     * Un-Zip the zipped file to new skin destination path(extract folder)
     * 
     * @param sZipFile
     *            The local zip file path
     * @param sExtractFolder
     *            The folder to extract into
     */
    private void extractZip(String sZipFile, String sExtractFolder) {
        try {
            Logger.debug(TAG, "localZipFilePath=" + sZipFile + ", localExtractFolderPath=" + sExtractFolder);

            int count;// number of entries processed
            int totalCount; // total file count in the zipped file

            // make the extract folder
            CommonUtil.makeDirs(sExtractFolder);

            // init totalCount
            ZipInputStream zipInStream = new ZipInputStream(new FileInputStream(sZipFile));
            // The first pass only counts entries so the second pass can report a percentage; the
            // stream is then reopened because a ZipInputStream cannot rewind.
            totalCount = 0;
            while (true) {
                ZipEntry entry = null;
                entry = zipInStream.getNextEntry();
                if (entry == null) {
                    break;
                }
                totalCount++;
                zipInStream.closeEntry();
            }
            zipInStream.close();

            // put data to the new skin destination path(extract folder)
            zipInStream = new ZipInputStream(new FileInputStream(sZipFile));
            count = 0;
            while (true) {
                // 提取每一个文件
                ZipEntry entry = null;
                entry = zipInStream.getNextEntry();

                // 若文件全部被提取完毕,退出循环
                if (entry == null) {
                    break;
                }

                // 文件不是一个文件路径而是一个文件夹
                if (entry.isDirectory()) {
                    Logger.debug(TAG, "dir:entry.getName()=" + entry.getName());
                    // Directory entries are created if absent; a failed mkdirs becomes an
                    // IOException and so ends in onExtractFail.
                    File directory = resolveEntry(sExtractFolder, entry.getName());
                    if (directory.exists() == false) {
                        Logger.debug(TAG, "making folder:" + entry.getName());
                        boolean bMakeFolder = directory.mkdirs();
                        if (!bMakeFolder) {
                            throw new IOException("Cannot create folder: " + directory);
                        }
                    }
                    zipInStream.closeEntry();
                }
                // 若文件是一个文件将它写到硬盘文件中去
                if (!entry.isDirectory()) {
                    Logger.debug(TAG, "file:entry.getName()=" + entry.getName());
                    File fileinsidezip = resolveEntry(sExtractFolder, entry.getName());
                    File destinationparent = fileinsidezip.getParentFile();
                    // Parent folders are made here because an archive may list a file before, or
                    // without, its directory entry.
                    if (!destinationparent.exists()) {
                        destinationparent.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(fileinsidezip);
                    DataOutputStream dos = new DataOutputStream(fos);

                    byte c[] = new byte[1024];
                    int read = 0;
                    // Copies the current entry in 1024-byte chunks; read returns -1 at the end of
                    // this entry, not of the archive.
                    while (true) {
                        read = zipInStream.read(c);
                        if (read == -1) // break if at end of file
                        {
                            break;
                        }
                        dos.write(c, 0, read);
                    }
                    dos.close();
                    fos.close();
                    zipInStream.closeEntry();
                }
                // 显示进度条 百分数
                count++;
                // count*100 is computed before dividing so small fractions are not lost; with 3
                // entries this gives 33, 66 and 100. An empty archive never reaches this line,
                // since the loop exits at once and success is reported.
                int percent = (int) (((float) (count * 100)) / totalCount);
                Logger.debug(TAG, "pecent:" + percent);
                updateProgress(percent);
            }
            onExtractSuccess();
        } catch (IOException exception) {
            exception.printStackTrace();
            onExtractFail();
        }
    }

    /**
     * Canonicalises both the extract folder and folder + "/" + entryName, which resolves ".." and
     * symlinks. The target is accepted only if it equals the folder or lies under it.
     */
    private static File resolveEntry(String sExtractFolder, String entryName) throws IOException {
        File base = new File(sExtractFolder).getCanonicalFile();
        File target = new File(sExtractFolder + "/" + entryName).getCanonicalFile();
        String basePath = base.getPath();
        // The trailing separator stops a sibling path that shares a prefix: with base
        // "/data/skin", "/data/skin2/a" fails the check while "/data/skin/a" passes.
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!target.equals(base) && !target.getPath().startsWith(basePath)) {
            throw new IOException("Zip entry outside extract folder: " + entryName);
        }
        return target;
    }

    /**
     * The maximum is fixed at 100, so percent is expected in 0 to 100; posting with the same
     * notificationId replaces the shown notification.
     */
    private void updateProgress(int percent) {
        notification.contentView.setProgressBar(R.id.common_file_progress_bar, 100, percent, false);
    	notification.contentView.setTextViewText(R.id.common_file_progress_text, percent+"%");
    	notificationManager.notify(notificationId, notification);

    }

    private void sendFinishBroadcast(String skinPath, boolean isSuccess) {
    	// Receivers must match the action "key_file_download_finish" and read the path and success
    	// extras under the keys set here.
    	Intent intent2FileDownloadService = new Intent("key_file_download_finish");
    	intent2FileDownloadService.putExtra("key_file_download_skinpath", skinPath);
    	intent2FileDownloadService.putExtra("key_file_download_success", isSuccess);
    	context.sendBroadcast(intent2FileDownloadService);	
	}

	/**
     * Call back when skin file extract successfully
     */
    public void onExtractSuccess() {
        // Assignment replaces any earlier flags, so the finished notification goes away when the
        // user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.icon = android.R.drawable.stat_sys_download_done;
    	notification.tickerText = context.getString(R.string.str_unzip_install_success);
    	
    	notification.contentView.setTextViewText(R.id.common_file_description, context.getString(R.string.str_extract_success));
        notificationManager.notify(notificationId, notification);
        
        sendFinishBroadcast(extractFolder, true);
    }

    @Override
    public void handleFile(Context context, String filePath, NotificationManager manager,
			Notification notification, int notificationId, IDownloadListener listener) {
    	this.notificationManager = manager;
    	this.notification = notification;
    	this.notificationId = notificationId;
    	this.context = context;
    	this.listener = listener;
    	
    	notification.contentView.setTextViewText(R.id.common_file_description, context.getString(R.string.str_extracting));
    	notificationManager.notify(notificationId, notification);
    	// Progress starts at 0% before extraction begins; the whole extraction then blocks this
    	// call until it returns.
    	updateProgress(0);
    	extractZip(filePath, this.extractFolder);
	}
    
    public void cancel()
    {
    	// Removes the notification; this works only after handleFile has set notificationManager
    	// and notificationId.
    	notificationManager.cancel(notificationId);
    }

    /**
     * Call back when skin file extract fail
     */
    public void onExtractFail() {
    	notification.tickerText = context.getString(R.string.str_extract_fail);
    	notification.icon = android.R.drawable.stat_notify_error;
        
            notification.contentView.setTextViewText(R.id.common_file_description, context.getString(R.string.str_extract_fail_and_try));
            
    	// The app icon inside the expanded view is swapped for the error icon as well, not only
    	// the status-bar icon.
    	notification.contentView.setImageViewResource(R.id.common_file_appIcon,
    			android.R.drawable.stat_notify_error);
		
        notificationManager.notify(notificationId, notification);
        
        sendFinishBroadcast(extractFolder, false);

    }
}
