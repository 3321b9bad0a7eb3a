/*
 * Sends clicks from the EmJogoFragment screen to one of five static handlers. The handler is
 * chosen by the index fixed when the listener was built, and each one gets the fragment and the
 * clicked view.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class EmJogoClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final EmJogoFragment fragment;

    public EmJogoClickListener(EmJogoFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int $i = caseIndex;
        final EmJogoFragment $target = fragment;
        switch ($i) {
            case 0:
                EmJogoFragment.enviarMensagemChat($target, view);
                return;
            case 1:
                EmJogoFragment.abrirConfiguracaoBaralho($target, view);
                return;
            case 2:
                EmJogoFragment.abrirComoJogar($target, view);
                return;
            case 3:
                EmJogoFragment.alternarSom($target, view);
                return;
            // Index 4 and any value not listed above, whether negative or greater than 4, end in
            // voltarAoJogo.
            default:
                EmJogoFragment.voltarAoJogo($target, view);
                return;
        }
    }

}
