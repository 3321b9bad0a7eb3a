/*
 * Runs a match against bot players on the device. enviarPartida clears the engine's received
 * actions and connections, wires three PartidaBotCallback instances and helpers into a
 * StackableActionHandler, builds the seat map, and starts the game. atualizarTela then advances
 * the state machine: it runs the current state's actions when they are idle, reports results back
 * through the callbacks, and finally redraws the surface view. processarRodada does nothing, so
 * all progress happens in atualizarTela.
 */
package app.partida;

import app.work.ControladorEstado;

import app.work.IndexedIntTracker;

import app.work.WorkStoreHelper;

import app.truco.support.TrucoHelpers;

import app.game.serialization.EstadoFactory;

import app.game.StackableActionHandler;

import app.sala.MesaThread;

import app.truco.view.PartidaView;

import sync.ControleSincronia;

import statemachine.ControleTimeout;

import game.truco.AiPlayer;
import game.truco.MatchTable;
import game.truco.SeatPlayer;

import contexto.ContextoJogo;

import app.game.JogoContexto;

import br.com.ixsatec.truco.dto.JogadorDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoPersonagemEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import ixsatec.truco.android.aplicacao.Truco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import estados.EstadoJogo;

public final class PartidaMesa extends MesaThread {
    public TiposEstadoEnum estadoAtual;
    public PartidaBotCallback callbackBot;
    public final EstadoFactory fabricaEstados = new EstadoFactory();
    public StackableActionHandler controlador;

    @Override
    public final void enviarPartida(PartidaView view, List jogadores, List jogadoresIA, PartidaConfiguradaDTO partida, int idJogador) {
        super.enviarPartida(view, jogadores, jogadoresIA, partida, idJogador);
        // All set-up holds ControleSincronia.trava, so other code locking that object never sees a
        // half-built controller.
        synchronized (ControleSincronia.trava) {
            EstadoMesa estadoMesa = this.motor;
            if (estadoMesa.acoesRecebidas != null) {
                estadoMesa.acoesRecebidas.clear();
            }
            if (estadoMesa.conexoes != null) {
                estadoMesa.conexoes.clear();
            }
            // The indices 0, 1 and 2 are ignored by PartidaBotCallback, so the three slots get
            // identical behavior.
            this.callbackBot = new PartidaBotCallback(this, 0);
            this.interfaceSala = new IndexedIntTracker(this, view);
            this.estadoJogo = new WorkStoreHelper(this, view, 8);
            this.mesaCallback = new PartidaBotCallback(this, 1);
            this.timer = new PartidaBotCallback(this, 2);
            JogoContexto contextoJogo = new JogoContexto();
            PosicaoJogadorEnum posicaoHumano = PosicaoJogadorEnum.JOGADOR;
            // The human's position name serves as the controller's player id alongside idJogador.
            this.controlador = new StackableActionHandler(contextoJogo, posicaoHumano.name(), idJogador, this.callbackBot, this.interfaceSala, this.estadoJogo, this.mesaCallback, this.timer, this.handler);
            partida.getModoJogoEnum();
            TipoPersonagemEnum tipoPersonagemVoz = Truco.getConfiguracoesPersistentes().getTipoPersonagemVoz();
            view.definirGerenciadorControlespreencherInteracoesJogador(this.controlador);
            boolean iaCorrerNo12 = Truco.getPreferenciasJogoPersiste().isIaCorrerNo12();
            HashMap mapaJogadores = new HashMap();
            SeatPlayer humanoSeat = new SeatPlayer("Você", posicaoHumano, tipoPersonagemVoz, 1, null, iaCorrerNo12);
            // The map is keyed by seat number, so a bot whose numVaga equals the human's seatId
            // replaces the human entry.
            mapaJogadores.put(humanoSeat.seatId, humanoSeat);
            // Signals go to every player unless the preference limits them to the team.
            boolean sinalManilhaTodos = !Truco.getPreferenciasJogoPersiste().isSinalManilhaSomenteEquipe();
            for (JogadorDTO jogadorDTO : (List<JogadorDTO>) jogadores) {
                // Only bot entries from jogadores get seats; non-bot players there are skipped.
                if (jogadorDTO.isBot()) {
                    ArrayList opcoes = TrucoHelpers.buildSignalOptions(Truco.getConfiguracoesPersistentes().obterTotalPartidasIniciadas());
                    mapaJogadores.put(jogadorDTO.getNumVaga(), new AiPlayer(jogadorDTO.getTipoVoz(), jogadorDTO.getPosicaoJogadorEnum(), jogadorDTO.getNumVaga(), iaCorrerNo12, opcoes, sinalManilhaTodos));
                }
            }
            // These put calls run after the first list, so an IA player overwrites a bot from
            // jogadores that has the same numVaga.
            for (JogadorDTO jogadorDTO2 : (List<JogadorDTO>) jogadoresIA) {
                ArrayList opcoes2 = TrucoHelpers.buildSignalOptions(Truco.getConfiguracoesPersistentes().obterTotalPartidasIniciadas());
                mapaJogadores.put(jogadorDTO2.getNumVaga(), new AiPlayer(jogadorDTO2.getTipoVoz(), jogadorDTO2.getPosicaoJogadorEnum(), jogadorDTO2.getNumVaga(), iaCorrerNo12, opcoes2, sinalManilhaTodos));
            }
            // Started last, after the view already holds this controller.
            this.controlador.iniciarJogo(mapaJogadores, partida);
        }
    }

    @Override
    public final void processarRodada(PartidaView view) {
    }

    @Override
    public final void atualizarTela(PartidaView view) {
        // Three paths: with no rodada, the controller's current state and parameters are reported
        // through posicoesEquipes; with a finished engine, only the redraw runs; otherwise the
        // state machine is stepped.
        ControleTimeout controleTimeout = this.rodada;
        if (controleTimeout == null) {
            Objects.toString(this.estadoAtual);
            StackableActionHandler controlador = this.controlador;
            JogoContexto jogoContextoNeg = controlador.contexto;
            TiposEstadoEnum estadoAtual = jogoContextoNeg.controladorEstado.getTipoEstado();
            HashMap map = jogoContextoNeg.parametrosEstado();
            controlador.posicoesEquipes.onEstadoAlterado(estadoAtual, map);
        } else if (!this.motor.isFinalizado()) {
            // While the timeout control is active, idle state actions are run with the
            // milliseconds since the last state change, or null if none was recorded. For example,
            // an update 1000 ms ago gives tempoExecucao 1000.
            if (controleTimeout.ativo) {
                StackableActionHandler controlador2 = this.controlador;
                JogoContexto jogoContextoNeg2 = controlador2.contexto;
                ControladorEstado controlador3 = jogoContextoNeg2.controladorEstado;
                boolean ativo = controlador3.acoes.ativo;
                if (!ativo) {
                    Long lastAtualizacao = controlador3.ultimaAtualizacao;
                    Long tempoExecucao = lastAtualizacao != null ? Long.valueOf(System.currentTimeMillis() - lastAtualizacao.longValue()) : null;
                    ContextoJogo jogoContexto = (ContextoJogo) jogoContextoNeg2.jogo;
                    MatchTable matchTable = (MatchTable) jogoContexto;
                    EstadoJogo acoesEstadoAtual = controlador3.acoes;
                    if (!acoesEstadoAtual.ativo) {
                        acoesEstadoAtual.executar(jogoContexto, matchTable, tempoExecucao);
                    }
                }
                ArrayList jogadores = ativo ? jogoContextoNeg2.novasAcoes() : null;
                // ativo is passed as the finished flag, so PartidaBotCallback moves to the next
                // state only when the actions were already active, and only then are new actions
                // collected.
                controlador2.nomesEquipes.onEstadoFinalizado(null, ativo, jogadores);
            }
            ControleTimeout controleTimeout2 = this.rodada;
            // rodada is read again because the block above can trigger a state change.
            if (!controleTimeout2.ativo) {
                // As in OnlineTable, the screen state waits until the players' actions are shown.
                if (!this.motor.estaOcupado()) controleTimeout2.processar(view);
                // Idle state actions run again, and their new actions go through
                // onConexoesAtualizadas with no connection map, which the bot callback forwards to
                // the engine.
                StackableActionHandler controlador5 = this.controlador;
                JogoContexto jogoContextoNeg3 = controlador5.contexto;
                ControladorEstado controlador6 = jogoContextoNeg3.controladorEstado;
                Long lastAtualizacao2 = controlador6.ultimaAtualizacao;
                Long tempoExecucao2 = lastAtualizacao2 != null ? Long.valueOf(System.currentTimeMillis() - lastAtualizacao2.longValue()) : null;
                ContextoJogo jogoContexto2 = (ContextoJogo) jogoContextoNeg3.jogo;
                MatchTable matchTable2 = (MatchTable) jogoContexto2;
                EstadoJogo acoesEstadoAtual2 = controlador6.acoes;
                if (!acoesEstadoAtual2.ativo) {
                    acoesEstadoAtual2.executar(jogoContexto2, matchTable2, tempoExecucao2);
                }
                ArrayList jogadores2 = jogoContextoNeg3.novasAcoes();
                controlador5.posicoesPartida.onConexoesAtualizadas(jogadores2, null);
            }
        }
        // Runs on every path, including a finished engine.
        view.atualizarSurfaceView();
    }
}
