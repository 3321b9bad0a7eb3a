/*
 * Sends a main-menu click to one of thirteen static handlers on MenuPrincipalFragment, chosen by
 * the integer given at construction, so one listener class can serve many views. Each instance
 * holds one fragment and one id. onClick passes the fragment and the clicked view to the handler
 * chosen by the id.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Selects the handler. Ids 0 to 9 map in order to cliqueMenuHerois18 through
     * cliqueMenuHerois27, and 10 and 11 map to cliqueAdicionarEventos0 and
     * cliqueAdicionarEventos1.
     */
    public final int id;
    public final MenuPrincipalFragment fragment;

    public MenuClickListener(MenuPrincipalFragment menuPrincipalFragment, int i) {
        this.id = i;
        this.fragment = menuPrincipalFragment;
    }

    @Override
    public final void onClick(View view) {
        // The switch reads the id fixed at construction. Any value outside 0 to 11, such as -1 or
        // 12, falls to the default and calls cliqueMenuHerois17.
        switch (this.id) {
            case 0:
                MenuPrincipalFragment.cliqueMenuHerois18(this.fragment, view);
                return;
            case 1:
                MenuPrincipalFragment.cliqueMenuHerois19(this.fragment, view);
                return;
            case 2:
                MenuPrincipalFragment.cliqueMenuHerois20(this.fragment, view);
                return;
            case 3:
                MenuPrincipalFragment.cliqueMenuHerois21(this.fragment, view);
                return;
            case 4:
                MenuPrincipalFragment.cliqueMenuHerois22(this.fragment, view);
                return;
            case 5:
                MenuPrincipalFragment.cliqueMenuHerois23(this.fragment, view);
                return;
            case 6:
                MenuPrincipalFragment.cliqueMenuHerois24(this.fragment, view);
                return;
            case 7:
                MenuPrincipalFragment.cliqueMenuHerois25(this.fragment, view);
                return;
            case 8:
                MenuPrincipalFragment.cliqueMenuHerois26(this.fragment, view);
                return;
            case 9:
                MenuPrincipalFragment.cliqueMenuHerois27(this.fragment, view);
                return;
            case 10:
                MenuPrincipalFragment.cliqueAdicionarEventos0(this.fragment, view);
                return;
            case 11:
                MenuPrincipalFragment.cliqueAdicionarEventos1(this.fragment, view);
                return;
            default:
                MenuPrincipalFragment.cliqueMenuHerois17(this.fragment, view);
                return;
        }
    }
}
