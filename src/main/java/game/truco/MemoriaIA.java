package game.truco;

import moves.CardMove;

import sinais.SignalCollector;

import truco.ai.signals.EstrategiaRodada;
import truco.ai.signals.SignalSender;

/**
 * Memoria de um jogador da IA durante a mao: a estrategia e a carta escolhidas em cada rodada (para
 * que a mesma decisao valha em toda a vez), e o seu sinalizador.
 */
public final class MemoriaIA {
    public EstrategiaRodada estrategiaRodada1;
    public EstrategiaRodada estrategiaRodada2;
    public EstrategiaRodada estrategiaRodada3;
    public CardMove cartaRodada1;
    public CardMove cartaRodada2;
    public final SignalCollector sinkSinal = new SignalCollector();
    public final SignalSender sinalizador = new SignalSender(sinkSinal);
    /** Modo de teste da IA: aumenta sempre que pode e corre no mais. */
    public boolean modoDebug;
}
