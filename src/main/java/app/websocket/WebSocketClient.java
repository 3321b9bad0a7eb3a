package app.websocket;

import app.truco.support.TrucoHelpers;

import app.online.EndpointRouter;

import br.com.ixsatec.truco.jogo.constantes.EndpointsOnlineEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.correio.imp.MensageiroImp;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.enpoint.TipoEndpoint;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import sync.ControleSincronia;

import excecoes.AvatarException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Sends Mensagem envelopes over one WebSocket. Each message gets a new group number, and carries
 * the timing of up to three earlier groups.
 */
public final class WebSocketClient extends WebSocketListener {
    public final TrucoHelpers listener;

    public final OkHttpClient httpClient;           // cliente
    public final WebSocket webSocket;    // servidor

    public final MensageiroImp messenger;
    public final PingTracker pingTracker;

    public long counter;
    public volatile Mensagem pendingMessage; // caso seja enviado uma mensagem de alta interação, no qual o usuário final
    // precisa esperar o processamento para enviar uma nova mensagem!

    public WebSocketClient(EndpointRouter endpointRouter) {
        listener = endpointRouter;

        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(4L, TimeUnit.SECONDS)
                .readTimeout(4L, TimeUnit.SECONDS)
                .pingInterval(5L, TimeUnit.SECONDS)
                .build();

        Request.Builder sender = new Request.Builder();
        boolean conectarServidorDev = Truco.getPreferenciasJogoPersiste().isConectarServidorDev();
        String urlString = TrucoHelpers.getEndpointUrl(TipoEndpoint.WEBSOCKET, conectarServidorDev);
        // A missing endpoint URL makes construction fail immediately.
        if (urlString == null) {
            throw new NullPointerException("url == null");
        }

        // ws:/wss: viram http:/https: para montar a URL
        String protocol = null;
        int prefixLength = -1;
        if (urlString.regionMatches(true, 0, "ws:", 0, 3)) {
            protocol = "http:";
            prefixLength = 3;
        } else if (urlString.regionMatches(true, 0, "wss:", 0, 4)) {
            protocol = "https:";
            prefixLength = 4;
        }
        if (protocol != null) {
            urlString = protocol + urlString.substring(prefixLength);
        }

        Request request = sender.url(urlString).build();

        // counter starts at 0, so the first group sent is "1".
        messenger = new MensageiroImp(0);
        pingTracker = new PingTracker();

        counter = 0;
        // Opens the socket with the WebSocket upgrade (HTTP/1.1, version 13) after the fields
        // above are set; the frames received arrive in onMessage.
        webSocket = httpClient.newWebSocket(request, this);
    }

    /**
     * Casos de uso sem esperar resposta, podendo enviar varias ao mesmo tempo
     */
    public static boolean isUnorderedEvent(EndpointsOnlineEnum eoe) {
        // Only ENVIAR_SINAL, ENVIAR_COMENTARIO and PING return false. sendOrdered accepts only
        // those, and sendInteraction accepts every other value.
        switch (eoe) {
            case ENVIAR_SINAL:
            case ENVIAR_COMENTARIO:
            case PING:
                return false;
            default:
                return true;
        }
    }

    /**
     * A null group, or a group with no recorded send time, is ignored. pTempo must be on the same
     * clock as System.currentTimeMillis() in send. Example: sent at 1000, replied at 1250 gives
     * 250 ms.
     */
    public final void recordPingResponse(Long pGrupo, long pTempo) {
        if (pGrupo == null)
            return;
        Long ts;
        synchronized (pingTracker.registros) {
            PingRecord record = (PingRecord) pingTracker.registros.get(pGrupo);
            ts = record != null ? record.sentTime : null;
        }
        if (ts == null)
            return;
        long ping = pTempo - ts;
        pingTracker.registrarPing(pGrupo, ping);
    }

    public final void sendOrdered(Mensagem mensagem, EndpointsOnlineEnum eoe) {
        // send() takes no lock of its own. Both entry points hold ControleSincronia.lockEstado around it,
        // so counter increments and sends happen one at a time.
        synchronized (ControleSincronia.lockEstado) {
            if (isUnorderedEvent(eoe)) {
                throw new AvatarException("Use o método enviar ordenado! casosDeUso: " + eoe.name());
            }
            send(mensagem, eoe);
        }
    }

    public final void send(Mensagem mensagem, EndpointsOnlineEnum eoe) {
        counter++;
        mensagem.setGrupo(String.valueOf(counter));

        // Anexa a latência e o ping dos grupos anteriores já respondidos
        final int WINDOW_SIZE = 3;
        // Looks back at groups counter-1 to counter-3; sending group 10 checks 9, 8 and 7. Only
        // groups with a recorded ping are attached, as "$R_<group>" and a key built from "$PING_"
        // and the group.
        for (int i = 1; i < WINDOW_SIZE + 1; i++) {
            long previousResponseId = (int) counter - i;
            Long previousPing;
            synchronized (pingTracker.registros) {
                PingRecord record = (PingRecord) pingTracker.registros.get(previousResponseId);
                previousPing = record != null ? record.pingTime : null;
            }
            String previousLatency = pingTracker.obterRecurso(previousResponseId);
            if (previousPing != null) {
                Map<String, String> previousPacketParameters = mensagem.getParametros();
                // The parameter map is created only when the message has none.
                if (previousPacketParameters == null) {
                    previousPacketParameters = new HashMap<>();
                    mensagem.setParametros(previousPacketParameters);
                }
                previousPacketParameters.put("$R_" + previousResponseId, previousLatency);
                previousPacketParameters.put(
                        "$PING_" + previousResponseId,
                        String.valueOf(previousPing));
            }
        }

        mensagem.setAcao(eoe.getAcao());
        mensagem.setRecurso(eoe.getRecurso());

        String json = messenger.enveloparMensagem(mensagem);

        // The send time is stored under the group number just before the frame goes out;
        // recordPingResponse subtracts it later.
        pingTracker.registrarEnvio(counter, System.currentTimeMillis(), mensagem.getRecurso());
        mensagem.getRecurso();
        webSocket.send(json);
    }

    public final void sendInteraction(Mensagem mensagem, EndpointsOnlineEnum eoe) {
        synchronized (ControleSincronia.lockEstado) {
            if (!isUnorderedEvent(eoe)) {
                throw new AvatarException("Use o método enviar interação! casosDeUso: " + eoe.name());
            }
            // Only one interaction may be outstanding. Another one throws until pendingMessage is
            // set back to null, and the field is volatile so other threads see that change.
            if (pendingMessage != null) {
                throw new AvatarException("Aguardando receber a resposta de:" + pendingMessage.getRecurso() + " grupo:" +
                        pendingMessage.getGrupo() + " contador: " + counter + " enviar:" + eoe.name());
            }
            this.pendingMessage = mensagem;

            send(mensagem, eoe);
        }
    }

    public final void onSocketClosed(int pCodigo, String pRazao) {
        if (listener != null) {
            // Close code 1000 is a normal closure and is not reported. Any other code reaches the
            // session handler with " Socket fechado" appended to the reason.
            if (pCodigo != 1000) {
                ((EndpointRouter) listener).session.erroListener.onErroModoOnline(pCodigo, pRazao + " Socket fechado", null);
            }
        }
    }

    /**
     * Each text frame is a level-0 envelope holding the reply, which echoes the recurso and the
     * grupo it answers: the group's ping is recorded, the reply goes to the router, and only then
     * is the interaction waiting for it released, so the table's loop never runs on a half-handled
     * reply (e.g. between the old state's end and the new state).
     */
    @Override
    public final void onMessage(WebSocket socket, String text) {
        Mensagem mensagem = messenger.receberEnvelopeAbrirCarta(text).getMensagem();
        recordPingResponse(mensagem.getGrupo() != null ? Long.valueOf(mensagem.getGrupo()) : null, System.currentTimeMillis());
        Mensagem pendente = pendingMessage;
        String erro = mensagem.getExtra() != null ? mensagem.getExtra().getMensagem() : "";
        try {
            listener.sendMessage(mensagem, mensagem.getStatus() != null, erro);
        } finally {
            if (pendente != null && mensagem.getRecurso() != null && mensagem.getRecurso().equals(pendente.getRecurso()) && pendingMessage == pendente) {
                pendingMessage = null;
            }
        }
    }

    /** The server closes: the close is answered, and onClosed then reports the server's code. */
    @Override
    public final void onClosing(WebSocket socket, int code, String reason) {
        socket.close(1000, null);
    }

    @Override
    public final void onClosed(WebSocket socket, int code, String reason) {
        onSocketClosed(code, reason);
    }

    /** A failed connection or read counts as an abnormal close. */
    @Override
    public final void onFailure(WebSocket socket, Throwable t, Response response) {
        onSocketClosed(response != null ? response.code() : 1006, String.valueOf(t.getMessage()));
    }
}
