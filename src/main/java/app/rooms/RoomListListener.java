/*
 * Receives the stages of a room-list request: start, the room list, error, timeout or expiry.
 */
package app.rooms;

import br.com.ixsatec.truco.dto.DadosSalaDTO;

import java.util.List;

public interface RoomListListener {

    void iniciar();

    void sucesso(List<DadosSalaDTO> json);

    void erro(String codigo, Exception e);

    void timeout();

    void expirado();
}
