package net.ixtano.privacy.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.List;

import net.ixtano.common.app.Logger;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.PrivacySms;

/**
 * Background task behind the SMS list's batch actions, chosen by the Integer mode passed to
 * execute. Mode 1 restores every stored message of each checked message's contact through
 * systemSmsHelper. Mode 2 deletes every record of each checked message's contact. A progress
 * dialog is shown before the work and closed afterwards. The UI-thread step then toasts by mode,
 * refreshes the list, removes the handled ids from the selection and sends the finish broadcast.
 * mode and selectedIds are kept on the task so that step sees what the background step used.
 */
class SmsBatchDeleteTask extends AsyncTask {
	
	private ProgressDialog progressDialog = null;
	private int mode;
	private List selectedIds;
	final PrivacySMSActivity activity;
	
	SmsBatchDeleteTask(PrivacySMSActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Runs on the background thread from doInBackground. Only modes 1 and 2 act; any other value
	 * returns null with nothing done.
	 */
	protected Void deleteMessages(Integer... mode){
		this.mode = mode[0];
		if (this.mode == 1) {
			selectedIds = activity.smsAdapter.getSelectedIds();
			if (selectedIds != null && selectedIds.size() > 0) {
				for (int i = 0; i < selectedIds.size(); i++) {
					// Ids are read from the adapter as Integer, so each one becomes a clause like
					// "_id=5".
					String where = "_id=" + ((Integer) selectedIds.get(i)).intValue();
					List<PrivacySms> checked = activity.smsDao.listSms(where, null);
					// A checked message that is gone was already restored or deleted with its person's
					// conversation; it is skipped.
					if (checked.isEmpty()) continue;
					PrivacySms data = checked.get(0);
					// every message of the selected message's contact is handled
					where = "person=" + data.getPerson();
					List<PrivacySms> listSmsInfo = activity.smsDao.listSms(where, null);
					for (int k = 0; k < listSmsInfo.size(); k++) {
						data = listSmsInfo.get(k);
						// Type 1 messages are marked read and type 2 messages get status 0 before
						// each is handed to restore.
						if (data.getType() == 1) {
							data.setRead(1);
						}
						if (data.getType() == 2) {
							data.setStatus(0);
						}
						activity.systemSmsHelper.restore(data);
					}
				}
			}
			return null;
		}
		
		if (this.mode == 2) {
			selectedIds = activity.smsAdapter.getSelectedIds();
			// With ids [4, 9] the list prints as "_id in [4, 9]", and the two replacements turn it
			// into "_id in (4, 9)".
			String where = "_id in " + selectedIds.toString();
			where = where.replace("[", "(");
			where = where.replace("]", ")");
			List<PrivacySms> listSmsInfo = activity.smsDao.listSms(where, null);
			// Deletion goes by person, so two checked messages from one contact delete that
			// contact's records once and the second call matches no rows.
			for (int i = 0; i < listSmsInfo.size(); i++) {
				PrivacySms sms = listSmsInfo.get(i);
				String address = new StringBuilder(String.valueOf(sms.getPerson())).toString();
				Logger.debug("SMS GROUP DEL ADDRESS", address);
				String where_1 = "person=" + address;
				activity.smsDao.deleteSmsRecords(where_1,null);
			}
		}
		
		return null;
	}
	
	/**
	 * Runs on the UI thread after the background work. It expects onPreExecute to have created
	 * progressDialog.
	 */
	protected void onDeleteFinished(Void result){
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

		activity.smsAdapter.notifyDataSetChanged();
		activity.smsCursor.requery();
		// Runs after requery, so the checked state of the handled ids is cleared from the
		// adapter's selection once the list has been reloaded.
		activity.smsAdapter.getSelectedIds().removeAll(selectedIds);
		
		// Uses the same action string as the other SMS handlers send after a change.
		Intent it = new Intent("net.ixtano.privacyfinish.receiver");
		activity.sendBroadcast(it);	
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
		// Indeterminate and cancelable: the user can dismiss the dialog with back while the work
		// goes on.
		progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.str_waiting),
				true, true);
	}

}
