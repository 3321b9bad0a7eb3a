/*
 * Animation callback for DealCardsState. Mode 0 increments the owner's step so the next update
 * deals the next card; any other mode marks the owner complete.
 */
package app.truco.state;

import animacao.AcaoAnimacaoCartas;

public final class HandCallback implements AcaoAnimacaoCartas {

    public final DealCardsState owner;
    public final int mode;

    public HandCallback(DealCardsState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void executar() {
        switch (mode) {
            case 0:
                owner.step++;
                break;
            default:
                owner.concluido = true;
                break;
        }
    }

}
