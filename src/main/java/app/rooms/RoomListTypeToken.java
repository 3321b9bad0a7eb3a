/*
 * Gives Gson the ArrayList<DadosSalaDTO> type for decoding room arrays.
 */
package app.rooms;

import br.com.ixsatec.truco.dto.DadosSalaDTO;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class RoomListTypeToken extends TypeToken<ArrayList<DadosSalaDTO>> {
}
