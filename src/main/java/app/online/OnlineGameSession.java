/*
 * Runs the client side of an online match. The constructor wraps each callback in a handler and
 * gives the WebSocket client a router that reads those handlers from this session. Each outgoing
 * call builds a Mensagem carrying the active token and the room id and sends it on an endpoint.
 * The reply comes back through the router to the handler tied to that endpoint. empilharAcao also
 * primes envioAcaoHandler with whether the action is a comment or signal before sending.
 */
package app.online;

import app.mesa.MesaCallback;

import app.partida.ConexaoJogadoresCallback;
import app.partida.OnlineEstadoCallback;
import app.partida.OnlineListener;

import app.truco.support.TrucoHelpers;
import excecoes.AvatarException;
import app.websocket.WebSocketClient;
import app.work.WorkStoreHelper;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.EndpointsOnlineEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import playerstate.PlayerFinishedHandler;
import playerstate.PlayerOnlineHandler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.game.GameActionSender;

import java.util.HashMap;
import java.util.Map;

public final class OnlineGameSession extends GameActionSender
{
    public final OnlineListener               erroListener;
    /** Trata as respostas ao envio das acoes, sinais e comentarios. */
    public final MesaCallback envioAcaoHandler;
    public final MesaCallback                 entradaMesaHandler;
    public final MesaCallback                 estadoAtualHandler;
    public final MesaCallback                 proximoEstadoHandler;
    public final PlayerOnlineHandler pingHandler;
    public final PlayerFinishedHandler        estadoFinalizadoHandler;
    public final WebSocketClient              connection;

    /**
     * idUsuario and idSala are inherited fields. Every handler is assigned before the router and
     * client are built, because the router looks handlers up on this session when dispatching.
     */
    public OnlineGameSession(final String idUsuario, final String idSala, final OnlineListener erroListener, final OnlineEstadoCallback entradaMesaCallback, final OnlineEstadoCallback estadoAtualCallback, final OnlineListener proximoEstadoCallback, final ConexaoJogadoresCallback pingCallback, final WorkStoreHelper estadoFinalizadoCallback, final MesaCallback mesaCallback) {
        this.erroListener = erroListener;
        this.idUsuario = idUsuario;
        this.idSala = idSala;
        // Each MesaCallback gets a distinct integer: 0 for table entry, 3 for the current state, 2
        // for the next state and 1 for actions.
        this.entradaMesaHandler = new MesaCallback(entradaMesaCallback, 0);
        this.estadoAtualHandler = new MesaCallback(estadoAtualCallback, 3);
        this.proximoEstadoHandler = new MesaCallback(proximoEstadoCallback, 2);
        this.pingHandler = new PlayerOnlineHandler(pingCallback);
        this.estadoFinalizadoHandler = new PlayerFinishedHandler(estadoFinalizadoCallback);
        this.envioAcaoHandler = new MesaCallback(mesaCallback, 1);
        final EndpointRouter router = new EndpointRouter(this);
        this.connection = new WebSocketClient(router);
    }

    @Override
    public final boolean isConnected() {
        // Reports connected only while the client holds a non-null pendingMessage.
        return this.connection.pendingMessage != null;
    }

    @Override
    public final void empilharAcao(final TipoAcaoEmpilhavelEnum tipoAcao, final boolean realizarAcao, final Map acao) {
        FirebaseCrashlytics.getInstance().log("enviarAcao TipoAcaoEmpilhavelEnum:" + tipoAcao.name() + " recuperouDeErro:" + realizarAcao);
        // CARTA_ESPECIAL is rejected before the map is changed or anything is sent.
        if (tipoAcao.equals(TipoAcaoEmpilhavelEnum.CARTA_ESPECIAL)) {
            throw new AvatarException("ESt\u00e1 a\u00e7\u00e3o est\u00e1 bloqueada para o modo online: " + tipoAcao.name());
        }
        final boolean interacao = tipoAcao.equals(TipoAcaoEmpilhavelEnum.COMENTAR) || tipoAcao.equals(TipoAcaoEmpilhavelEnum.SINAL);
        // The handler learns whether this is a comment or signal before the send, ahead of the
        // reply it will process.
        this.envioAcaoHandler.aoRecuperarErro(interacao);
        final Mensagem mensagem = new Mensagem();
        // The caller's map is changed in place, gaining tipoAcao and idSala entries, and becomes
        // the message parameters.
        acao.put("tipoAcao", tipoAcao.name());
        acao.put("idSala", (String) this.idSala);
        mensagem.setTokem(TrucoHelpers.getActiveToken());
        mensagem.setParametros(acao);
        final EndpointsOnlineEnum endpoint;
        // The endpoint decides where the reply lands: comments and signals go to envioAcaoHandler
        // with true, and everything else to it with false.
        if (tipoAcao.equals(TipoAcaoEmpilhavelEnum.COMENTAR)) {
            endpoint = EndpointsOnlineEnum.ENVIAR_COMENTARIO;
        } else if (tipoAcao.equals(TipoAcaoEmpilhavelEnum.SINAL)) {
            endpoint = EndpointsOnlineEnum.ENVIAR_SINAL;
        } else {
            endpoint = EndpointsOnlineEnum.ENVIAR_ACAO;
        }
        // Comments and signals go through sendOrdered, and every other action goes through
        // sendInteraction.
        if (interacao) {
            this.connection.sendOrdered(mensagem, endpoint);
        } else {
            this.connection.sendInteraction(mensagem, endpoint);
        }
    }

    public final void confirmarEntradaMesa(final HashMap parametros, final PartidaConfiguradaDTO pParceiroComputadorConfigurado) {
        // The confirmation reply is routed back to entradaMesaHandler.
        final Mensagem mensagem = this.entradaMesaHandler.criarMensagemSala((String) this.idSala);
        this.connection.sendInteraction(mensagem, EndpointsOnlineEnum.CONFIRMAR_ENTROU_MESA);
    }

    public final void enviarEstadoAtual(final TiposEstadoEnum tiposEstadoEnum) {
        // The ping listener is told to wait before the request goes out.
        this.pingHandler.listener.onAguardando();
        final String s = (String) this.idSala;
        final Mensagem mensagem = new Mensagem();
        final HashMap<String, String> parametros = new HashMap<>();
        // The state name is sent under estadoAtual together with the room id.
        parametros.put("estadoAtual", tiposEstadoEnum.name());
        parametros.put("idSala", s);
        mensagem.setTokem(TrucoHelpers.getActiveToken());
        mensagem.setParametros(parametros);
        // Sent on PING, so the reply is handled by pingHandler, not estadoAtualHandler.
        this.connection.sendOrdered(mensagem, EndpointsOnlineEnum.PING);
    }
}
