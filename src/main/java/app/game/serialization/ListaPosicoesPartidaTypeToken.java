/*
 * Gson type token for ArrayList<PosicaoJogadorEnum>, used to decode key 43 for DistribuindoCartas.
 */
package app.game.serialization;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ListaPosicoesPartidaTypeToken extends TypeToken<ArrayList<PosicaoJogadorEnum>> {
    public ListaPosicoesPartidaTypeToken() {}
}
