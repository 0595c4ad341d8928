/*
 * Runnable that sends a registration request through CloudApi.registerUser, packing the username,
 * password and email into an AppInfo. It then shows a success or failure dialog whose OK button is
 * handled by AppRegisterResultListener, and finally dismisses the progress dialog passed in. A
 * GeoInfo id of 0 counts as success; otherwise the dialog shows the GeoInfo name as the failure
 * reason.
 */
package net.ixtano.privacy.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import net.ixtano.common.cloud.AppInfo;
import net.ixtano.common.cloud.CloudApi;
import net.ixtano.common.cloud.GeoInfo;

class AppRegisterTask implements Runnable {

  private final String username;

  private final String password;

  private final String email;

  private final ProgressDialog progressDialog;

  private final String confirmPassword;

  final AppRegisterActivity activity;

  AppRegisterTask(final AppRegisterActivity parent,

  final String username, final String password, final String email,

  final ProgressDialog progressDialog, final String confirmPassword) {

    activity = parent;

    this.username = username;
    this.password = password;
    this.email = email;

    this.progressDialog = progressDialog;
    this.confirmPassword = confirmPassword;
  }

  @Override
  public void run() {
    // The AppInfo fields carry the request: appName holds the username, packageName the password,
    // title the email and description the request kind.
    final AppInfo user = new AppInfo();
    user.appName = username;
    user.packageName = password;
    user.title = email;
    user.description = "register";

    final GeoInfo geoInfo = CloudApi.registerUser(activity.context, user);
    final AlertDialog.Builder builder;
    if (geoInfo.id == 0)
      builder = new AlertDialog.Builder(activity.context).setTitle("注册成功").setMessage("恭喜您，注册成功！");
    else
      builder = new AlertDialog.Builder(activity.context).setTitle("注册失败").setMessage("失败原因：" +
      geoInfo.name);
    // The listener gets confirmPassword rather than password, so that is the value handed back as
    // the password extra on success.
    builder.setPositiveButton(activity.getString(android.R.string.ok),
    new AppRegisterResultListener(this, geoInfo, username, confirmPassword)).create().show();
    progressDialog.dismiss();
  }
}
