package app.som;

import android.media.MediaPlayer;

/**
 * Listener de conclusão que para a reprodução atual.
 */
public final class PlayerStopListener implements MediaPlayer.OnCompletionListener {

	public final SoundManager manager;

	public PlayerStopListener(SoundManager manager) {
		this.manager = manager;
	}


	/**
	 * Stops and releases the manager's current player and signals animation end.
	 */
	@Override
	public final void onCompletion(MediaPlayer mp) {
		manager.stop();
	}
	
	
}
