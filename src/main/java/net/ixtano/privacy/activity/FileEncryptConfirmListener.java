/*
 * Deletes the activity's selected file, with deleteFiles' second flag set to true.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import java.io.File;

class FileEncryptConfirmListener implements DialogInterface.OnClickListener {

  final FileEncryptChoiceListener parent;

  FileEncryptConfirmListener(final FileEncryptChoiceListener parent) {
    this.parent = parent;

  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    // selectedFile is read at click time, not when the dialog was built.
    parent.activity.deleteFiles(new File[] { parent.activity.selectedFile }, true);
  }
}
