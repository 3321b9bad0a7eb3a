/*
 * Shows the 473 deck tip screen. It inflates its layout, hands the root view to BaseFragment, and
 * closes when the close button is tapped, using the base class's fecharFragmentOnClickListener.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import framework.view.BaseFragment;

import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

public class DicaBaralhoTruco473Fragment extends BaseFragment {

	/**
	 * Screen identifier passed to BaseFragment; it is public and static, so it can be read without
	 * an instance.
	 */
	public static final AnaliseTelasImp TELA = AnaliseTelasImp.TELA_DICA_BARALHO_TRUCO473;

	public DicaBaralhoTruco473Fragment() {
		super(TELA);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		View principal = inflater.inflate(R.layout.fragment_dica_baralho_truco_473, container, false);
		super.aoCriarView(principal);

		return principal;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The close button reuses the base class's listener instead of defining its own.
		view.findViewById(R.id.button_fechar_dica_baralho_truco473).setOnClickListener(fecharFragmentOnClickListener);
	}
}
