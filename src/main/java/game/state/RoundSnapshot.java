package game.state;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposTrucoEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;

/**
 * Mutable round state; fields stay null, zero or false until callers assign them.
 */
public final class RoundSnapshot {
    public ResultadoRodadaEnum lastResult;
    public ResultadoRodadaEnum previousResult;
    public int pointsUs;
    public int pointsThem;
    public boolean trucoAccepted;
    public boolean handWon;
    public boolean mineTurn;
    public boolean finished;
    public TiposTrucoEnum trucoType;
    /** Os adversarios chegam aos 12 pontos com o valor atual da mao. */
    public boolean adversarioJaGanhou;
    /** O jogador esta calado e nao pede truco. */
    public boolean trucoBloqueado;
    /** Os adversarios pediram truco nesta mao. */
    public boolean pressFlag;
    /** A equipe tambem chega aos 12 pontos com o valor atual da mao. */
    public boolean riskFlag;
}
