/*
 * Gives the local player a window to press the show-cards button. If that player still has
 * unplayed cards, enter enables the button and starts a 2000 timer; otherwise it starts an 800
 * timer. enter can also set the main message. update, under the shared message lock, waits for the
 * timer, then disables the button and completes.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import app.truco.view.PartidaView;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import framework.view.Timer;
import sync.ControleSincronia;
import ixsatec.truco.android.R;

/**
 * Enables the show-cards button for a short delay, then disables it and advances.
 */
public final class ShowCardsState extends ControleTimeout {

    public final Timer timer;
    public final boolean showStartMessage;

    public ShowCardsState(boolean showStartMessage) {
        this.showStartMessage = showStartMessage;
        timer = new Timer();
    }

    @Override
    public final void update(PartidaView partidaView) {
        synchronized (ControleSincronia.lockMensagem) {
            // If enter never started the timer, this check fails and the state completes on the
            // first update.
            if (timer.started && !timer.isExpired()) return;
            partidaView.desativarBtMostrarCartas();
            concluido = true;
        }
    }

    @Override
    public final void enter(PartidaView partidaView) {
        timer.started = false;
        final int delay;
        if (partidaView.jogadorPossuiCartasNaoJogadas(PosicaoJogadorEnum.JOGADOR)) {
            partidaView.habilitarBtMostrarCartas();
            delay = 2000;
        } else {
            delay = 800;
        }
        timer.start(delay);
        if (showStartMessage) {
            partidaView.definirMensagemPrincipal(R.string.mesa_mostrar_cartas);
        }
    }

}
