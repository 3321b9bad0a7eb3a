/*
 * Forwards a click on the CadastrarFragment screen to one of its two instance methods, chosen by
 * the index given at construction.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class CadastrarClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final CadastrarFragment fragment;

    public CadastrarClickListener(CadastrarFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int $i = caseIndex;
        final CadastrarFragment $target = fragment;
        switch ($i) {
            case 0:
                $target.fecharAoClicar(view);
                return;
            // Every index except 0 triggers attemptLogin, which takes no argument, so the clicked
            // view is dropped.
            default:
                $target.attemptLogin();
                return;
        }
    }

}
