/*
 * Handles the choice list for the selected file: item 0 hands it to
 * ActivityMonitor.processSelected, item 1 opens a delete confirmation handled by
 * FileEncryptConfirmListener, and any other index does nothing.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;

import net.ixtano.geom.ActivityMonitor;
import net.ixtano.privacy.R;

class FileEncryptChoiceListener implements DialogInterface.OnClickListener {

  final FileEncryptActivity activity;

  FileEncryptChoiceListener(final FileEncryptActivity parent) {
    activity = parent;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (which) {
    case 0:
      ActivityMonitor.processSelected(activity, activity.selectedFile);
      break;
    case 1:
      activity.dialogs.createConfirmDialog(activity.dialogTitle, activity.getString(R.string.confirm_delete),
          new FileEncryptConfirmListener(this)).show();
      break;
    default:
      break;
    }
  }
}
