/*
 * Represents one player's turn to play. The constructor registers position as the only entry in
 * positions and, only for JOGADOR, builds the play context. That context covers running, hiding a
 * card, playing cards and the card ordering, plus a truco context when the local rules allow it.
 * start assigns view and redraws the turn, and onEnter sends the state. finishTurn redraws the
 * player, sends the state again for JOGADOR and completes.
 */
package app.truco.state;

import statemachine.BaseState;
import br.com.ixsatec.truco.dto.ContextoAtivarTrucarLocalDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarCartaEspecialLocalDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;
import app.util.MensagemUtil;
import app.truco.view.PartidaView;

import java.util.ArrayList;

public final class PlayerTurnState extends BaseState {

	public final PosicaoJogadorEnum position;
	public final int points;
	public final int sortOrder;
	public ContextoParaJogarDTO playContext;
	public final boolean hidden;
	public final boolean flag;
	public boolean playerTurn;

	public PlayerTurnState(boolean enabledFlag, PosicaoJogadorEnum position, boolean podeTrucar, boolean podeCorrer, boolean podeEncobrir, int points, boolean estaNoMatchPoint, int valorSeTrucoValer, int valorPartida, int valorTruco, int valorSeis, int valorNove, boolean shouldHide, int sortOrder, boolean hideEffect, RodadaEnum rodada) {

		this.enabled = enabledFlag;
		this.position = position;
		this.points = points;
		this.sortOrder = sortOrder;
		this.hidden = shouldHide;
		this.flag = hideEffect;
		this.sent = false;
		this.retries = 0;

		positions = new ArrayList();
		positions.add(position);
		// For any other position, playerTurn stays false and playContext stays null, so
		// requiresPlayerAction reports false and getPlayContext returns null.
		if (position.equals(PosicaoJogadorEnum.JOGADOR)) {

			playerTurn = true;

			// Se pode trucar verifica se trucar deve ser habilitado localmente
			ContextoAtivarTrucarLocalDTO dto = null;
			// A hidden turn never offers truco. Otherwise the computed text id must be zero or
			// above; a negative id leaves dto null, so the context carries no truco option.
			if (!shouldHide && podeTrucar) {
				int posicaoTextoAtivarTrucar = MensagemUtil.calcularIdTextoTrucar(false, estaNoMatchPoint, points, valorSeTrucoValer, valorPartida, valorTruco, valorSeis, valorNove);
				if (posicaoTextoAtivarTrucar >= 0) {
					dto = new ContextoAtivarTrucarLocalDTO();
					dto.setEstaNoMatchPoint(estaNoMatchPoint);
					dto.setPontosRodada(points);
					dto.setValorSeTrucoValer(valorSeTrucoValer);
					dto.setValorPartida(valorPartida);
					dto.setValorTruco(valorTruco);
					dto.setValorSeis(valorSeis);
					dto.setValorNove(valorNove);
					dto.setDesafiar(false);
					dto.setIdTextoTrucar(posicaoTextoAtivarTrucar);
				}
			}

			// Cria o contexto de jogada
			ContextoParaJogarCartaEspecialLocalDTO cartaEspecialDTO = new ContextoParaJogarCartaEspecialLocalDTO(TiposEstadoEnum.VezDeJogar, rodada);
			playContext = new ContextoParaJogarDTO();
			playContext.setContextoParaJogarCartaEspecialLocalDTO(cartaEspecialDTO);
			playContext.setPodeCorrer(podeCorrer);
			playContext.setPodeJogarCartas(true);
			playContext.setPodeEncobrir(podeEncobrir);
			playContext.setContextoAtivarTrucarLocalDTO(dto);
			playContext.setMandarMaiorOuMenor(sortOrder);
		}
	}

	@Override
	public final void start(PartidaView tableView) {
		// view is kept for finishTurn, which redraws the player through it after start.
		view = tableView;
		view.setRecuperouDeErro(false);
		view.limparTextoAcaoJogadores(true);
		view.iniciarAnimacaoDeQuemJoga(positions);
		atualizarTela(tableView);
		view.definirValorTentos(points);			
		view.definirEstadosJogador(position, hidden, sortOrder, flag);	
	}
	
	@Override
	public final void onEnter() {
		enviarEstado();
	}

	@Override
	public final boolean requiresPlayerAction() {
		return playerTurn;
	}

	@Override
	public final TiposEstadoEnum getStateType() {	
		return TiposEstadoEnum.VezDeJogar;
	}
	
	@Override
	public final ContextoParaJogarDTO getPlayContext() {
		return playContext;
	}
	
	@Override
	public final void finishTurn() {
		// Redraws the player with an ordering of 0 in place of sortOrder. The state is sent again
		// only for JOGADOR, and concluido is set in every case.
		view.definirEstadosJogador(position, hidden, 0, flag);
		if (position.equals(PosicaoJogadorEnum.JOGADOR)) {
			enviarEstado();
		}
		concluido = true;
	}
}
