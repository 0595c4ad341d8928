/*
 * Background job for bulk actions on one number's call log screen: mode 2 deletes the selected
 * rows and mode 1 recovers them. onPreExecute shows a progress dialog, and doInBackground stores
 * the mode and the adapter's selected ids. onPostExecute dismisses the dialog, toasts for the
 * mode, requeries the cursor, removes the handled ids from the selection and broadcasts
 * "net.ixtano.privacyfinish.receiver". Unlike PrivacyCallsDeleteTask, both modes act only on the
 * selected rows, not on every call of the contact.
 */
package net.ixtano.privacy.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.List;

import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallRecord;

class PrivacyCallsNumLogDeleteTask extends AsyncTask<Integer, Void, Void> {

    final PrivacyCallsNumLogActivity activity;

    private int mode;
    private List ids;
    private ProgressDialog progressDialog;

    PrivacyCallsNumLogDeleteTask(PrivacyCallsNumLogActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        mode = params[0];

        if (mode == 2) { //=======================delete====================================
            ids = activity.numLogAdapter.getSelectedIds();
            // Deletion is a single statement; ids [4, 9] give "_id in (4, 9)".
            String selection = ("_id in " + ids.toString()).replace("[", "(").replace("]", ")");
            activity.callDao.deleteAndNotify(selection, null);

        } else if (mode == 1) { //=======================recover===================================

            ids = activity.numLogAdapter.getSelectedIds();
            //to find the original info

            for (int i = 0; i < ids.size(); i++) {
                // Recovery queries each id on its own so that each record can be passed to
                // recoverCall.
                String tempId = "_id=" + (Integer) ids.get(i);
                List tempList = activity.callDao.queryCalls(tempId, null);
                // A selected call that is gone was already recovered or deleted; it is skipped.
                if (tempList.isEmpty()) continue;
                CallRecord ci = (CallRecord) tempList.get(0);
                activity.privacyLogic.recoverCall(ci);
            }
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();

        if (mode == 2) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.privacy_info_delete_ok);
        } else if (mode == 1) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.privacy_recover_call_success);
        }

        activity.cursor.requery();
        activity.numLogAdapter.getSelectedIds().removeAll(ids);
        Intent intent = new Intent("net.ixtano.privacyfinish.receiver");
        activity.sendBroadcast(intent);


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is created before doInBackground starts, so onPostExecute always has one to
        // dismiss.
        progressDialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.loading_msg), true, true);
    }
}
