/*
 * Routes the asynchronous results of a card-table screen (server replies, dialog dismissals,
 * animation endings, connection errors and list layout measurement) to the object held in alvo.
 * The integer tipo, fixed at construction, picks which role a given instance plays, and every
 * method casts alvo to the type that role needs, so the tipo and alvo passed to a constructor must
 * match or a ClassCastException follows. Error, expiry and recovery handling looks up the
 * MesaThread's current rodada and acts only when it is a BaseState. tratarRespostaOnline expects
 * alvo to be another MesaCallback whose own alvo is a MesaThread, and forwards each outcome to
 * that inner instance.
 */
package app.mesa;

import app.util.MensagemUtil;

import app.truco.state.CollectCardsState;
import app.truco.state.DistributeSpecialCardsState;
import app.truco.state.MatchPointCardsReveal;
import app.truco.state.MatchPointSequence;
import app.truco.state.RoundResultAnimation;

import mensagem.ConstrutorMensagem;
import resposta.ProcessadorResposta;
import contexto.ContextoEquipe;
import contexto.ContextoPartida;
import contexto.ContextoPosicoes;
import contexto.ContextoPosicoesPartida;
import statemachine.BaseState;
import statemachine.ControleTimeout;
import app.sala.MesaThread;
import app.sessao.DialogoClickListener;
import app.truco.support.TrucoHelpers;
import framework.view.ActivityRegistry;
import animacao.AcaoAnimacaoCartas;
import eventos.AvisoDialogo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.ixsatec.truco.jogadores.ia.acoes.PedidoDeTrucoVO;
import br.com.ixsatec.truco.jogo.constantes.AnaliseEventosCategoria;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;
import br.com.ixsatec.uniforme.protocolo.base.Mensagem;
import br.com.ixsatec.uniforme.protocolo.base.Status;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Route;
import ixsatec.truco.android.R;

public final class MesaCallback
        implements ProcessadorResposta, AvisoDialogo, AcaoAnimacaoCartas, ContextoPartida {

    /**
     * Target of every callback. Its runtime type varies by tipo and method: a state object, a Set,
     * a MesaThread, a LayoutManager, a context interface, or another MesaCallback.
     */
    public final Object alvo;
    /**
     * Branch selector read by the switch in each method, so one instance only makes sense for the
     * methods whose cases match its tipo.
     */
    public final int tipo;

    /**
     * Builds the set-holding variant (tipo 8) that removerConexao expects. LinkedHashSet keeps
     * insertion order of the routes added elsewhere.
     */
    public MesaCallback() {
        this.tipo = 8;
        alvo = new LinkedHashSet();
    }

    /**
     * The boolean is ignored. alvo becomes the truco motive value itself.
     */
    public MesaCallback(boolean flag, PedidoDeTrucoVO.MotivoTruco motivo, int tipo) {
        this.tipo = tipo;
        alvo = motivo;
    }

    public MesaCallback(Object alvo, int tipo) {
        this.tipo = tipo;
        this.alvo = alvo;
    }

    /**
     * Used by executar for tipo 12. Sets namesShown while holding this callback's monitor.
     */
    private void marcarConcluido() {
        synchronized (this) {
            MatchPointSequence seq = (MatchPointSequence) alvo;
            seq.namesShown = true;
        }
    }

    @Override
    public void executar() {
        // Any tipo not listed below falls to default and casts alvo to CollectCardsState,
        // including 8 from the no-arg constructor. Tipo 5 is a no-op. For example, tipo 9 with a
        // RoundResultAnimation sets animationDone to true.
        switch (tipo) {
            default:
                // The lock is this callback, not the state object, so it only excludes other
                // synchronized code on the same MesaCallback instance.
                synchronized (this) {
                    CollectCardsState state = (CollectCardsState) alvo;
                    state.collected = true;
                }
                break;
            case 5:
                break;
            case 9:
                RoundResultAnimation state = (RoundResultAnimation) alvo;
                state.animationDone = true;
                break;
            case 10:
                DistributeSpecialCardsState special = (DistributeSpecialCardsState) alvo;
                special.pronto = true;
                break;
            case 11:
                MatchPointCardsReveal reveal = (MatchPointCardsReveal) alvo;
                reveal.pronto = true;
                break;
            case 12:
                marcarConcluido();
                break;
            case 13:
                MatchPointSequence seq = (MatchPointSequence) alvo;
                seq.pronto = true;
                break;
        }
    }

    /**
     * Synchronized on this callback so concurrent removals from the shared set built by the no-arg
     * constructor do not interleave.
     */
    public synchronized void removerConexao(Route connection) {
        ((Set) alvo).remove(connection);
    }

    /**
     * flag selects the main table (true) or the current round state (false). The main-table path
     * shows a localized prefix, then the action params, then the exception message. The other path
     * also logs the failure when an exception is present, then shows a warning whose callback is a
     * new tipo 15 instance wrapping the state.
     */
    public void mostrarErroEnvio(boolean flag, String params, Exception e) {
        if (flag) {
            String erroMsg = "";
            if (e != null) {
                erroMsg = e.getMessage();
            }
            MesaThread mesaThread = (MesaThread) alvo;
            String message = mesaThread.mesaInterface.getActivity()
                    .getResources().getString(R.string.erro_ao_enviar_jogada) + params + " : " + erroMsg;
            ActivityRegistry.mostrarAviso(
                    mesaThread.mesaInterface.getActivity(),
                    message,
                    new DialogoClickListener(this, 2)
            );
        } else {
            MesaThread mesaThread = (MesaThread) alvo;
            ControleTimeout estadoAtual = mesaThread.rodada;
            // If the round is not a BaseState, nothing is logged or shown.
            if (estadoAtual instanceof BaseState) {
                BaseState baseState = (BaseState) estadoAtual;
                if (e != null) {
                    baseState.interfaceMesa.registrarEventoFalhas(AnaliseEventosCategoria.ERRO,
                            "Erro ao enviar ação",
                            e);
                }
                baseState.interfaceMesa.mostrarAviso(
                        "Ocorreu um erro ao enviar a ação: " + params,
                        new MesaCallback(baseState, 15)
                );
            }
        }
    }

    @Override
    public void processarResposta(Mensagem msg, boolean flag, String s) {
        // Tipo 0 reports table entry to a ContextoPosicoesPartida, tipo 2 reports a state change
        // to a ContextoEquipe, and every other tipo reports to a ContextoPosicoes.
        switch (tipo) {
            case 0:
                ContextoPosicoesPartida cpp = (ContextoPosicoesPartida) alvo;
                // Checks run in order. SEM_CONEXAO is honored even when flag is false, while
                // ACEITO, EXPIRADO and TIMEOUT need flag. Every other outcome, including a null
                // msg, calls onFalha with s followed by a fixed sentence.
                if (flag && msg != null && msg.getStatus().equals(Status.ACEITO)) {
                    cpp.onMesaIniciada();
                } else if (flag && msg != null && msg.getStatus().equals(Status.EXPIRADO)) {
                    MotivoSaiu motivoSaiu = MensagemUtil.obterMotivoSaiu(msg);
                    cpp.expirado(motivoSaiu);
                } else if (msg != null && msg.getStatus().equals(Status.SEM_CONEXAO)) {
                    cpp.expirado(MotivoSaiu.SEM_CONEXAO);
                } else if (flag && msg != null && msg.getStatus().equals(Status.TIMEOUT)) {
                    // A flagged TIMEOUT counts as success here, not as failure.
                    cpp.onSucesso();
                } else {
                    cpp.onFalha(false, s + " Não foi possível confirmar que entrou na mesa.", null);
                }
                break;
            case 2:
                ContextoEquipe cen = (ContextoEquipe) alvo;
                try {
                    if (flag && msg != null && msg.getStatus().equals(Status.ACEITO)) {
                        Map<String, String> parametros = msg.getParametros();
                        if (parametros != null && parametros.containsKey("estado")) {
                            // valueOf throws IllegalArgumentException for an unknown name and
                            // NullPointerException for a null value. Both are caught below and
                            // reported through onFalha together with the exception.
                            TiposEstadoEnum proximoEstado = TiposEstadoEnum.valueOf(parametros.get("estado"));
                            proximoEstado.name();
                            cen.onEstadoAlterado(proximoEstado, parametros);
                        } else {
                            cen.onFalha(false, "Resposta do servidor com parâmetros inválidos para o próximo estado.", null);
                        }
                    } else if (msg != null && msg.getStatus().equals(Status.TIMEOUT)) {
                        cen.onSucesso();
                    } else {
                        cen.onFalha(false, s, null);
                    }
                } catch (Exception e) {
                    cen
                            .onFalha(
                                    false,
                                    "Ocorreu uma Exception ao processar os dados de resposta do servidor o próximo estado",
                                    e
                            );
                }
                break;
            default:
                // For this default branch, AGUARDAR signals a state change with both arguments
                // null, so onEstadoAlterado implementations must accept nulls. RESULTADO carries
                // the next state in the "estado" parameter.
                ContextoPosicoes cr = (ContextoPosicoes) alvo;

                try {
                    if (flag && msg != null && msg.getStatus().equals(Status.AGUARDAR)) {
                        cr.onEstadoAlterado(null, null);
                    } else if (flag && msg != null && msg.getStatus().equals(Status.RESULTADO)) {
                        Map<String, String> parametros = msg.getParametros();
                        if (parametros != null && parametros.containsKey("estado")) {
                            TiposEstadoEnum proximoEstado = TiposEstadoEnum.valueOf(parametros.get("estado"));
                            cr.onEstadoAlterado(proximoEstado, parametros);
                        } else {
                            cr.onFalha(false, "Resposta do servidor inválida.", null);
                        }
                    } else if (msg != null && msg.getStatus().equals(Status.TIMEOUT)) {
                        cr.onSucesso();
                    } else {
                        cr.onFalha(false, s, null);
                    }
                } catch (Exception e) {
                    cr.onFalha(false, "Ocorreu um erro ao buscar o estado no servidor", e);
                }
        }
    }

    /**
     * The main table only updates its banner. A secondary table marks the round as recovering from
     * error before setting the banner and calling tentarNovamente to retry.
     */
    public void mostrarErroConexao(boolean isPrincipal) {
        if (isPrincipal) {
            ((MesaThread) alvo).mesaInterface.definirMensagemPrincipal(R.string.conexao_perdida_tentando);
        } else {
            MesaThread mesaThread = (MesaThread) alvo;
            ControleTimeout estadoAtual = mesaThread.rodada;
            if (estadoAtual instanceof BaseState) {
                BaseState baseState = (BaseState) estadoAtual;
                baseState.interfaceMesa.setRecuperouDeErro(true);
                baseState.interfaceMesa.definirMensagemPrincipal(R.string.conexao_perdida_tentando);
                baseState.tentarNovamente();
            }
        }
    }

    /**
     * Same split as mostrarErroConexao: the main table handles expiry directly, while a secondary
     * table first flags recovery on its BaseState and then lets its interface handle the expiry
     * reason.
     */
    public void tratarExpiracao(boolean isPrincipal, MotivoSaiu codMotivo) {
        MesaThread mesaThread = (MesaThread) alvo;
        if (isPrincipal) {
            mesaThread.mesaInterface.tratarExpirado(codMotivo);
        } else {
            ControleTimeout estadoAtual = mesaThread.rodada;
            if (estadoAtual instanceof BaseState) {
                BaseState baseState = (BaseState) estadoAtual;
                baseState.interfaceMesa.setRecuperouDeErro(true);
                baseState.interfaceMesa.tratarExpirado(codMotivo);
            }
        }
    }

    /**
     * Every branch yields the same content, a single "idSala" parameter plus the active token.
     * Tipo 0 builds the map through ConstrutorMensagem, and the others build a HashMap directly.
     */
    public Mensagem criarMensagemSala(String idSala) {
        switch (tipo) {
            case 0:
                Mensagem msgSala = new Mensagem();
                Map<String, String> parametrosSala = ConstrutorMensagem.criarMapa("idSala", idSala);
                msgSala.setTokem(TrucoHelpers.getActiveToken());
                msgSala.setParametros(parametrosSala);
                return msgSala;
            case 2:
                Mensagem msg2 = new Mensagem();
                Map<String, String> parametros2 = new HashMap<>();
                parametros2.put("idSala", idSala);
                msg2.setParametros(parametros2);
                msg2.setTokem(TrucoHelpers.getActiveToken());
                return msg2;
            default:
                Mensagem msg = new Mensagem();
                Map<String, String> parametros = new HashMap<>();
                parametros.put("idSala", idSala);
                msg.setParametros(parametros);
                msg.setTokem(TrucoHelpers.getActiveToken());
                return msg;
        }
    }

    /**
     * Tipo 0 measures the horizontal end and other tipos the vertical end, each including the
     * margin. For example, a decorated right edge of 300 with rightMargin 8 gives 308.
     */
    public int obterFimDecorado(View view) {
        switch (tipo) {
            case 0:
                RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) alvo;
                // The view's layout params must be RecyclerView.LayoutParams or the cast throws.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return layoutManager.getDecoratedRight(view) + params.rightMargin;
            default:
                RecyclerView.LayoutManager manager2 = (RecyclerView.LayoutManager) alvo;
                RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                return manager2.getDecoratedBottom(view) + params2.bottomMargin;
        }
    }

    /**
     * Mirror of obterFimDecorado: the margin is subtracted to get the start edge. For example, a
     * decorated left of 40 with leftMargin 8 gives 32.
     */
    public int obterInicioDecorado(View view) {
        switch (tipo) {
            case 0:
                RecyclerView.LayoutManager manager = (RecyclerView.LayoutManager) alvo;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                return manager.getDecoratedLeft(view) - params.leftMargin;
            default:
                RecyclerView.LayoutManager manager2 = (RecyclerView.LayoutManager) alvo;
                RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) view.getLayoutParams();
                return manager2.getDecoratedTop(view) - params2.topMargin;
        }
    }

    /**
     * Tipo 1 wraps another MesaCallback and just forwards to it. Otherwise the main table does
     * nothing, and a secondary table restarts its BaseState through reiniciar.
     */
    public void aoRecuperarErro(boolean isPrincipal) {
        switch (tipo) {
            case 1:
                MesaCallback theContextoPartida = (MesaCallback) alvo;
                theContextoPartida.aoRecuperarErro(isPrincipal);
                break;
            default:
                if (!isPrincipal) {
                    MesaThread mesaThread = (MesaThread) alvo;
                    ControleTimeout estadoAtual = mesaThread.rodada;
                    if (estadoAtual instanceof BaseState) {
                        BaseState baseState = (BaseState) estadoAtual;
                        baseState.reiniciar();
                    }
                }
        }
    }

    /**
     * alvo must be a MesaCallback whose alvo is a MesaThread. A null msg throws
     * NullPointerException, which the catch turns into mostrarErroEnvio with a generic text.
     * ACEITO counts only when sucessoEnvio is true, while the other statuses are checked
     * regardless of it. On acceptance, only a secondary table's BaseState is marked as aceita.
     */
    public void tratarRespostaOnline(boolean isPrincipal, Mensagem msg, boolean sucessoEnvio, String acaoOnline) {
        try {
            if (sucessoEnvio && msg.getStatus().equals(Status.ACEITO)) {
                MesaCallback interna = (MesaCallback) alvo;
                if (isPrincipal) {
                    // nada a fazer na mesa principal
                } else if (((MesaThread) interna.alvo).rodada instanceof BaseState) {
                    BaseState baseState = (BaseState) ((MesaThread) interna.alvo).rodada;
                    baseState.aceita = true;
                }
            } else if (msg.getStatus().equals(Status.TIMEOUT)) {
                ((MesaCallback) alvo).mostrarErroConexao(isPrincipal);
            } else if (msg.getStatus().equals(Status.EXPIRADO)) {
                // Expiry and lost connection both end in tratarExpiracao. The expiry reason is
                // read from the message, and SEM_CONEXAO is used for a lost connection.
                MotivoSaiu motivoSaiu = MensagemUtil.obterMotivoSaiu(msg);
                ((MesaCallback) alvo).tratarExpiracao(isPrincipal, motivoSaiu);
            } else if (msg.getStatus().equals(Status.SEM_CONEXAO)) {
                ((MesaCallback) alvo).tratarExpiracao(isPrincipal, MotivoSaiu.SEM_CONEXAO);
            } else {
                ((MesaCallback) alvo).mostrarErroEnvio(isPrincipal, acaoOnline, null);
            }
        } catch (Exception e) {
            ((MesaCallback) alvo).mostrarErroEnvio(
                    isPrincipal,
                    "Ocorreu um erro ao informar o servidor que o jogador está online",
                    e
            );
        }
    }
}
