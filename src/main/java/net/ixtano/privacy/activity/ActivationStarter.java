/*
 * Runnable that, when run, calls startActivation on the activity it was built with.
 */
package net.ixtano.privacy.activity;

class ActivationStarter implements Runnable {

  final ActivationActivity activity;

	ActivationStarter(final ActivationActivity parent) {
    activity = parent;
	}

	@Override
	public void run() {
		activity.startActivation();
	}
}
