package app.som;

import android.media.MediaPlayer;

/**
 * Listener de conclusão que libera o MediaPlayer e o remove da lista de controle.
 */
public final class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {


	@Override
	public final void onCompletion(MediaPlayer player) {
		// Releases the finished player and drops it from activePlayers, ending its tracking.
		if (player != null) {
			player.release();
			SoundManager.activePlayers.remove(player);
		}
	}
	
	
}
