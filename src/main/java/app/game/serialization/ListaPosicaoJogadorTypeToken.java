/*
 * Gson type token for ArrayList<PosicaoJogadorEnum>, used to decode key 35 for
 * GuardarCartasMatchPoint.
 */
package app.game.serialization;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ListaPosicaoJogadorTypeToken extends TypeToken<ArrayList<PosicaoJogadorEnum>> {
    public ListaPosicaoJogadorTypeToken() {}
}
