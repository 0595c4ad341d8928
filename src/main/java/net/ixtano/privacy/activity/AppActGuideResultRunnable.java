package net.ixtano.privacy.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import net.ixtano.common.cloud.CloudApi;
import net.ixtano.common.cloud.GeoInfo;

/**
 * Checks the subscription through CloudApi and shows a success or failure dialog built from the
 * returned GeoInfo, then closes the progress dialog. On id 0 it also saves VIP status with the
 * result name. On failure the name is shown as the reason. The OK button gets the same result, so
 * closing the screen matches what was shown.
 */
class AppActGuideResultRunnable implements Runnable {
	final AppActGuideActivity activity;
	private final ProgressDialog progressDialog;

	AppActGuideResultRunnable(AppActGuideActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder builder;
		GeoInfo result = CloudApi.checkSubscription(activity.context);
		if (result.id == 0) {
			builder = new AlertDialog.Builder(activity.context)
			.setTitle("激活成功")
			.setMessage("恭喜您，激活成功！");

			// VIP status is saved before the dialog appears, so a later CloudApi.isVip check
			// already sees it.
			CloudApi.saveVipStatus(activity.context, true, result.name);
		} else {
			builder = new AlertDialog.Builder(activity.context)
			.setTitle("激活失败")
			.setMessage("失败原因：" + result.name);
		}
		builder.setPositiveButton(activity.getString(android.R.string.ok), new AppActGuideResultClickListener(this, result));
		builder.create().show();
		
		progressDialog.dismiss();
	}
	
}
