/*
 * Background job behind the call list's bulk recover and delete actions. onPreExecute shows a
 * progress dialog. doInBackground reads the adapter's selected ids and, for each selected call,
 * looks up the contact id of its number and acts on every call stored under that contact.
 * onPostExecute hides the dialog, toasts for the mode, requeries the cursor, drops the handled ids
 * from the selection and broadcasts "net.ixtano.privacyfinish.receiver". mode and ids are set in
 * the background and read afterwards.
 */
package net.ixtano.privacy.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.List;

import net.ixtano.common.app.Logger;
import net.ixtano.common.app.ToastUtil;
import net.ixtano.privacy.R;
import net.ixtano.privacy.data.CallRecord;

class PrivacyCallsDeleteTask extends AsyncTask<Integer, Void, Void> {

    final PrivacyCallsActivity activity;
    private List ids;
    private ProgressDialog progressDialog;
    private int mode;

    PrivacyCallsDeleteTask(PrivacyCallsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Integer... params) {
        mode = params[0];
        if (mode == PrivacyCallsActivity.MODE_RECOVER) {

            ids = activity.callLogAdapter.getSelectedIds();
            //to find the original info
            for (int i = 0; i < ids.size(); i++) {
                // Each id gets its own query; id 7 gives the selection "_id=7".
                String tempId = "_id=" + (Integer) ids.get(i);
                List tempList = activity.callDao.queryCalls(tempId, null);
                // A selected call that is gone was already recovered or deleted; it is skipped.
                if (tempList.isEmpty()) continue;
                String phonenum = ((CallRecord) tempList.get(0)).getNumber();
                // Recovery widens from the selected row to every call whose name column holds this
                // number's contact id, so selecting one call of a contact recovers all of that
                // contact's calls.
                String pname = "name=" + activity.privacyDao.getContactId(phonenum);
                List record = activity.callDao.queryCalls(pname, null);
                for (int j = 0; j < record.size(); j++) {
                    CallRecord ci = (CallRecord) record.get(j);
                    activity.privacyLogic.recoverCall(ci);
                }
            }

        } else if (mode == PrivacyCallsActivity.MODE_DELETE) {

            ids = activity.callLogAdapter.getSelectedIds();
            // List.toString gives "[3, 5]", which the bracket swaps turn into "_id in (3, 5)".
            String selection = ("_id in " + ids.toString()).replace("[", "(").replace("]", ")");
            List deleteList = activity.callDao.queryCalls(selection, null);
            for (int i = 0; i < deleteList.size(); i++) {
                String phonenum = ((CallRecord) deleteList.get(i)).getNumber();
                Logger.debug("phone num", phonenum);
                String deleteInfo = "name=" + activity.privacyDao.getContactId(phonenum);
                // Like recovery, deletion works per contact: every call under the contact id is
                // removed, not only the selected row.
                activity.callDao.deleteAndNotify(deleteInfo, null);
            }

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
        if (mode == PrivacyCallsActivity.MODE_RECOVER) {
            ToastUtil.showToast(activity.getApplicationContext(), R.string.privacy_recover_call_success);
        } else if (mode == PrivacyCallsActivity.MODE_DELETE) { //if (1) recover, else delete
            ToastUtil.showToast(activity.getApplicationContext(), R.string.privacy_info_delete_ok);
        }
        activity.cursor.requery();
        activity.callLogAdapter.getSelectedIds().removeAll(ids);
        // 通知privacy remainder
        Intent intent = new Intent("net.ixtano.privacyfinish.receiver");
        activity.sendBroadcast(intent);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.loading_msg), true, true);
    }
}
