/*
 * Doubles tournament screen. onCreateView reads the partner and modality from the navigation
 * arguments and configures the shared DadosTorneioModel for DUPLAS with that partner. It then
 * fills avatar views for the player, the partner, six first-phase opponents and four final-round
 * seats, and hands the start button to the base class. onStart lets the base class set up the
 * button or leave, then shows the final-round seats only once the first phase is over.
 * iniciarPartida navigates to the game activity with the prepared parameters.
 */
package ixsatec.truco.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;

import androidx.navigation.Navigation;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.avatar.AvatarMenuView;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;

import torneio.DadosTorneioModel;

import androidx.lifecycle.ViewModelProvider;
import ixsatec.truco.android.R;

public class TorneioEmDuplasFragment extends TorneioComumFragment {

	AvatarMenuView parceiroFinal;
	AvatarMenuView adversarioFinal2;
	AvatarMenuView adversarioFinal3;
	AvatarMenuView jogadorFinal;

	public TorneioEmDuplasFragment() {
		super(AnaliseTelasImp.TELA_NATIVA_MENU_TORNEIO_DUPLAS);
	}

	private void visualizarFinal() {
		jogadorFinal.setVisibility(View.VISIBLE);
		parceiroFinal.setVisibility(View.VISIBLE);
		adversarioFinal2.setVisibility(View.VISIBLE);
		adversarioFinal3.setVisibility(View.VISIBLE);
	}

	private void visualizarPrimeiraFase() {
		// INVISIBLE rather than GONE keeps the seats' space in the layout, so the screen does not
		// shift when they appear.
		jogadorFinal.setVisibility(View.INVISIBLE);
		parceiroFinal.setVisibility(View.INVISIBLE);
		adversarioFinal2.setVisibility(View.INVISIBLE);
		adversarioFinal3.setVisibility(View.INVISIBLE);
	}

	@Override
	public ModalidadeJogo getModalidadeJogo() {
		// Parses the fragment arguments again on each call instead of keeping them in a field.
		TorneioEmDuplasFragmentArgs torneioFragmentArgs = TorneioEmDuplasFragmentArgs.fromBundle(getArguments());
		ModalidadeJogo modalidade = torneioFragmentArgs.getModalidade();
		return modalidade;
	}

	@Override
	public void iniciarPartida(ParametrosJogoDTO dadosJogo) {
		// Navigation.findNavController needs this fragment's view, so this works only after
		// onCreateView has returned one.
		TorneioEmDuplasFragmentDirections.ActionTorneioEmDuplasFragmentToDestinJogoActivity action = TorneioEmDuplasFragmentDirections.actionTorneioEmDuplasFragmentToDestinJogoActivity(dadosJogo);

		Navigation.findNavController(getView())
				.navigate(action);
	}


	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		final DadosTorneioModel dadosTorneioModel = new ViewModelProvider(getActivity()).get(DadosTorneioModel.class);

		View rootView = inflater.inflate(R.layout.fragment_torneio_em_duplas, container, false);


		TorneioEmDuplasFragmentArgs torneioEmDuplasFragmentArgs = TorneioEmDuplasFragmentArgs.fromBundle(getArguments());
		TipoPersonagemEnum personagemParceiro = torneioEmDuplasFragmentArgs.getParceiro();
		// Runs on every view creation, before the model's partner and opponent getters below are
		// read.
		dadosTorneioModel.configurarTorneio(ModoJogoEnum.DUPLAS, personagemParceiro);


		ModalidadeJogo modalidadeJogo = torneioEmDuplasFragmentArgs.getModalidade();

		((TextView)rootView.findViewById(R.id.titulo_torneio_duplas)).setText(modalidadeJogo.equals(ModalidadeJogo.TORNEIO) ?
				R.string.torneio_duplas_classico : R.string.torneio_duplas_rapido);
		((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_jogador)).definirAvatarJogador(Truco.getAnaliseConexaoInternet().value);

		((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_jogador)).setEquipeJogador(true);

		AvatarMenuView parceiro = ((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_parceiro));
		parceiro.definirAvatarBot(dadosTorneioModel.getParceiro());
		// Player and partner are both flagged as the player's team; the opponent views are not.
		parceiro.setEquipeJogador(true);

		((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_adversario_0)).definirAvatarBot(dadosTorneioModel.getAdversario(0));
		((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_adversario_1)).definirAvatarBot(dadosTorneioModel.getAdversario(1));
		((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_adversario_2)).definirAvatarBot(dadosTorneioModel.getAdversario(2));
		((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_adversario_3)).definirAvatarBot(dadosTorneioModel.getAdversario(3));
		((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_adversario_4)).definirAvatarBot(dadosTorneioModel.getAdversario(4));
		((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_adversario_5)).definirAvatarBot(dadosTorneioModel.getAdversario(5));

		// The final-round seats are kept in fields because onStart toggles their visibility. The
		// two final opponents come from getAdversarioFinal1 and getAdversarioFinal2.
		jogadorFinal = ((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_jogador_final));
		jogadorFinal.definirAvatarJogador(Truco.getAnaliseConexaoInternet().value);
		jogadorFinal.setEquipeJogador(true);
		parceiroFinal = ((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_parceiro_final));
		parceiroFinal.definirAvatarBot(dadosTorneioModel.getParceiro());
		parceiroFinal.setEquipeJogador(true);
		adversarioFinal2 = (((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_adversario_final_1)));
		adversarioFinal2.definirAvatarBot(dadosTorneioModel.getAdversarioFinal1());
		adversarioFinal3 = (((AvatarMenuView)rootView.findViewById(R.id.menu_duplas_adversario_final_2)));
		adversarioFinal3.definirAvatarBot(dadosTorneioModel.getAdversarioFinal2());
		// Must happen here, before onStart, because the base class's onStart writes to this
		// button.
		super.aoCriarTela((Button) rootView.findViewById(R.id.iniciar_torneio_duplas));

		return rootView;
	}

	@Override
	public void onStart() {
		// The base onStart runs first and may already have ended the tournament and closed the
		// screen. The visibility update below still runs afterwards.
		super.onStart();
		final DadosTorneioModel dadosTorneioModel = new ViewModelProvider(getActivity()).get(DadosTorneioModel.class);
		int fase = dadosTorneioModel.fase;

		// && binds tighter than ||, so the test is fase 0, or fase 1 with classificado false. For
		// example, fase 1 with classificado true, or fase 2, shows the final seats.
		if (fase == 0 || fase == 1 && !dadosTorneioModel.classificado) {
			visualizarPrimeiraFase();
		} else {
			visualizarFinal();
		}
	}


}
