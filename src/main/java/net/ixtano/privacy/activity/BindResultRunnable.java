/*
 * Sends a binding request built from the key, the value, the app key and the device id through
 * CloudApi.bindUser, then shows a success or failure dialog and dismisses the progress dialog it
 * was given. On success the VIP status is saved under the request's appName. The dialog's OK
 * button hands control to BindSuccessClickListener, which reaches the activity through this
 * object.
 */
package net.ixtano.privacy.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import net.ixtano.common.cloud.AppInfo;
import net.ixtano.common.cloud.CloudApi;
import net.ixtano.common.cloud.GeoInfo;
import net.ixtano.common.app.CommonUtil;

class BindResultRunnable implements Runnable {
  private final String value;
  private final ProgressDialog progressDialog;
  private final String key;
  final AppActSuccess1Activity activity;

  BindResultRunnable(final AppActSuccess1Activity activity2, final String key2,
      final String value2, final ProgressDialog progressDialog2) {
    activity = activity2;
    key = key2;
    value = value2;
    progressDialog = progressDialog2;
  }

  public void run() {
    final AppInfo info =
        new AppInfo(key, value, CommonUtil.getAppKey(activity.context), CommonUtil
            .getDeviceId2(activity.context), "binding");
    final GeoInfo gi = CloudApi.bindUser(activity.context, info);
    AlertDialog.Builder builder;
    // A returned id of 0 means the binding succeeded; any other id is a failure, and gi.name
    // supplies the reason text shown after the prefix.
    if (gi.id == 0) {
      builder =
          new AlertDialog.Builder(activity.context).setTitle("绑定成功").setMessage("恭喜您，绑定成功！");
      CloudApi.saveVipStatus(activity.context, true, info.appName);
    } else {
      builder =
          new AlertDialog.Builder(activity.context).setTitle("绑定失败").setMessage(
              "失败原因：" + gi.name);
    }
    builder.setPositiveButton(activity.getString(android.R.string.ok),
        new BindSuccessClickListener(this));
    builder.create().show();
    // The progress dialog stays up until the result dialog has been shown.
    progressDialog.dismiss();
  }
}
