/*
 * Click listener that carries an int position along with the MenuPrincipalFragment, and passes
 * both, plus the clicked view, to one of two static handlers.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class MenuPrincipalClickListener implements View.OnClickListener {

    public final int caseIndex;
    public final MenuPrincipalFragment fragment;
    /**
     * Captured at construction and forwarded unchanged: index 0 sends it to
     * iniciarPartidaMapaAoClicar and any other index sends it to iniciarPartidaMapaSecundaria.
     */
    public final int position;

    public MenuPrincipalClickListener(MenuPrincipalFragment fragment, int position, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        final int $i = caseIndex;
        final int $pos = position;
        final MenuPrincipalFragment $target = fragment;
        switch ($i) {
            case 0:
                MenuPrincipalFragment.iniciarPartidaMapaAoClicar($target, $pos, view);
                return;
            default:
                MenuPrincipalFragment.iniciarPartidaMapaSecundaria($target, $pos, view);
                return;
        }
    }

}
