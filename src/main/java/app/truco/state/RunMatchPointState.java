/*
 * State in which the local side decides whether to play or run at match point. canRun, the
 * negation of coersaoParaJoguinho, decides both the play context and cancellability. enter shows
 * whose turn it is, adds the match point warning only when running is allowed, and refreshes the
 * controls.
 */
package app.truco.state;

import statemachine.BaseState;
import app.truco.view.PartidaView;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import java.util.List;

/**
 * State for deciding whether to run at match point.
 */
public final class RunMatchPointState extends BaseState {

    public final boolean canRun;
    public ContextoParaJogarDTO context;

    public RunMatchPointState(boolean cancelable, List jogEsq, boolean coersaoParaJoguinho) {
        this.jogadores = jogEsq;
        this.iniciado = false;
        this.cancelavel = cancelable;
        // When canRun is false, context stays null, so getContext returns null. isCancellable
        // follows canRun, not the cancelable argument, which only goes into cancelavel.
        canRun = !coersaoParaJoguinho;
        if(canRun) {
            context = new ContextoParaJogarDTO();
            context.setPodeCorrer(true);
            context.setPodeAceitar(true);
        }
    }

    @Override
    public final void start() {
        iniciarControle();
    }

    @Override
    public final void enter(PartidaView partidaView) {
        view = partidaView;
        partidaView.setRecuperouDeErro(false);
        partidaView.iniciarAnimacaoDeQuemJoga(jogadores);
        // The team at match point is asked to play or run: the warning says so.
        if (canRun) {
            partidaView.mostrarAvisoMatchPoint(false);
        }
        atualizarControles(partidaView);
    }

    @Override
    public final boolean isCancellable() {
        return canRun;
    }

    @Override
    public final TiposEstadoEnum getStateType() {
        return TiposEstadoEnum.CorrerMatchPoint;
    }

    @Override
    public final ContextoParaJogarDTO getContext() {
        return context;
    }

}
