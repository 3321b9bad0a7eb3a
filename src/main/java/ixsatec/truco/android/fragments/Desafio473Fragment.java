/*
 * Shows the three-phase 473 challenge screen. Once prize values are available, either cached in
 * the activity-scoped PremiosViewModel or fetched from the server in onViewCreated, carregarTela
 * lays out the bot avatars and the player's slot for the current phase and wires the button.
 * Challenge progress lives in the activity-scoped DesafioViewModel, so it outlives this fragment
 * between matches: the phase, the win flag, the shuffled roster and the chosen partner.
 * iniciarPartida commits a won phase, picks characters by phase, builds the match configuration
 * and navigates to the game. A back-press callback leaves the challenge; it is disabled before
 * navigating or closing and is removed after detach.
 */
package ixsatec.truco.android.fragments;

import ixsatec.truco.android.R;

import modelo.ConfiguracaoTreinamento;
import modelo.DesafioViewModel;
import modelo.PremiosViewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.servidor.RequisicaoServidor;
import app.sessao.OuvinteListaPremios;
import app.truco.support.TrucoHelpers;
import androidx.lifecycle.ViewModelProvider;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.ValorPremioDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import com.google.gson.Gson;

import framework.view.BaseFragment;

import gson.GsonBuilderFactory;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.view.avatar.AvatarMenuView;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

import sync.ControleSincronia;

/**
 * Fragmento com o cenário do desafio 473.
 *
 */
public class Desafio473Fragment extends BaseFragment {

	/**
	 * Registered with the activity's back dispatcher in onAttach so that back leaves the
	 * challenge. It is enabled in onStart, disabled before a match starts or the fragment closes,
	 * and removed after onDetach.
	 */
	private OnBackPressedCallback onBackPressedCallback;
	/**
	 * Partner chosen by the caller, read from the required navigation argument in onCreateView; it
	 * seeds the challenge on the first visit and is drawn as the super partner avatar.
	 */
	private TipoPersonagemEnum parceiro;

	public Desafio473Fragment() {
		super(AnaliseTelasImp.DESAFIO_473);
	}

	/**
	 * Renders the challenge for the given prize. A null prize means it could not be loaded, so
	 * only the error label is shown. After a won phase the next phase is shown, and it is only
	 * stored when that match starts.
	 */
	private void carregarTela(ValorPremioDTO valorPremio) {

		if (valorPremio != null) {
			ViewModelProvider controladorEstado = new ViewModelProvider(getActivity());
			DesafioViewModel desafio473Model = controladorEstado.get(DesafioViewModel.class);
			TextView titulo = getView().findViewById(R.id.desafio_473_label_avaliar_trela_titulo);
			titulo.setText(valorPremio.getMoedasGanhar() + " " + getString(R.string.desafio_473_label_moedas));
			Button botao = (Button) getView().findViewById(R.id.button_proximo);

			// After a phase played and not won, the button only leaves the challenge, as its label
			// says.
			final boolean perdeu = desafio473Model.fase >= 1 && !desafio473Model.ganhou;
			// Phase to draw. It differs from the stored phase only after a win, where it is one
			// ahead: for example, fase 2 with ganhou true draws phase 3.
			int faseExibida = desafio473Model.fase;

			// First visit: no phase has been stored yet.
			if (desafio473Model.fase < 1) {
				TipoPersonagemEnum parceiroSelecionado = parceiro;

				// The embaralhado flag limits the shuffle to one time, so the order stays the same
				// whenever the screen is redrawn.
				if (!desafio473Model.embaralhado) {
					desafio473Model.parceiroEscolhido = parceiroSelecionado;
					ArrayList<TipoPersonagemEnum> personagens = desafio473Model.personagens;
					// Mutates the model's own list, so the partner's removal and the shuffled
					// order carry over to later phases.
					personagens.remove(parceiroSelecionado);
					Collections.shuffle(personagens);
					Collections.shuffle(personagens);
					desafio473Model.embaralhado = true;
				}

				// Phase 1 is stored right away, unlike later phases, which are only stored when
				// their match starts.
				desafio473Model.fase = 1;
				faseExibida = 1;
			} else if (desafio473Model.ganhou) {
				faseExibida = desafio473Model.fase + 1;
			} else {
				botao.setText(getString(R.string.desafio_473_label_sair_do_desafio));
			}

			// Fills the six bot slots in order; iniciarPartida pairs them per phase as positions
			// 0-1, 2-3 and 4-5.
			definirAvatarPosicao(desafio473Model, R.id.avatar_bot_posicao_1, 0);
			definirAvatarPosicao(desafio473Model, R.id.avatar_bot_posicao_2, 1);
			definirAvatarPosicao(desafio473Model, R.id.avatar_bot_posicao_3, 2);
			definirAvatarPosicao(desafio473Model, R.id.avatar_bot_posicao_4, 3);
			definirAvatarPosicao(desafio473Model, R.id.avatar_bot_posicao_5, 4);
			definirAvatarPosicao(desafio473Model, R.id.avatar_bot_posicao_6, 5);
			// Places the player and partner in the slot for this phase, or in the victory slots
			// once past the last phase.
			definirJogador(faseExibida);
			// Swaps the waiting board set up in onCreateView for the evaluation panel.
			getView().findViewById(R.id.desafio_473_tabuleiro).setVisibility(View.GONE);
			getView().findViewById(R.id.desafio_473_label_aguarde).setVisibility(View.GONE);
			getView().findViewById(R.id.desafio_473_avaliar_tela).setVisibility(View.VISIBLE);

			// Within the phase count the button either plays or leaves. Beyond it, for example
			// after a win in phase TOTAL_FASES, the challenge is complete and the victory avatars
			// are shown.
			if (faseExibida <= DesafioViewModel.TOTAL_FASES) {

				getView().findViewById(R.id.avatar_jogador_vitoria).setVisibility(View.GONE);
				getView().findViewById(R.id.avatar_jogador_super_parceiro_vitoria).setVisibility(View.GONE);

				// The listener uses perdeu as computed when the screen was drawn.
				botao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (perdeu) {
							sairDesafio();
						} else {
							iniciarPartida();
						}
					}
				});
			} else {
				getView().findViewById(R.id.avatar_jogador_vitoria).setVisibility(View.VISIBLE);
				getView().findViewById(R.id.avatar_jogador_super_parceiro_vitoria).setVisibility(View.VISIBLE);

				Toast.makeText(getContext(), "GANHOU!!", Toast.LENGTH_LONG).show();
				botao.setText(getString(R.string.label_concluir));

				botao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sairDesafio();
					}
				});
			}
		} else {
			// With no prize value, the error text replaces the board, and the evaluation panel
			// stays hidden as set in onCreateView.
			TextView label_aguarde = getView().findViewById(R.id.desafio_473_label_aguarde);
			label_aguarde.setText(R.string.desapio_mensagem_erro_carregar_valor_premio);
			label_aguarde.setVisibility(View.VISIBLE);
			getView().findViewById(R.id.desafio_473_tabuleiro).setVisibility(View.GONE);
		}
	}

	/**
	 * Método responsável por definir os avatares nas posições do desafio.
	 */
	private void definirAvatarPosicao(DesafioViewModel desafio473Model, int componente, int indice) {
		AvatarMenuView avatar = getView().findViewById(componente);
		avatar.definirAvatarBot(desafio473Model.personagemNaPosicao(indice));
	}

	/**
	 * Método responsável por definir o avatar do jogador e super parceiro, de
	 * acordo com a fase do desafio.
	 */
	private void definirJogador(int fase) {

		AvatarMenuView avatarJogador = null;
		AvatarMenuView avatarSuperParceiro = null;
		View idSuperParceiroLinha = null;

		// Phase 2 uses slot 3 and phase 3 uses slot 2, matching the layout's ids. Any other value,
		// such as a phase past the last, uses the victory slots, which have no partner row to
		// reveal.
		if (fase == 1) {
			avatarJogador = getView().findViewById(R.id.avatar_jogador_posicao_1);
			avatarSuperParceiro = getView().findViewById(R.id.avatar_jogador_super_parceiro_posicao_1);
			idSuperParceiroLinha = getView().findViewById(R.id.componente_desafio_jogador_parceiro_1);
		} else if (fase == 2) {
			avatarJogador = getView().findViewById(R.id.avatar_jogador_posicao_3);
			avatarSuperParceiro = getView().findViewById(R.id.avatar_jogador_super_parceiro_posicao_3);
			idSuperParceiroLinha = getView().findViewById(R.id.componente_desafio_jogador_parceiro_3);
		} else if (fase == 3) {
			avatarJogador = getView().findViewById(R.id.avatar_jogador_posicao_2);
			avatarSuperParceiro = getView().findViewById(R.id.avatar_jogador_super_parceiro_posicao_2);
			idSuperParceiroLinha = getView().findViewById(R.id.componente_desafio_jogador_parceiro_2);
		} else {
			avatarJogador = getView().findViewById(R.id.avatar_jogador_vitoria);
			avatarSuperParceiro = getView().findViewById(R.id.avatar_jogador_super_parceiro_vitoria);
		}

		if (idSuperParceiroLinha != null) {
			idSuperParceiroLinha.setVisibility(View.VISIBLE);
		}

		if (avatarJogador != null) {
			// The player's avatar comes from the app-level value, not from the bot roster.
			avatarJogador.definirAvatarJogador(Truco.getAnaliseConexaoInternet().value);
			avatarJogador.setEquipeJogador(true);
			avatarJogador.setVisibility(View.VISIBLE);
		}

		if (avatarSuperParceiro != null) {
			avatarSuperParceiro.definirAvatarBot(parceiro);
			avatarSuperParceiro.setEquipeJogador(true);
			avatarSuperParceiro.setVisibility(View.VISIBLE);
		}
	}

	private void iniciarPartida() {

		// Holds the shared ControleSincronia lock while phase state is updated and navigation is
		// started.
		synchronized (ControleSincronia.lock) {

			Button botao = (Button) getView().findViewById(R.id.button_proximo);
			ViewModelProvider controladorEstado = new ViewModelProvider(getActivity());
			DesafioViewModel desafio473Model = controladorEstado.get(DesafioViewModel.class);
			// A won phase is committed here: for example, fase 1 with ganhou true becomes fase 2
			// and the flag is cleared before the match is configured.
			if (desafio473Model.ganhou) {
				desafio473Model.fase = desafio473Model.fase + 1;
				desafio473Model.ganhou = false;
			}
			botao.setText(getString(R.string.desafio_473_label_carregando_partida));
			// Dropping the listener stops a second tap from starting another match while this one
			// loads.
			botao.setOnClickListener(null);

			TipoPersonagemEnum tipoSuperParceiro = desafio473Model.parceiroEscolhido;
			TipoPersonagemEnum tipoJogador;
			TipoPersonagemEnum tipoAdversario1;

			// The player and the first opponent come from consecutive roster positions: 0 and 1 in
			// phase 1, 2 and 3 in phase 2, and 4 and 5 otherwise.
			if (desafio473Model.fase == 1) {
				tipoJogador = desafio473Model.personagemNaPosicao(0);
				tipoAdversario1 = desafio473Model.personagemNaPosicao(1);
			} else if (desafio473Model.fase == 2) {
				tipoJogador = desafio473Model.personagemNaPosicao(2);
				tipoAdversario1 = desafio473Model.personagemNaPosicao(3);
			} else {
				tipoJogador = desafio473Model.personagemNaPosicao(4);
				tipoAdversario1 = desafio473Model.personagemNaPosicao(5);
			}

			// One doubles game in 473 mode, tagged with the current phase and using the 473 deck
			// configuration.
			PartidaConfiguradaDTO config = new PartidaConfiguradaDTO();
			config.setModoJogoEnum(ModoJogoEnum.DUPLAS);
			config.setValendo(PartidaValendoEnum.UM_JOGO);
			config.setModalidadeJogo(ModalidadeJogo.DESAFIO_473);
			config.setFase(desafio473Model.fase);
			config.setConfiguracaoBaralhoPO(TrucoHelpers.createTruco473Config(true));

			// The resulting parameters become the game screen's navigation argument.
			ParametrosJogoDTO parametrosJogo = ((MainActivity) getActivity()).getInicializadorPartida()
					.gerarParametrosJogo(tipoSuperParceiro, null, tipoJogador, tipoAdversario1, null, config, null, 1,
							CenarioEnum.CENARIO_PADRAO);

			// Disabled before navigating so that back presses reach the game destination instead
			// of closing this challenge.
			this.onBackPressedCallback.setEnabled(false);
			ConfiguracaoTreinamento configuracaoTreinamento = controladorEstado.get(ConfiguracaoTreinamento.class);
			Desafio473FragmentDirections.ActionDesafio473ToDestinJogoActivity direcao = Desafio473FragmentDirections
					.actionDesafio473ToDestinJogoActivity(parametrosJogo);
			TrucoHelpers.findNavControllerForView(getView()).navigate(direcao);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Created enabled; onStart re-enables it after a match or a close has disabled it.
		this.onBackPressedCallback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				sairDesafio();
			}
		};

		// Added without a lifecycle owner, so onDetach removes it by hand.
		getActivity().getOnBackPressedDispatcher().addCallback(this.onBackPressedCallback);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View principal = inflater.inflate(R.layout.fragment_desafio473, container, false);
		aoCriarView(principal);

		// fromBundle throws if the required partner argument is missing or null.
		Desafio473FragmentArgs argumentos = Desafio473FragmentArgs.fromBundle(getArguments());

		// Starts on the waiting board until carregarTela switches panels.
		principal.findViewById(R.id.desafio_473_avaliar_tela).setVisibility(View.GONE);
		principal.findViewById(R.id.desafio_473_tabuleiro).setVisibility(View.VISIBLE);
		principal.findViewById(R.id.desafio_473_label_aguarde).setVisibility(View.GONE);

		parceiro = argumentos.getParceiro();

		return principal;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ViewModelProvider controladorEstado = new ViewModelProvider(getActivity());
		PremiosViewModel valoresPremiosModel = controladorEstado.get(PremiosViewModel.class);

		// Cached prizes are reused; otherwise they are requested from the server, and the listener
		// fills the shared model before drawing.
		if (valoresPremiosModel.carregado) {
			carregarTela(valoresPremiosModel.valorDesafio473);
		} else {
			OuvinteListaPremios o = new OuvinteListaPremios() {

				@Override
				public void sucesso(Map<String, String> listaPremios) {

					Activity activity = getActivity();
					Gson gson = GsonBuilderFactory.criarGsonBuilder().create();

					// Results that arrive after the activity is gone or finishing are ignored.
					if (activity != null && !activity.isFinishing()) {

						ViewModelProvider controladorEstado = new ViewModelProvider(getActivity());
						PremiosViewModel modeloPremios = controladorEstado.get(PremiosViewModel.class);

						String valorAmistosoComBotsValendo1Jogos = listaPremios
								.get("amistoso_com_bots_valendo_1_jogo");
						String valorAmistosoComBotsValendo1Queda = listaPremios
								.get("amistoso_com_bots_valendo_1_queda");
						String valorAmistosoComBotsValendo2Quedas = listaPremios
								.get("amistoso_com_bots_valendo_2_quedas");
						modeloPremios.valorAmistosoUmJogo = gson.fromJson(valorAmistosoComBotsValendo1Jogos, ValorPremioDTO.class);
						modeloPremios.valorAmistosoUmaQueda = gson.fromJson(valorAmistosoComBotsValendo1Queda, ValorPremioDTO.class);
						modeloPremios.valorAmistosoDuasQuedas = gson.fromJson(valorAmistosoComBotsValendo2Quedas, ValorPremioDTO.class);

						String valorTorneioFase1 = listaPremios.get("torneio_fase_1");
						ValorPremioDTO premioTorneioFase1 = gson.fromJson(valorTorneioFase1, ValorPremioDTO.class);

						String valorTorneioFaseFinal = listaPremios.get("torneio_fase_final");
						modeloPremios.valorTorneioFaseFinal = gson.fromJson(valorTorneioFaseFinal, ValorPremioDTO.class);

						// The 473 prize is optional in the response. Without it, valorDesafio473
						// keeps whatever value it had, and a null value makes carregarTela show
						// the load error.
						if (listaPremios.containsKey("desafio_473")) {
							String valorDesafio473 = listaPremios.get("desafio_473");
							modeloPremios.valorDesafio473 = gson.fromJson(valorDesafio473, ValorPremioDTO.class);
						}

						// Marks the cache as filled so that later visits skip the request.
						modeloPremios.carregado = true;

						carregarTela(valoresPremiosModel.valorDesafio473);
					}

				}

				@Override
				public void erro(final String mensagem, Exception e) {
					final Activity activity = getActivity();
					if (activity != null && !activity.isFinishing()) {

						// Posts the toast to the activity's UI thread.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getActivity(), "Erro: " + mensagem, Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			};

			Mensagem mensagemRequisicao = new Mensagem();
			// Sends an empty Mensagem; the listener receives either the prize map or an error.
			new RequisicaoServidor(mensagemRequisicao, o).execute(new Void[] { null });
		}
	}

	private void sairDesafio() {
		this.fecharFragmento();
	}

	private void mostrarVideoPremiadoContinuarDesafio() {
	}

	@Override
	public void fecharFragmento() {
		// Disabled before closing so the callback stops intercepting back while the fragment
		// leaves.
		this.onBackPressedCallback.setEnabled(false);
		super.fecharFragmento();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// Removal is posted to the main looper instead of running inline during onDetach.
		Handler mainHandler = new Handler(Looper.getMainLooper());

		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				onBackPressedCallback.remove();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();

		// Re-enabled on each start, for example when returning from a match that disabled it.
		this.onBackPressedCallback.setEnabled(true);
	}
}
