/*
 * Shows the result of a round. start sets the tie message, updates the round display, splits
 * players into winners and losers, and starts a 500 ms timer. updateAnimation then moves through
 * three phases on each frame: it waits for that delay, starts the winning and losing card
 * animations once, and, after animationDone is set, holds for 800 ms before completing.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;
import app.mesa.MesaCallback;
import framework.view.Timer;
import app.truco.view.PartidaView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import ixsatec.truco.android.R;

public final class RoundResultAnimation extends ControleTimeout {

	public volatile boolean animationDone;
	public boolean timerStarted;
	private boolean animationStarted;
	public final Timer timer;
	public final int points;
	public final boolean tiedHand;
	public final String winnerName;
	public final List players;
	public final List winningPlayers;
	public final ResultadoRodadaEnum result;
	public ArrayList losers;
	public ArrayList winners;

	public RoundResultAnimation(int points, boolean tiedHand, String winnerName, List players, List winningPlayers, ResultadoRodadaEnum result) {
		super();
		this.points = points;
		this.tiedHand = tiedHand;
		this.winnerName = winnerName;
		this.players = players;
		this.winningPlayers = winningPlayers;
		this.result = result;
		timer = new Timer();
	}

	@Override
	public final void start(PartidaView tableView) {

		tableView.limparTextoAcaoJogadores(true);

		// A message is set only for a tie: a tied hand, a tie decided in favour of winnerName, or,
		// with points of zero or less, a plain tied round.
		if (result.equals(ResultadoRodadaEnum.EMPATOU)) {
			if (points > 0) {
				if (tiedHand) {
					tableView.definirMensagemPrincipal(R.string.mesa_mao_empatada);
				} else {
					tableView.definirMensagemPrincipal(R.string.mesa_empate_vence, winnerName);
				}
			} else {
				tableView.definirMensagemPrincipal(R.string.mesa_rodada_empatada);
			}
		}

		tableView.atualizarRodada(points, result);

		// Define vencedores e perdedores
		losers = new ArrayList();
		winners = new ArrayList();
		// Players are split by membership in winningPlayers. For players A, B, C, D with winners A
		// and C, winners becomes [A, C] and losers becomes [B, D].
		Iterator iterator = players.iterator();
		while (iterator.hasNext()) {
			String posicaoJogadorEnum = (String) iterator.next();
			if (winningPlayers.contains(posicaoJogadorEnum)) {
				winners.add(posicaoJogadorEnum);
			} else {
				losers.add(posicaoJogadorEnum);
			}
		}

		timer.start(500);
	}

	@Override
	public final void updateAnimation(PartidaView tableView) {

		// Animações
		if (!timerStarted) {
			if (timer.started && timer.isExpired()) {
				timerStarted = true;
				// Clearing started lets the same timer be restarted for the final 800 ms hold
				// below.
				timer.started = false;
			}
		} else if (!animationDone && !animationStarted) {
			animationStarted = true;
			// Anima a carta
			if (winners != null) {
				tableView.animarCartaFezRodada(winners);

			}
			// After start both lists exist, so completion depends on animationDone being set
			// outside this method; it is set here only when start has not run.
			if (losers != null) {
				tableView.animarCartaPerdeuRodada(losers, new MesaCallback(this, 9));
			} else {
				animationDone = true;
			}
		}

		if (animationDone) {
			if (!timer.started) {
				timer.start(800);
			} else if (timer.isExpired()) {
				concluido = true;
			}
		}
	}
}
