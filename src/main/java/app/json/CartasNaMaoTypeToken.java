/*
 * Captures the generic type ArrayList<CartaNaMaoDTO> so Gson can parse a JSON list of hand cards.
 */
package app.json;

import br.com.ixsatec.truco.dto.CartaNaMaoDTO;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CartasNaMaoTypeToken extends TypeToken<ArrayList<CartaNaMaoDTO>> {
    public CartasNaMaoTypeToken() {}
}
