/*
 * Drives the bot match's state machine from the device. When onEstadoFinalizado reports the
 * current state as finished, it picks the next TiposEstadoEnum from the current state and the
 * MatchTable's data, exits the old state actions, enters the new ones, and notifies the
 * controller's listeners. Connection, error and expiry callbacks do nothing, and isAguardando is
 * always false. onConexoesAtualizadas forwards non-null action lists to partida.motor, and
 * onMesaIniciada marks the table started and resumes it.
 */
package app.partida;

import app.work.ControladorEstado;

import contexto.ContextoNomes;
import contexto.ContextoPosicoesEquipe;
import contexto.ContextoPosicoesPartida;

import app.game.StackableActionHandler;

import app.truco.support.TrucoHelpers;

import acao.AcaoRegistro;

import game.truco.MatchTable;

import contexto.ContextoJogo;

import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.PlacarDTO;
import br.com.ixsatec.truco.dto.RespostaJogadorDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogo.constantes.EstadoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.MotivoSaiu;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import app.game.JogoContexto;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import estados.EstadoJogo;

import excecoes.EstadoInvalidoException;

public final class PartidaBotCallback implements ContextoPosicoesPartida, ContextoPosicoesEquipe, ContextoNomes {
    public final PartidaMesa partida;

    /**
     * indice is not stored, so instances built with different indices behave the same.
     */
    public PartidaBotCallback(PartidaMesa partida, int indice) {
        this.partida = partida;
    }

    @Override
    public final void onSucesso() {
    }

    @Override
    public final void onFalha(boolean sucesso, String mensagem, Exception cause) {
    }

    @Override
    public final void onAguardando() {
    }

    @Override
    public final void onConexoesAtualizadas(List jogadores, HashMap conexoes) {
        // A null list is skipped, so the engine only receives real action lists.
        if (jogadores != null) {
            this.partida.motor.receberAcoes(jogadores);
        }
    }

    @Override
    public final boolean isAguardando() {
        return false;
    }

    @Override
    public final void erro(String mensagem, Exception cause) {
    }

    @Override
    public final void expirado(MotivoSaiu motivoSaiu) {
    }

    /**
     * PartidaMesa.atualizarTela passes the current state actions' ativo flag as finalizado;
     * estadosFinalizados is not read.
     */
    @Override
    public final void onEstadoFinalizado(HashMap estadosFinalizados, boolean finalizado, List jogadores) {
        PartidaMesa partida = this.partida;
        if (finalizado) {
            FirebaseCrashlytics.getInstance().log("Estado finalizou REMOTAMENTE:" + partida.estadoAtual.name());
            Objects.toString(partida.estadoAtual);
            StackableActionHandler controlador = partida.controlador;
            JogoContexto jogoContexto = controlador.contexto;
            TiposEstadoEnum estadoAtual = jogoContexto.controladorEstado.getTipoEstado();
            ContextoJogo contexto = (ContextoJogo) jogoContexto.jogo;
            TiposEstadoEnum proximoEstado = null;
            // Transition table: each case maps the finished state to its successor, and some cases
            // read the table's data to choose between branches.
            switch (estadoAtual) {
                case ReiniciarRecolharCartasEmbaralhar:
                    proximoEstado = TiposEstadoEnum.DistribuindoCartas;
                    break;
                case DistribuindoCartas: {
                    MatchTable mesa = (MatchTable) contexto;
                    PartidaConfiguradaDTO configuracao = mesa.config;
                    boolean cartasEspeciais = configuracao.isCartasEspeciais();
                    // && binds tighter than ||, so special cards are skipped in tutorial hands
                    // before the third, when the option is off, or when roundOver is set. For
                    // example, tutorial hand 2 goes to MostrarAvisosInicioPartida even with
                    // cartasEspeciais true.
                    if (configuracao.getModalidadeJogo().equals(ModalidadeJogo.TUTORIAL_HEROIS) && mesa.handNumber < 3
                            || !cartasEspeciais || mesa.roundOver) {
                        proximoEstado = TiposEstadoEnum.MostrarAvisosInicioPartida;
                    } else {
                        proximoEstado = TiposEstadoEnum.DistribuirCartasEspeciais;
                    }
                    break;
                }
                case DistribuirCartasEspeciais:
                    proximoEstado = TiposEstadoEnum.MostrarAvisosInicioPartida;
                    break;
                case MostrarAvisosInicioPartida: {
                    MatchTable mesa = (MatchTable) contexto;
                    PlacarDTO placar = mesa.score.buildPlacar();
                    // Tied points, or no match point, lead straight into play; unequal points with
                    // isMatchPoint true show the match point cards first.
                    if (placar.getPlacarEquipe1().getPontos() == placar.getPlacarEquipe2().getPontos()
                            || !mesa.score.isMatchPoint()) {
                        proximoEstado = TiposEstadoEnum.PrepararParaIniciarEmJogo;
                    } else {
                        proximoEstado = TiposEstadoEnum.MostrarCartasMatchPoint;
                    }
                    break;
                }
                case MostrarCartasMatchPoint:
                    proximoEstado = TiposEstadoEnum.CorrerMatchPoint;
                    break;
                case CorrerMatchPoint:
                    // getJogar true means the team plays the match point hand; false is handled as
                    // running.
                    if (((MatchTable) contexto).responder.acao().getJogar()) {
                        proximoEstado = TiposEstadoEnum.GuardarCartasMatchPoint;
                    } else {
                        proximoEstado = TiposEstadoEnum.EquipeCorreu;
                    }
                    break;
                case GuardarCartasMatchPoint:
                    proximoEstado = TiposEstadoEnum.EquipeAceitouMatchPoint;
                    break;
                case EquipeAceitouMatchPoint:
                    proximoEstado = TiposEstadoEnum.PrepararParaIniciarEmJogo;
                    break;
                // These five states all hand the turn back to VezDeJogar.
                case PrepararParaIniciarEmJogo:
                case CartaEspecialImpedida:
                case CartaEspecialPermitida:
                case EquipeAceitouTruco:
                case MoverCartasParaHistorico:
                    proximoEstado = TiposEstadoEnum.VezDeJogar;
                    break;
                case CartaEspecial:
                    // effectState is cast to EstadoCartaEspecialEnum; only IMPEDIDA leads to the
                    // blocked branch.
                    if (((EstadoCartaEspecialEnum) ((MatchTable) contexto).specialCardEffect.effectState)
                            .equals(EstadoCartaEspecialEnum.IMPEDIDA)) {
                        proximoEstado = TiposEstadoEnum.CartaEspecialImpedida;
                    } else {
                        proximoEstado = TiposEstadoEnum.CartaEspecialPermitida;
                    }
                    break;
                // The order of checks decides precedence: a special card effect beats a pending
                // request, which beats a run, which beats all cards played. If an effect and a
                // request both exist, CartaEspecial is chosen.
                case VezDeJogar: {
                    MatchTable mesa = (MatchTable) contexto;
                    if (mesa.specialCardEffect != null) {
                        proximoEstado = TiposEstadoEnum.CartaEspecial;
                    } else if (mesa.pendingRequest != null) {
                        if (mesa.score.isMatchPoint()) {
                            // A request during match point leads to TrucouNoMatchPoint, which goes
                            // straight to scoring.
                            proximoEstado = TiposEstadoEnum.TrucouNoMatchPoint;
                        } else {
                            proximoEstado = TiposEstadoEnum.Trucando;
                        }
                    } else if (mesa.corridas > 0) {
                        proximoEstado = TiposEstadoEnum.EquipeCorreu;
                    } else if (mesa.allPlayed()) {
                        proximoEstado = TiposEstadoEnum.FinalizarRodada;
                    } else {
                        proximoEstado = TiposEstadoEnum.VezDeJogar;
                    }
                    break;
                }
                case EquipeDesafiou:
                    proximoEstado = TiposEstadoEnum.Trucando;
                    break;
                case EquipeCorreu:
                case TrucouNoMatchPoint:
                    proximoEstado = TiposEstadoEnum.CalcularGanhadorPartidaFinalizar;
                    break;
                case FinalizarRodada: {
                    MatchTable mesa = (MatchTable) contexto;
                    int rodadaAtual = mesa.trickIndex;
                    boolean matchPoint = mesa.score.isMatchPoint();
                    boolean trucou = mesa.pendingRequest != null;
                    // decide se a mão acaba ou se as cartas vão para o histórico e o jogo segue
                    if (mesa.corridas != 0 || matchPoint && trucou || mesa.allPlayed() && (rodadaAtual == 1
                            ? TrucoHelpers.verificarRodada(contexto, 0) ? !TrucoHelpers.verificarRodada(contexto, 1)
                            : TrucoHelpers.obterResultadoRodada(contexto, mesa.handNumber, RodadaEnum.RODADA_1.getNumRodada(), 1)
                            .equals(TrucoHelpers.obterResultadoRodada(contexto, mesa.handNumber, RodadaEnum.RODADA_2.getNumRodada(), 1))
                            || TrucoHelpers.verificarRodada(contexto, 1)
                            : rodadaAtual == 2)) {
                        proximoEstado = TiposEstadoEnum.CalcularGanhadorPartidaFinalizar;
                    } else {
                        proximoEstado = TiposEstadoEnum.MoverCartasParaHistorico;
                    }
                    break;
                }
                case Trucando: {
                    // pendingRequest must be non-null here. An answer outside the three handled
                    // cases leaves proximoEstado null.
                    RespostaJogadorDTO resposta = ((MatchTable) contexto).pendingRequest.respostaDaEquipe();
                    switch (resposta.getRespostaEnum()) {
                        case ACEITAR:
                            proximoEstado = TiposEstadoEnum.EquipeAceitouTruco;
                            break;
                        case CORRER:
                            proximoEstado = TiposEstadoEnum.EquipeCorreu;
                            break;
                        case DESAFIAR:
                            proximoEstado = TiposEstadoEnum.EquipeDesafiou;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case CalcularGanhadorPartidaFinalizar:
                    proximoEstado = TiposEstadoEnum.VerificarSeVenceu;
                    break;
                case VerificarSeVenceu: {
                    MatchTable mesa = (MatchTable) contexto;
                    // Only 1 or 2 end the match; any other value starts a new hand by gathering
                    // and shuffling.
                    int vencedora = TrucoHelpers.obterEquipeVencedora(mesa.score.buildPlacar(), mesa.config.getValendo());
                    if (vencedora != 1 && vencedora != 2) {
                        proximoEstado = TiposEstadoEnum.ReiniciarRecolharCartasEmbaralhar;
                    } else {
                        proximoEstado = TiposEstadoEnum.FinalizarPartida;
                    }
                    break;
                }
                case FinalizarPartida:
                    // FinalizarPartida maps to itself, so repeated finish reports keep the match
                    // in its final state.
                    proximoEstado = TiposEstadoEnum.FinalizarPartida;
                    break;
                default:
                    break;
            }
            // States without a mapping fall through to here with null, and the transition stops
            // with EstadoInvalidoException before any action list is touched.
            if (proximoEstado == null) {
                throw new EstadoInvalidoException("Proximo estado esta nulo!! Estado atual: " + estadoAtual);
            }
            // Recorded actions are cleared while holding the list's own monitor, so other code
            // that locks the same list never sees a partial clear.
            AcaoRegistro registro = ((MatchTable) jogoContexto.jogo).roundHelper.registro;
            synchronized (registro.acoes) {
                registro.acoes.clear();
            }
            ControladorEstado controladorEstado = jogoContexto.controladorEstado;
            ContextoJogo contextoAtual = (ContextoJogo) jogoContexto.jogo;
            MatchTable mesa = (MatchTable) contextoAtual;
            // The old state exits before the new one is created and entered, so its exit logic
            // runs against the table first.
            EstadoJogo acoesAnteriores = controladorEstado.acoes;
            if (acoesAnteriores != null) {
                acoesAnteriores.sair(contextoAtual, mesa);
            }
            EstadoJogo novasAcoes = ControladorEstado.criarAcoes(proximoEstado);
            controladorEstado.acoes = novasAcoes;
            if (novasAcoes != null) {
                novasAcoes.entrar(contextoAtual, mesa);
            }
            ControladorEstado controladorEstado2 = jogoContexto.controladorEstado;
            controladorEstado2.acoes = novasAcoes;
            // This timestamp is the base for the elapsed milliseconds that
            // PartidaMesa.atualizarTela passes to executar.
            controladorEstado2.ultimaAtualizacao = System.currentTimeMillis();
            HashMap mapa = controlador.contexto.parametrosEstado();
            // Listeners get the new state with the context's current parameters before the engine
            // receives the player list.
            controlador.nomesJogadores.onEstadoAlterado(proximoEstado, mapa);
            partida.motor.receberAcoes(jogadores);
            return;
        }
        // With finalizado false, only a log entry is written and the state machine stays where it
        // is.
        FirebaseCrashlytics.getInstance().log("Aguardadno estado finalizar REMOTAMENTE:" + partida.estadoAtual.name());
        Objects.toString(partida.estadoAtual);
    }

    @Override
    public final void onMesaIniciada() {
        FirebaseCrashlytics.getInstance().log("sucesso callback iniciar mesa bot");
        PartidaMesa partida = this.partida;
        // iniciada is set before continuar so the resumed table already counts as started.
        partida.iniciada = true;
        partida.continuar();
    }
}
