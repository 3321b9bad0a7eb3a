/*
 * Click router shared by two screens. Index 0 casts the target to AguardarSalaOnlineFragment and
 * calls compartilharSala with a String argument; any other index treats the target and argument as
 * a ListaTorneiosFragment and a ModalidadeJogo.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import framework.view.BaseFragment;

public final class FragmentClickRouter implements View.OnClickListener {

    public final int caseIndex;
    public final BaseFragment target;
    /**
     * Its runtime type must match the branch chosen by caseIndex, otherwise the cast in onClick
     * throws ClassCastException.
     */
    public final Object argument;

    public FragmentClickRouter(BaseFragment target, Object argument, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        final int $i = caseIndex;
        final Object $arg = argument;
        final BaseFragment $target = target;
        switch ($i) {
            case 0:
                ((AguardarSalaOnlineFragment) $target).compartilharSala((String) $arg, view);
                return;
            default:
                ListaTorneiosFragment.confirmarCompraIngresso((ListaTorneiosFragment) $target, (ModalidadeJogo) $arg, view);
                return;
        }
    }

}
