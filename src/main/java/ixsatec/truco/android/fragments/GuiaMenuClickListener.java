/*
 * Stateless click listener that passes only the clicked view to a static handler: index 0 calls
 * GuiaConfiguracaoFragment.onEqualizerClick and any other index calls
 * MenuPrincipalFragment.desligarSomSeLigado.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class GuiaMenuClickListener implements View.OnClickListener {

    public final int caseIndex;

    public GuiaMenuClickListener(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                GuiaConfiguracaoFragment.onEqualizerClick(view);
                return;
            default:
                MenuPrincipalFragment.desligarSomSeLigado(view);
                return;
        }
    }

}
