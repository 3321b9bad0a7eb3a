/*
 * Gives the local player a timed turn to play a special card. The first update after enter starts
 * a delay and enables the turn with a special-card context for the round. When the delay expires,
 * the state either waits another 500 while a special card is selected, or closes the controls and
 * completes. enter must run first: it stores the view that closeControls uses and clears
 * timer.started, so each entry enables the turn again.
 */
package app.truco.state;

import statemachine.BaseState;
import app.truco.ui.TableView;
import app.truco.ui.ViewUpdateTask;
import app.truco.view.PartidaView;
import br.com.ixsatec.truco.dto.ContextoParaJogarCartaEspecialLocalDTO;
import br.com.ixsatec.truco.dto.ContextoParaJogarDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import framework.view.Timer;

/**
 * Enables the player's turn to play a special card and waits while one is selected.
 */
public final class SpecialCardState extends BaseState {

    public final ContextoParaJogarDTO context;
    public final int ownSeat;
    public final boolean waitLonger;
    public final Timer timer;

    public SpecialCardState(RodadaEnum rodada, int ownSeat, boolean waitLonger) {
        this.iniciado = false;
        this.timer = new Timer();
        this.ownSeat = ownSeat;
        this.waitLonger = waitLonger;
        context = new ContextoParaJogarDTO();
        context.setContextoParaJogarCartaEspecialLocalDTO(
                new ContextoParaJogarCartaEspecialLocalDTO(TiposEstadoEnum.CartaEspecial, rodada));
    }

    @Override
    public final void start() {
        iniciarControle();
    }

    @Override
    public final void update(PartidaView partidaView) {
        final Timer t = timer;
        if (!t.started) {
            final int myTurn = ownSeat;
            final int currentTurn = partidaView.getNumVagaJogador();
            final boolean someoneBefore = myTurn != currentTurn;
            // Gives 3000 only when ownSeat differs from the view's getNumVagaJogador and
            // waitLonger is set. For example, ownSeat 1, view seat 0 and waitLonger true give
            // 3000; any other case gives 1000.
            final int delay = someoneBefore && waitLonger ? 3000 : 1000;
            t.start(delay);
            FirebaseCrashlytics.getInstance().log("estado cartas especial vai habilitar vez de jogar");
            partidaView.habilitarVezDeJogar(context);
            return;
        }
        if (!t.isExpired()) return;
        if (partidaView.isCartaEspecialSelecionada()) {
            // Each check that finds a card still selected restarts a 500 wait, so the state stays
            // open as long as the selection lasts.
            t.start(500);
        } else {
            closeControls();
        }
    }

    @Override
    public final void closeControls() {
        TableView gerenciadorControles = (TableView) view.getGerenciadorControles();
        // Hands a ViewUpdateTask with mode 0 to the TableView handler's post instead of updating
        // the view here, then marks the state complete.
        gerenciadorControles.handler.post(new ViewUpdateTask(gerenciadorControles, 0));
        concluido = true;
    }

    @Override
    public final void onExit() {
        // intentionally empty
    }

    @Override
    public final void enter(PartidaView partidaView) {
        view = partidaView;
        view.setRecuperouDeErro(false);
        timer.started = false;
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }

    @Override
    public final TiposEstadoEnum getStateType() {
        return TiposEstadoEnum.CartaEspecial;
    }

    @Override
    public final ContextoParaJogarDTO getContext() {
        return context;
    }

}
