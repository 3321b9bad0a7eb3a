/*
 * Routes a click on the LiberarAcessoTreinamentoFragment screen to one of two instance methods
 * with the clicked view: index 0 calls aoFechar and any other index calls aoAssistirVideo.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class LiberarAcessoClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final LiberarAcessoTreinamentoFragment fragment;

    public LiberarAcessoClickListener(LiberarAcessoTreinamentoFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int $i = caseIndex;
        final LiberarAcessoTreinamentoFragment $target = fragment;
        switch ($i) {
            case 0:
                $target.aoFechar(view);
                return;
            default:
                $target.aoAssistirVideo(view);
                return;
        }
    }

}
