package analise;

import contexto.ContextoJogo;

import game.truco.MatchTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acompanha as acoes aplicadas na mesa e entrega, a cada pedido, as que ainda nao foram entregues
 * (para a tela reproduzi-las).
 */
public final class AnalisadorJogo {

    public final ContextoJogo jogo;
    public int entregues;

    public AnalisadorJogo(ContextoJogo jogo) {
        this.jogo = jogo;
    }

    public final ArrayList novasAcoes() {
        List executadas = ((MatchTable) jogo).roundHelper.executadas;
        synchronized (executadas) {
            ArrayList novas = new ArrayList(executadas.subList(entregues, executadas.size()));
            entregues = executadas.size();
            return novas;
        }
    }
}
