/*
 * Completes on its first update whatever its mode: all three switch branches set concluido, so
 * mode is only kept in its public field.
 */
package app.truco.state;

import statemachine.ControleTimeout;
import app.truco.view.PartidaView;

/**
 * Allow to advance state without waiting for any event.
 */
public final class ImmediateState extends ControleTimeout {

    public ImmediateState(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void update(PartidaView partidaView) {
        switch (mode) {
            case 0:
                concluido = true;
                break;
            case 1:
                concluido = true;
                break;
            default:
                concluido = true;
                break;
        }
    }

    public final int mode;
}
