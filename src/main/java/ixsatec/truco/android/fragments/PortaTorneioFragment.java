/*
 * Shows the tournament entry screen, where the player chooses to play alone or as a pair. The game
 * mode arrives as the required modalidade navigation argument and is passed on to whichever
 * destination is chosen. The tournament data model is fetched at activity scope, so fragments
 * under the same activity share one instance, and it is loaded whenever this view is created. A
 * close button simply dismisses the fragment.
 */
package ixsatec.truco.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.truco.support.TrucoHelpers;
import androidx.lifecycle.ViewModelProvider;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;

import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import torneio.DadosTorneioModel;

public class PortaTorneioFragment extends BaseFragment {

    public PortaTorneioFragment() {
        super(AnaliseTelasImp.TELA_NATIVA_PORTAL_TORNEIO);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_porta_torneio, container, false);

        super.aoCriarView(view);

        // The tournament model is obtained through ViewModelProvider for the host activity, and
        // carregar runs on every view creation.
        final DadosTorneioModel dadosTorneio =
                (DadosTorneioModel) new ViewModelProvider(getActivity())
                        .get(DadosTorneioModel.class);
        dadosTorneio.carregar();

        view.findViewById(R.id.bt_fechar_porta_torneio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fecharFragmento();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // fromBundle throws IllegalArgumentException when modalidade is missing or null, so this
        // screen cannot be opened without a mode.
        PortaTorneioFragmentArgs args = PortaTorneioFragmentArgs.fromBundle(getArguments());

        // The mode is captured once and reused by both buttons.
        final ModalidadeJogo modalidadeJogo = args.getModalidade();
        view.findViewById(R.id.bt_jogar_solo_torneio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PortaTorneioFragmentDirections.ActionDestinPortaTorneioFragmentToTorneioIndividualFragment
                        action = PortaTorneioFragmentDirections
                        .actionDestinPortaTorneioFragmentToTorneioIndividualFragment(modalidadeJogo);
                // getView() returns the same root view passed to onViewCreated for as long as the
                // view exists.
                TrucoHelpers.findNavControllerForView(getView()).navigate(action);
            }
        });
        view.findViewById(R.id.bt_jogar_dupla_torneio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pair option leads to selecting a partner first, carrying the same mode.
                PortaTorneioFragmentDirections.ActionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment
                        action = PortaTorneioFragmentDirections
                        .actionDestinPortaTorneioFragmentToSelecionarDuplaTorneioFragment(modalidadeJogo);
                TrucoHelpers.findNavControllerForView(getView()).navigate(action);
            }
        });

    }
}
