/*
 * Maps the many buttons of ConfigurarAmistosoFragment onto its static handlers. Each listener
 * instance holds the fragment and a fixed index, and onClick calls the handler for that index with
 * the fragment and the clicked view, so one class can serve every button.
 */
package ixsatec.truco.android.fragments;

import android.view.View;

public final class ConfigurarAmistosoClickListener implements View.OnClickListener {

    /**
     * Chooses the handler: 0 solicitarPermissao, 1 selecionarModoDuplas, 2 selecionarModoTrucao, 3
     * and 4 editarParceiro1 and 2, 5 to 7 editarAdversario1 to 3, 8 abrirFragmentoPreparar, 9
     * iniciarSalaBots.
     */
    public final int caseIndex;
    public final ConfigurarAmistosoFragment fragment;

    public ConfigurarAmistosoClickListener(ConfigurarAmistosoFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final int $i = caseIndex;
        final ConfigurarAmistosoFragment $target = fragment;
        switch ($i) {
            case 0:
                ConfigurarAmistosoFragment.solicitarPermissao($target, view);
                return;
            case 1:
                ConfigurarAmistosoFragment.selecionarModoDuplas($target, view);
                return;
            case 2:
                ConfigurarAmistosoFragment.selecionarModoTrucao($target, view);
                return;
            case 3:
                ConfigurarAmistosoFragment.editarParceiro1($target, view);
                return;
            case 4:
                ConfigurarAmistosoFragment.editarParceiro2($target, view);
                return;
            case 5:
                ConfigurarAmistosoFragment.editarAdversario1($target, view);
                return;
            case 6:
                ConfigurarAmistosoFragment.editarAdversario2($target, view);
                return;
            case 7:
                ConfigurarAmistosoFragment.editarAdversario3($target, view);
                return;
            case 8:
                ConfigurarAmistosoFragment.abrirFragmentoPreparar($target, view);
                return;
            case 9:
                ConfigurarAmistosoFragment.iniciarSalaBots($target, view);
                return;
            // Every value outside 0 to 9, negatives included, falls through to
            // selecionarModoIndividual.
            default:
                ConfigurarAmistosoFragment.selecionarModoIndividual($target, view);
                return;
        }
    }

}
