/*
 * Abstract base for tournament screens that drives a two-stage tournament kept in the
 * activity-scoped DadosTorneioModel. onStart reads the model's fase and classificado fields, then
 * either wires the start button to the first phase or the final, or ends the tournament and closes
 * the screen. Both play paths record the new phase, build the match settings through
 * obterConfiguracaoPartida and MainActivity's match initializer, and pass the result to the
 * subclass's iniciarPartida. Subclasses must hand over the start button through aoCriarTela before
 * onStart runs, and must supply the modality through getModalidadeJogo.
 */
package ixsatec.truco.android.fragments;

import android.widget.Button;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.PartidaValendoEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.po.ConfiguracaoBaralhoPO;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

import framework.view.BaseFragment;

import ixsatec.truco.android.activities.MainActivity;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.local.jogo.constantes.AnaliseTelasImp;

import online.ixsatec.trucogamecore.android.model.ParametrosJogoDTO;
import online.ixsatec.trucogamecore.local.jogo.constantes.CenarioEnum;

import torneio.DadosTorneioModel;

import sync.ControleSincronia;

import androidx.lifecycle.ViewModelProvider;

import excecoes.AvatarException;
import ixsatec.truco.android.R;

public abstract class TorneioComumFragment extends BaseFragment {

	private Button iniciar;

	public TorneioComumFragment(AnaliseTelasImp analiseTela) {
		super(analiseTela);
	}

	public abstract void iniciarPartida(ParametrosJogoDTO dadosJogo);

	/**
	 * Builds the shared match settings. TORNEIO matches are played for UMA_QUEDA and any other
	 * modality for UM_JOGO. A missing stored deck configuration aborts with AvatarException rather
	 * than starting a match without one.
	 */
	private PartidaConfiguradaDTO obterConfiguracaoPartida(int fase, ModoJogoEnum modoJogoEnum) {
		ModalidadeJogo modalidadeJogo = getModalidadeJogo();
		PartidaConfiguradaDTO configuracaoPartida = new PartidaConfiguradaDTO();
		configuracaoPartida.setModalidadeJogo(modalidadeJogo);

		configuracaoPartida.setModoJogoEnum(modoJogoEnum);
		configuracaoPartida.setNumCenario(CenarioEnum.CENARIO_2.getNumero());
		configuracaoPartida.setValendo(modalidadeJogo.equals(ModalidadeJogo.TORNEIO) ? PartidaValendoEnum.UMA_QUEDA : PartidaValendoEnum.UM_JOGO);


		ConfiguracaoBaralhoPO configuracaoBaralhoPO = Truco.getRegrasCustomizadasPersistentes().getConfiguracaoBaralhoUnico();

		if (configuracaoBaralhoPO == null) {
			throw new AvatarException("Não encontrou a configuração do baralho para as regras do torneio");
		}
		configuracaoPartida.setConfiguracaoBaralhoPO(configuracaoBaralhoPO);
		configuracaoPartida.setFase(fase);

		return configuracaoPartida;
	}

	public abstract ModalidadeJogo getModalidadeJogo();

	private void jogarFinal(final DadosTorneioModel dadosTorneioModel) {
		synchronized (ControleSincronia.LOCK) {
			// The button is relabelled and its listener cleared before anything else, so a second
			// tap cannot start the final again while the match loads.
			iniciar.setText(R.string.carregando);

			iniciar.setOnClickListener(null);
			// The model moves to fase 2 with classificado reset before the match starts, so
			// returning to this screen reaches the onStart branch that ends the tournament.
			dadosTorneioModel.fase = 2;
			dadosTorneioModel.classificado = false;
			TipoPersonagemEnum personagemJogador = null;
			TipoPersonagemEnum personagemParceiro = null;
			TipoPersonagemEnum adversarioEsquerda = null;
			TipoPersonagemEnum adversarioDireita = null;

			// In INDIVIDUAL mode only the single final opponent is filled, and the partner and
			// side slots stay null. Otherwise the partner plays alongside the two final opponents,
			// and the right-hand slot stays empty.
			if (dadosTorneioModel.modoJogo.equals(ModoJogoEnum.INDIVIDUAL)) {
				personagemJogador = dadosTorneioModel.getAdversarioFinalIndividual();
			} else {
				personagemParceiro = dadosTorneioModel.getParceiro();
				personagemJogador = dadosTorneioModel.getAdversarioFinal1();
				adversarioEsquerda = dadosTorneioModel.getAdversarioFinal2();
				adversarioDireita = null;
			}

			PartidaConfiguradaDTO configuracaoPartida = obterConfiguracaoPartida(dadosTorneioModel.fase, dadosTorneioModel.modoJogo);

			CenarioEnum cenarioEnum = CenarioEnum.CENARIO_PADRAO;

			// TORNEIO_RAPIDO matches use CENARIO_3; every other modality keeps CENARIO_PADRAO.
			if (getModalidadeJogo().equals(ModalidadeJogo.TORNEIO_RAPIDO)) {
				cenarioEnum = CenarioEnum.CENARIO_3;

			}

			// The cast requires the hosting activity to be MainActivity; any other host throws
			// ClassCastException.
			ParametrosJogoDTO dadosJogo = ((MainActivity)getActivity()).getInicializadorPartida().gerarParametrosJogo(personagemParceiro, null, personagemJogador, adversarioEsquerda, adversarioDireita, configuracaoPartida, null, 1, cenarioEnum);

			iniciarPartida(dadosJogo);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		final DadosTorneioModel dadosTorneioModel = new ViewModelProvider(getActivity()).get(DadosTorneioModel.class);
		int fase = dadosTorneioModel.fase;
		final boolean valendo = dadosTorneioModel.classificado;
		// 0: primeira fase, 1: final, 2: torneio encerrado
		switch (fase) {
			case 0:
				iniciar.setText(R.string.iniciar_torneio);
				iniciar.setOnClickListener(view -> jogarFaseInicial(dadosTorneioModel));
				break;
			case 1:
				// Reaching the final requires classificado to be true. Fase 1 with classificado
				// still false, as jogarFaseInicial leaves it, ends the tournament instead.
				if (!valendo) {
					sairTorneio();
				} else {

					iniciar.setText(R.string.jogar_proxima_fase);
					iniciar.setOnClickListener(view -> {
						getModalidadeJogo();
						jogarFinal(dadosTorneioModel);
					});
				}

				break;
			case 2:
				sairTorneio();
				break;
			// Any other fase value ends the tournament only when classificado is false. Otherwise
			// the button keeps whatever text and listener it already had.
			default:
				if (!valendo) {
					sairTorneio();
				}
				break;

		}

	}

	/**
	 * Must be called while the subclass creates its view, before onStart reads this field.
	 */
	public void aoCriarTela(Button iniciar) {
		this.iniciar = iniciar;
	}

	private void jogarFaseInicial(final DadosTorneioModel dadosTorneioModel) {
		synchronized (ControleSincronia.LOCK) {
			TipoPersonagemEnum personagemJogador;
			TipoPersonagemEnum adversarioEsquerda;
			TipoPersonagemEnum adversarioDireita;
			TipoPersonagemEnum personagemParceiro;

			iniciar.setText("Aguarde ...");
			iniciar.setOnClickListener(null);
			// Recorded before the match launches, so coming back to onStart goes through the fase
			// 1 branch.
			dadosTorneioModel.fase = 1;
			dadosTorneioModel.classificado = false;
			personagemParceiro = dadosTorneioModel.getParceiro();
			// The first phase always uses the model's partner and its first two opponents,
			// whatever the game mode.
			personagemJogador = dadosTorneioModel.getAdversario(0);
			adversarioEsquerda = dadosTorneioModel.getAdversario(1);
			adversarioDireita = null;

			PartidaConfiguradaDTO configuracaoPartida = obterConfiguracaoPartida(dadosTorneioModel.fase, dadosTorneioModel.modoJogo);

			CenarioEnum cenarioEnum = CenarioEnum.CENARIO_PADRAO;

			if (getModalidadeJogo().equals(ModalidadeJogo.TORNEIO_RAPIDO)) {
				cenarioEnum = CenarioEnum.CENARIO_3;

			}
			ParametrosJogoDTO dadosJogo = ((MainActivity)getActivity()).getInicializadorPartida().gerarParametrosJogo(personagemParceiro, null, personagemJogador, adversarioEsquerda, adversarioDireita, configuracaoPartida, null, 1, cenarioEnum);

			iniciarPartida(dadosJogo);
		}
	}

	private void mostrarVideoPremiadoTentarNovamente(final OnUserEarnedRewardListener onUserEarnedRewardListener) {
		Truco.getItensAdquiridosPersistente().isAcessoLivreTorneioOuSemAnuncios();
		onUserEarnedRewardListener.onUserEarnedReward(null);
	}

	/**
	 * Fetches the model again from ViewModelProvider, ends the tournament, then closes this
	 * screen.
	 */
	private void sairTorneio() {
		final DadosTorneioModel dadosTorneioModel = new ViewModelProvider(getActivity()).get(DadosTorneioModel.class);

		dadosTorneioModel.encerrarTorneio();
		fecharFragmento();

	}


}
