/*
 * Drives the card-collection step at the end of a hand, one updateAnimation call per frame, under
 * the shared message lock. The first update hides the centre card and starts collecting the played
 * cards toward winnerPosition. Later updates wait for collected to become true, then start timer
 * and finish once it expires. Every update also clears the action texts and re-applies the points
 * value.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import app.mesa.MesaCallback;
import framework.view.Timer;
import sync.ControleSincronia;
import app.truco.view.PartidaView;

public final class CollectCardsState extends ControleTimeout {
	
	/**
	 * Volatile so that a write from another thread is seen by the frame loop; the state cannot
	 * complete while it stays false.
	 */
	public volatile boolean collected;
	public boolean started = false;
	public final PosicaoJogadorEnum winnerPosition;
	public final int points;
	public final Timer timer;

	public CollectCardsState(PosicaoJogadorEnum winnerPosition, int points) {
		super();
		this.winnerPosition = winnerPosition;
		this.points = points;
		timer = new Timer();		
	}

	@Override
	public final void updateAnimation(PartidaView tableView) {
		synchronized (ControleSincronia.lockMensagem) {

			tableView.limparTextoAcaoJogadores(true);

			tableView.definirValorTentos(points);
			
			if (!started) {
				// Esconde cartas do centro
				tableView.mostrarCartaCentroMesa(false, null);
				// Recolhe cartas jogadas na rodada
				MesaCallback onComplete = new MesaCallback(this, 14);
				tableView.recolherCartas(winnerPosition, onComplete);
				// Marks the collection as requested, so later frames only poll for completion and
				// never start it again.
				started = true;
			} else {
				if (collected) {
					if (!timer.started) {
						// Even a zero delay defers completion to a later frame, because concluido
						// is set only when a later call finds the timer expired.
						timer.start(0);
					} else if (timer.isExpired()) {
						concluido = true;
					}
				}
			}			
		}		
	}
	
	@Override
	public final void start(PartidaView tableView) {
		synchronized (ControleSincronia.lockMensagem) {
			tableView.reiniciar();
		}
	}
}
