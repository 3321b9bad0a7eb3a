package contexto;

import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import java.util.Map;

/**
 * Ouve o estado da mesa anunciado pelo servidor de decisoes (local ou online): o novo estado com
 * os seus parametros, a confirmacao de um pedido e uma falha.
 */
public interface ContextoPosicoes {

    void onSucesso();

    void onFalha(boolean log, String mensagem, Exception causa);

    /** Um estado nulo mantem o estado visual atual. */
    void onEstadoAlterado(TiposEstadoEnum estado, Map parametros);
}
