/*
 * Supplies the two tabs of the private-room screen to a ViewPager2: entering a room and
 * configuring one. Fragments are created lazily and kept in fields, so getByPosition returns the
 * same instance that createFragment handed out. The tab titles are read from resources through
 * Truco's app context when the adapter is constructed.
 */
package ixsatec.truco.android.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ixsatec.truco.android.R;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.fragments.ConfigurarSalaPrivadaFragment;
import ixsatec.truco.android.fragments.EntrarSalaPrivadaFragment;

public class SalaPrivadaFragmentStateAdapter extends FragmentStateAdapter {


    private EntrarSalaPrivadaFragment entrarSalaPrivadaFragment;
    private ConfigurarSalaPrivadaFragment configurarSalaPrivadaFragment;

    /**
     * The length of this array fixes the item count at two.
     */
    public final String[] tabTitles = {
            Truco.getAppContext().getResources().getString(R.string.sala_privada_fragment_titulo_entrar_sala_privada),
            Truco.getAppContext().getResources().getString(R.string.sala_privada_fragment_titulo_configurar_sala_privada)
    };

    public SalaPrivadaFragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = getByPosition(position);
        return fragment;
    }

    /**
     * Position 0 gives the enter-room fragment, and any other position gives the configure
     * fragment. Each is built on first request and reused afterwards, so callers can reach the
     * live instance after the pager has created it.
     */
    public Fragment getByPosition(int position) {
        Fragment fragment = null;
        if (position == 0) {
            if (entrarSalaPrivadaFragment == null) {
                entrarSalaPrivadaFragment = new EntrarSalaPrivadaFragment();
            }
            fragment = entrarSalaPrivadaFragment;
        }
        else {
            if (configurarSalaPrivadaFragment == null) {
                configurarSalaPrivadaFragment = new ConfigurarSalaPrivadaFragment();
            }
            fragment = configurarSalaPrivadaFragment;
        }

        return fragment;
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }
}
