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
    public ScoredName bestCandidate;

    public int bestScore;
    public int depth;
    public int nodes;
    public int maxDepth;
    /** Forca (0 a 1000) da maior carta na mesa nesta rodada. */
    public int forcaMaiorCarta;
    /** Forca (0 a 1000) da ultima carta jogada na mao. */
    public int forcaUltimaCarta;
}
