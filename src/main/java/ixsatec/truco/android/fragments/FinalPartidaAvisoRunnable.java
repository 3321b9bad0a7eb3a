/*
 * Runnable that makes one deferred call to FinalPartidaFragment.invokeMostrarMensagemAviso. It
 * uses the warning type, the two long values and the activity captured when the task was created,
 * so the call can be posted and run later.
 */
package ixsatec.truco.android.fragments;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class FinalPartidaAvisoRunnable implements Runnable {

    public final FinalPartidaFragment fragment;
    public final FinalPartidaFragment.TiposAviso tipoAviso;
    public final long timeout;
    public final long delay;
    public final Activity activity;

    /**
     * Accepts a FragmentActivity but stores it as a plain Activity; the fields never change after
     * this.
     */
    public FinalPartidaAvisoRunnable(FinalPartidaFragment fragment, FinalPartidaFragment.TiposAviso tipoAviso, long timeout, long delay, FragmentActivity activity) {
        this.fragment = fragment;
        this.tipoAviso = tipoAviso;
        this.timeout = timeout;
        this.delay = delay;
        this.activity = activity;
    }

    @Override
    public final void run() {
        long $timeout;
        FinalPartidaFragment.TiposAviso $tipoAviso;
        long $delay;
        Activity $activity;
        $timeout = timeout;
        $tipoAviso = tipoAviso;
        $delay = delay;
        $activity = activity;
        // The timeout and delay are forwarded untouched; the runnable itself waits for nothing, so
        // any delaying is left to the handler or to whoever posts it.
        FinalPartidaFragment.invokeMostrarMensagemAviso(fragment, $tipoAviso, $timeout, $delay, $activity);
    }

}
