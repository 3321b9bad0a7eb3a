/*
 * Relays clicks on the FinalPartidaFragment screen to one of five static handlers chosen by the
 * stored index, each receiving the fragment and the clicked view.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class FinalPartidaClickListener implements View.OnClickListener {

    /**
     * Fixed at construction: 0 registrarFinalSincronizarClick, 1 fecharAvisoClick, 2
     * voltarParaMenuClick, 3 fecharFinalPartidaClick, and 4 or any other value
     * fecharGanhouTorneioCallback.
     */
    public final int caseIndex;
    public final FinalPartidaFragment fragment;

    public FinalPartidaClickListener(FinalPartidaFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int $i = caseIndex;
        final FinalPartidaFragment $target = fragment;
        switch ($i) {
            case 0:
                FinalPartidaFragment.registrarFinalSincronizarClick($target, view);
                return;
            case 1:
                FinalPartidaFragment.fecharAvisoClick($target, view);
                return;
            case 2:
                FinalPartidaFragment.voltarParaMenuClick($target, view);
                return;
            case 3:
                FinalPartidaFragment.fecharFinalPartidaClick($target, view);
                return;
            default:
                FinalPartidaFragment.fecharGanhouTorneioCallback($target, view);
                return;
        }
    }

}
