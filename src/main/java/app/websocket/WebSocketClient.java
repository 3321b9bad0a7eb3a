package app.websocket;

import app.work.IndexedIntTracker;

import app.socket.SocketConnection;

import app.truco.support.TrucoHelpers;

import androidx.lifecycle.B_2;

import app.mesa.MesaCallback;
import app.online.EndpointRouter;
import app.truco.state.RequestBuilder;
import app.http.HeadersBuilder;

import br.com.ixsatec.truco.jogo.constantes.EndpointsOnlineEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.correio.imp.MensageiroImp;

import app.time.Durations;

import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.enpoint.TipoEndpoint;

import okhttp3.A_2;
import okhttp3.Protocol;
import okhttp3.p_2;
import okhttp3.s_2;
import okhttp3.w_2;
import okhttp3.x_2;

import sync.ControleSincronia;

import excecoes.AvatarException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Sends Mensagem envelopes over one WebSocket. Each message gets a new group number, and carries
 * the timing of up to three earlier groups.
 */
public final class WebSocketClient {
    public final TrucoHelpers listener;

    public final x_2 httpClient;           // cliente
    public final SocketConnection webSocket;    // servidor

    public final MensageiroImp messenger;
    public final B_2 pingTracker;

    public long counter;
    public volatile Mensagem pendingMessage; // caso seja enviado uma mensagem de alta interação, no qual o usuário final
    // precisa esperar o processamento para enviar uma nova mensagem!

    public WebSocketClient(EndpointRouter endpointRouter) {
        listener = endpointRouter;

        w_2 builder = new w_2();
        builder.x = Durations.check("timeout", 4L, TimeUnit.SECONDS);
        builder.y = Durations.check("timeout", 4L, TimeUnit.SECONDS);
        builder.z = Durations.check("interval", 5L, TimeUnit.SECONDS);

        this.httpClient = new x_2(builder);

        RequestBuilder sender = new RequestBuilder();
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

        s_2 urlBuilder = new s_2();
        urlBuilder.d(null, urlString);
        sender.url = urlBuilder.a();
        okhttp3.B_2 request = sender.build();

        SocketConnection connection = new SocketConnection(request, this, new Random(), httpClient.F);
        w_2 newBuilder = new w_2(httpClient);
        newBuilder.g = new MesaCallback(p_2.a, 7);
        // This checks a copy of SocketConnection.protocols; any failing check aborts the
        // constructor.
        ArrayList<Protocol> list = new ArrayList<>(SocketConnection.protocols);
        if (!list.contains(Protocol.H2_PRIOR_KNOWLEDGE) && !list.contains(Protocol.HTTP_1_1)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + list);
        }
        if (list.contains(Protocol.H2_PRIOR_KNOWLEDGE) && list.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: " + list);
        }
        if (list.contains(Protocol.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + list);
        }
        if (list.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }

        // SPDY_3 is removed only after the checks, so its presence never fails them.
        list.remove(Protocol.SPDY_3);
        newBuilder.c = Collections.unmodifiableList(list);
        x_2 upgradeClient = new x_2(newBuilder);

        // Opening-handshake headers for the WebSocket upgrade; 13 is the protocol version value.
        RequestBuilder upgradeBuilder = new RequestBuilder(connection.request);
        ((HeadersBuilder) upgradeBuilder.headers).set("Upgrade", "websocket");
        ((HeadersBuilder) upgradeBuilder.headers).set("Connection", "Upgrade");
        ((HeadersBuilder) upgradeBuilder.headers).set("Sec-WebSocket-Key", connection.key);
        ((HeadersBuilder) upgradeBuilder.headers).set("Sec-WebSocket-Version", "13");

        okhttp3.B_2 upgradeRequest = upgradeBuilder.build();
        A_2 call = new A_2(upgradeClient, upgradeRequest, true);
        call.d = (p_2) upgradeClient.i.b;
        connection.call = call;
        call.c.c = 0L;
        call.b(new IndexedIntTracker(connection, upgradeRequest));

        webSocket = connection;

        // counter starts at 0, so the first group sent is "1".
        messenger = new MensageiroImp(0);
        pingTracker = new B_2(2);

        counter = 0;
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
        synchronized (pingTracker.a) {
            PingRecord record = (PingRecord) pingTracker.a.get(pGrupo);
            ts = record != null ? record.sentTime : null;
        }
        if (ts == null)
            return;
        long ping = pTempo - ts;
        pingTracker.b(pGrupo, ping);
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
            synchronized (pingTracker.a) {
                PingRecord record = (PingRecord) pingTracker.a.get(previousResponseId);
                previousPing = record != null ? record.pingTime : null;
            }
            String previousLatency = pingTracker.c(previousResponseId);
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
        pingTracker.d(counter, System.currentTimeMillis(), mensagem.getRecurso());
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
                ((EndpointRouter) listener).session.handler.onClosed(pCodigo, pRazao + " Socket fechado", null);
            }
        }
    }
}
