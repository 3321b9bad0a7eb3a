/*
 * Reports the match result to the view on the first update and then does nothing more; finished
 * stops repeats, and nothing in this class sets concluido.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import app.truco.view.PartidaView;

/**
 * Finishes the match once.
 */
public final class FinishMatchState extends ControleTimeout {

    public boolean finished;
    public final boolean playerWon;

    public FinishMatchState(boolean playerWon) {
        this.playerWon = playerWon;
    }

    @Override
    public final void update(PartidaView partidaView) {
        if (finished) return;
        partidaView.finalizarPartida(playerWon);
        finished = true;
    }

}
