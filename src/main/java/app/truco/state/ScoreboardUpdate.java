/*
 * Pushes both teams' scores to the scoreboard in a single update, under the shared message lock.
 * It marks the state complete in that same call, so it never waits across frames.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import sync.ControleSincronia;
import app.truco.view.PartidaView;

public final class ScoreboardUpdate extends ControleTimeout {

    public final PlacarEquipeDTO teamOne;
    public final PlacarEquipeDTO teamTwo;

    public ScoreboardUpdate(PlacarEquipeDTO aOne, PlacarEquipeDTO aTwo) {
        super();
        teamOne = aOne;
        teamTwo = aTwo;
    }

    @Override
    public final void updateAnimation(PartidaView tableView) {
        synchronized (ControleSincronia.lockMensagem) {
            tableView.atualizarPlacar(teamOne, teamTwo);
            concluido = true;
        }
    }
}
