/*
 * Subclass that fixes the generic list-of-AcaoRealizadaDTO type, so Gson can decode the action
 * list in online replies.
 */
package playerstate;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class OnlineActionListToken extends TypeToken<ArrayList<AcaoRealizadaDTO>> {
    public OnlineActionListToken() {}
}
