package servidor;

import br.com.ixsatec.uniforme.protocolo.base.Extra;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import java.util.HashMap;
import java.util.Map;

import okhttp3.WebSocket;

/**
 * Stand-in for the game's server: one request as a handler sees it (the Mensagem read from the
 * envelope, the server's state, the WebSocket it came on or null over HTTP), and the level-0 replies
 * built for it, with recurso, grupo and acao echoed.
 */
public class Pedido {

    public final Mensagem mensagem;
    public final Estado estado;
    public final WebSocket webSocket;

    public Pedido(Mensagem mensagem, Estado estado, WebSocket webSocket) {
        this.mensagem = mensagem;
        this.estado = estado;
        this.webSocket = webSocket;
    }

    /** The request parameter, or null. */
    public String param(String chave) {
        return mensagem.getParametros() == null ? null : mensagem.getParametros().get(chave);
    }

    /** The user whose token the request carries (tokem field, else parameter "tokem"), or null. */
    public Usuario usuario() {
        String tokem = mensagem.getTokem() != null ? mensagem.getTokem() : param("tokem");
        return tokem == null ? null : estado.porTokem(tokem);
    }

    /** An empty reply with this status and parameters to fill. */
    public Mensagem resposta(Status status) {
        Mensagem resposta = new Mensagem();
        resposta.setStatus(status);
        resposta.setAcao(mensagem.getAcao());
        resposta.setRecurso(mensagem.getRecurso());
        resposta.setGrupo(mensagem.getGrupo());
        resposta.setParametros(new HashMap<String, String>());
        return resposta;
    }

    public Mensagem resposta(Status status, Map<String, String> parametros) {
        Mensagem resposta = resposta(status);
        resposta.getParametros().putAll(parametros);
        return resposta;
    }

    /** A reply whose extra.mensagem holds the text a user reads. */
    public Mensagem resposta(Status status, String texto) {
        Mensagem resposta = resposta(status);
        Extra extra = new Extra();
        extra.setMensagem(texto);
        resposta.setExtra(extra);
        return resposta;
    }

    /** A refusal or failure with the text a user reads (extra.mensagem). */
    public Mensagem erro(Status status, String texto) {
        return resposta(status, texto);
    }

    /** TOKEM_INVALIDO when the token names no user. */
    public Mensagem tokemInvalido() {
        return erro(Status.TOKEM_INVALIDO, "Sessão expirada. Entre novamente.");
    }
}
