/*
 * Hosts the main menu's bottom navigation bar and routes its tab selections to the activity's
 * navigation host. The map tab's visibility depends on a remote config flag and on the player's
 * saved map progress. The other tabs keep whatever visibility the layout declares.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import telemetry.RemoteConfigHelper;

import framework.view.BaseFragment;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public class MenuPrincipalContainerFragment extends BaseFragment {

    
    public MenuPrincipalContainerFragment() {
        super(AnaliseTelasImp.TELA_MENU_PRINCIPAL_CONTAINER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_menu_principal_container, container, false);
        BottomNavigationView bottomNavigationView = v.findViewById(R.id.bottomNavView);
        MenuItem mapMenuItem = bottomNavigationView.getMenu().findItem(R.id.mapFragment);
        // With the flag on, the map tab appears only once the completed map phase is at least 4,
        // so a saved value of 3 hides it; with the flag off it is always shown.
        boolean exibirMapa = RemoteConfigHelper.getFlag("habilitar_mapa_progressao");
        if (exibirMapa) {
            mapMenuItem.setVisible(Truco.getConfiguracoesPersistentes().getFaseMapaCompletada() >= 4);
        } else {
            mapMenuItem.setVisible(true);
        }
        // The listener's return value decides whether the tapped tab is shown as selected.
        bottomNavigationView.setOnItemSelectedListener(item -> navigateFromMenu(item));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Returning false when the activity is gone or finishing keeps the tab from being marked
     * selected. The home tab pops the inner host back to the main menu. Any other id returns true
     * without navigating.
     */
    private boolean navigateFromMenu(MenuItem menuItem) {
        NavController navController;
        // The cast requires the host activity to be a MainActivity.
        Activity nativeActivity = (MainActivity) getActivity();
        if (nativeActivity == null || nativeActivity.isFinishing()) {
            return false;
        }

        // The controller comes from the activity and navigation_host_fragment, not from this
        // fragment's own view.
        navController = Navigation.findNavController(nativeActivity, R.id.navigation_host_fragment);

        switch (menuItem.getItemId()) {
            case R.id.fragment_abrir_inicio:
                // Passing false keeps destin_menu_principal and removes only the destinations
                // pushed above it.
                navController.popBackStack(R.id.destin_menu_principal, false);
                break;
            case R.id.destination_myProgress:
                // The remaining tabs each navigate to a destination id with no arguments bundle.
                navController.navigate(R.id.destin_progresso, null);
                break;
            case R.id.mapFragment:
                navController.navigate(R.id.destin_mapa_progressao, null);
                break;
            case R.id.destin_perfil_fragment:
                navController.navigate(R.id.destin_perfil, null);
                break;
        }

        return true;
    }
}
