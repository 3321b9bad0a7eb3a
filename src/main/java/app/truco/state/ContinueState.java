package app.truco.state;

import statemachine.ControleTimeout;
import app.truco.view.PartidaView;

/**
 * State that completes on its first update.
 */
public final class ContinueState extends ControleTimeout {

    @Override
    public final void update(PartidaView partidaView) {
        // Nothing is shown or awaited; the first update advances.
        concluido = true;
    }

}
