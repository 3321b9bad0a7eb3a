/*
 * Lets one seat, identified by indice, send stackable actions into the shared JogoContexto and
 * start a new match. empilharAcao first tells the MesaCallback whether the action is a message and
 * then applies the action through contexto.aplicarAcao. For non-message actions it then marks the
 * current round as sent. On an AvatarException it reports to analytics and has the callback show
 * an error instead of rethrowing. iniciarJogo swaps in a fresh MatchTable, analyzer and initial
 * state while holding ControleSincronia.trava, and notifies posicoesJogadores once the lock is
 * released.
 */
package app.game;

import analise.AnalisadorJogo;

import registro.ActivityLogger;
import excecoes.AvatarException;
import app.mesa.MesaCallback;
import app.sala.MesaThread;
import app.work.ControladorEstado;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import contexto.ContextoEquipe;
import contexto.ContextoJogo;
import contexto.ContextoNomes;
import contexto.ContextoPartida;
import contexto.ContextoPosicoes;
import contexto.ContextoPosicoesEquipe;
import contexto.ContextoPosicoesPartida;

import estados.EstadoJogo;

import framework.view.ActivityRegistry;

import java.util.HashMap;
import java.util.Map;

import game.truco.MatchTable;

import statemachine.BaseState;

import sync.ControleSincronia;

import telemetry.AnalyticsLogger;

/**
 * Interface de comunicacao dos jogadores com a aplicacao.
 *
 * Os jogadores se comunicam com o aplicativo pelo objeto dessa classe.
 */
public final class StackableActionHandler extends GameActionSender {

    public final ContextoPosicoesPartida posicoesJogadores;
    public final ContextoPosicoes posicoesEquipes;
    public final ContextoEquipe nomesJogadores;
    public final ContextoPosicoesEquipe posicoesPartida;
    public final ContextoNomes nomesEquipes;
    /**
     * Declared as ContextoPartida but filled from a MesaCallback argument; empilharAcao casts it
     * back, so any object stored here must still be a MesaCallback.
     */
    public final ContextoPartida estadoPartida;
    public final JogoContexto contexto;
    /**
     * Seat index handed to aplicarAcao so the context knows which player acts.
     */
    public final int indice;

    public StackableActionHandler(final JogoContexto contexto, final String nome, final int indice,
                                  final ContextoPosicoesPartida posicoesJogadores,
                                  final ContextoPosicoes posicoesEquipes,
                                  final ContextoEquipe nomesJogadores,
                                  final ContextoPosicoesEquipe posicoesPartida,
                                  final ContextoNomes nomesEquipes,
                                  final MesaCallback estadoPartida) {
        this.posicoesJogadores = posicoesJogadores;
        this.posicoesEquipes = posicoesEquipes;
        this.nomesJogadores = nomesJogadores;
        this.posicoesPartida = posicoesPartida;
        this.nomesEquipes = nomesEquipes;
        this.estadoPartida = estadoPartida;
        this.contexto = contexto;
        // nome is not declared in this class, so this assigns the field inherited from
        // GameActionSender.
        this.nome = nome;
        this.indice = indice;
    }

    @Override
    public final boolean isObvinoPermitido() {
        // Returns false on every call.
        return false;
    }

    @Override
    public final void empilharAcao(final TipoAcaoEmpilhavelEnum tipoAcao, final boolean vaParaFrente, final Map parametros) {
        // COMENTAR and SINAL count as messages; any other type is treated as a play, which marks
        // the round as sent once it is applied.
        final boolean ehMensagem = tipoAcao.equals(TipoAcaoEmpilhavelEnum.COMENTAR)
                || tipoAcao.equals(TipoAcaoEmpilhavelEnum.SINAL);

        final MesaCallback dispatcher = (MesaCallback) estadoPartida;
        // Called before aplicarAcao, so the callback receives the message flag whether the action
        // later succeeds or fails.
        dispatcher.aoRecuperarErro(ehMensagem);
        try {
            // If validation throws AvatarException here, the round is left unmarked and control
            // goes straight to the catch block.
            contexto.aplicarAcao(indice, tipoAcao, parametros);
            if(!ehMensagem) {
                // marca a rodada atual como enviada
                final MesaThread alvo = (MesaThread) dispatcher.alvo;
                // dispatcher.alvo must be a MesaThread or the cast throws ClassCastException; the
                // flag is set only when the round object is a BaseState, and nothing is marked
                // otherwise.
                if(alvo.rodada instanceof BaseState) ((BaseState) alvo.rodada).enviada = true;
            }
        }
        catch (final AvatarException ex) {
            // The registry's logger must be an AnalyticsLogger for this cast; the failure is
            // reported under ERRO, then shown through the callback with the same message flag, and
            // the exception is not rethrown.
            final ActivityLogger registroDeAtividades = ActivityRegistry.getRegistroDeAtividades();
            ((AnalyticsLogger) registroDeAtividades).reportByCategory(AnaliseEventosCategoria.ERRO,
                    "Ação para enviar Truco473 não passou na validação", ex);
            dispatcher.mostrarErroEnvio(ehMensagem, "Não pode receber ação.", ex);
        }
    }

    /**
     * Inicia uma partida nova com o servidor de decisoes da aplicacao.
     *
     * @param parametros Parametros para o servidor de decisoes.
     */
    public final void iniciarJogo(final HashMap parametros, final PartidaConfiguradaDTO configuracao) {
        final JogoContexto ctx = contexto;
        FirebaseCrashlytics.getInstance().log("Iniciar jogo.");
        // Game, analyzer and state are replaced together under the shared lock, so other code that
        // synchronizes on the same lock cannot observe them half replaced.
        synchronized (ControleSincronia.trava) {
            final MatchTable jogo = new MatchTable(parametros, configuracao);
            // ctx.jogo is set before the AnalisadorJogo is built from it; the game's first hand is
            // dealt when the initial state is entered below.
            ctx.jogo = jogo;
                        // The new MatchTable must also be a ContextoJogo, since this cast and the
                        // contextoJogo cast below both rely on it.
                        ctx.analisador = new AnalisadorJogo((ContextoJogo) ctx.jogo);
            final ControladorEstado gerenciador = ctx.controladorEstado;
            final TiposEstadoEnum estadoInicial = TiposEstadoEnum.ReiniciarRecolharCartasEmbaralhar;
            final ContextoJogo contextoJogo = (ContextoJogo) ctx.jogo;
            final MatchTable jogoAtual = (MatchTable) ctx.jogo;
            // sai do estado atual e entra no estado inicial da partida
            final EstadoJogo anterior = gerenciador.acoes;
            if (anterior != null) {
                // The old state exits with the new game's context, since ctx.jogo was already
                // replaced.
                anterior.sair(contextoJogo, jogoAtual);
            }
            // If criarAcoes returns null, acoes is set to null and entrar is skipped.
            final EstadoJogo novo = ControladorEstado.criarAcoes(estadoInicial);
            gerenciador.acoes = novo;
            if (novo != null) {
                novo.entrar(contextoJogo, jogoAtual);
            }
            // Re-reads the controller from ctx, stores the new state again and stamps
            // ultimaAtualizacao with the current time in milliseconds.
            final ControladorEstado gerenciadorAtual = ctx.controladorEstado;
            gerenciadorAtual.acoes = novo;
            gerenciadorAtual.ultimaAtualizacao = System.currentTimeMillis();
        }
        // Runs after the synchronized block ends, so the listener is notified without holding
        // ControleSincronia.trava.
        posicoesJogadores.onMesaIniciada();
    }
}
