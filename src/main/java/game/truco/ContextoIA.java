package game.truco;

/**
 * O que um jogador da IA ve da mesa numa decisao, montado por RoundSnapshot.buildSnapshot: o
 * resumo da mao (game.state.RoundSnapshot), os dados da mesa (ScoreInput), as cartas na mesa
 * (SearchState), a situacao da rodada (MatchFlags), a avaliacao da mao (Ranking), as cartas
 * especiais e o parceiro (PartnerFacts, nulo sem cartas especiais), os sinais da mao (RoundState) e
 * o tempo em ms desde a entrada no estado.
 */
public final class ContextoIA {
    public final Object resumo;
    public final Object dadosMesa;
    public final Object cartasNaMesa;
    public final Object situacaoRodada;
    public final Object avaliacaoMao;
    public final Object fatosParceiro;
    public final Object sinaisMao;
    public final Object tempoDecorrido;

    public ContextoIA(Object resumo, Object dadosMesa, Object cartasNaMesa, Object situacaoRodada, Object avaliacaoMao,
            Object fatosParceiro, Object sinaisMao, Object tempoDecorrido) {
        this.resumo = resumo;
        this.dadosMesa = dadosMesa;
        this.cartasNaMesa = cartasNaMesa;
        this.situacaoRodada = situacaoRodada;
        this.avaliacaoMao = avaliacaoMao;
        this.fatosParceiro = fatosParceiro;
        this.sinaisMao = sinaisMao;
        this.tempoDecorrido = tempoDecorrido;
    }
}
