/*
 * Gson type token for ArrayList<String>, used to decode the name list under key 14.
 */
package app.game.serialization;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ListaNomesTypeToken extends TypeToken<ArrayList<String>> {
    public ListaNomesTypeToken() {}
}
