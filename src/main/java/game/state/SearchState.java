package game.state;

/**
 * Plain mutable holder; fields start as false, null or zero.
 */
public final class SearchState {
    /** Manilhas ja vistas na mesa, por naipe. */
    public boolean espadas;
    public boolean ouros;
    public boolean copas;
    public boolean paus;
    /** Avaliacao da melhor carta na mesa nesta rodada. */
    public ScoredName melhorCartaNaMesa;

    /** Forca (0 a 1000) da melhor carta da equipe na mesa nesta rodada; 0 sem carta. */
    public int forcaCartaEquipe;
    /** Forca (0 a 1000) da melhor carta dos adversarios na mesa nesta rodada; 0 sem carta. */
    public int forcaCartaAdversaria;
    /** Cartas ainda na mao dos adversarios que nao jogaram nesta rodada. */
    public int cartasAdversariasNaMao;
    /** Cartas que o jogador ainda nao viu. */
    public int cartasNaoVistas;
    /** Forca (0 a 1000) da maior carta na mesa nesta rodada. */
    public int forcaMaiorCarta;
    /** Forca (0 a 1000) da ultima carta jogada na mao. */
    public int forcaUltimaCarta;
}
