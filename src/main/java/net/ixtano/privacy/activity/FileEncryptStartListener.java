/*
 * Starts the crypt run on confirm. It sets the activity's result message to the encrypt or decrypt
 * success text, which FileCryptTask may extend and later shows. It then executes a FileCryptTask
 * with mode, files and total size, the order runCrypt reads them in.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.privacy.R;

import java.io.File;

class FileEncryptStartListener implements DialogInterface.OnClickListener {

  private final String mode;

  private final File[] files;

  private final float totalSize;

  final FileEncryptActivity activity;

  FileEncryptStartListener(final FileEncryptActivity parent,

  final String mode, final File[] files, final float totalSize) {

    activity = parent;
    this.mode = mode;
    this.files = files;
    this.totalSize = totalSize;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    if (mode.equals(FileEncryptModes.ENCRYPT_MODE)) activity.resultMessage =
    activity.getString(R.string.encrypt_success);
    else activity.resultMessage = activity.getString(R.string.decrypt_success);
    // A new task is created per click, since an AsyncTask instance can be executed only once.
    new FileCryptTask(activity).execute(mode, files, totalSize);
  }
}
