package br.com.ixsatec.truco.jogo.constantes;

import br.com.ixsatec.uniforme.protocolo.base.Acao;

/**
 * A server endpoint: the protocol action, the path under the server's base URL and the resource
 * name a request carries.
 */
public interface Endpoint {

    Acao getAcao();

    String getEndpoint();

    String getRecurso();
}
