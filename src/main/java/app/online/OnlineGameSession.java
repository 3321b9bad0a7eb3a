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
    public final OnlineListener               gameConfig;
    /** Trata as respostas de entrada na mesa, abandono da mesa e envio de sinais. */
    public final MesaCallback mesaHandler;
    public final MesaCallback                 mesaRequests;
    public final MesaCallback                 estadoHandler;
    public final MesaCallback                 comentarioHandler;
    public final PlayerOnlineHandler estadoService;
    public final PlayerFinishedHandler        acaoService;
    public final WebSocketClient              connection;

    /**
     * Each MesaCallback gets a distinct code 0..3. The router selects handlers by field, so
     * swapping constructor arguments reroutes replies.
     */
    public OnlineGameSession(final String idUsuario, final String idSala, final OnlineListener gameConfig, final OnlineEstadoCallback sinalComentarioConfig, final OnlineEstadoCallback onlineAcoesConfig, final OnlineListener sinalConfig, final ConexaoJogadoresCallback estadoAtual, final WorkStoreHelper onlineAcaoConfig, final MesaCallback recuperacaoMesa) {
        this.gameConfig = gameConfig;
        this.idUsuario = idUsuario;
        this.idSala = idSala;
        this.mesaRequests = new MesaCallback(sinalComentarioConfig, 0);
        this.estadoHandler = new MesaCallback(onlineAcoesConfig, 3);
        this.comentarioHandler = new MesaCallback(sinalConfig, 2);
        this.estadoService = new PlayerOnlineHandler(estadoAtual);
        this.acaoService = new PlayerFinishedHandler(onlineAcaoConfig);
        this.mesaHandler = new MesaCallback(recuperacaoMesa, 1);
        // Every handler field is assigned before the router reaches the connection. The router
        // reads them from this session on each message.
        final EndpointRouter router = new EndpointRouter(this);
        this.connection = new WebSocketClient(router);
    }

    @Override
    public final boolean isConnected() {
        return this.connection.pendingMessage != null;
    }

    @Override
    public final void empilharAcao(final TipoAcaoEmpilhavelEnum tipoAcao, final boolean realizarAcao, final Map acao) {
        FirebaseCrashlytics.getInstance().log("enviarAcao TipoAcaoEmpilhavelEnum:" + tipoAcao.name() + " recuperouDeErro:" + realizarAcao);
        // CARTA_ESPECIAL is rejected before the map is modified or anything is sent. It is logged
        // first.
        if (tipoAcao.equals(TipoAcaoEmpilhavelEnum.CARTA_ESPECIAL)) {
            throw new AvatarException("ESt\u00e1 a\u00e7\u00e3o est\u00e1 bloqueada para o modo online: " + tipoAcao.name());
        }
        // Comments and signals count as interactions. The flag goes to aoRecuperarErro and selects
        // sendOrdered. Every other action uses sendInteraction.
        final boolean interacao = tipoAcao.equals(TipoAcaoEmpilhavelEnum.COMENTAR) || tipoAcao.equals(TipoAcaoEmpilhavelEnum.SINAL);
        this.mesaHandler.aoRecuperarErro(interacao);
        final Mensagem mensagem = new Mensagem();
        // This modifies the caller's map and overwrites any existing tipoAcao or idSala keys.
        acao.put("tipoAcao", tipoAcao.name());
        acao.put("idSala", (String) this.idSala);
        mensagem.setTokem(TrucoHelpers.getActiveToken());
        mensagem.setParametros(acao);
        final EndpointsOnlineEnum endpoint;
        // The endpoint decides where the reply lands: comments go to comentarioHandler, signals to
        // mesaHandler with true, and everything else to acaoService.
        if (tipoAcao.equals(TipoAcaoEmpilhavelEnum.COMENTAR)) {
            endpoint = EndpointsOnlineEnum.ENVIAR_COMENTARIO;
        } else if (tipoAcao.equals(TipoAcaoEmpilhavelEnum.SINAL)) {
            endpoint = EndpointsOnlineEnum.ENVIAR_SINAL;
        } else {
            endpoint = EndpointsOnlineEnum.ENVIAR_ACAO;
        }
        if (interacao) {
            this.connection.sendOrdered(mensagem, endpoint);
        } else {
            this.connection.sendInteraction(mensagem, endpoint);
        }
    }

    public final void confirmarEntradaMesa(final HashMap parametros, final PartidaConfiguradaDTO pParceiroComputadorConfigurado) {
        // The confirmation reply is routed back to mesaHandler with the flag set to true.
        final Mensagem mensagem = this.mesaRequests.criarMensagemSala((String) this.idSala);
        this.connection.sendInteraction(mensagem, EndpointsOnlineEnum.CONFIRMAR_ENTROU_MESA);
    }

    public final void enviarEstadoAtual(final TiposEstadoEnum tiposEstadoEnum) {
        // The listener is reset before the request goes out.
        this.estadoService.listener.onAguardando();
        final String s = (String) this.idSala;
        final Mensagem mensagem = new Mensagem();
        final HashMap<String, String> parametros = new HashMap<>();
        parametros.put("estadoAtual", tiposEstadoEnum.name());
        parametros.put("idSala", s);
        mensagem.setTokem(TrucoHelpers.getActiveToken());
        mensagem.setParametros(parametros);
        // Sent on PING, so the reply is handled by mesaRequests, not estadoHandler.
        this.connection.sendOrdered(mensagem, EndpointsOnlineEnum.PING);
    }
}
