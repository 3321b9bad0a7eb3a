/*
 * Plays short sounds in two ways. Resources preloaded with load go through a five-stream SoundPool
 * at the media stream's current volume. Any other resource gets a one-off MediaPlayer, kept in the
 * static activePlayers set until PlayerReleaseListener releases and removes it on completion. A
 * separate player field, with playing and an animation listener, is guarded by lock; stop clears
 * playing, releases that player and signals the listener. enabled gates only playIfEnabled and
 * playRandom.
 */
package app.som;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.view.animation.Animation;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

public final class SoundManager {

	public final SoundPool soundPool;
	public final HashMap<Integer, Integer> loadedSounds = new HashMap<>();
	
	public MediaPlayer player;
	public boolean enabled = true;
    public final Object lock = new Object();
    public Animation.AnimationListener animationListener;
    public final PlayerReleaseListener releaseListener;
    public boolean playing;

    public static final HashSet<MediaPlayer> activePlayers = new HashSet<>();


	public SoundManager() {
		
		// From API 21 the pool is built with game usage attributes; older versions use the
		// deprecated constructor on the music stream.
		boolean sdkCompativel = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

		if (sdkCompativel) {
			AudioAttributes attr = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();

			soundPool = new SoundPool.Builder()
						.setMaxStreams(5)
						.setAudioAttributes(attr)
						.build();
		} else {
			@SuppressWarnings("deprecation")
			int streamType = AudioManager.STREAM_MUSIC;
			soundPool = new SoundPool(5, streamType, 0);
		}

        releaseListener = new PlayerReleaseListener();
	}


	public final void load(Context context, int soundResource) {
		HashMap<Integer, Integer> loadedSounds = this.loadedSounds;
		// A resource already in loadedSounds is not loaded again, so repeated calls keep the first
		// sample id.
		if (!loadedSounds.containsKey(soundResource)) {
            FirebaseCrashlytics.getInstance().log("Carregando som: " + soundResource);

			SoundLoadListener soundLoadListener = new SoundLoadListener();
			SoundPool soundPool = this.soundPool;
			// A new listener replaces the previous one on every load, because SoundPool holds only
			// one.
			soundPool.setOnLoadCompleteListener(soundLoadListener);

			int soundId = soundPool.load(context, soundResource, 1);
            FirebaseCrashlytics.getInstance().log("Adicionando som na lista de carregados. idEMMemoria: " + soundId + " idRaw:" + soundResource);

			loadedSounds.put(soundResource, soundId);
		}
	}

	public final boolean isPlaying() {
		synchronized (lock) {
			return playing;
		}
	}

	public final void setAnimationListener(Animation.AnimationListener animationListener) {
		synchronized (lock) {
			this.animationListener = animationListener;
		}
	}

	public final void stop() {
		synchronized (lock) {
			playing = false;

			if (player != null) {
				player.stop();
				player.release();
				player = null;
			}

			if (animationListener != null) {
				// The listener is called with a null Animation, so it must accept null.
				animationListener.onAnimationEnd(null);
			}
		}
	}

	public final void playIfEnabled(Context context, int soundResource) {
		if (enabled) play(context, soundResource);
	}
	
	public final void play(Context context, Integer soundResourceId) {
		if (soundResourceId != null) {
			if (loadedSounds != null && loadedSounds.containsKey(soundResourceId)) {
				AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				int streamType = AudioManager.STREAM_MUSIC;
				int maxVolume = audioManager.getStreamMaxVolume(streamType);
				int volume = audioManager.getStreamVolume(streamType);

				// Volume is the stream's level as a fraction: for example, 7 of 15 gives about
				// 0.47 for both channels. The sound plays at priority 1, with no loop, at rate 1.
				float volumePorcentagem = (float) volume / (float) maxVolume;
				int qualidadeTransmissao = 1;
				int loop = 0;
				if (loadedSounds.containsKey(soundResourceId)) {
                        int idAlloc = loadedSounds.get(soundResourceId);
						soundPool.play(idAlloc, volumePorcentagem, volumePorcentagem, qualidadeTransmissao, loop, 1);
				}

			} else {
				// MediaPlayer.create returns null when the resource can't be prepared, and then
				// nothing plays.
				MediaPlayer player = MediaPlayer.create(context, soundResourceId);
				if (player != null) {
					activePlayers.add(player);
					player.setOnCompletionListener(releaseListener);
					player.start();
				}
			}
		}
	}

	public final void playRandom(Context context, int... sounds) {
		if (sounds.length > 0) {
			Random generator = new Random();
			// Picks one of the given resources uniformly at random; an empty array plays nothing.
			playIfEnabled(context, sounds[generator.nextInt(sounds.length)]);
		}
	}


}
