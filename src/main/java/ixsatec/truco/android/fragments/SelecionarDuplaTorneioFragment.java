/*
 * Offers a grid of characters and, on a tap, navigates onward with the chosen TipoPersonagemEnum.
 * The game mode comes from the fragment's arguments, read through
 * SelecionarDuplaTorneioFragmentArgs. For ModalidadeJogo.DESAFIO_473 the activity-scoped
 * DesafioViewModel is prepared before navigating to the challenge. For any other mode, the mode
 * and the character go to the doubles-tournament screen.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import app.truco.support.TrucoHelpers;

import androidx.navigation.NavDirections;

import framework.view.BaseFragment;

import ixsatec.truco.android.R;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import modelo.DesafioViewModel;

import androidx.lifecycle.ViewModelProvider;

public class SelecionarDuplaTorneioFragment extends BaseFragment {
	private int numBaralhoSelecionado;

	public SelecionarDuplaTorneioFragment() {
		super(AnaliseTelasImp.TELA_MENU_SELECIONAR_PERSONAGEM);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.selecionar_dupla_torneio, container,false);

		aoCriarView(view);

		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Several view ids do not share the name of the constant they select (advogado gives
		// MASTER, empresario MALANDRO, profrojo NINJA, maquinageneca JULIO), so this listing is
		// the only place the pairing is defined.
		view.findViewById(R.id.atleta).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarPersonagem(TipoPersonagemEnum.ATLETA);
			}
		});

		view.findViewById(R.id.mineirinha).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarPersonagem(TipoPersonagemEnum.MINEIRINHA);
			}
		});

		view.findViewById(R.id.pescador).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarPersonagem(TipoPersonagemEnum.PESCADOR);
			}
		});

		view.findViewById(R.id.professora).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarPersonagem(TipoPersonagemEnum.PROFESSORA);
			}
		});

		view.findViewById(R.id.advogado).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarPersonagem(TipoPersonagemEnum.MASTER);
			}
		});

		view.findViewById(R.id.empresario).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarPersonagem(TipoPersonagemEnum.MALANDRO);
			}
		});

		view.findViewById(R.id.profrojo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarPersonagem(TipoPersonagemEnum.NINJA);
			}
		});

		view.findViewById(R.id.fausto).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarPersonagem(TipoPersonagemEnum.FAUSTO);
			}
		});

		view.findViewById(R.id.maquinageneca).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarPersonagem(TipoPersonagemEnum.JULIO);
			}
		});

		view.findViewById(R.id.cantora).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selecionarPersonagem(TipoPersonagemEnum.CANTORA);
			}
		});
	}

	private void selecionarPersonagem(TipoPersonagemEnum tipoPersonagemEnum) {
		// Read on every tap rather than cached. fromBundle throws IllegalArgumentException if the
		// arguments lack modalidade or hold null, so modalidade is never null in the comparison
		// below.
		final ModalidadeJogo modalidade = SelecionarDuplaTorneioFragmentArgs.fromBundle(getArguments()).getModalidade();

		final NavDirections direcao;
		if (modalidade.equals(ModalidadeJogo.DESAFIO_473)) {
			final FragmentActivity activity = getActivity();
			// With the activity as owner, this DesafioViewModel is the same instance that any
			// other fragment of this activity gets. The state set up by prepararDesafio is
			// therefore visible to the challenge screen, and the call comes before navigate so
			// that the state exists when that screen opens.
			final ViewModelProvider controlador = new ViewModelProvider(activity);

			final DesafioViewModel desafioViewModel = controlador.get(DesafioViewModel.class);
			desafioViewModel.prepararDesafio();

			// The challenge action takes only the character, unlike the tournament action below,
			// which also receives the mode.
			direcao = SelecionarDuplaTorneioFragmentDirections.actionSelecionarDuplaTorneioFragmentToDesafio473(tipoPersonagemEnum);
		} else {
			direcao = SelecionarDuplaTorneioFragmentDirections.actionSelecionarDuplaTorneioFragmentToTorneioEmDuplasFragment(modalidade, tipoPersonagemEnum);
		}

		// Looks up the NavController through the fragment's view, so this must run while the view
		// exists, as it does from the click listeners above.
		TrucoHelpers.findNavControllerForView(getView()).navigate(direcao);
	}
}
