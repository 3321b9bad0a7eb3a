/*
 * Runs one of two actions against a FinalPartidaFragment: index 0 runs exibirCarregandoPartida and
 * every other index runs removerCallbackVoltar, each receiving only the fragment.
 */
package ixsatec.truco.android.fragments;

public final class FinalPartidaRunnable implements Runnable {

    public final int caseIndex;
    public final FinalPartidaFragment fragment;

    public FinalPartidaRunnable(FinalPartidaFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final int $i = caseIndex;
        final FinalPartidaFragment $target = fragment;
        switch ($i) {
            case 0:
                FinalPartidaFragment.exibirCarregandoPartida($target);
                return;
            default:
                FinalPartidaFragment.removerCallbackVoltar($target);
                return;
        }
    }

}
