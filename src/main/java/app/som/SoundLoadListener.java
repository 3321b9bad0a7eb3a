/*
 * Logs each SoundPool load completion to Crashlytics with its sample id and status, then forwards
 * the same arguments to the delegate only when one is set.
 */
package app.som;

import android.media.SoundPool;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final SoundPool.OnLoadCompleteListener delegate = null;

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        FirebaseCrashlytics.getInstance().log("som carregado, , sampleId: " + sampleId + " status:" + status);

        SoundPool.OnLoadCompleteListener delegate = this.delegate;
        if (delegate != null) {
            delegate.onLoadComplete(soundPool, sampleId, status);
        }
    }
}
