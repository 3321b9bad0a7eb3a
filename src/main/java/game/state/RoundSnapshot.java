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
}
