/*
 * Relays a click to one of three static handlers on AguardarSalaOnlineFragment, picked by the
 * index fixed at construction, and passes along the fragment and the clicked view.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class AguardarSalaClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final AguardarSalaOnlineFragment fragment;

    public AguardarSalaClickListener(AguardarSalaOnlineFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int $i = caseIndex;
        final AguardarSalaOnlineFragment $target = fragment;
        switch ($i) {
            case 0:
                AguardarSalaOnlineFragment.onModoIndividualClick($target, view);
                return;
            case 1:
                AguardarSalaOnlineFragment.onModoDuplasClick($target, view);
                return;
            // Any index other than 0 or 1 lands here, so even an out-of-range value runs
            // onModoTrucaoClick rather than being ignored.
            default:
                AguardarSalaOnlineFragment.onModoTrucaoClick($target, view);
                return;
        }
    }

}
