/*
 * Handles a tap on a row's delete button: stores the row id from the button's tag in the adapter's
 * selectedId, then shows a confirmation dialog whose confirm action is the adapter's
 * confirmListener.
 */
package net.ixtano.privacy.adapter;

import android.view.View;

import net.ixtano.core.util.DialogBuilder;
import net.ixtano.privacy.R;

class DeleteClickListener implements View.OnClickListener {

DeleteClickListener(PrivacyOperAdapter adapter){
	this.adapter=adapter;
}
PrivacyOperAdapter adapter;
	@Override
	public void onClick(View v) {
		adapter.selectedId = (Integer) v.getTag();
		String title = adapter.context.getString(R.string.privacy_delete_this_operation);
		String msg = adapter.context.getString(R.string.confirm_delete_operation);
		new DialogBuilder(adapter.context).setup(title, msg, adapter.confirmListener)
				.show();
	}
	
}
