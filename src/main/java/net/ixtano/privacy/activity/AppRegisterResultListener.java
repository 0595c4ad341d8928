/*
 * Handles the button on the registration result dialog. It always dismisses the dialog. Only when
 * the server result id is 0 does it return the username and password to the caller as RESULT_OK
 * extras and finish the registering activity.
 */
package net.ixtano.privacy.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import net.ixtano.common.cloud.GeoInfo;

class AppRegisterResultListener implements DialogInterface.OnClickListener {

  final AppRegisterTask task;

  private final GeoInfo response;

  private final String username;

  private final String password;

  AppRegisterResultListener(final AppRegisterTask parent,

  final GeoInfo response,

  final String username,

  final String password

  ) {

    task = parent;

    this.response = response;
    this.username = username;
    this.password = password;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    dialog.dismiss();
    // An id of 0 means success, the same test AppRegisterTask uses to choose its dialog; any other
    // id only closes the dialog.
    if (response.id == 0) {
      final Intent intent = new Intent();
      intent.putExtra("username", username);
      intent.putExtra("password", password);
      task.activity.setResult(Activity.RESULT_OK, intent);
      task.activity.finish();
    }
  }

}
