/*
 * Gson type token for ArrayList<PosicaoJogadorEnum>, used to decode key 50 for Trucando.
 */
package app.game.serialization;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ListaPosicoesTypeToken extends TypeToken<ArrayList<PosicaoJogadorEnum>> {
    public ListaPosicoesTypeToken() {}
}
