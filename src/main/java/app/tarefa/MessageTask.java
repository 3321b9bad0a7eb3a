/*
 * Sends one protocol message and turns the outcome into exactly one processarResposta call for the
 * subclass. The constructor stamps the endpoint's action and resource on the message. runAssync
 * picks the base URL and stores the transport's reply in resposta. onPostExecute then hops to the
 * main looper, where entregarResposta derives respondeu and the error text from the reply's status
 * and updates the shared internet-reachability flag. Subclasses only implement processarResposta
 * and read the status themselves, because erro is passed even when the call succeeded.
 */
package app.tarefa;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import br.com.ixsatec.truco.jogo.constantes.Endpoint;
import br.com.ixsatec.truco.jogo.constantes.EndpointsOnlineEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.correio.imp.MensageiroImp;

import app.truco.support.TrucoHelpers;
import eventos.CallbackEvento;
import ixsatec.truco.android.aplicacao.Truco;
import ixsatec.truco.android.services.TarefaAssincrona;
import ixsatec.truco.enpoint.TipoEndpoint;
import resposta.ProcessadorResposta;

/**
 * One request to the game server. The message gets the endpoint's action and resource, is sent
 * on a worker thread as an HTTP POST to the endpoint (envelope level nivel), and the reply is
 * handed to processarResposta on the main thread, unless the task was cancelled meanwhile.
 * respondeu is true when a reply with a status came back (the transport's own TIMEOUT and
 * SEM_CONEXAO included); the error text follows the reply's status.
 */
public abstract class MessageTask extends TarefaAssincrona implements ProcessadorResposta {

    /**
     * Both values are passed to enviarMensagemReceberResposta, this one as the connect timeout and
     * the next as the read timeout.
     */
    private static final int TIMEOUT_CONEXAO = 10000;
    private static final int TIMEOUT_LEITURA = 10000;

    public final Mensagem mensagem;
    public final Endpoint endpoint;
    public final int nivel;
    public Activity activity;
    public CallbackEvento callback;
    public CallbackEvento callbackEvento;
    /**
     * Written on the worker thread by runAssync and read once in onPostExecute; it stays null when
     * no reply arrived.
     */
    private Mensagem resposta;

    public MessageTask(Mensagem mensagem, Endpoint endpoint, int nivel) {
        this.mensagem = mensagem;
        this.endpoint = endpoint;
        this.nivel = nivel;
        // The caller's Mensagem is changed in place, so reusing one instance for another endpoint
        // overwrites these two fields.
        mensagem.setAcao(endpoint.getAcao());
        mensagem.setRecurso(endpoint.getRecurso());
    }

    @Override
    public void runAssync() {
        // Any Endpoint that is not an EndpointsOnlineEnum goes to the DADOS base URL, and the
        // developer-server preference switches both kinds.
        TipoEndpoint tipoEndpoint = endpoint instanceof EndpointsOnlineEnum ? TipoEndpoint.ONLINE : TipoEndpoint.DADOS;
        String url = TrucoHelpers.getEndpointUrl(tipoEndpoint, Truco.getPreferenciasJogoPersiste().isConectarServidorDev())
                + endpoint.getEndpoint();
        resposta = new MensageiroImp(nivel).enviarMensagemReceberResposta(url, mensagem, TIMEOUT_CONEXAO, TIMEOUT_LEITURA);
    }

    @Override
    public void onPostExecute() {
        super.onPostExecute();
        // Held in a final local so the posted lambda delivers the reply as it was when the worker
        // finished.
        final Mensagem recebida = resposta;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Cancellation is checked when the runnable runs on the main thread, so a cancel made
            // after the request finished still suppresses delivery.
            if (!isCancelled()) {
                entregarResposta(recebida);
            }
        });
    }

    private void entregarResposta(Mensagem recebida) {
        // A null reply, or one without a status, takes the else branch: respondeu is false, the
        // text becomes "Resposta do servidor vazia", and recebida may reach processarResposta as
        // null.
        boolean respondeu = recebida != null && recebida.getStatus() != null;
        String erro = "Erro ao processar a resposta do servidor";
        if (respondeu) {
            // Any status counts as reachable first; SEM_CONEXAO and TIMEOUT set the flag back to
            // false below, so this order matters.
            Truco.getAnaliseConexaoInternet().setValue(true);
            switch (recebida.getStatus()) {
                case VERSAO_INCOMPATIVEL:
                    erro = "Sua versão não é mais suportada. Por favor, atualize o aplicativo para jogar com seu cadastro.";
                    break;
                case TOKEM_INVALIDO:
                    Truco.getConfiguracoesPersistentes().setTokem(null);
                    erro = "Você foi desconectado. Entre novamente com seu usuário cadastrado.";
                    break;
                case SEM_CONEXAO:
                case TIMEOUT:
                    Truco.getAnaliseConexaoInternet().setValue(false);
                    // For these two statuses, the extra's message replaces the default text
                    // whenever an extra is present.
                    if (recebida.getExtra() != null) {
                        erro = recebida.getExtra().getMensagem();
                    }
                    break;
                case EXPIRADO:
                    erro = "Você foi desconectado";
                    break;
                default:
                    // Success statuses also land here, so erro still carries the generic text
                    // unless the extra has a message.
                    if (recebida.getExtra() != null && recebida.getExtra().getMensagem() != null) {
                        erro = recebida.getExtra().getMensagem();
                    }
                    break;
            }
        } else {
            erro = "Resposta do servidor vazia";
        }
        // Reached on every path, so each delivered reply produces one processarResposta call.
        processarResposta(recebida, respondeu, erro);
    }

    @Override
    public abstract void processarResposta(Mensagem mensagem, boolean respondeu, String erro);
}
