/*
 * Routes a dialog cancel to one of two fragments chosen by the stored index, and casts the
 * BaseFragment field to the concrete type each branch expects.
 */
package ixsatec.truco.android.fragments;

import android.content.DialogInterface;

import framework.view.BaseFragment;

public final class CadastrarCancelListener implements DialogInterface.OnCancelListener {

    public final int caseIndex;
    public final BaseFragment fragment;

    public CadastrarCancelListener(BaseFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        final int $i = caseIndex;
        final BaseFragment $target = fragment;
        switch ($i) {
            case 0:
                ((CadastrarFragment) $target).cancelarTarefasProgresso(dialogInterface);
                return;
            // Every index except 0 comes here and needs the stored fragment to be an
            // EmJogoFragment, or the cast throws ClassCastException; the dialog is not passed on,
            // only null.
            default:
                ((EmJogoFragment) $target).inicarJogoAposCarregar(null);
                return;
        }
    }

}
