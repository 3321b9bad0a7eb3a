package game.truco;

/**
 * O que um jogador da IA ve da mesa numa decisao, montado por RoundSnapshot.buildSnapshot: a
 * resumo da mao (game.state.RoundSnapshot), b dados da mesa (ScoreInput), c cartas na mesa
 * (SearchState), d situacao da rodada (MatchFlags), e avaliacao da mao (Ranking), f cartas
 * especiais e parceiro (PartnerFacts, nulo sem cartas especiais), g sinais da mao (RoundState) e h o
 * tempo em ms desde a entrada no estado.
 */
public final class ContextoIA {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public ContextoIA(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
