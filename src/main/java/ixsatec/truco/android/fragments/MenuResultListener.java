/*
 * One FragmentResultListener class serves five kinds of fragment result. The int given at
 * construction picks which static MenuPrincipalFragment handler receives the request key and
 * bundle.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

// Routes a fragment result to the MenuPrincipalFragment handler chosen by selector
public final class MenuResultListener implements FragmentResultListener {
    public final int selector;
    public final MenuPrincipalFragment fragment;

    public MenuResultListener(MenuPrincipalFragment menuPrincipalFragment, int i) {
        this.selector = i;
        this.fragment = menuPrincipalFragment;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        // Selectors 0 to 3 map to the four named handlers. Any other value, including a negative
        // one, falls through to mostrarIntersticialAoReceber.
        int i = this.selector;
        MenuPrincipalFragment fragment = this.fragment;
        switch (i) {
            case 0:
                MenuPrincipalFragment.atualizarAvatarAoReceber(fragment, str, bundle);
                return;
            case 1:
                MenuPrincipalFragment.carregarPerfilAoReceber(fragment, str, bundle);
                return;
            case 2:
                MenuPrincipalFragment.mostrarCadastreseAoReceber(fragment, str, bundle);
                return;
            case 3:
                MenuPrincipalFragment.tratarResultadoPartida(fragment, str, bundle);
                return;
            default:
                MenuPrincipalFragment.mostrarIntersticialAoReceber(fragment, str, bundle);
                return;
        }
    }
}
