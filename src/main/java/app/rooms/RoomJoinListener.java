/*
 * Outcomes of joining a room: success with room, match settings and player count, timeout, expiry,
 * error, or waiting as a given player.
 */
package app.rooms;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.SalaDTO;

import framework.view.BaseActivity;

public interface RoomJoinListener {

    void sucesso(BaseActivity activity, SalaDTO salaDTO, PartidaConfiguradaDTO configuradaDTO, int qtdeJogadores);

    void timeout(BaseActivity salaEspera);

    void expirado();

    void erro(String codigo, Exception e);

    void aguardar(Integer idJogador, boolean primeiroJogador);

}
