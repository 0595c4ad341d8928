package net.ixtano.privacy.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.List;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.PrivacySms;

/**
 * Background task for batch actions inside one conversation, selected by an Integer mode. Mode 1
 * restores each checked message on its own through systemSmsHelper. Mode 2 deletes exactly the
 * checked ids in one statement. onPreExecute shows a progress dialog. onDeleteFinished closes it,
 * toasts by mode, requeries, removes the handled ids from the selection and sends the finish
 * broadcast.
 */
class SmsTalkBatchDeleteTask extends AsyncTask {

	private List selectedIds;
	private int mode;
	private ProgressDialog progressDialog = null;
	final PrivacySmsTalkActivity activity;
	
	SmsTalkBatchDeleteTask(PrivacySmsTalkActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only modes 1 and 2 act. Unlike SmsBatchDeleteTask, each action touches the checked messages
	 * themselves, not every message of their contact.
	 */
	protected Void deleteMessages(Integer... mode) {
		this.mode = mode[0];
		if (this.mode == 1) {
			selectedIds = activity.talkAdapter.getSelectedIds();
			if (selectedIds != null && selectedIds.size() > 0) {
				for (int i = 0; i < selectedIds.size(); i++) {
					String where = "_id=" + ((Integer) selectedIds.get(i)).intValue();
					List<PrivacySms> checked = activity.smsDao.listSms(where, null);
					// A checked message that is gone was already restored or deleted; it is skipped.
					if (checked.isEmpty()) continue;
					PrivacySms data = checked.get(0);
					// Type 1 messages are marked read and type 2 messages get status 0 before
					// restore.
					if (data.getType() == 1) {
						data.setRead(1);
					}
					if (data.getType() == 2) {
						data.setStatus(0);
					}
					activity.systemSmsHelper.restore(data);
				}
			}
			return null;
		} else if (this.mode == 2) {
			selectedIds = activity.talkAdapter.getSelectedIds();
			// With a single checked id 12, "_id in [12]" becomes "_id in (12)" after the bracket
			// replacements.
			String where = "_id in " + selectedIds.toString();
			where = where.replace("[", "(");
			where = where.replace("]", ")");
			activity.smsDao.deleteSmsRecords(where, null);
		}

		return null;
	}

	/**
	 * Runs on the UI thread after deleteMessages. It reads the mode and selectedIds that the
	 * background step stored.
	 */
	protected void onDeleteFinished(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		if (mode == 1) {
			ToastUtil.show(activity.getApplicationContext(),
					R.string.str_operation_success);
		} else if (mode == 2) {
			ToastUtil.show(
					activity.getApplicationContext(),
					R.string.str_sms_delete_success
					);
		}
		// Requery reloads the conversation so that restored or deleted rows drop out of the view.
		activity.smsCursor.requery();
		activity.talkAdapter.getSelectedIds()
				.removeAll(selectedIds);
		Intent i = new Intent("net.ixtano.privacyfinish.receiver");
		activity.sendBroadcast(i);
	}

	@Override
	protected Object doInBackground(Object... objects) {
		return deleteMessages((Integer) objects[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		onDeleteFinished((Void) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.str_waiting),
				true, true);
	}
}
