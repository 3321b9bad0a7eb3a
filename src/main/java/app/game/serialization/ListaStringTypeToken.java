/*
 * Gson type token for ArrayList<String>, used for keys 14 and 15 in FinalizarRodada.
 */
package app.game.serialization;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ListaStringTypeToken extends TypeToken<ArrayList<String>> {
    public ListaStringTypeToken() {}
}
