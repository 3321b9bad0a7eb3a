package app.truco;

import java.util.HashMap;
import java.util.Map;

/**
 * Ordem das cartas do baralho montada por DeckManager.buildDeck: a conta as cartas ordenadas, b e
 * a maior ordem, c leva o id de cada carta a sua ordem e d cada ordem aos ids que a tem.
 */
public final class AvaliacaoBaralho {
    public int a;
    public int b;
    public final Map c = new HashMap();
    public final Map d = new HashMap();
}
