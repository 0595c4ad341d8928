package net.ixtano.common.root;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.text.MessageFormat;

import net.ixtano.common.R;
import net.ixtano.common.app.Logger;
import net.ixtano.common.file.ApkInstallHandler;
import net.ixtano.common.file.DownloadTask;

/**
 * root 检查,请重写onRootChecked,获取root权限是否可用
 */
public abstract class RootChecker {
	private Activity activity;
	private boolean showDialog;
	private boolean forceCheck;
	private String tipMessage;

	public RootChecker(Activity activity) {
		this(activity, true, true);
	}

	public RootChecker(Activity activity,boolean forceCheck) {
		this(activity, true, forceCheck);
	}

	public RootChecker(Activity activity, boolean showDialog,
			boolean forceCheck) {
		this.activity = activity;
		this.showDialog = showDialog;
		this.forceCheck = forceCheck;
	}

	public RootChecker setTipMessage(String tip) {
		this.tipMessage = tip;
		return this;
	}

	public abstract void onRootChecked(boolean canSu, int buttonId);

	/**
	 * 不显示对话框时回调的按钮参数为 BUTTON_NEGATIVE=-2
	 * 
	 * @return
	 */
	public boolean checkRoot() {
		boolean canSU = RootShell.getInstance(activity).checkRootAccess(
				forceCheck);

		Logger.debug(this, MessageFormat.format(
				"execRootCheck isCanSu:{0},showDialog:{1}", canSU, showDialog));
		if (!canSU && showDialog) {
			// 不支持root
			DialogInterface.OnClickListener listener = new RootDialogListener(
					this, canSU);
			AlertDialog.Builder dialog = new AlertDialog.Builder(
					activity);
			dialog.setTitle(R.string.kindly_remind);
			dialog.setMessage(TextUtils.isEmpty(tipMessage) ? activity
					.getString(R.string.root_tips) : tipMessage);
			dialog.setPositiveButton(R.string.root_download, listener);
			dialog.setNegativeButton(android.R.string.cancel, listener);
			dialog.show();
		} else {
			// 不显示对话框时直接回调，按钮参数为BUTTON_NEGATIVE
			onRootChecked(canSU, DialogInterface.BUTTON_NEGATIVE);
		}
		return canSU;

	}

	public void downloadRootApp() {
		DownloadTask downTask = new DownloadTask(activity,
				"http://cloud.vendor.example/app_v20/push/get_rooting_app.php", 99999,
				activity.getString(R.string.root_downloading), "",
				new ApkInstallHandler(), 0L, 0L);
		downTask.start();

	}

}
