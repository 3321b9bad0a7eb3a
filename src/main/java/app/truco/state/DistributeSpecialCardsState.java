/*
 * Serves three roles, chosen by the constructor through mode. The list-and-int constructor gives
 * mode 0: it binds each special card type to slots 0, 1, 2… of the local player, dispatches the
 * distribution event and completes on the first update. The list-only constructor gives mode 1: it
 * stores the cards of the listed positions plus the local player and completes once pronto is set.
 * The no-argument constructor gives mode 2: it only waits out a delay of 1000 on its own Timer.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import app.events.EventBus;
import app.mesa.MesaCallback;
import app.truco.view.PartidaView;
import br.com.ixsatec.eventos.EventoSinalizador;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import framework.view.Timer;

import java.util.List;

/**
 * Handles the special-card distribution: binds the player's special cards, stores the cards of
 * the given positions, or waits a short delay.
 */
public final class DistributeSpecialCardsState extends ControleTimeout {

    public final int mode;
    /**
     * Holds a Timer in mode 2 and a List otherwise; update and enter cast it according to mode.
     */
    public final Object data;
    /** Set by the animation callback once the listed cards were stored. */
    public volatile boolean pronto;

    public DistributeSpecialCardsState() {
        super();
        this.mode = 2;
        this.data = new Timer();
    }

    public DistributeSpecialCardsState(List lista) {
        super();
        this.mode = 1;
        this.data = lista;
    }

    public DistributeSpecialCardsState(List lista, int variant) {
        super();
        this.mode = 0;
        this.data = lista;
    }

    @Override
    public final void update(PartidaView partidaView) {
        switch (mode) {
            case 0:
                concluido = true;
                break;
            case 1:
                // Mode 1 completes once the store animation reports back (pronto).
                if (pronto) {
                    concluido = true;
                }
                break;
            default:
                final Timer t = (Timer) data;
                // The first update starts the timer and returns, so the wait begins at update, not
                // at enter.
                if (!t.started) {
                    t.start(1000);
                    return;
                }
                if (!t.isExpired()) return;
                concluido = true;
                break;
        }
    }

    @Override
    public final void enter(PartidaView partidaView) {
        switch(mode) {
            case 0:
                partidaView.preparararParaEntregarCartasEspeciais();
                if (data != null) {
                    int idx = 0;
                    for (final Object _t : ((List) data)) {
                        final TipoCartaEspecialEnum ct = (TipoCartaEspecialEnum) _t;
                        partidaView.vincularCartaEspecialNaView(ct, idx, PosicaoJogadorEnum.JOGADOR);
                        idx++;
                    }
                }
                EventBus.dispatch(EventoSinalizador.VAI_DISTRIBUIR_CARTAS_ESPECIAIS, null);
                break;
            case 1:
                ((List) data).add(PosicaoJogadorEnum.JOGADOR);
                partidaView.guardarCartasDasPosicoes(((List) data), new MesaCallback(this, 10));
                break;
            default:
                break;
        }
    }

}
