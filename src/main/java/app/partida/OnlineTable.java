/*
 * Runs one online match from the client side. It wires the match screen to an OnlineGameSession
 * through a set of callbacks and listeners, then drives a polling state machine on each loop tick.
 * The machine asks the server for the current or next state, resends after a stretch of silence,
 * or reports a finished state. ticksWaiting and estado are shared between the loop and the
 * session's callbacks. On exit it closes the socket, stops the HTTP client's threads and, if the
 * match did not reach FinalizarPartida, tells the server the player left.
 */
package app.partida;

import app.game.serialization.EstadoFactory;

import resposta.ProcessadorResposta;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.EndpointsOnlineEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;

import app.truco.support.TrucoHelpers;

import app.work.WorkStoreHelper;

import app.sala.MesaThread;

import app.truco.view.PartidaView;

import app.websocket.WebSocketClient;

import app.online.OnlineGameSession;

import app.servidor.RequisicaoServidor;

import mensagem.ConstrutorMensagem;

import framework.view.ActivityRegistry;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ixsatec.truco.android.aplicacao.Truco;

import sync.ControleSincronia;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class OnlineTable extends MesaThread {
    public final EstadoFactory eventos;
    public final String salaId;
    public final String jogador;
    public int ticksWaiting;
    public TiposEstadoEnum estado;

    /**
     * Resets the inherited iniciada flag so the table starts as not begun, and keeps the player
     * and room ids that the session is built with later.
     */
    public OnlineTable(String jogador, String salaId) {
        iniciada = false;
        this.salaId = salaId;
        this.jogador = jogador;
        eventos = new EstadoFactory();
    }
    /**
     * Logs to Crashlytics before handing the error to the screen. The screen decides whether to
     * close the match or leave the room from the two flags.
     */
    public static void tratarErroRequisicao(PartidaView partidaView, boolean fecharPartida, boolean sairIdaSala, String mensagem, Exception ex){
        FirebaseCrashlytics.getInstance().log("Mesa online tratarErroNaRequisicao mensagem "+mensagem+" fechar partida"+fecharPartida+" exception:"+ex);
        partidaView.tratarErroNaRequisicao(fecharPartida, sairIdaSala, mensagem, ex);
    }

    /**
     * A timeout always closes the match (fecharPartida true) but does not leave the room, and
     * passes no exception.
     */
    public static void tratarTimeout(OnlineTable mesa, PartidaView partidaView) {
        FirebaseCrashlytics.getInstance().log("Mesa online tratarTimeout");
        OnlineTable.tratarErroRequisicao(partidaView, true, false, "Tempo limite de conexão com o servidor atingido.", null);
    }

    @Override
    public final void enviarPartida(PartidaView partidaView, List jogadoresVirtuais, List configComentarioSinals, PartidaConfiguradaDTO configuracaoPartidaConfiguradaDTO, int pontuacao) {
        super.enviarPartida(partidaView, jogadoresVirtuais, configComentarioSinals, configuracaoPartidaConfiguradaDTO, pontuacao);
        // Clears actions left in the engine's queues so a new match does not replay or count
        // actions from an earlier one; either list may still be null.
        if (motor.acoesPendentes != null) {
            motor.acoesPendentes.clear();
        }
        if (motor.acoesExecutadas != null) {
            motor.acoesExecutadas.clear();
        }
        configuracaoPartidaConfiguradaDTO.getModoJogoEnum();

        // Restarts the resend counter used by processarEstado.
        ticksWaiting = 0;
        // The table's callback fields are set before the session is built because the session
        // receives them, and processarEstado later reads mesaCallback.isAguardando().
        mesaCallback = new  ConexaoJogadoresCallback(this, partidaView);
        interfaceSala = new OnlineEstadoCallback(this, partidaView, 0);
        estadoJogo = new OnlineListener(this, partidaView);
        timer = new WorkStoreHelper(this, partidaView, 9);
        // A second pair of callback and listener, with the callback built with 1 instead of 0, is
        // passed to the session alongside the pair held in the fields.
        var cb = new OnlineEstadoCallback(this, partidaView, 1);
        var listener = new OnlineListener(this, partidaView);
        partidaView.definirGerenciadorControlespreencherInteracoesJogador(
                controleFila = new OnlineGameSession(jogador, salaId, listener, cb, (OnlineEstadoCallback) interfaceSala, (OnlineListener) estadoJogo, (ConexaoJogadoresCallback) mesaCallback, (WorkStoreHelper) timer, handler));
        // The session is assigned to controleFila inside the call above, so it exists by the time
        // entry into the table is confirmed here.
        controleFila.confirmarEntradaMesa(null, configuracaoPartidaConfiguradaDTO);
    }

    @Override
    public final void mostrarMensagem(String mensagemFinalJanela, boolean saiuPorErro) {
        FirebaseCrashlytics.getInstance().log("fechar modo online");
        super.mostrarMensagem(mensagemFinalJanela, saiuPorErro);
        // Any end other than a reached FinalizarPartida state, including a null estado, counts as
        // the player giving up.
        boolean saiuPorDesistencia = !(estado != null && estado.equals(TiposEstadoEnum.FinalizarPartida));
        if (controleFila != null) {
            // fecha a conexão e encerra as threads do cliente
            WebSocketClient cliente = controleFila.connection;
            // 1000 is the WebSocket normal-closure code.
            cliente.webSocket.close(1000, "Fechando");
            ((ThreadPoolExecutor) cliente.httpClient.dispatcher().executorService()).shutdown();
            if(saiuPorDesistencia){
                String idSala = (String) controleFila.idSala;
                // The leave notice is only sent when the device has internet; otherwise the server
                // gets no notice from here.
                if(Truco.isTemInternet()){
                    // Nothing is done with the reply.
                    ProcessadorResposta callback = (resposta, respondeu, erro) -> { };
                    Mensagem mensagem = new Mensagem();
                    var parametros = ConstrutorMensagem.criarMapa("idSala", idSala);
                    parametros.put("saiuPorErro", String.valueOf(saiuPorErro));
                    parametros.put("mensagemFinalPartida", mensagemFinalJanela);
                    mensagem.setTokem(TrucoHelpers.getActiveToken());
                    mensagem.setParametros(parametros);
                    new RequisicaoServidor(mensagem, callback, 0).execute((Void)null);
                }
            }
        }
        // Pauses the table loop whether or not a session existed.
        pausar();
    }

    /**
     * State machine keyed on rodada. Null asks for the current state. Not concluded waits and
     * may resend. Notified asks for the next state. Concluded but not notified reports the
     * finished state.
     */
    private void processarEstado(PartidaView partidaView) {
        try {
            var controleTimeout = rodada;
            if(controleTimeout == null){
                Mensagem mensagem = controleFila.estadoAtualHandler.criarMensagemSala((String) controleFila.idSala);
                controleFila.connection.sendInteraction(mensagem, EndpointsOnlineEnum.OBTER_ESTADO_ATUAL);
            }else if (!controleTimeout.concluido) {
                // reenvia o estado após 10 ciclos sem resposta pendente
                if (ticksWaiting > 10 && !mesaCallback.isAguardando()) {
                    ticksWaiting = 0;
                    controleFila.enviarEstadoAtual(estado);
                } else {
                    ticksWaiting++;
                }
            } else if (controleTimeout.conectado) {
                // The next state is requested only once the engine has no queued actions and its
                // current action is absent or finished, so animations of the current state are not
                // cut short.
                if (motor.acoesPendentes == null || motor.acoesPendentes.size() <= 0) {
                    var acao = motor.acaoAtual;
                    if (acao == null || acao.finalizada) {
                        Mensagem mensagem = controleFila.proximoEstadoHandler.criarMensagemSala((String) controleFila.idSala);
                        controleFila.connection.sendInteraction(mensagem, EndpointsOnlineEnum.GERAR_PROXIMO_ESTADO);
                    }
                }
            }else{
                // Reached when the round is concluded but not marked conectado; it reports the
                // finished estado by name.
                ticksWaiting = 0;
                String idSala = (String) controleFila.idSala;
                Mensagem mensagem = new Mensagem();
                HashMap<String, String> parametros = new HashMap<>();
                parametros.put("estadoAtual", estado.name());
                parametros.put("idSala", idSala);
                mensagem.setTokem(TrucoHelpers.getActiveToken());
                mensagem.setParametros(parametros);
                controleFila.connection.sendInteraction(mensagem, EndpointsOnlineEnum.NOTIFICAR_ESTADO_FINALIZADO);
            }
        }catch (Exception ex){
            // Any failure in the exchange is reported and closes the match.
            ActivityRegistry.getRegistroDeAtividades().reportByCategory(AnaliseEventosCategoria.ERRO, "Erro ao comunicar mesa online:" + ex.getMessage(), ex);
            tratarErroRequisicao(partidaView, true, false, "Erro inesperado na comunicação com a mesa online", ex);
        }
    }

    /**
     * The screen may send the player's action between the loop's check of the pending message and
     * the table's own send: the check is made again under the sends' lock, so the two never collide.
     */
    @Override
    public final void processarRodada(PartidaView partidaView) {
        synchronized (ControleSincronia.lockEstado) {
            // The state machine only runs on ticks where isConnected() returns false.
            if (!controleFila.isConnected()) {
                processarEstado(partidaView);
            }
        }
    }

    @Override
    public final void atualizarTela(PartidaView partidaView) {
        try {
            // The round is only advanced while the engine is idle and the round is not concluded;
            // the surface is redrawn on every call, even with no round.
            if(rodada != null && !motor.estaOcupado() && !rodada.concluido)
                rodada.processar(partidaView);
            partidaView.atualizarSurfaceView();
        }catch (Exception ex){
            ActivityRegistry.getRegistroDeAtividades().reportByCategory(AnaliseEventosCategoria.ERRO, "Erro ao executar mesa online:" + ex.getMessage(), ex);
            tratarErroRequisicao(partidaView, true, false, "Erro inesperado ao executar a mesa online", ex);
        }
    }
}
