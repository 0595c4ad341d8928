/*
 * Maps the mode dialog choice to a directory operation on the selected file: index 0 encrypts,
 * index 1 decrypts, and any other index is ignored.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

class FileEncryptModeListener implements DialogInterface.OnClickListener {

  final FileEncryptActivity activity;

  FileEncryptModeListener(final FileEncryptActivity parent) {
    activity = parent;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (which) {
    case 0:
      activity.processDirectory(activity.selectedFile, FileEncryptModes.ENCRYPT_MODE);
      break;
    case 1:
      activity.processDirectory(activity.selectedFile, FileEncryptModes.DECRYPT_MODE);
      break;
    default:
      break;
    }
  }
}
