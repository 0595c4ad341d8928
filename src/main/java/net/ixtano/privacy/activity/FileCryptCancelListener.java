/*
 * Cancel button on the crypt progress dialog: clears running so runCrypt stops before its next
 * file, then cancels the task with interruption.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

class FileCryptCancelListener implements DialogInterface.OnClickListener {

  final FileCryptTask task;

  FileCryptCancelListener(final FileCryptTask parent) {
    task = parent;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    task.running = false;
    task.cancel(true);
  }
}
