/*
 * Click handler that closes the ActivationActivity it was built with by finishing it on any click.
 */
package net.ixtano.privacy.activity;

import android.view.View;

class ActivationCloseListener implements View.OnClickListener {

    final ActivationActivity activity;

    ActivationCloseListener(ActivationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
