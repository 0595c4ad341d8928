/*
 * AsyncTask that encrypts or decrypts a batch of files for FileEncryptActivity. onPreExecute shows
 * a progress dialog with a Cancel button. doInBackground runs runCrypt, which writes each output
 * next to its source, and onProgressUpdate forwards percentages to the dialog. onPostExecute
 * reports the outcome and either deletes the sources or asks first. On cancellation, onCancelled
 * removes outputs already written. The files, targetPaths and running fields are shared between
 * the background loop and these callbacks.
 */
package net.ixtano.privacy.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import net.ixtano.common.app.Logger;
import net.ixtano.common.app.CommonUtil;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class FileCryptTask extends AsyncTask {

  /**
   * Output path for each input, index-aligned with files; entries stay null for files not reached
   * before a stop.
   */
  String[] targetPaths;

  ProgressDialog progressDialog;

  /**
   * Set true when runCrypt starts and false by the Cancel button; it is checked only before each
   * file, so a file already in progress runs to its end.
   */
  boolean running;

  final FileEncryptActivity activity;

  /**
   * Filled by runCrypt and read later by the result, retry and cancel paths.
   */
  File[] files;

  FileCryptTask(final FileEncryptActivity activity) {
    this.activity = activity;
  }

  protected String runCrypt(final Object... objects) {
    final String operateType = (String) objects[0];
    files = (File[]) objects[1];
    // Total bytes of all inputs, passed as the third execute argument; progress is the running
    // byte count divided by this value.
    final float totalSize = Float.valueOf(objects[2].toString());
    targetPaths = new String[files.length];
    running = true;
    float readLength = 0;
    // Stored on the activity so handleCryptResult knows which mode just finished.
    activity.lastMode = operateType;
    progressDialog.setMax(100);
    for (int i = 0; i < files.length; i++) {
      // A stop between files returns success, so the completed outputs go through the normal
      // result path.
      if (!running) return "success";
      try {
        if (operateType.equals(FileEncryptModes.DECRYPT_MODE)) {
          // Decrypting strips .hilock from the path, for example /sd/photo.jpg.hilock becomes
          // /sd/photo.jpg.
          targetPaths[i] = files[i].getPath().replace(".hilock", "");
          final File file = new File(targetPaths[i]);
          if (file.exists()) {
            String fileName;
            // Finds the first dot after the last separator. So for /sd/photo.jpg the base is
            // /sd/photo and the output becomes /sd/photo followed by the current millis, then
            // .jpg. A name with no dot gets the millis appended at the end.
            final int dot = targetPaths[i].indexOf(".", targetPaths[i].lastIndexOf(File.separator));
            if (dot != -1) fileName = targetPaths[i].substring(0, dot);
            else fileName = targetPaths[i];
            final String replaceName = fileName.concat(String.valueOf(System.currentTimeMillis()));
            targetPaths[i] = targetPaths[i].replace(fileName, replaceName);
            // Each renamed output is added to the message shown when the batch ends.
            activity.resultMessage = activity.resultMessage.concat(activity
                .getString(R.string.decrypt_exist_replace));
            activity.resultMessage = activity.resultMessage.concat(targetPaths[i]);
          }
        } else targetPaths[i] = files[i].getPath() + ".hilock";
        final InputStream inputStream = new FileInputStream(files[i]);
        final OutputStream outputStream = new FileOutputStream(targetPaths[i]);
        // Buffer of 1,024,000 bytes; each read fills at most this much.
        final byte[] buf = new byte[1024 * 1000];
        // only the first ten blocks are XOR-ed with the key
        int count = 10;
        try {
          // Encrypted files start with these key bytes as a header, so encrypting writes them
          // first and decrypting skips that many bytes before reading.
          final byte[] key = "privacykey".getBytes();
          if (operateType.equals(FileEncryptModes.ENCRYPT_MODE)) outputStream.write(key);
          else inputStream.skip(key.length);
          while (true) {
            final int len = inputStream.read(buf);
            if (len == -1) {
              inputStream.close();
              outputStream.close();
              break;
            }
            // The same XOR with the same repeating key runs in both modes, which is what lets
            // decrypting undo encrypting; once count falls to zero or below, blocks are copied
            // unchanged.
            if (count > 0) for (int k = 0; k < len; k++)
              buf[k] = (byte) (buf[k] ^ key[k % key.length]);
            count--;
            outputStream.write(buf, 0, len);
            readLength += len;
            // readLength accumulates across all files. For example, 512000 bytes read out of a
            // total of 2048000 gives a progress of 25.
            final int progress = (int) (readLength / totalSize * 100);
            publishProgress(new Integer[] { progress });
          }
        } catch (final IOException e) {
          Logger.debug("Exception", e.toString());
          // An I/O failure returns the empty string, which handleCryptResult treats as failure.
          return "";
        }
      } catch (final FileNotFoundException e) {
        Logger.debug("Exception", e.toString());
        return "";
      }
    }
    return "success";
  }

  protected void handleCryptResult(final String result) {
    // Only a non-empty result runs the success path of toast, delete or prompt.
    if (result != "") {
      activity.deleteAfterOperation = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(
          "pref_delete_file_after_oper", true);
      ToastUtil.showText(activity.getApplicationContext(), activity.resultMessage);
      // Sources are deleted at once after decrypting, or after encrypting when
      // pref_delete_file_after_oper is on (default true). Otherwise the directory is reloaded and
      // the user is asked whether to delete them.
      if (activity.lastMode.equals(FileEncryptModes.ENCRYPT_MODE) && activity.deleteAfterOperation
          || activity.lastMode.equals(FileEncryptModes.DECRYPT_MODE)) activity.deleteFiles(files, false);
      else {
        activity.loadDirectory(activity.currentPath);
        activity.dialogs
            .createConfirmDialog(activity.dialogTitle, activity.getString(R.string.choice_delete_file),
                new FileCryptRetryListener(this)).show();
      }
    }
    // The dialog is dismissed only while the activity is still alive.
    if (activity != null && !activity.isFinishing()) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    CommonUtil.killSelfIfIdleSimple(activity.getApplicationContext());
  }

  protected void updateProgress(final Integer... mProcess) {
    progressDialog.setProgress(mProcess[0]);
  }

  @Override
  protected Object doInBackground(final Object... params) {
    return runCrypt(params);
  }

  @Override
  protected void onCancelled() {
    // Collects only the outputs that exist on disk, leaving null for the rest, so deleteFiles
    // removes partial results.
    final File[] fs = new File[targetPaths.length];
    for (int i = 0; i < targetPaths.length; i++) {
      final String filePath = targetPaths[i];
      if (filePath != null) {
        final File file = new File(filePath);
        if (file.exists()) fs[i] = file;
      }
    }
    // The abort toast appears only when deleteFiles reports success.
    if (activity.deleteFiles(fs, false)) ToastUtil.show(activity.getApplicationContext(), R.string.operation_abort);
    CommonUtil.killSelfIfIdleSimple(activity.getApplicationContext());
  }

  @Override
  protected void onPostExecute(final Object result) {
    handleCryptResult((String) result);
  }

  @Override
  protected void onPreExecute() {
    // Must be created here, before doInBackground, because runCrypt calls setMax on this dialog.
    progressDialog = new ProgressDialog(activity);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.setMessage(activity.getString(R.string.progress_info));
    progressDialog.setCancelable(false);
    progressDialog.setIcon(android.R.drawable.alert_light_frame);
    progressDialog.incrementProgressBy(1);
    // This button goes through FileCryptCancelListener, which stops the loop and triggers
    // onCancelled.
    progressDialog.setButton(activity.getString(android.R.string.cancel), new FileCryptCancelListener(this));
    progressDialog.show();
  }

  @Override
  protected void onProgressUpdate(final Object... values) {
    updateProgress((Integer[]) values);
  }

}
