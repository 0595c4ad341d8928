/*
 * Confirm-button handler that deletes the file array captured at construction through the
 * activity's deleteFiles, passing true as the second flag.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import java.io.File;

class FileDeleteConfirmListener implements DialogInterface.OnClickListener {

  final FileEncryptActivity activity;

  private final File[] files;

  FileDeleteConfirmListener(final FileEncryptActivity parent, final File[] files) {
    activity = parent;
    this.files = files;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    activity.deleteFiles(files, true);
  }
}
