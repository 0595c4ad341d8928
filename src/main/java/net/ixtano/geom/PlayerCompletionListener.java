/*
 * Frees AlertUtils' shared player as soon as playback finishes, so the player is not kept after
 * the sound ends.
 */
package net.ixtano.geom;

import android.media.MediaPlayer;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		AlertUtils.releasePlayer();
	}
}
