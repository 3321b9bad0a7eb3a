package contexto;

import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import java.util.Map;

/**
 * Ouve a troca de estado da mesa: encerra o estado visual corrente e cria o do novo estado.
 */
public interface ContextoEquipe {

    void onSucesso();

    void onFalha(boolean log, String mensagem, Exception causa);

    void onEstadoAlterado(TiposEstadoEnum estado, Map parametros);
}
