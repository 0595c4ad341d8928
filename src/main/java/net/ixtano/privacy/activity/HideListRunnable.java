package net.ixtano.privacy.activity;

import android.view.View;

/**
 * Hides the import screen's list and its header view. ContactsImportTask runs this when no
 * contacts were loaded.
 */
class HideListRunnable implements Runnable {
	final ContactsImportTask task;
	
	HideListRunnable(ContactsImportTask task) {
		this.task = task;
	}
	
	@Override
	public void run(){
		task.activity.getListView().setVisibility(View.GONE);
		task.activity.listHeaderView.setVisibility(View.GONE);
	}

}
