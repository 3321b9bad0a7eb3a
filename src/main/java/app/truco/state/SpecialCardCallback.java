/*
 * Animation callback for SpecialCardEffectState, chosen by mode. Mode 1 calls start(1000) on the
 * owner's timer, mode 0 marks the owner complete, and 2, 3 or any other value sets
 * waitingForChoice, which lets a swap effect finish.
 */
package app.truco.state;

import animacao.AcaoAnimacaoCartas;

public final class SpecialCardCallback implements AcaoAnimacaoCartas {

    public final int mode;
    public final SpecialCardEffectState owner;

    public SpecialCardCallback(SpecialCardEffectState owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void executar() {
        switch(mode) {
            case 1:
            owner.timer.start(1000);
                break;
            case 0:
                owner.concluido = true;
                break;
            case 2:
            default:
                owner.waitingForChoice = true;
        }
    }

}
