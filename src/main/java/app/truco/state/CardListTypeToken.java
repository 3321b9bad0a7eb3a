/*
 * Captures the generic type ArrayList of CartaNaMaoDTO so Gson can rebuild typed card lists.
 */
package app.truco.state;

import br.com.ixsatec.truco.dto.CartaNaMaoDTO;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CardListTypeToken extends TypeToken<ArrayList<CartaNaMaoDTO>> {
    public CardListTypeToken() {}
}
