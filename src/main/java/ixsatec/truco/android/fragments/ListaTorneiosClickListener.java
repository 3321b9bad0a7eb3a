/*
 * Sends a click to one of two static ListaTorneiosFragment handlers with the fragment and the
 * view: index 0 calls onTorneioClassicoClick and any other index calls onTorneioRapidoClick.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class ListaTorneiosClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final ListaTorneiosFragment fragment;

    public ListaTorneiosClickListener(ListaTorneiosFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int $i = caseIndex;
        final ListaTorneiosFragment $target = fragment;
        switch ($i) {
            case 0:
                ListaTorneiosFragment.onTorneioClassicoClick($target, view);
                return;
            default:
                ListaTorneiosFragment.onTorneioRapidoClick($target, view);
                return;
        }
    }

}
