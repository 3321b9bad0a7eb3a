package app.truco;

import java.util.HashMap;
import java.util.Map;

/**
 * Ordem das cartas do baralho montada por DeckManager.buildDeck: totalCartas conta as cartas
 * ordenadas, maiorOrdem e a maior ordem, ordemPorId leva o id de cada carta a sua ordem e idsPorOrdem
 * cada ordem aos ids que a tem.
 */
public final class AvaliacaoBaralho {
    public int totalCartas;
    public int maiorOrdem;
    public final Map ordemPorId = new HashMap();
    public final Map idsPorOrdem = new HashMap();
}
