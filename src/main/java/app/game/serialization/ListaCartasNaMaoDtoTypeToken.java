/*
 * Gson type token for ArrayList<CartaNaMaoDTO>, used when decoding hand cards from key 3.
 */
package app.game.serialization;

import br.com.ixsatec.truco.dto.CartaNaMaoDTO;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ListaCartasNaMaoDtoTypeToken extends TypeToken<ArrayList<CartaNaMaoDTO>> {
    public ListaCartasNaMaoDtoTypeToken() {}
}
