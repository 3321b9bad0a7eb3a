package conexao;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;

/**
 * Result of a request to create or join a room: started, the room joined with its match
 * configuration and the player's seat, or the error.
 */
public interface RequestCallback {

    void iniciar();

    void sucesso(SalaDTO sala, PartidaConfiguradaDTO partidaConfigurada, int numVagaJogador);

    void erro(String mensagem, Exception excecao);
}
