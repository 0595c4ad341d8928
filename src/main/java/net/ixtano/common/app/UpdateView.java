/*
 * Callbacks UpdateHelper uses to report status, show messages and build the update dialog;
 * showUpdateDialog is called from UpdateTask's background thread.
 */
package net.ixtano.common.app;

import android.content.DialogInterface;

/**
 * 应用内更新的界面回调
 */
public interface UpdateView {
	
	public void showUpdateStatus(int status, com.umeng.b.f updateInfo, String message);
	
	public void showUpdateDialog(boolean visible, String title, String message, String positiveText, 
			DialogInterface.OnClickListener positiveListener, String neutralText, DialogInterface.OnClickListener neutralListener);
	
	public void showMessage(String message);
}
