package contexto;

import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;

import java.util.HashMap;
import java.util.List;

/**
 * Ouve o fim de um estado da mesa: com finalizado verdadeiro a mesa passa ao proximo estado, e
 * jogadores traz as acoes dos jogadores a mostrar.
 */
public interface ContextoNomes {

    void erro(String mensagem, Exception causa);

    void expirado(MotivoSaiu motivoSaiu);

    void onEstadoFinalizado(HashMap estados, boolean finalizado, List jogadores);
}
