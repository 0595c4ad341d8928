/*
 * View click handler that starts the given intent from AppActSuccess2Activity, reusing the same
 * Intent object on every click.
 */
package net.ixtano.privacy.activity;

import android.content.Intent;
import android.view.View;

class StartIntentClickListener implements View.OnClickListener {
  private final Intent intent;
  final AppActSuccess2Activity activity;

  StartIntentClickListener(final AppActSuccess2Activity activity2, final Intent intent2) {
    activity = activity2;
    intent = intent2;
  }

	public void onClick(View v) {
		activity.startActivity(intent);
	}

}
