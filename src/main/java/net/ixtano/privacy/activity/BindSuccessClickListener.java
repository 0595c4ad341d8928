/*
 * Dismisses the bind result dialog. Only when CloudApi reports VIP status and a non-blank VIP
 * username does it open AppActSuccess2Activity and finish the binding activity; otherwise the user
 * stays on the current screen.
 */
package net.ixtano.privacy.activity;

import android.content.DialogInterface;
import android.content.Intent;

import net.ixtano.common.cloud.CloudApi;

class BindSuccessClickListener implements DialogInterface.OnClickListener{
	final BindResultRunnable parent;
	BindSuccessClickListener(BindResultRunnable parent){
		this.parent = parent;
	}
	public void onClick(DialogInterface dialog,
                 int id) {
        dialog.dismiss();
        if (CloudApi.isVip(parent.activity.context) && !CloudApi.getVipUsername(parent.activity.context).trim().equals("")) {
        	final Intent intent = new Intent(parent.activity.context, AppActSuccess2Activity.class);
        	parent.activity.startActivity(intent);
        	parent.activity.finish();
        }
 }}
