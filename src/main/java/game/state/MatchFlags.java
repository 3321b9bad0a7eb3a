package game.state;

/**
 * Situacao da rodada atual vista por um jogador; campos preenchidos por RoundSnapshot.build.
 */
public final class MatchFlags {
    /** O jogador ja jogou nesta rodada. */
    public boolean meuJogou;
    public boolean parceiroPendente;
    public boolean oponentesPendente;
    /** Todos da equipe, fora o jogador, ja jogaram. */
    public boolean todosJogaram;
    public boolean minhaVez;
    public boolean signalsEnabled;
    public boolean podeTrucar;
    public boolean trucoPendenteDoOponente;
    /** Ninguem jogou ainda nesta rodada. */
    public boolean firstToPlay;
    /** Todos os outros ja jogaram nesta rodada. */
    public boolean ultimoAJogar;
    /** Um parceiro ja jogou nesta rodada. */
    public boolean afterPartner;
    /** A equipe tem menos pontos que a adversaria. */
    public boolean estaPerdendo;
    /** Ha parceiro que tambem responde a aposta. */
    public boolean parceiroAposta;
    /** Um parceiro ja respondeu a aposta. */
    public boolean parceiroDecidiu;
    /** A aposta ainda pode ser aumentada. */
    public boolean podeDesafiar;
}
