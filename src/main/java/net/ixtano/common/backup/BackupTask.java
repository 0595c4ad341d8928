/*
 * Runs one backup or restore off the main thread. doInBackground hands off to backupOrRestore,
 * which checks external storage, publishes one progress message and updates a preference flag. It
 * then copies each target's listed files into the folder resolveDir picks. onPostExecute passes
 * the built message to onResult on the main thread. succeeded is set only inside
 * buildResultMessage, so every result path goes through that method.
 */
package net.ixtano.common.backup;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Iterator;
import java.util.List;

import net.ixtano.common.R;

class BackupTask extends AsyncTask {
    /**
     * Written on the worker thread and read in onResult; AsyncTask makes doInBackground's writes
     * visible in onPostExecute.
     */
    private boolean succeeded;
    final BackupManager manager;
    private boolean isBackup;

    public BackupTask(BackupManager manager, boolean isBackup) {
        super();

        this.manager = manager;
        this.isBackup = isBackup;
    }

    /**
     * Example: a failed backup yields the backup label, the fail text, "，" and msg. A successful
     * restore with reloadAfterBackup yields the restore label, the success text, "，" and the
     * reload tip.
     */
    private String buildResultMessage(boolean isSuccess, String msg) {
        succeeded = isSuccess;
        StringBuilder builder = new StringBuilder(((Context) manager.contextRef.get()).getString((isBackup ? R.string.backup_data : R.string.restore_data)));
        builder.append((isSuccess ? ((Context) manager.contextRef.get()).getString(R.string.success) : (new StringBuilder(String.valueOf(((Context) manager.contextRef.get()).getString(R.string.fail)))).append("，").append(msg)
                .toString()));
        if (succeeded && manager.reloadAfterBackup && !isBackup) {
            builder.append("，");
            builder.append(((Context) manager.contextRef.get()).getString(R.string.backup_reload_tips));
        }
        return builder.toString();
    }

    /**
     * Copies in chunks until read returns -1, then always returns true; the caller ignores the
     * value. FileOutputStream truncates an existing dest.
     */
    private boolean copyFile(File src, File dest) throws IOException {
        FileInputStream fis = new FileInputStream(src);
        FileOutputStream fos = new FileOutputStream(dest);
        FileChannel inChannel = fis.getChannel();
        FileChannel outChannel = fos.getChannel();
        int length = 512000;
        ByteBuffer buf = ByteBuffer.allocate(length);

        do {
            // clear resets position and limit before each read, and flip then bounds the write to
            // the bytes just read.
            buf.clear();
            if (inChannel.read(buf) != -1) {
                buf.flip();
                outChannel.write(buf);
            } else {
                fis.close();
                fos.close();
                return true;
            }
        } while (true);
    }

    protected String backupOrRestore(Void args[]) {
        String state = Environment.getExternalStorageState();
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state fails before
        // preferences or files are touched.
        if (!state.equals("mounted")) {
            return buildResultMessage(false, ((Context) manager.contextRef.get()).getString(R.string.str_pop_sdcard_not_ready));
        }
        publishProgress(new String[] { ((Context) manager.contextRef.get()).getString((isBackup ? R.string.backup_performing_backup : R.string.backup_performing_restore)) });
        // The date is saved before copying, so it is recorded even if a later copy fails.
        if (isBackup) {
            manager.saveBackupDate();
        } else {
            // Written before the copy: a preferences write after it would put back the old values.
            manager.setBackupChecked();
        }
        // Targets run in the order they were added. The first IOException ends the whole run, and
        // files copied before it stay in place.
        for (Iterator iterator = manager.targets.iterator(); iterator.hasNext();) {
            BackupTarget target = (BackupTarget) iterator.next();
            List files = target.listFiles(isBackup);
            File dir = target.resolveDir(isBackup);
            // A target whose destination cannot be created is skipped and does not mark the run as
            // failed.
            if (!manager.ensureDirectory(dir))
                continue;
            for (Iterator iter = files.iterator(); iter.hasNext();) {
                File src = (File) iter.next();
                try {
                    // Only the file name is kept, so each listed file lands directly inside dir.
                    File dest = new File(dir, src.getName());
                    copyFile(src, dest);
                } catch (IOException e) {
                    e.printStackTrace();
                    return buildResultMessage(false, e.toString());
                }
            }

        }

        return buildResultMessage(true, "");
    }

    protected void onResult(String result) {
        // result string from doInBackground()
        if (manager.callback != null) {
            manager.callback.notifyResult(isBackup, succeeded, result);
        }

        // The summary is refreshed after any backup, successful or not, because the date was saved
        // first.
        if (isBackup && manager.preference != null) {
            manager.preference.setSummary(manager.formatSummary(manager.preference.getSummary()));
        }

        if (!isBackup && succeeded && manager.reloadAfterBackup) {
            // onPostExecute runs on the main thread, so this Handler posts the restart there.
            new Handler().postDelayed(new RestartRunnable(this), 3000);
        }
    }

    protected void onProgress(String[] values) {
        if (manager.callback != null) {
            manager.callback.notifyProgress(values[0]);
        }
    }

    protected Object doInBackground(Object args[]) {
        return backupOrRestore((Void[]) args);
    }

    protected void onPostExecute(Object msg) {
        onResult((String) msg);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * publishProgress was given a String[], so the array's runtime type makes this cast hold.
     */
    protected void onProgressUpdate(Object values[]) {
        onProgress((String[]) values);
    }

}
