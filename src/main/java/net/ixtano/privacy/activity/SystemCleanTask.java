package net.ixtano.privacy.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;

/**
 * Clears the cache types checked in the clean screen's adapter on a background thread. Meanwhile
 * it shows a non-cancelable progress dialog stored on the activity. When done it closes and nulls
 * that dialog if the activity is not finishing, then toasts success. When prefs exist it records
 * the current time under app_system_clean_time and refreshes the shown last-clean time.
 */
class SystemCleanTask extends AsyncTask {

	final SystemCleanActivity activity;
	
	SystemCleanTask(SystemCleanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return clearCache((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onCleanFinished((String) result);
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage(activity.getString(R.string.msg_checking));
		// Not cancelable, so the dialog stays up until onCleanFinished closes it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
		super.onPreExecute();
	}
	
	protected String clearCache(String... params) {
		activity.cleaner.clearTypes(activity.adapter.getSelectedIds());
		// The result is always "ok"; onPostExecute casts it to String for onCleanFinished.
		return "ok";
	}
	
	protected void onCleanFinished(String result) {
		if (activity != null && !activity.isFinishing()) {
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}
		
		ToastUtil.show(activity.getApplicationContext(), R.string.str_sys_clean_success);
		
		if (activity.prefs != null) {
			// The timestamp is stored before refreshLastCleanTime, so the refresh can show this
			// run's time.
			activity.prefs.putLong("app_system_clean_time", System.currentTimeMillis());
			activity.refreshLastCleanTime();
		}
		
		super.onPostExecute(result);
	}

}
