/*
 * Task that updates the sound icon of an EmJogoFragment: index 0 calls atualizarIconeSomLigado and
 * any other index calls atualizarIconeSomDesligado, with only the fragment passed.
 */
package ixsatec.truco.android.fragments;

public final class EmJogoRunnable implements Runnable {

    public final int caseIndex;
    public final EmJogoFragment fragment;

    public EmJogoRunnable(EmJogoFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final int $i = caseIndex;
        final EmJogoFragment $target = fragment;
        switch ($i) {
            case 0:
                EmJogoFragment.atualizarIconeSomLigado($target);
                return;
            default:
                EmJogoFragment.atualizarIconeSomDesligado($target);
                return;
        }
    }

}
