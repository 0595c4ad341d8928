/*
 * Confirm button of the delete-sources prompt: deletes the task's input files through the
 * activity's deleteFiles, with its second flag set to true.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

class FileCryptRetryListener implements DialogInterface.OnClickListener {

  final FileCryptTask task;

  FileCryptRetryListener(final FileCryptTask parent) {
    task = parent;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    task.activity.deleteFiles(task.files, true);
  }
}
