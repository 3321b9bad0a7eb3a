/*
 * Hides the loading indicator, then shows one of two internal promotions chosen by a random draw.
 */
package ixsatec.truco.android.aplicacao.propagandas;

import ixsatec.truco.android.R;
import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.fragments.MenuPrincipalFragment;

public class AnunciosInternos {
    public static void abrirAnunciosInternos(MenuPrincipalFragment fragmentMenu, MainActivity mainActivity) {
        mainActivity.fecharCarregando();

        double randomChance = Math.random();
        // Math.random returns a value in [0, 1), so each branch runs with probability one half,
        // and a draw of exactly 0.5 starts heroes mode.
        if (randomChance >= 0.5) {
            mainActivity.iniciarModoHerois(false, fragmentMenu);
        }else {
            mainActivity.getAbrirFragmento().abrirFragmeto(fragmentMenu, fragmentMenu.getTela(), R.id.propagandaInterna,true);
        }

    }
}
