package sim;

import game.state.MatchFlags;
import game.state.Ranking;
import game.state.RoundState;
import game.state.ScoredName;
import game.state.SearchState;
import game.truco.ContextoIA;

/**
 * O que a mao da IA pode fazer na rodada atual contra a carta dos adversarios na mesa, e o que o
 * parceiro ja sinalizou nesta mao.
 */
public final class SituationFlags {
    /** Sinais feitos pelos parceiros nesta mao. */
    public final int pendingSignals;
    /** Manilhas sinalizadas pelos parceiros nesta mao. */
    public final int pendingSpecials;
    /** Uma carta da mao vence a dos adversarios na mesa. */
    public final boolean canKill;
    /** Uma carta da mao empata com a dos adversarios na mesa. */
    public final boolean canTie;
    /** A carta da equipe na mesa ja vence a dos adversarios. */
    public final boolean canHold;
    public final boolean canRaise;

    public SituationFlags(RoundState estado, ContextoIA contexto) {
        SearchState mesa = (SearchState) contexto.cartasNaMesa;
        boolean mata = false;
        boolean empata = false;
        for (ScoredName carta : ((Ranking) contexto.avaliacaoMao).byName.values()) {
            mata |= mesa.forcaCartaAdversaria > 0 && carta.score > mesa.forcaCartaAdversaria;
            empata |= mesa.forcaCartaAdversaria > 0 && carta.score == mesa.forcaCartaAdversaria;
        }
        canKill = mata;
        canTie = empata;
        canHold = mesa.forcaCartaEquipe > mesa.forcaCartaAdversaria;
        canRaise = ((MatchFlags) contexto.situacaoRodada).podeTrucar;
        pendingSignals = estado.sinaisRecebidos.size();
        pendingSpecials = (estado.myPaus ? 1 : 0) + (estado.myCopas ? 1 : 0) + (estado.myEspadas ? 1 : 0)
                + (estado.myOuros ? 1 : 0);
    }
}
