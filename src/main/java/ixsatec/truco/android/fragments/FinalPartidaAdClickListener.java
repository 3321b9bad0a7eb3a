/*
 * Click listener for a rewarded-video button on FinalPartidaFragment. It captures a message, a
 * full-screen content callback and a reward listener at construction, then hands all of them, with
 * the clicked view, to carregarVideoPremiadoClick.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class FinalPartidaAdClickListener implements View.OnClickListener {

    public final FinalPartidaFragment fragment;
    public final String message;
    public final FullScreenContentCallback callback;
    /**
     * Declared with the OnUserEarnedRewardListener interface, but the constructor accepts only a
     * MenuRewardListener, which implements that interface.
     */
    public final OnUserEarnedRewardListener rewardListener;

    public FinalPartidaAdClickListener(FinalPartidaFragment fragment, String message, FullScreenContentCallback callback, MenuRewardListener rewardListener) {
        this.fragment = fragment;
        this.message = message;
        this.callback = callback;
        this.rewardListener = rewardListener;
    }

    @Override
    public final void onClick(View view) {
        // The fields are copied into locals and passed in the order the handler takes them:
        // fragment, message, callback, reward listener, then view.
        String $message;
        FullScreenContentCallback $callback;
        OnUserEarnedRewardListener $rewardListener;
        $message = message;
        $callback = callback;
        $rewardListener = rewardListener;
        FinalPartidaFragment.carregarVideoPremiadoClick(fragment, $message, $callback, $rewardListener, view);
    }

}
