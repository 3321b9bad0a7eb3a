package resposta;

import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

/**
 * Receives the server's reply to one request: the reply (null when none arrived), whether it counts
 * as a success, and the error text.
 */
public interface ProcessadorResposta {

    void processarResposta(Mensagem mensagem, boolean respondeu, String erro);
}
