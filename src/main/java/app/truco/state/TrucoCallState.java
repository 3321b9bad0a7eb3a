/*
 * Represents a truco challenge that awaits an answer from the given positions. When truco is not
 * disabled, the constructor builds a play context that allows running and accepting. It adds a
 * truco raise context when a text id is available and contrario is false. requiresPlayerAction
 * follows canTrucar, and start redraws the action texts, the points and the turn animation.
 */
package app.truco.state;

import statemachine.BaseState;
import br.com.ixsatec.truco.dto.ContextoAtivarTrucarLocalDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;
import app.util.MensagemUtil;
import app.truco.view.PartidaView;

import java.util.List;

public final class TrucoCallState extends BaseState {

	public final int points;
	public final boolean canTrucar;
	public ContextoParaJogarDTO playContext;

	public TrucoCallState(boolean enabled, List positions, boolean desabilitarTrucar, int points, int valorSeTrucoValer,
			int valorPartida, int valorTruco, int valorSeis, int valorNove, boolean contrario) {

		this.positions = positions;
		this.points = points;
		this.enabled = enabled;

		canTrucar = !desabilitarTrucar;

		// With truco disabled, playContext stays null and requiresPlayerAction reports false.
		if (canTrucar) { // Verifica se pode trucar

			// Se pode trucar verifica se trucar deve ser habilitado localmente
			ContextoAtivarTrucarLocalDTO dto = null;
			int posicaoTextoAtivarTrucar = MensagemUtil.calcularIdTextoTrucar(true, false, points, 
					valorSeTrucoValer, valorPartida, valorTruco, valorSeis, valorNove);
			// Only a strictly positive id builds the raise context; zero or a negative id leaves
			// dto null.
			if (posicaoTextoAtivarTrucar > 0) {
				dto = new ContextoAtivarTrucarLocalDTO();
				dto.setEstaNoMatchPoint(false);
				dto.setPontosRodada(points);
				dto.setValorSeTrucoValer(valorSeTrucoValer);
				dto.setValorPartida(valorPartida);
				dto.setValorTruco(valorTruco);
				dto.setValorSeis(valorSeis);
				dto.setValorNove(valorNove);
				dto.setDesafiar(true);
				dto.setIdTextoTrucar(posicaoTextoAtivarTrucar);
			}

			// Cria o contexto de jogada
			playContext = new ContextoParaJogarDTO();
			playContext.setPodeCorrer(true);
			playContext.setPodeAceitar(true);
			// When contrario is true, the raise option is left out even if dto was built.
			if (!contrario) {
				playContext.setContextoAtivarTrucarLocalDTO(dto);
			}
		}
	}

	@Override
	public final void start(PartidaView tableView) {
		view = tableView;
		view.setRecuperouDeErro(false);
		// Texts are cleared for the challenged positions first, and then the general clear runs
		// with false.
		view.limparTextoAcaoJogadoresDasPosicoes(positions);
		view.limparTextoAcaoJogadores(false);
		view.definirValorTentos(points);
		view.iniciarAnimacaoDeQuemJoga(positions);
		atualizarTela(tableView);
	}
	
	@Override
	public final void onEnter() {
		enviarEstado();
	}

	@Override
	public final boolean requiresPlayerAction() {
		return canTrucar;
	}

	@Override
	public final TiposEstadoEnum getStateType() {	
		return TiposEstadoEnum.Trucando;
	}
	
	@Override
	public final ContextoParaJogarDTO getPlayContext() {
		return playContext;
	}
}
