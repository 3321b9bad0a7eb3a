/*
 * Gson type token for ArrayList<TipoCartaEspecialEnum>, keeping the element type that erasure
 * would drop when decoding key 58.
 */
package app.game.serialization;

import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ListaCartasEspeciaisTypeToken extends TypeToken<ArrayList<TipoCartaEspecialEnum>> {
    public ListaCartasEspeciaisTypeToken() {}
}
