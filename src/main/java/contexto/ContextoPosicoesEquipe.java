package contexto;

import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;

import java.util.HashMap;
import java.util.List;

/**
 * Ouve as acoes e as conexoes dos jogadores da mesa.
 */
public interface ContextoPosicoesEquipe {

    void onSucesso();

    void onAguardando();

    /** Uma lista nula de acoes nao muda as acoes ja recebidas. */
    void onConexoesAtualizadas(List jogadores, HashMap conexoes);

    boolean isAguardando();

    void erro(String mensagem, Exception causa);

    void expirado(MotivoSaiu motivoSaiu);
}
