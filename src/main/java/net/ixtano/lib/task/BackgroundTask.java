package net.ixtano.lib.task;

/**
 * Work an activity runs in the background and stops when it pauses.
 */
public interface BackgroundTask {

	void cancel();
}
