package servidor;

import br.com.ixsatec.truco.jogo.constantes.Endpoint;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;
import br.com.ixsatec.uniforme.protocolo.correio.imp.MensageiroImp;
import br.com.ixsatec.uniforme.protocolo.erros.VersaoIncompativelException;

import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the game's server, on a port of this machine (OkHttp's MockWebServer). It speaks the
 * client's protocol: an HTTP POST to /TrucoOnline-v3/&lt;endpoint path&gt; carries the envelope
 * {conteudo, extra, versao:"6"} of a Mensagem (level 0, or level 1 read with TokenCodec), and the
 * WebSocket at /TrucoOnline-v3/ carries level-0 envelopes whose recurso names the endpoint. Every
 * reply is level 0, computed by the endpoint's Tratador from the request and the in-memory Estado.
 *
 * Handlers live in their own classes, each with a static registrar(ServidorTruco) that calls
 * tratar(endpoint, tratador); the constructor below lists those classes.
 *
 *   mvn -q test-compile exec:java@servidor     (port 8080, or -Dtruco.servidor.porta=N)
 */
public class ServidorTruco {

    public static final String CONTEXTO = "/TrucoOnline-v3/";
    private static final Logger LOG_MOCK = Logger.getLogger(MockWebServer.class.getName());

    public final Estado estado = new Estado();
    private final Map<String, Tratador> porCaminho = new HashMap<>();
    private final Map<String, Tratador> porRecurso = new HashMap<>();
    private final MockWebServer servidor = new MockWebServer();
    /** Set by main: each request and its reply's status go to the console. */
    private static boolean registrarPedidos;

    public ServidorTruco() {
        Contas.registrar(this);
        Recompensas.registrar(this);
        Ranking.registrar(this);
        Loja.registrar(this);
        Salas.registrar(this);
        MesaOnline.registrar(this);
    }

    /** Registers the handler of one endpoint, for its HTTP path and its recurso over the WebSocket. */
    public void tratar(Endpoint endpoint, Tratador tratador) {
        porCaminho.put(endpoint.getEndpoint(), tratador);
        porRecurso.put(endpoint.getRecurso(), tratador);
    }

    /** Starts a server on this machine's port (0: any free port). */
    public static ServidorTruco iniciar(int porta) throws IOException {
        LOG_MOCK.setLevel(Level.SEVERE);
        ServidorTruco servidorTruco = new ServidorTruco();
        MockWebServer servidor = servidorTruco.servidor;
        servidor.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(servidorTruco.new Mesa());
                }
                String caminho = request.getPath().startsWith(CONTEXTO) ? request.getPath().substring(CONTEXTO.length()) : "";
                String resposta = servidorTruco.responder(caminho, request.getBody().readUtf8(), null);
                return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(resposta);
            }
        });
        servidor.start(InetAddress.getByName("localhost"), porta);
        return servidorTruco;
    }

    /** host:port, the value of the client's setting truco.servidor. */
    public String endereco() {
        return "localhost:" + servidor.getPort();
    }

    public void parar() throws IOException {
        servidor.shutdown();
    }

    /**
     * Reads one envelope, runs the handler named by the HTTP path (caminho) or, over the WebSocket,
     * by the message's recurso, and returns the reply envelope (null: no reply).
     */
    String responder(String caminho, String envelope, WebSocket webSocket) {
        MensageiroImp mensageiro = new MensageiroImp(0);
        Mensagem mensagem;
        try {
            mensagem = mensageiro.receberEnvelopeAbrirCarta(envelope).getMensagem();
        } catch (VersaoIncompativelException e) {
            Mensagem resposta = new Pedido(new Mensagem(), estado, webSocket).erro(Status.VERSAO_INCOMPATIVEL, "Versão do protocolo incompatível.");
            return mensageiro.enveloparMensagem(resposta);
        }
        Pedido pedido = new Pedido(mensagem, estado, webSocket);
        Tratador tratador = caminho != null ? porCaminho.get(caminho) : porRecurso.get(mensagem.getRecurso());
        Mensagem resposta;
        if (tratador == null) {
            resposta = pedido.erro(Status.INVALIDO, "Recurso não atendido pelo servidor: " + (caminho != null ? caminho : mensagem.getRecurso()));
        } else {
            try {
                synchronized (estado) {
                    resposta = tratador.tratar(pedido);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                resposta = pedido.erro(Status.INVALIDO, "Erro no servidor: " + e);
            }
        }
        if (registrarPedidos) {
            System.out.println("ServidorTruco: " + mensagem.getRecurso() + " -> " + (resposta == null ? "-" : resposta.getStatus()));
        }
        return resposta == null ? null : mensageiro.enveloparMensagem(resposta);
    }

    /** The online table's WebSocket: each text frame is a request, answered on the same socket. */
    class Mesa extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
        }

        @Override
        public void onMessage(WebSocket webSocket, String texto) {
            String resposta = responder(null, texto, webSocket);
            if (resposta != null) {
                webSocket.send(resposta);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int codigo, String motivo) {
            webSocket.close(codigo, null);
        }
    }

    public static void main(String[] args) throws Exception {
        registrarPedidos = true;
        int porta = Integer.parseInt(System.getProperty("truco.servidor.porta", "8080"));
        ServidorTruco servidor = iniciar(porta);
        System.out.println("ServidorTruco: " + servidor.endereco() + CONTEXTO + " (truco.servidor=" + servidor.endereco() + ")");
        Thread.currentThread().join();
    }
}
