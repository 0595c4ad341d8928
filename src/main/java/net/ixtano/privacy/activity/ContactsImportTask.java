package net.ixtano.privacy.activity;

import android.os.AsyncTask;
import android.view.View;

import java.util.Collections;

import net.ixtano.privacy.adapter.CheckableListAdapter;
import net.ixtano.privacy.data.CallTimeComparator;

/**
 * Loads a contact list for PrivacyContactsImport in the background, then fills or hides the list
 * on the UI thread. doInBackground writes the chosen source into the activity's shared contacts
 * field. onPostExecute reads that field, sorts it with CallTimeComparator and wraps it in a
 * CheckableListAdapter tied to the activity's selectedItems. The loading layout is always hidden,
 * and an empty result shows the empty view instead.
 */
class ContactsImportTask extends AsyncTask {
	final PrivacyContactsImport activity;
	
	ContactsImportTask(PrivacyContactsImport act){
		activity = act;
	}

	@Override
	protected Object doInBackground(Object... values) {
		// the first argument selects the source the contacts are loaded from
		int operationKey = Integer.parseInt(values[0].toString());
		// Keys 0 and 3 pass an empty filter to searchContacts and listContacts, 1 uses call-log
		// contacts and 2 SMS contacts. Any other key leaves contacts as it was, for example "5"
		// keeps the earlier list.
		switch(operationKey){
		case 0:
			activity.contacts = activity.privacyDao.searchContacts("");
			break;
		case 1:
			activity.contacts = activity.privacyDao.getCallLogContacts();
			break;
		case 2:
			activity.contacts = activity.privacyDao.getSmsContacts();
			break;
		case 3:
			activity.contacts = activity.privacyDao.listContacts("");
			break;
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		activity.initView();
		if (activity.contacts.size() > 0) {
			Collections.sort(activity.contacts, new CallTimeComparator());
			activity.contactAdapter = new CheckableListAdapter(activity,
					activity.contacts, activity.selectedItems);
			activity.setListAdapter(activity.contactAdapter);
		} else {
			// onPostExecute already runs on the UI thread, so runOnUiThread runs the hide step
			// immediately.
			activity.runOnUiThread(new HideListRunnable(this));
		}
		activity.contentLayout.setVisibility(View.GONE);
		
		if(activity.contacts.size() <= 0){
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
	
}
