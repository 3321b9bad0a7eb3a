/*
 * Callbacks for a match-configuration request: start, success with the configured match, error,
 * timeout, or expiry with its reason.
 */
package app.rooms;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;

public interface MatchConfigListener {

    void iniciar();

    void sucesso(PartidaConfiguradaDTO configuradaDTO);

    void erro(String codigo, Exception e);

    void timeout();

    void expirado(MotivoSaiu motivoSaiu);

}
