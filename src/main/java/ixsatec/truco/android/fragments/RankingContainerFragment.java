/*
 * Hosts the ranking screen. When attached, it tells the hosting BaseActivity to close its loading
 * indicator. When its view is created, it places one RankingFragment, set to the GERAL ranking
 * type, in the container_ranking_geral slot. The type reaches the child as a Serializable under
 * the key "TIPO_RANKING".
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.ixsatec.truco.jogo.constantes.TiposRankingEnum;

import framework.view.BaseActivity;
import framework.view.BaseFragment;

import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public class RankingContainerFragment extends BaseFragment{

    public RankingContainerFragment() {
        super(AnaliseTelasImp.TELA_NATIVA_MENU_RANKING_CONTAINER);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Precondition: the host activity must be a BaseActivity, because the next statement casts
        // getActivity() to that type.
        super.onAttach(context);
        ((BaseActivity) getActivity()).fecharCarregando();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking_container, container, false);
        adicionarRankingGeral(view);
        return view;
    }

    private void adicionarRankingsPorTipo() {
    }

    private void adicionarRankingGeral(View view) {
        // This uses the child fragment manager, so container_ranking_geral must be findable
        // in this fragment's view when the transaction runs. commit only schedules the transaction.
        FragmentManager fm = getChildFragmentManager();
        // When the fragment is recreated, its child fragment manager restores the earlier
        // RankingFragment. This check stops a second one from being added on top of it.
        if (fm.findFragmentById(R.id.container_ranking_geral) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragmentRankingGeral = new RankingFragment();

        Bundle arguments = new Bundle();
        // The child reads its ranking type from this key, so the key and the Serializable form
        // must match what RankingFragment expects.
        arguments.putSerializable("TIPO_RANKING", TiposRankingEnum.GERAL);
        fragmentRankingGeral.setArguments(arguments);

        ft.add(R.id.container_ranking_geral, fragmentRankingGeral);

        ft.commit();
    }
}
