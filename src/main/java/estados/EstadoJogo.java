package estados;

import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import contexto.ContextoJogo;

import game.truco.MatchTable;

/**
 * Base dos estados da mesa do lado do servidor de decisoes (a IA e as regras). O controlador de
 * estado chama entrar ao trocar para o estado, executar a cada volta do laco da mesa e sair ao
 * deixa-lo. Cada estado marca finalizado quando terminou o seu trabalho; executar entao torna o
 * estado ativo, e so um estado ativo deixa a mesa passar ao proximo.
 */
public abstract class EstadoJogo {

    /** Marcado pelo proprio estado quando nao tem mais nada a decidir. */
    public volatile boolean finalizado;

    /** O estado terminou e a mesa pode passar ao proximo estado. */
    public volatile boolean ativo;

    /** Trabalho feito uma vez ao entrar no estado: distribuir, aceitar o truco, somar a rodada... */
    public abstract void aplicarEntrada(ContextoJogo ctx, MatchTable mesa);

    /** Trabalho feito ao sair do estado. */
    public abstract void aplicarSaida(ContextoJogo ctx, MatchTable mesa);

    /** Decisoes do estado; tempo e o tempo em ms desde a entrada no estado. */
    public abstract void executarDecisao(ContextoJogo ctx, MatchTable mesa, long tempo);

    public abstract TiposEstadoEnum getTipoEstado();

    /** As acoes dos jogadores chegam por outra thread e usam a mesma trava. */
    public void entrar(ContextoJogo ctx, MatchTable mesa) {
        synchronized (mesa.roundHelper) {
            aplicarEntrada(ctx, mesa);
        }
    }

    public void sair(ContextoJogo ctx, MatchTable mesa) {
        synchronized (mesa.roundHelper) {
            aplicarSaida(ctx, mesa);
        }
    }

    /** Um tempo nulo conta como zero. */
    public void executar(ContextoJogo ctx, MatchTable mesa, Long tempo) {
        synchronized (mesa.roundHelper) {
            executarDecisao(ctx, mesa, tempo != null ? tempo : 0L);
        }
        ativo = finalizado;
    }
}
