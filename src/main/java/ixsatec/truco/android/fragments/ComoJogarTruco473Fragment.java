/*
 * Shows the rules screen for the Truco 473 variant, with one button that closes it and one that
 * opens the deck setup. The view is built in onCreateView and its buttons are wired in
 * onViewCreated, after the view exists.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import framework.view.BaseFragment;

import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import app.truco.support.TrucoHelpers;
import ixsatec.truco.android.R;

public class ComoJogarTruco473Fragment extends BaseFragment {

    public ComoJogarTruco473Fragment() {
        super(TELA);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_como_jogar_truco_473, container, false);
        super.aoCriarView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Closing uses the listener supplied by the base fragment.
        view.findViewById(R.id.bt_fechar_como_jogar_473).setOnClickListener(fecharFragmentOnClickListener);

        // Opens the deck setup with the configuration returned by createTruco473Config(false) and
        // with editavel set to false.
        view.findViewById(R.id.bt_configurar_baralho_473).setOnClickListener(v -> {
            ComoJogarTruco473FragmentDirections.DestinComoJogarTruco473ToConfigurarBaralho directions =
                    ComoJogarTruco473FragmentDirections.destinComoJogarTruco473ToConfigurarBaralho(
                            TrucoHelpers.createTruco473Config(false), false);
            TrucoHelpers.findNavControllerForView(getView()).navigate(directions);
        });
    }

    public static final AnaliseTelasImp TELA = AnaliseTelasImp.TELA_COMO_JOGAR_TRUCO473;
}
