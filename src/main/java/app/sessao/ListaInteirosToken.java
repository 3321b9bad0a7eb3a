/*
 * Gson type token for ArrayList<Integer>, so JSON can be parsed into a list of integers.
 */
package app.sessao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The anonymous-style subclass keeps the generic type available at runtime for getType.
 */
class ListaInteirosToken extends TypeToken<ArrayList<Integer>> {
    public ListaInteirosToken() {
        super();
    }
}
