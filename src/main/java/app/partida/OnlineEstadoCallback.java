package app.partida;

import contexto.ContextoPosicoes;
import contexto.ContextoPosicoesPartida;

import app.truco.view.PartidaView;

import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

/**
 * tipo only changes error handling: 0 passes false as the second argument to tratarErroRequisicao,
 * and any other value passes true. onSucesso, the answer to a server timeout, always goes to
 * tratarTimeout.
 */
public final class OnlineEstadoCallback implements ContextoPosicoes, ContextoPosicoesPartida {

    public final int tipo;
    public final OnlineTable controlador;
    public final PartidaView view;

    public OnlineEstadoCallback(OnlineTable controlador, PartidaView view, int tipo) {
        this.tipo = tipo;
        this.controlador = controlador;
        this.view = view;
    }

    @Override
    public final void onSucesso() {
        switch (tipo) {
            case 0:
                OnlineTable.tratarTimeout(controlador, view);
                return;
            default:
                OnlineTable.tratarTimeout(controlador, view);
        }
    }

    @Override
    public final void onFalha(boolean log, String string, Exception cause) {
        switch (tipo) {
            case 0:
                OnlineTable.tratarErroRequisicao(view, false, log, string, cause);
                return;
            default:
                OnlineTable.tratarErroRequisicao(view, true, log, string, cause);
        }
    }

    @Override
    public final void onEstadoAlterado(TiposEstadoEnum tiposEstadoEnum, Map map) {
        OnlineTable controlador = this.controlador;
        // estado is stored even when null. In that case the previous rodada is kept.
        controlador.estado = tiposEstadoEnum;
        if (tiposEstadoEnum != null) {
            controlador.rodada = controlador.eventos.criarEstado(tiposEstadoEnum, view, map, true, controlador.partida);
        }
    }

    @Override
    public final void expirado(MotivoSaiu motivoSaiu) {
        view.tratarExpirado(motivoSaiu);
    }

    @Override
    public final void onMesaIniciada() {
        FirebaseCrashlytics.getInstance().log("sucesso callback iniciar mesa online");
        OnlineTable online = controlador;
        online.iniciada = true;
        // The pause is cleared before continuar so the resumed table is not left paused.
        online.pausada = false;
        online.continuar();
    }

}
