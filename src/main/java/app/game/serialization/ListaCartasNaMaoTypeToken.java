/*
 * Public Gson type token for ArrayList<CartaNaMaoDTO>, used by EstadoFactory to decode key 44.
 */
package app.game.serialization;

import br.com.ixsatec.truco.dto.CartaNaMaoDTO;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ListaCartasNaMaoTypeToken extends TypeToken<ArrayList<CartaNaMaoDTO>> {
    public ListaCartasNaMaoTypeToken() {}
}
