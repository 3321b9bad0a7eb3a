/*
 * Receives online-mode server events for an OnlineTable and its PartidaView. A state change ends
 * the current rodada, builds the next one from the event's map and then shows the comments button.
 * Request failures and internal errors both go to OnlineTable.tratarErroRequisicao, and internal
 * errors are first logged to Crashlytics with their code.
 */
package app.partida;

import app.truco.view.PartidaView;

import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.Objects;

import contexto.ContextoEquipe;

public final class OnlineListener implements ContextoEquipe {

    public final OnlineTable controlador;
    public final PartidaView view;

    public OnlineListener(OnlineTable controlador, PartidaView view) {
        this.controlador = controlador;
        this.view = view;
    }

    @Override
    public final void onSucesso() {
        OnlineTable.tratarTimeout(controlador, view);
    }

    @Override
    public final void onFalha(boolean log, String string, Exception cause) {
        // The log flag is ignored; failures here always pass false for both flags.
        OnlineTable.tratarErroRequisicao(view, false, false, string, cause);
    }

    @Override
    public final void onEstadoAlterado(TiposEstadoEnum tiposEstadoEnum, Map map) {
        OnlineTable controlador = this.controlador;
        // rodada must already exist here, or this throws a NullPointerException before the new
        // state is stored.
        controlador.rodada.encerrar();
        tiposEstadoEnum.name();
        controlador.estado = tiposEstadoEnum;
        controlador.rodada = controlador.eventos.criarEstado(tiposEstadoEnum, view, map, true, controlador.partida);
        view.mostraBtComentarios();
        controlador.estado.name();
    }

    public final void onErroModoOnline(int code, String string, Throwable cause) {
        FirebaseCrashlytics.getInstance().log("ERRO LISTENER modo online code:" + code + " mensagem:" + string);
        Objects.toString(cause);
        String mensagemErro = "Erro interno code:" + code + " mensagem:" + string;
        // Only the code and message reach the text, so code 500 with message "x" gives "Erro
        // interno code:500 mensagem:x"; cause is not passed on.
        OnlineTable.tratarErroRequisicao(view, true, true, mensagemErro, null);
    }

}
