/*
 * Runs the truco table's per-state work, with one instance per integer state code. executarDecisao
 * makes the AI seats act: it scores a finished hand and reacts to it (0), answers a played special
 * card (1), answers match point (4), answers a truco bet (19), plays a turn (22) and signals at
 * hand start (17). Each AI decision builds a ContextoIA snapshot and a trait sample, then sends an
 * AcaoRealizadaDTO or InteracaoDTO through GerenciadorAcoes. aplicarEntrada changes table state on
 * entry, such as dealing, special-card effects and per-seat stats, and aplicarSaida cleans up on
 * exit. The inherited finalizado flag marks when a state's work is done.
 */
package truco.ia.decisoes;

import acao.AcaoRegistro;

import acao.HistoricoAcoes;

import aposta.PedidoTruco;

import app.cartas.CartaEspecialState;
import app.game.JogoContexto;
import app.sim.TraitSampler;
import app.truco.DeckManager;
import app.truco.support.TrucoHelpers;

import avaliacao.ProbabilidadeVitoria;

import br.com.ixsatec.truco.dto.AcaoRealizadaDTO;
import br.com.ixsatec.truco.dto.AssentoJogadorDTO;
import br.com.ixsatec.truco.dto.CartaDTO;
import br.com.ixsatec.truco.dto.CartaNaMaoDTO;
import br.com.ixsatec.truco.dto.PartidaConfiguradaDTO;
import br.com.ixsatec.truco.dto.PlacarDTO;
import br.com.ixsatec.truco.dto.PlacarEquipeDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.JogarNaVezAcaoVO;
import br.com.ixsatec.truco.jogadores.ia.acoes.JogarNaVezAcaoVO.AcoesEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.MandarCartaVO.MotivoCarta;
import br.com.ixsatec.truco.jogadores.ia.acoes.PedidoDeTrucoVO.MotivoTruco;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.MotivoRespostaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.TipoRespostaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.DecisaoMatchPointEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.ImportanciaSinalEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.SemanticaParaFraseEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TipoEstrategiaPartidaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposTrucoEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.EstadoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.ModalidadeJogo;
import br.com.ixsatec.truco.jogo.constantes.ModoJogoEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;
import br.com.ixsatec.truco.jogo.constantes.TipoAcaoEmpilhavelEnum;
import br.com.ixsatec.truco.jogo.constantes.TiposFrasesEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import com.google.gson.Gson;

import contexto.ContextoJogo;

import choices.SpecialCardChoice;

import estados.EstadoJogo;

import truco.ai.signals.EstrategiaRodada;
import truco.ai.signals.SignalSender;
import truco.ai.signals.SpecialCardChooser;

import excecoes.AvatarException;
import excecoes.DeckEmptyException;

import app.billing.ActionPhraseMapper;

import game.state.MatchFlags;
import game.state.PartnerFacts;
import game.state.RoundSnapshot;
import game.state.RoundState;
import game.state.SearchState;

import game.truco.AiPlayer;
import game.truco.ContextoIA;
import game.truco.GerenciadorAcoes;
import game.truco.MatchTable;
import game.truco.MemoriaIA;
import game.truco.PedidoTrucoMesa;
import game.truco.PlayStats;
import game.truco.ScoreBoard;
import game.truco.SeatPlayer;
import game.truco.SpecialCardEffect;

import gson.GsonBuilderFactory;

import game.state.Ranking;

import interacao.InteracaoDTO;
import interacao.RespostaAposta;

import moves.CardMove;

import jogador.PlayerSlot;

import matchpoint.RespostaMatchPoint;

import assentos.SeatUtils;

import score.ScoreInput;

import sinais.SignalCollector;

import noise.NoiseSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * One AI state per codigoEstado. aplicarSaida, executarDecisao, aplicarEntrada and
 * getTipoEstado all switch on the same code, so a code's meaning must stay consistent across the
 * four.
 */
public final class AcoesEstadoIA extends EstadoJogo {

    /**
     * Selects the branch in all four switches and is fixed at construction. getTipoEstado names
     * codes 0 to 21; code 22, which executarDecisao uses for turn play, and any other unlisted
     * value report VezDeJogar. aplicarEntrada and aplicarSaida do nothing for codes they do not
     * list.
     */
    public final int codigoEstado;

    public AcoesEstadoIA(int codigoEstado) {
        this.codigoEstado = codigoEstado;
    }

    /**
     * Scores the finished hand, then lets each AI seat react. The winning team's points grow by
     * score.stake. Reaching 12 adds a game and zeroes both teams' points, and reaching 2 games
     * adds a queda and zeroes the games and points of both teams. Example: a team with 1 game and
     * 10 points wins a stake of 3 and reaches 13, so jogos goes to 2, a queda is added and the
     * board is cleared. After scoring, every AI collects candidate signals, may reveal its hand
     * and sends at most one signal.
     */
    private void processarFimRodada(ContextoJogo ctx, MatchTable mt, long tempoDecorrido) {
        // The winner is looked up for the current handNumber. A null result skips scoring and
        // leaves handWinnerTeam and the board as they were, but the AI reactions below still run.
        Integer ganhador = TrucoHelpers.obterEquipeVencedoraMao(ctx, ((MatchTable) ctx).handNumber);
        if (ganhador != null) {
            // handWinnerTeam keeps its previous value when there is no winner. The AI loop below and
            // state 21 compare seat teams against it.
            int equipeVencedora = mt.handWinnerTeam = ganhador;
            ScoreBoard score = mt.score;
            // The whole stake goes to the winner in one step. Example: 11 points and a stake of 1
            // give 12, which closes the game on the next check.
            int staked = score.stake;
            PlacarEquipeDTO equipeMovel = score.getTeamScore(equipeVencedora);
            equipeMovel.setPontos(equipeMovel.getPontos() + staked);
            int pontos = equipeMovel.getPontos();
            // fixa and adversaria are team1Score and team2Score whichever team won; equipeMovel is
            // the winner's entry from getTeamScore.
            PlacarEquipeDTO adversaria = score.team2Score;
            PlacarEquipeDTO fixa = score.team1Score;
            if (pontos >= 12) {
                equipeMovel.setJogos(equipeMovel.getJogos() + 1);
                // zera o placar das equipes
                fixa.setPontos(0);
                adversaria.setPontos(0);
            }
            // Runs after the points check in the same call, so a game just won counts at once. A
            // team that already held 1 game and passes 12 points reaches 2 games here and gets its
            // queda in the same hand.
            if (equipeMovel.getJogos() >= 2) {
                equipeMovel.setQuedas(equipeMovel.getQuedas() + 1);
                // zera o jogo e o placar das equipes
                fixa.setJogos(0);
                fixa.setPontos(0);
                adversaria.setJogos(0);
                adversaria.setPontos(0);
            }
        }
        // acoes das ias
        Gson gson = GsonBuilderFactory.criarGsonBuilder().create();
        MatchTable mpt = (MatchTable) ctx;
        GerenciadorAcoes roundHelper = mpt.roundHelper;
        // Read once before the loop. At match point the chance of revealing the hand rises to 0.8;
        // see the reveal rule below.
        boolean ehMatchPoint = mpt.score.isMatchPoint();
        // Mapped from the current trickIndex and used only by the reveal rule, where RODADA_3 has
        // its own condition.
        RodadaEnum rodada = RodadaEnum.gerarRodada(mpt.trickIndex);
        // Human seats are skipped. Each AiPlayer uses the signal collector in its own memoria, so
        // the candidates gathered below belong to that seat.
        for (PlayerSlot assento : (Collection<PlayerSlot>) mpt.seats.values()) {
            SeatPlayer jogadorMesa = (SeatPlayer) assento;
            if (jogadorMesa instanceof AiPlayer) {
                AiPlayer aiPlayer = (AiPlayer) assento;
                boolean ganhouMao;
                // A handWinnerTeam of 0 or less counts as no winning team, so no AI is treated as
                // having won the hand.
                if (mpt.handWinnerTeam > 0) {
                    ganhouMao = SeatUtils.teamOf(jogadorMesa.seatId) == mpt.handWinnerTeam;
                } else {
                    ganhouMao = false;
                }
                // Builds a fresh snapshot per AI from its unplayed card ids, turn flag, special
                // cards, elapsed time and sinalManilhaTodos flag. buildSnapshot returns the
                // ContextoIA whose untyped fields are cast below to RoundState, SearchState,
                // RoundSnapshot and MatchFlags.
                game.truco.RoundSnapshot analisador = new game.truco.RoundSnapshot(ctx, aiPlayer.getUnplayedIds(),
                        aiPlayer.seatId, aiPlayer.isTurn, aiPlayer.specialCards, tempoDecorrido, aiPlayer.sinalManilhaTodos);
                ContextoIA aiCtx = analisador.buildSnapshot();
                // equipeQueCorreu is written by aplicarEntrada for code 9. ehChefe is true when it
                // equals this AI's teamIndex, and jogouPrimeiro when it equals opponentIndex. When
                // it equals neither, both are false and the third reaction block takes its middle
                // branch.
                int equipeQueCorreu = mpt.equipeQueCorreu;
                boolean ehChefe = equipeQueCorreu == analisador.teamIndex;
                boolean jogouPrimeiro = equipeQueCorreu == analisador.opponentIndex;
                // Traits come from sortearTracos on each call. blefando, cautious, chatty and the
                // noise chances read below all come from this one sample.
                TraitSampler random = aiPlayer.sortearTracos();
                SignalSender sb = aiPlayer.memoria.sinalizador;
                RoundState estadoRodada = (RoundState) aiCtx.sinaisMao;
                SearchState searchState = (SearchState) aiCtx.cartasNaMesa;
                RoundSnapshot resumo = (RoundSnapshot) aiCtx.resumo;
                MatchFlags flags = (MatchFlags) aiCtx.situacaoRodada;
                // The same NoiseSource is reused by every chance draw in this seat's reactions.
                NoiseSource noise = random.noise;
                // registrar ultima rodada
                sb.signalCollector.registrarRodada(estadoRodada.rodadaAtual, resumo.pointsUs, resumo.pointsThem, noise,
                        resumo.handWon, true, estadoRodada.sinaisRecebidos, estadoRodada.sinaisEnviados,
                        estadoRodada.frasesRecebidas);
                ResultadoRodadaEnum ultimoResultado = ((RoundSnapshot) aiCtx.resumo).previousResult;
                SignalCollector sinalizador = sb.signalCollector;
                boolean blefando = random.blefando;
                // After a lost previous result, and only when trucoType is not TRUCO, a team
                // losing on score gets a sad face, and otherwise a chanceAlta draw gives an angry
                // face. Separately, SINAL_MAO_JOIA is added when ehChefe, blefando and
                // forcaMaiorCarta above 643 all hold.
                if (ultimoResultado == ResultadoRodadaEnum.PERDEU) {
                    if (resumo.trucoType != TiposTrucoEnum.TRUCO) {
                        InteracaoDTO sinal;
                        if (flags.estaPerdendo) {
                            sinal = new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_TRISTE);
                            sinalizador.adicionar(sinal, ImportanciaSinalEnum.NORMAL);
                        } else if (noise.chanceAlta) {
                            sinal = new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_RAIVA);
                            sinalizador.adicionar(sinal, ImportanciaSinalEnum.NORMAL);
                        }
                    }
                    if (ehChefe && searchState.forcaMaiorCarta > 643 && blefando) {
                        sinalizador.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_JOIA), ImportanciaSinalEnum.NORMAL);
                    }
                }
                // previousResult is read again. A win with an accepted truco adds a face chosen by
                // estaPerdendo and the traits. A win without an accepted truco adds
                // SINAL_FACE_MOSTRAR_LINGUA only when jogouPrimeiro and cautious both hold.
                ResultadoRodadaEnum previa = ((RoundSnapshot) aiCtx.resumo).previousResult;
                boolean cauteloso = random.cautious;
                if (previa == ResultadoRodadaEnum.GANHOU) {
                    InteracaoDTO sinal;
                    if (EscolhaCarta.trucoAceito(resumo)) {
                        if (flags.estaPerdendo) {
                            sinal = cauteloso ? new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_GARGALHADA)
                                    : new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_SORRIR);
                        } else {
                            if (blefando) {
                                sinalizador.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_JOIA), ImportanciaSinalEnum.NORMAL);
                            }
                            sinal = random.chatty ? new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_SORRIR_CANTO)
                                    : new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_MOSTRAR_LINGUA);
                        }
                        sinalizador.adicionar(sinal, ImportanciaSinalEnum.NORMAL);
                    } else if (jogouPrimeiro && cauteloso) {
                        sinal = new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_MOSTRAR_LINGUA);
                        sinalizador.adicionar(sinal, ImportanciaSinalEnum.NORMAL);
                    }
                }
                // The third block is keyed on equipeQueCorreu. A match with this AI's team adds a
                // wink. A match with neither team lets previousResult and the last card's strength
                // pick a phrase. A match with the opponent team lets only a cautious AI with an
                // accepted truco add a provocation.
                InteracaoDTO mostrarCartas;
                if (ehChefe) {
                    mostrarCartas = new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_PISCAR_DOIS_OLHOS);
                    sinalizador.adicionar(mostrarCartas, ImportanciaSinalEnum.NORMAL);
                } else if (!jogouPrimeiro) {
                    RoundSnapshot resumoAtual = (RoundSnapshot) aiCtx.resumo;
                    ResultadoRodadaEnum resultadoAtual = resumoAtual.previousResult;
                    // After a tie, an ENTENDER_BLEFE phrase is added at IMPORTANTE importance only
                    // when all of these hold: lastResult is GANHOU, the truco was accepted, the
                    // team is losing on score and the last card's strength is under 500.
                    if (resultadoAtual == ResultadoRodadaEnum.EMPATOU) {
                        if (resumoAtual.lastResult == ResultadoRodadaEnum.GANHOU) {
                            if (EscolhaCarta.trucoAceito(resumo) && flags.estaPerdendo && searchState.forcaUltimaCarta < 500) {
                                mostrarCartas = new InteracaoDTO(SemanticaParaFraseEnum.ENTENDER_BLEFE);
                                sinalizador.adicionar(mostrarCartas, ImportanciaSinalEnum.IMPORTANTE);
                            }
                        }
                    } else if (resultadoAtual != ResultadoRodadaEnum.PERDEU && resultadoAtual == ResultadoRodadaEnum.GANHOU) {
                        if (EscolhaCarta.trucoAceito(resumo) && flags.estaPerdendo) {
                            // Bands of forcaUltimaCarta when the truco was accepted and the team
                            // is losing: above 643 gives PROVOCAR_JOGADOR, 500 to 643 gives
                            // nothing, and under 500 gives ENTENDER_BLEFE. Example: 600 adds no
                            // phrase and 450 adds ENTENDER_BLEFE.
                            int intensidade = searchState.forcaUltimaCarta;
                            if (intensidade <= 643) {
                                if (intensidade < 500) {
                                    mostrarCartas = new InteracaoDTO(SemanticaParaFraseEnum.ENTENDER_BLEFE);
                                    sinalizador.adicionar(mostrarCartas, ImportanciaSinalEnum.IMPORTANTE);
                                }
                            } else {
                                mostrarCartas = new InteracaoDTO(SemanticaParaFraseEnum.PROVOCAR_JOGADOR);
                                sinalizador.adicionar(mostrarCartas, ImportanciaSinalEnum.NORMAL);
                            }
                        } else if (searchState.forcaUltimaCarta > 643) {
                            mostrarCartas = new InteracaoDTO(SemanticaParaFraseEnum.ELOGIAR);
                            sinalizador.adicionar(mostrarCartas, ImportanciaSinalEnum.NORMAL);
                        } else {
                            boolean trucoAceito = ((RoundSnapshot) aiCtx.resumo).trucoAccepted;
                            if (trucoAceito && ganhouMao && cauteloso) {
                                mostrarCartas = new InteracaoDTO(SemanticaParaFraseEnum.ESNOBAR_VITORIA);
                                sinalizador.adicionar(mostrarCartas, ImportanciaSinalEnum.NORMAL);
                            } else if (trucoAceito && ganhouMao) {
                                mostrarCartas = new InteracaoDTO(SemanticaParaFraseEnum.PROVOCAR_JOGADOR);
                                sinalizador.adicionar(mostrarCartas, ImportanciaSinalEnum.NORMAL);
                            }
                        }
                        // This ELOGIAR can sit beside one added by the branch above. The collector
                        // holds both, and melhorSinal decides which one is sent.
                        if (ganhouMao && searchState.forcaUltimaCarta > 643) {
                            mostrarCartas = new InteracaoDTO(SemanticaParaFraseEnum.ELOGIAR);
                            sinalizador.adicionar(mostrarCartas, ImportanciaSinalEnum.IRRELEVANTE);
                        }
                    }
                } else if (cauteloso && ((RoundSnapshot) aiCtx.resumo).trucoAccepted) {
                    mostrarCartas = new InteracaoDTO(SemanticaParaFraseEnum.PROVOCAR_JOGADOR);
                    sinalizador.adicionar(mostrarCartas, ImportanciaSinalEnum.NORMAL);
                }
                // sinal mais relevante coletado, se houver
                InteracaoDTO acaoFinalizar;
                // Many adicionar calls may run above, yet at most one InteracaoDTO leaves per AI.
                // A total of zero means the AI stays silent this hand.
                if (sinalizador.total > 0) {
                    acaoFinalizar = (InteracaoDTO) sinalizador.melhorSinal;
                } else {
                    acaoFinalizar = null;
                }
                // Reveal rule, skipped in TUTORIAL_HEROIS. At match point the hand is revealed
                // with probability 0.8. Otherwise, in RODADA_3, it is revealed only when
                // playedCards has two entries, with probability 0.6. In any other round it is
                // revealed when any card is unplayed, with probability 0.2. Example: in round 2
                // with cards left, the hand is revealed only if Math.random() exceeds 0.8.
                if (!mpt.config.getModalidadeJogo().equals(ModalidadeJogo.TUTORIAL_HEROIS)) {
                    if (ehMatchPoint && Math.random() > 0.2) {
                        mostrarCartasFinal(roundHelper, assento, gson, ctx, mt);
                    } else if (rodada.equals(RodadaEnum.RODADA_3)) {
                        if (3 - jogadorMesa.playedCards.size() == 1 && Math.random() > 0.4) {
                            mostrarCartasFinal(roundHelper, assento, gson, ctx, mt);
                        }
                    } else if (3 - jogadorMesa.playedCards.size() > 0 && Math.random() > 0.8) {
                        mostrarCartasFinal(roundHelper, assento, gson, ctx, mt);
                    }
                }
                // The signal goes out after any reveal, so the reveal action for this seat is
                // executed first.
                if (acaoFinalizar != null) {
                    roundHelper.realizarInteracao(acaoFinalizar, ctx, mt, jogadorMesa.seatId);
                }
            }
        }
        // Set after the single pass, so code 0 completes in one call however many AIs acted.
        finalizado = true;
    }

    /**
     * Lets AI seats answer a special card whose effect is JOGADA with their own unused AQUI_NAO.
     * finalizado is set before the loop, so the state completes after this one pass. The loop does
     * not stop after an AI plays, so several AIs can each send an AQUI_NAO in the same pass. The
     * card's owner, taken from efeito.order, does not answer its own card.
     */
    private void processarCartaEspecial(ContextoJogo ctx, MatchTable mt, long tempoDecorrido) {
        finalizado = true;
        MatchTable jogomesa = (MatchTable) ctx;
        GerenciadorAcoes round = jogomesa.roundHelper;
        SpecialCardEffect board = jogomesa.specialCardEffect;
        for (PlayerSlot assento : (Collection<PlayerSlot>) jogomesa.seats.values()) {
            SeatPlayer jogadorMesa = (SeatPlayer) assento;
            if (jogadorMesa instanceof AiPlayer
                    && ((EstadoCartaEspecialEnum) board.effectState).equals(EstadoCartaEspecialEnum.JOGADA)) {
                // The scan keeps the index of the last unused AQUI_NAO, since later matches
                // overwrite earlier ones. Example: a used AQUI_NAO, then PEGA_LEVE, then an unused
                // AQUI_NAO gives 2. That index is sent as INT_CARTA_POSICAO_MAO, so it must follow
                // the seat's specialCards order.
                int j = 0;
                int indiceAquiNao = -1;
                // procura a carta Aqui Nao ainda nao usada
                for (CartaEspecialState cce : (ArrayList<CartaEspecialState>) jogadorMesa.specialCards) {
                    if (!cce.usada && cce.tipo.equals(TipoCartaEspecialEnum.AQUI_NAO)) {
                        indiceAquiNao = j;
                    }
                    j++;
                }
                if (indiceAquiNao > -1) {
                    AiPlayer aiPlayer = (AiPlayer) assento;
                    SpecialCardEffect efeito = jogomesa.specialCardEffect;
                    int donoCarta = efeito.order;
                    int seatIA = aiPlayer.seatId;
                    // a IA nao responde a propria carta
                    if (donoCarta != seatIA) {
                        ContextoIA acctx = new game.truco.RoundSnapshot(jogomesa, aiPlayer.getUnplayedIds(), aiPlayer.seatId,
                                aiPlayer.isTurn, aiPlayer.specialCards, tempoDecorrido, aiPlayer.sinalManilhaTodos).buildSnapshot();
                        TraitSampler random = aiPlayer.sortearTracos();
                        TipoCartaEspecialEnum tce = (TipoCartaEspecialEnum) efeito.effectType;
                        int equipeIA = SeatUtils.teamOf(seatIA);
                        boolean outraEquipe = equipeIA != SeatUtils.teamOf(donoCarta);
                        // Classifies the target once. 0 means no target; otherwise the target is
                        // the AI itself or a seat of its own team. A target on the other team
                        // leaves all three flags false.
                        int alvoMesa = efeito.targetSeat();
                        boolean semAlvo = false;
                        boolean souAlvo = false;
                        boolean alvoMinhaEquipe = false;
                        if (alvoMesa == 0) {
                            semAlvo = true;
                        } else if (seatIA == alvoMesa) {
                            souAlvo = true;
                        } else if (SeatUtils.teamOf(alvoMesa) == equipeIA) {
                            alvoMinhaEquipe = true;
                        }
                        // The count comes from Ranking.entries, not from specialCards. The
                        // card is played only when both the specialCards scan and this count find an
                        // unused AQUI_NAO.
                        int totalCartasAquiNao = 0;
                        for (CartaEspecialState cartaEspecial : (List<CartaEspecialState>) ((Ranking) acctx.avaliacaoMao).entries) {
                            if (!cartaEspecial.usada && cartaEspecial.tipo.equals(TipoCartaEspecialEnum.AQUI_NAO)) {
                                totalCartasAquiNao++;
                            }
                        }
                        if (totalCartasAquiNao > 0) {
                            NoiseSource noise = random.noise;
                            // Score-swap card. A diferenca of 0 or below never plays AQUI_NAO. A
                            // gap of 1 plays only with more than one AQUI_NAO and chanceMinima. A
                            // gap of 2 needs chanceAlta with several AQUI_NAO, or chanceBaixa with
                            // one. A gap of 3 needs chanceAlta and a gap of 4 needs
                            // chanceMuitoAlta. A gap of 5 or more always plays. Example: 7 points
                            // against 2 gives 5, so the card is played.
                            if (tce.equals(TipoCartaEspecialEnum.O_QUE_E_AQUILO)) {
                                RoundSnapshot trucoCtx = (RoundSnapshot) acctx.resumo;
                                int diferenca = trucoCtx.pointsUs - trucoCtx.pointsThem;
                                // so barra a troca de placar quando esta na frente
                                if (diferenca <= 0 || diferenca <= 4 && (diferenca > 3 ? !noise.chanceMuitoAlta
                                        : diferenca > 2 ? !noise.chanceAlta
                                        : diferenca > 1 ? totalCartasAquiNao > 1 ? !noise.chanceAlta : !noise.chanceBaixa
                                        : totalCartasAquiNao <= 1 || !noise.chanceMinima)) {
                                    continue;
                                }
                            } else {
                                boolean blefando = random.blefando;
                                boolean naoJogar;
                                // For a card from the other team, the AI plays whenever it is the
                                // target. With no target it plays only if medroso and chanceMedia
                                // hold. With a teammate targeted it plays on a bluff with
                                // chanceMedia, or on chanceMinima. With the target on the other
                                // team it plays only on chanceBaixa. A card from its own team is
                                // answered only when the AI is the target, chanceBaixa holds, and
                                // it is not both blefando and non-cautious.
                                if (outraEquipe) {
                                    naoJogar = !souAlvo
                                            && (semAlvo ? !noise.chanceMedia || !random.medroso
                                            : alvoMinhaEquipe ? (!blefando || !noise.chanceMedia) && !noise.chanceMinima
                                            : !noise.chanceBaixa);
                                } else {
                                    naoJogar = !souAlvo || blefando && !random.cautious || !noise.chanceBaixa;
                                }
                                if (naoJogar) {
                                    continue;
                                }
                            }
                            // jogar a carta
                            AcaoRealizadaDTO acaoAquiNao = new AcaoRealizadaDTO(jogadorMesa.seatId,
                                    TipoAcaoEmpilhavelEnum.CARTA_ESPECIAL, true);
                            acaoAquiNao.adicionarParametro(ParametrosAcaoEnum.INT_CARTA_POSICAO_MAO, String.valueOf(indiceAquiNao));
                            acaoAquiNao.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPO_CARTA_ESPECIAL,
                                    TipoCartaEspecialEnum.AQUI_NAO.name());
                            round.executarAcao(acaoAquiNao, ctx, mt);
                        }
                    }
                }
            }
        }
    }

    /**
     * Match-point answer for the team in responder.vaga. When possuiAcaoPendente reports an
     * ACEITAR or CORRER for that team, the state just finishes. Otherwise every member's hand is
     * evaluated and recorded answers are gathered, then each AI with no answer yet decides or
     * waits. finalizado stays false in that path, so the state runs again on a later call.
     */
    private void processarMatchPoint(ContextoJogo ctx, MatchTable mt, long tempoDecorrido) {
        MatchTable mesa = (MatchTable) ctx;
        int equipe = mesa.responder.vaga;
        GerenciadorAcoes roundHelper = mesa.roundHelper;
        if (!roundHelper.possuiAcaoPendente(mesa.getTeamIds(equipe), TipoAcaoEmpilhavelEnum.ACEITAR,
                TipoAcaoEmpilhavelEnum.CORRER)) {
            ArrayList jogadoresEquipe = mesa.getTeamPlayers(equipe);
            ArrayList listaForcas = mesa.getCardStrengths();
            // Hand analyses are collected for every team member, humans included, before any AI
            // decides. The counts from EscolhaCarta.contarCartasAcima therefore cover the whole team's hand.
            ArrayList<Object> analises = new ArrayList<>();
            HashMap<Integer, AcaoRealizadaDTO> respostas = new HashMap<>();
            for (PlayerSlot jogadorEquipe : (ArrayList<PlayerSlot>) jogadoresEquipe) {
                SeatPlayer jogador = (SeatPlayer) jogadorEquipe;
                ArrayList cartas = jogador.getUnplayedIds();
                analises.add(mesa.deck.evaluateHands(cartas, listaForcas, null, null));
                int numVaga = jogador.seatId;
                // recuperar acoes realizadas
                TipoAcaoEmpilhavelEnum[] empilhaveis = {TipoAcaoEmpilhavelEnum.ACEITAR, TipoAcaoEmpilhavelEnum.CORRER};
                AcaoRegistro registro = roundHelper.registro;
                ArrayList<AcaoRealizadaDTO> acoes = new ArrayList<>();
                List<TipoAcaoEmpilhavelEnum> tipos = Arrays.asList(empilhaveis);
                // Holding the lock of registro.acoes during the scan stops code that also
                // synchronizes on that list from changing it in the meantime. A null entry aborts
                // the whole decision with AvatarException.
                synchronized (registro.acoes) {
                    for (AcaoRealizadaDTO acaoRegistrada : (ArrayList<AcaoRealizadaDTO>) registro.acoes) {
                        if (acaoRegistrada == null) {
                            throw new AvatarException("AcaoRealizadaDTO registrada est\u00e1 nula!");
                        }
                        if (acaoRegistrada.getNumVaga() == numVaga && tipos.contains(acaoRegistrada.getTipoAcaoEmpilhavel())) {
                            acoes.add(acaoRegistrada);
                        }
                    }
                }
                // respostas maps each seat to its single ACEITAR or CORRER. A seat with none is
                // absent, and a seat with more than one raises AvatarException, so each seat
                // answers at most once.
                if (acoes.size() == 1) {
                    respostas.put(jogador.seatId, acoes.get(0));
                } else if (acoes.size() > 1) {
                    throw new AvatarException("Para a reposta do MatchPoint n\u00e3o deveria ter mais de 1 a\u00e7\u00e3o para o mesmo jogador do tipo Aceitar ou Correr. numVaga:"
                            + jogador.seatId + " numControleEstado:0 acoes.size():" + acoes.size());
                }
            }
            // localAdd marks a seat that already answered, and that seat is skipped. somenteCorrer
            // turns true when any other seat's recorded answer is CORRER, which later pushes a
            // hesitant AI to run.
            for (PlayerSlot jogadorEquipe : (ArrayList<PlayerSlot>) jogadoresEquipe) {
                boolean localAdd = false;
                boolean somenteCorrer = false;
                for (Map.Entry<Integer, AcaoRealizadaDTO> entry : respostas.entrySet()) {
                    if (entry.getKey().intValue() == ((SeatPlayer) jogadorEquipe).seatId) {
                        localAdd = true;
                        continue;
                    }
                    if (entry.getValue().getTipoAcaoEmpilhavel().equals(TipoAcaoEmpilhavelEnum.CORRER)) {
                        somenteCorrer = true;
                    }
                }
                if (!localAdd) {
                    SeatPlayer jogador = (SeatPlayer) jogadorEquipe;
                    if (jogador instanceof AiPlayer) {
                        AiPlayer ia = (AiPlayer) jogadorEquipe;
                        // Seats of team 1 read the points of getPlacarEquipe2, and all other seats
                        // read getPlacarEquipe1. Only this value's relation to 6 matters below.
                        int placarEquipe = (SeatUtils.teamOf(jogador.seatId) == 1
                                ? mesa.score.buildPlacar().getPlacarEquipe2()
                                : mesa.score.buildPlacar().getPlacarEquipe1()).getPontos();
                        TraitSampler random = ia.sortearTracos();
                        DecisaoMatchPointEnum esperar = DecisaoMatchPointEnum.ESPERAR;
                        DecisaoMatchPointEnum resposta;
                        // a IA espera um tempo antes de responder
                        if (tempoDecorrido > 6000L || tempoDecorrido > 3000L && Math.random() < 0.1) {
                            resposta = DecisaoMatchPointEnum.ACEITAR;
                            // Counts cover every analysis in the team, with thresholds 714, 571
                            // and 357. A count of 2 or more above 714 sets limite to 1.0 and
                            // accepts.
                            int manilhas = EscolhaCarta.contarCartasAcima(714, analises);
                            int altas = EscolhaCarta.contarCartasAcima(571, analises);
                            int medias = EscolhaCarta.contarCartasAcima(357, analises);
                            float limite;
                            boolean correr;
                            // With one count from EscolhaCarta.contarCartasAcima(714, ...), the outcome depends on the 571
                            // and 357 counts and on whether placarEquipe is above 6. With zero,
                            // only two or more from EscolhaCarta.contarCartasAcima(571, ...) at a low score can avoid
                            // running.
                            if (manilhas < 2) {
                                NoiseSource noise = random.noise;
                                boolean medroso = random.medroso;
                                // With exactly one count above 714: if at least one is above 571,
                                // the AI runs when placarEquipe is above 6 and otherwise accepts
                                // unless medroso and chanceMuitoBaixa both hold. If none is above
                                // 571 but two are above 357, it runs when medroso or on
                                // chanceAlta. Fewer than that runs outright. Example: placarEquipe
                                // 4, one above 571, not medroso: accepts.
                                if (manilhas == 1) {
                                    if (altas >= 1) {
                                        if (placarEquipe > 6) {
                                            limite = medroso && noise.chanceBaixa ? 0.7F : 0.8F;
                                            correr = true;
                                        } else if (!medroso || !noise.chanceMuitoBaixa) {
                                            limite = 0.85F;
                                            correr = false;
                                        } else {
                                            limite = 0.75F;
                                            correr = true;
                                        }
                                    } else if (medias >= 2) {
                                        correr = medroso || noise.chanceAlta;
                                        limite = 0.5F;
                                    } else {
                                        correr = true;
                                        limite = 0.4F;
                                    }
                                } else {
                                    // With no count above 714: exactly one above 571 plus two
                                    // above 357, at a placarEquipe of 6 or less, runs unless
                                    // chanceMuitoBaixa holds and the AI is not both non-cautious
                                    // and medroso; at a higher score it runs. Two or more above
                                    // 571 accept only when placarEquipe is under 6, chanceMedia
                                    // holds and the AI is cautious or not medroso, so a score of
                                    // exactly 6 runs. Any other case runs.
                                    boolean cauteloso = random.cautious;
                                    if (altas < 2) {
                                        if (medias >= 2 && altas == 1) {
                                            if (placarEquipe <= 6) {
                                                correr = !cauteloso && medroso || !noise.chanceMuitoBaixa;
                                                limite = 0.4F;
                                            } else {
                                                limite = 0.25F;
                                                correr = true;
                                            }
                                        } else {
                                            limite = 0.0F;
                                            correr = true;
                                        }
                                    } else {
                                        correr = !(placarEquipe <= 6
                                                && (placarEquipe < 6 && (cauteloso || !medroso) && noise.chanceMedia));
                                        limite = 0.4F;
                                    }
                                }
                            } else {
                                limite = 1.0F;
                                correr = false;
                            }
                            // Every limite set above is 0.9 or less except the 1.0 used when
                            // EscolhaCarta.contarCartasAcima(714, analises) is 2 or more. So the AI runs whenever correr is
                            // set, and also when a teammate already ran and that count is below 2.
                            // With a count of 2 or more it always accepts, even after a teammate
                            // ran.
                            if (!correr && somenteCorrer && limite <= 0.9F || correr) {
                                resposta = DecisaoMatchPointEnum.CORRER;
                            }
                        } else {
                            resposta = esperar;
                        }
                        // Only a real decision builds an action. ESPERAR leaves this seat
                        // unanswered for the next call.
                        if (!resposta.equals(esperar)) {
                            AcaoRealizadaDTO decisaoFinal;
                            ParametrosAcaoEnum parametro;
                            String valor;
                            // Running carries CORRER as its semantics and phrase. Accepting looks
                            // up its phrase with ACEITAR semantics but records JOGAR_MATCH_POINT
                            // as the semantics parameter.
                            if (resposta.equals(DecisaoMatchPointEnum.CORRER)) {
                                TipoAcaoEmpilhavelEnum corrida = TipoAcaoEmpilhavelEnum.CORRER;
                                SemanticaParaFraseEnum semantica = SemanticaParaFraseEnum.CORRER;
                                TiposFrasesEnum frase = ActionPhraseMapper.obterFrase(corrida, semantica);
                                decisaoFinal = new AcaoRealizadaDTO(jogador.seatId, corrida, true);
                                decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM, semantica.name());
                                parametro = ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM;
                                valor = frase.name();
                            } else {
                                TipoAcaoEmpilhavelEnum aceitar = TipoAcaoEmpilhavelEnum.ACEITAR;
                                TiposFrasesEnum frase = ActionPhraseMapper.obterFrase(aceitar, SemanticaParaFraseEnum.ACEITAR);
                                decisaoFinal = new AcaoRealizadaDTO(jogador.seatId, aceitar, true);
                                decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM,
                                        SemanticaParaFraseEnum.JOGAR_MATCH_POINT.name());
                                parametro = ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM;
                                valor = frase.name();
                            }
                            decisaoFinal.adicionarParametro(parametro, valor);
                            roundHelper.executarAcao(decisaoFinal, mesa, mt);
                        }
                    }
                }
            }
        } else {
            this.finalizado = true;
        }
    }

    /**
     * Answers a pending truco for the AIs of pedido.equipePedida, outside match point only. At
     * match point, or when possuiAcaoPendente reports ACEITAR, CORRER or DESAFIAR for that team,
     * the state finishes. Otherwise each unanswered AI seat either waits or answers, and the
     * method returns without setting finalizado, so it runs again.
     */
    private void responderAposta(ContextoJogo ctx, MatchTable mt, long tempo) {
        MatchTable mesa = (MatchTable) ctx;
        if (!mesa.score.isMatchPoint()) {
            PedidoTrucoMesa pedido = mesa.pendingRequest;
            GerenciadorAcoes roundHelper = mesa.roundHelper;
            if (!roundHelper.possuiAcaoPendente(mesa.getTeamIds(pedido.equipePedida), TipoAcaoEmpilhavelEnum.ACEITAR,
                    TipoAcaoEmpilhavelEnum.CORRER, TipoAcaoEmpilhavelEnum.DESAFIAR)) {
                int equipe = pedido.equipePedida;
                // Seats of team pedido.equipePedida are walked in the order returned by seatsPorEquipe. Each
                // AI seat with no ACEITAR, CORRER or DESAFIAR registered decides independently on
                // the same pass.
                for (Integer numeroSeat : (List<Integer>) SeatUtils.teamSeats(
                        mesa.config.getModoJogoEnum().getTotalJogadores()).get(equipe)) {
                    int numeroVaga = numeroSeat;
                    TipoAcaoEmpilhavelEnum aceitar = TipoAcaoEmpilhavelEnum.ACEITAR;
                    TipoAcaoEmpilhavelEnum correr = TipoAcaoEmpilhavelEnum.CORRER;
                    TipoAcaoEmpilhavelEnum desafiar = TipoAcaoEmpilhavelEnum.DESAFIAR;
                    TipoAcaoEmpilhavelEnum[] empilhaveis = {aceitar, correr, desafiar};
                    // jogador ainda nao respondeu
                    if (!roundHelper.registro.possuiAcao(numeroVaga, empilhaveis)) {
                        PlayerSlot assento = (PlayerSlot) mesa.seats.get(numeroSeat);
                        SeatPlayer jogadorMesa = (SeatPlayer) assento;
                        if (jogadorMesa instanceof AiPlayer) {
                            PedidoTrucoMesa pedidoAtual = mesa.pendingRequest;
                            AiPlayer ia = (AiPlayer) assento;
                            ArrayList cartasValidas = ia.getUnplayedIds();
                            boolean dealerIsTls = ia.isTurn;
                            int dealerNR = mesa.trickIndex;
                            // trickIndex 0 gives RODADA_1 and 1 gives RODADA_2; any other value,
                            // including numbers above 2, gives RODADA_3.
                            RodadaEnum rodada = dealerNR == 0 ? RodadaEnum.RODADA_1
                                    : dealerNR == 1 ? RodadaEnum.RODADA_2 : RodadaEnum.RODADA_3;
                            ArrayList descarte = ia.specialCards;
                            boolean bipCallback = ia.sinalManilhaTodos;
                            int num2 = ia.seatId;
                            ContextoIA contexto = new game.truco.RoundSnapshot(mesa, cartasValidas, num2, dealerIsTls, descarte,
                                    tempo, bipCallback).buildSnapshot();
                            // PlayStats of the seat in pedidoAtual.vagaQuePediu feed the bluff and
                            // excessive-truco overrides below.
                            PlayStats estatisticas = mesa.getPlayerState(pedidoAtual.vagaQuePediu);
                            TraitSampler rng = ia.sortearTracos();
                            MemoriaIA ranking = ia.memoria;
                            MatchFlags flags = (MatchFlags) contexto.situacaoRodada;
                            RoundSnapshot resumo = (RoundSnapshot) contexto.resumo;
                            RoundState estadoRodada = (RoundState) contexto.sinaisMao;
                            Long tempoDecorrido = (Long) contexto.tempoDecorrido;
                            RespostaAposta resposta;
                            boolean permitirZoacao = false;
                            boolean esperar = false;
                            // With no elapsed time in the snapshot there is no waiting.
                            // permitirZoacao skips the wait when a partner bets and has not
                            // decided, either in round 3 or in round 2 after round 1 was tied or
                            // lost. Otherwise the AI waits up to 3000 ms, answers on a 10 percent
                            // draw per call between 3000 and 6000 ms, and answers after 6000 ms.
                            // Example: at 4000 ms it waits unless Math.random() exceeds 0.9.
                            if (tempoDecorrido != null) {
                                if (flags.parceiroAposta && !flags.parceiroDecidiu) {
                                    if (rodada.equals(RodadaEnum.RODADA_2)) {
                                        ResultadoRodadaEnum resultadoRodada1 = resumo.lastResult;
                                        if (resultadoRodada1 != null && (resultadoRodada1.equals(ResultadoRodadaEnum.EMPATOU)
                                                || resultadoRodada1.equals(ResultadoRodadaEnum.PERDEU))) {
                                            permitirZoacao = true;
                                        }
                                    } else if (rodada.equals(RodadaEnum.RODADA_3)) {
                                        permitirZoacao = true;
                                    }
                                }
                                // tolerancia em milissegundos antes de responder
                                if (!permitirZoacao && tempoDecorrido <= 6000L
                                        && (tempoDecorrido <= 3000L || !(Math.random() > 0.9))) {
                                    esperar = true;
                                }
                            }
                            // This ESPERAR still passes through the overrides further down.
                            // parceiroFalouCorre turns it into CORRER and modoDebug replaces it,
                            // so those seats answer without waiting.
                            if (esperar) {
                                resposta = new RespostaAposta(TipoRespostaEnum.ESPERAR, MotivoRespostaEnum.ESPERAR, -1);
                            } else {
                                // AnaliseJogada is built with a null card here. chanceMao,
                                // chanceRodada, ganhaRodada and adversarioFraco are read from it
                                // below.
                                EstrategiaRodada estrategiaPartida = new EstrategiaRodada(contexto, rng, rodada);
                                NoiseSource noise = rng.noise;
                                AnaliseJogada analise = new AnaliseJogada(null, contexto, ranking.sinkSinal, rodada, noise);
                                boolean blefador = rng.blefador;
                                boolean medroso = rng.medroso;
                                boolean confiante = rng.confiante;
                                boolean cauteloso = rng.cautious;
                                // Round 1 answer. Above 70, the AI accepts when cautious or on
                                // chanceMedia. From 41 to 70 with a betting partner, it accepts on
                                // ganhaRodada or when cautious, or when above 60 and not medroso;
                                // alone, it accepts only when cautious. At 40 or below, with some
                                // chance in the trick, it accepts when adversarioJaGanhou and
                                // confiante both hold.
                                if (rodada.equals(RodadaEnum.RODADA_1)) {
                                    int poder = ((ProbabilidadeVitoria) analise.chanceMao).percentual;
                                    RespostaAposta parcial;
                                    if (poder > 70) {
                                        if (cauteloso || noise.chanceMedia) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder);
                                        } else {
                                            parcial = null;
                                        }
                                    } else if (poder > 40) {
                                        if (flags.parceiroAposta) {
                                            if (poder > 90 && cauteloso && noise.chanceBaixa && !confiante && flags.podeDesafiar) {
                                                parcial = new RespostaAposta(TipoRespostaEnum.DESAFIAR, MotivoRespostaEnum.TEM_CARTA, poder);
                                            } else if (analise.ganhaRodada || cauteloso) {
                                                parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder);
                                            } else if (poder > 60 && !medroso) {
                                                parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder);
                                            } else {
                                                parcial = null;
                                            }
                                        } else if (cauteloso) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder);
                                        } else {
                                            parcial = null;
                                        }
                                    } else if (!((ProbabilidadeVitoria) analise.chanceRodada).semChance()) {
                                        if (resumo.adversarioJaGanhou && confiante) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                    MotivoRespostaEnum.OPONENTE_JA_VAI_GANHAR, poder);
                                        } else {
                                            parcial = null;
                                        }
                                        // The bluff challenge overwrites any acceptance chosen
                                        // just above. It needs blefador, no betting partner,
                                        // adversarioFraco, cautious and podeDesafiar.
                                        if (blefador && !flags.parceiroAposta && analise.adversarioFraco && cauteloso && flags.podeDesafiar) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.DESAFIAR, MotivoRespostaEnum.BLEFANDO, poder);
                                        }
                                    } else {
                                        parcial = null;
                                    }
                                    // At 0 to 0, a missing or CORRER answer turns into ACEITAR
                                    // with ENTENDEU_BLEFE: above 60 on chanceMuitoAlta, or above
                                    // 20 on chanceAlta. Example: poder 30 with chanceAlta accepts.
                                    if (resumo.pointsThem == 0 && resumo.pointsUs == 0
                                            && (parcial == null || parcial.tipo.equals(TipoRespostaEnum.CORRER))) {
                                        if (poder > 60 && noise.chanceMuitoAlta) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.ENTENDEU_BLEFE, poder);
                                        }
                                        if (poder > 20 && noise.chanceAlta) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.ENTENDEU_BLEFE, poder);
                                        }
                                    }
                                    // The requesting seat's stats can still rescue a missing or
                                    // CORRER answer unless chanceMao is semChance. A bluff rate or
                                    // excessive-truco rate above 0.5 accepts, and the
                                    // excessive-truco motive wins when both hold. Round 2 uses
                                    // 0.75 and needs more than 2 hands; round 3 applies this only
                                    // to SINAL_ADVERS_GANHAM runs.
                                    if ((parcial == null || parcial.tipo.equals(TipoRespostaEnum.CORRER))
                                            && !((ProbabilidadeVitoria) analise.chanceMao).semChance()) {
                                        if (estatisticas.taxaBlefe() > 0.5) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.ENTENDEU_BLEFE, poder);
                                        }
                                        if (estatisticas.taxaTrucoExcessivo() > 0.5) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                    MotivoRespostaEnum.OPONENTE_TRUCANDO_DEMAIS, poder);
                                        }
                                    }
                                    // respostaFinal may receive null. A null it returns becomes
                                    // CORRER with RESPOSTA_NULA further down.
                                    resposta = EscolhaCarta.respostaFinal(parcial, estrategiaPartida, analise, estatisticas, contexto, rng);
                                } else if (rodada.equals(RodadaEnum.RODADA_2)) {
                                    ProbabilidadeVitoria chances = (ProbabilidadeVitoria) analise.chanceMao;
                                    int poder = chances.percentual;
                                    ResultadoRodadaEnum resultadoRodada1 = resumo.lastResult;
                                    RespostaAposta parcial;
                                    if (resultadoRodada1 == ResultadoRodadaEnum.GANHOU) {
                                        if (flags.parceiroAposta) {
                                            // After a won round 1, certain victory makes the AI
                                            // challenge when the partner bets, but only accept
                                            // when alone. probabilidade is compared with 0.92,
                                            // while poder is compared with whole numbers.
                                            if (chances.certezaVitoria()) {
                                                parcial = new RespostaAposta(TipoRespostaEnum.DESAFIAR,
                                                        MotivoRespostaEnum.CERTEZA_VAI_GANHAR, poder);
                                            } else if (((ProbabilidadeVitoria) analise.chanceMao).probabilidade > 0.92) {
                                                switch (resumo.trucoType) {
                                                    case TRUCO:
                                                        if (cauteloso && noise.chanceMuitoBaixa) {
                                                            parcial = new RespostaAposta(TipoRespostaEnum.DESAFIAR,
                                                                    MotivoRespostaEnum.TEM_CARTA, poder);
                                                        } else {
                                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                                    MotivoRespostaEnum.TEM_CARTA, poder);
                                                        }
                                                        break;
                                                    case SEIS:
                                                    case NOVE:
                                                    case DOZE:
                                                        parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                                MotivoRespostaEnum.TEM_CARTA, poder);
                                                        break;
                                                    default:
                                                        parcial = null;
                                                        break;
                                                }
                                            } else if (poder > 80) {
                                                // Even above 80, a medroso AI that is not last to
                                                // play runs on chanceMinima when EstrategiaRodada
                                                // reports that the opponents signalled victory.
                                                if (!flags.ultimoAJogar && estrategiaPartida.adversariosSinalizaramVitoria()
                                                        && medroso && noise.chanceMinima) {
                                                    parcial = new RespostaAposta(TipoRespostaEnum.CORRER,
                                                            MotivoRespostaEnum.SINAL_ADVERS_GANHAM, poder);
                                                } else {
                                                    switch (resumo.trucoType) {
                                                        case TRUCO:
                                                            if (flags.podeDesafiar && cauteloso && noise.chanceMuitoBaixa) {
                                                                parcial = new RespostaAposta(TipoRespostaEnum.DESAFIAR,
                                                                        MotivoRespostaEnum.TEM_CARTA, poder);
                                                            } else {
                                                                parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                                        MotivoRespostaEnum.TEM_CARTA, poder);
                                                            }
                                                            break;
                                                        case SEIS:
                                                        case NOVE:
                                                        case DOZE:
                                                            if (medroso && noise.chanceMuitoBaixa) {
                                                                parcial = new RespostaAposta(TipoRespostaEnum.CORRER,
                                                                        MotivoRespostaEnum.TEM_CARTA_MAS_SERA_CAUTELOSO, poder);
                                                            } else {
                                                                parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                                        MotivoRespostaEnum.TEM_CARTA, poder);
                                                            }
                                                            break;
                                                        default:
                                                            parcial = null;
                                                            break;
                                                    }
                                                }
                                            } else if (analise.ganhaRodada && cauteloso) {
                                                parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder);
                                            } else {
                                                parcial = null;
                                            }
                                        } else if (chances.certezaVitoria()) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                    MotivoRespostaEnum.CERTEZA_VAI_GANHAR, poder);
                                        } else if (((ProbabilidadeVitoria) analise.chanceMao).probabilidade > 0.92) {
                                            switch (resumo.trucoType) {
                                                case TRUCO:
                                                case SEIS:
                                                case NOVE:
                                                case DOZE:
                                                    parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                            MotivoRespostaEnum.TEM_CARTA, poder);
                                                    break;
                                                default:
                                                    parcial = null;
                                                    break;
                                            }
                                        } else if (!flags.ultimoAJogar && estrategiaPartida.adversariosSinalizaramVitoria()
                                                && medroso && noise.chanceMinima) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.CORRER,
                                                    MotivoRespostaEnum.SINAL_ADVERS_GANHAM, poder);
                                        } else if (poder > 80) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder);
                                        } else if (analise.ganhaRodada && cauteloso) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder);
                                        } else {
                                            parcial = null;
                                        }
                                    } else if (resultadoRodada1 == ResultadoRodadaEnum.EMPATOU) {
                                        if (flags.parceiroAposta) {
                                            if (flags.parceiroDecidiu) {
                                                parcial = EscolhaCarta.responderAposParceiroCorrer(estrategiaPartida, analise, poder, contexto, rng);
                                            } else {
                                                parcial = new RespostaAposta(TipoRespostaEnum.CORRER,
                                                        MotivoRespostaEnum.DEIXAR_OUTROS_DECIDIREM, poder);
                                            }
                                        } else {
                                            parcial = EscolhaCarta.responderSozinho(estrategiaPartida, analise, poder, contexto, rng);
                                        }
                                    } else if (flags.parceiroAposta) {
                                        if (!flags.parceiroDecidiu) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.CORRER,
                                                    MotivoRespostaEnum.DEIXAR_OUTROS_DECIDIREM, poder);
                                        } else if (!flags.ultimoAJogar && estrategiaPartida.adversariosSinalizaramVitoria()
                                                && noise.chanceAlta && medroso) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.CORRER,
                                                    MotivoRespostaEnum.SINAL_ADVERS_GANHAM, poder);
                                        } else if (poder > 92) {
                                            switch (resumo.trucoType) {
                                                case TRUCO:
                                                    parcial = analise.ganhaRodada ? new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                            MotivoRespostaEnum.TEM_CARTA, poder) : null;
                                                    break;
                                                case SEIS:
                                                    parcial = noise.chanceMinima && cauteloso ? new RespostaAposta(
                                                            TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder) : null;
                                                    break;
                                                default:
                                                    parcial = null;
                                                    break;
                                            }
                                        } else if (analise.ganhaRodada && cauteloso && !medroso) {
                                            switch (resumo.trucoType) {
                                                case TRUCO:
                                                    parcial = noise.chanceMedia ? new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                            MotivoRespostaEnum.TEM_CARTA, poder) : null;
                                                    break;
                                                case SEIS:
                                                    parcial = noise.chanceMinima ? new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                            MotivoRespostaEnum.TEM_CARTA, poder) : null;
                                                    break;
                                                default:
                                                    parcial = null;
                                                    break;
                                            }
                                        } else {
                                            parcial = null;
                                        }
                                    } else if (chances.certezaVitoria()) {
                                        parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                MotivoRespostaEnum.CERTEZA_VAI_GANHAR, poder);
                                    } else if (!flags.ultimoAJogar && estrategiaPartida.adversariosSinalizaramVitoria()
                                            && noise.chanceAlta && medroso) {
                                        parcial = new RespostaAposta(TipoRespostaEnum.CORRER,
                                                MotivoRespostaEnum.SINAL_ADVERS_GANHAM, poder);
                                    } else if (poder > 90) {
                                        if (cauteloso) {
                                            switch (resumo.trucoType) {
                                                case TRUCO:
                                                    parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                            MotivoRespostaEnum.TEM_CARTA, poder);
                                                    break;
                                                case SEIS:
                                                    parcial = noise.chanceMedia ? new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                            MotivoRespostaEnum.TEM_CARTA, poder) : null;
                                                    break;
                                                default:
                                                    parcial = null;
                                                    break;
                                            }
                                        } else {
                                            parcial = null;
                                        }
                                    } else if (cauteloso && analise.ganhaRodada && !medroso) {
                                        switch (resumo.trucoType) {
                                            case TRUCO:
                                                parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                        MotivoRespostaEnum.TEM_CARTA, poder);
                                                break;
                                            case SEIS:
                                                parcial = noise.chanceMinima ? new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                        MotivoRespostaEnum.TEM_CARTA, poder) : null;
                                                break;
                                            default:
                                                parcial = null;
                                                break;
                                        }
                                    } else {
                                        parcial = null;
                                    }
                                    // At poder 60 or below these overrides run before the stats.
                                    // Opponents' victory signals with chanceMuitoAlta force CORRER
                                    // when the AI is not last to play. Otherwise, with some chance
                                    // in the trick, adversarioJaGanhou plus confiante accepts, and
                                    // a blefador may defer to an undecided partner or challenge a
                                    // TRUCO.
                                    if (poder <= 60) {
                                        if (estrategiaPartida.adversariosSinalizaramVitoria() && noise.chanceMuitoAlta
                                                && !flags.ultimoAJogar) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.CORRER,
                                                    MotivoRespostaEnum.SINAL_ADVERS_GANHAM, poder);
                                        } else if (!((ProbabilidadeVitoria) analise.chanceRodada).semChance()) {
                                            if (resumo.adversarioJaGanhou && confiante) {
                                                parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                        MotivoRespostaEnum.OPONENTE_JA_VAI_GANHAR, poder);
                                            }
                                            if (blefador) {
                                                if (flags.parceiroAposta && !flags.parceiroDecidiu) {
                                                    parcial = new RespostaAposta(TipoRespostaEnum.CORRER,
                                                            MotivoRespostaEnum.DEIXAR_OUTROS_DECIDIREM, poder);
                                                } else if (resumo.trucoType.equals(TiposTrucoEnum.TRUCO)) {
                                                    if (!flags.parceiroAposta && cauteloso && analise.adversarioFraco && noise.chanceBaixa
                                                            && flags.podeDesafiar) {
                                                        parcial = new RespostaAposta(TipoRespostaEnum.DESAFIAR,
                                                                MotivoRespostaEnum.BLEFANDO, poder);
                                                    }
                                                } else if (!flags.parceiroAposta && cauteloso && analise.ganhaRodada && !medroso
                                                        && noise.chanceBaixa && noise.chanceMuitoBaixa && flags.podeDesafiar) {
                                                    parcial = new RespostaAposta(TipoRespostaEnum.DESAFIAR,
                                                            MotivoRespostaEnum.BLEFANDO, poder);
                                                }
                                            }
                                        }
                                    }
                                    // totalMaos grows once per hand in aplicarEntrada code 21, so
                                    // these stats apply only after at least three recorded hands.
                                    // Both thresholds here are 0.75.
                                    if (estatisticas.totalMaos > 2
                                            && (parcial == null || parcial.tipo.equals(TipoRespostaEnum.CORRER))
                                            && !((ProbabilidadeVitoria) analise.chanceMao).semChance()) {
                                        if (estatisticas.taxaBlefe() > 0.75) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.ENTENDEU_BLEFE, poder);
                                        }
                                        if (estatisticas.taxaTrucoExcessivo() > 0.75) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                    MotivoRespostaEnum.OPONENTE_TRUCANDO_DEMAIS, poder);
                                        }
                                    }
                                    resposta = EscolhaCarta.respostaFinal(parcial, estrategiaPartida, analise, estatisticas, contexto, rng);
                                } else {
                                    // In round 3 a certain win challenges whenever allowed. Every
                                    // other case is handed to EscolhaCarta.responderAposParceiroCorrer or EscolhaCarta.responderSozinho, depending on whether
                                    // the partner has bet and decided.
                                    ProbabilidadeVitoria chances = (ProbabilidadeVitoria) analise.chanceMao;
                                    int poder = chances.percentual;
                                    RespostaAposta parcial;
                                    if (chances.certezaVitoria()) {
                                        if (flags.podeDesafiar) {
                                            parcial = new RespostaAposta(TipoRespostaEnum.DESAFIAR,
                                                    MotivoRespostaEnum.CERTEZA_VAI_GANHAR, poder);
                                        } else {
                                            parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                    MotivoRespostaEnum.CERTEZA_VAI_GANHAR, poder);
                                        }
                                    } else if (flags.parceiroAposta) {
                                        if (flags.parceiroDecidiu) {
                                            parcial = EscolhaCarta.responderAposParceiroCorrer(estrategiaPartida, analise, poder, contexto, rng);
                                        } else {
                                            parcial = new RespostaAposta(TipoRespostaEnum.CORRER,
                                                    MotivoRespostaEnum.DEIXAR_OUTROS_DECIDIREM, poder);
                                        }
                                    } else {
                                        parcial = EscolhaCarta.responderSozinho(estrategiaPartida, analise, poder, contexto, rng);
                                    }
                                    // In round 3 the stats can only overturn a CORRER whose motive
                                    // is SINAL_ADVERS_GANHAM. A bluff rate above 0.6 or an
                                    // excessive-truco rate above 0.75 makes it ACEITAR. A null
                                    // partial is left for respostaFinal.
                                    if (estatisticas.totalMaos > 2 && parcial != null) {
                                        if (parcial.motivo.equals(MotivoRespostaEnum.SINAL_ADVERS_GANHAM)
                                                && parcial.tipo.equals(TipoRespostaEnum.CORRER)
                                                && !((ProbabilidadeVitoria) analise.chanceMao).semChance()) {
                                            if (estatisticas.taxaBlefe() > 0.6) {
                                                parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                        MotivoRespostaEnum.ENTENDEU_BLEFE, poder);
                                            }
                                            if (estatisticas.taxaTrucoExcessivo() > 0.75) {
                                                parcial = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                                        MotivoRespostaEnum.OPONENTE_TRUCANDO_DEMAIS, poder);
                                            }
                                        }
                                    }
                                    resposta = EscolhaCarta.respostaFinal(parcial, estrategiaPartida, analise, estatisticas, contexto, rng);
                                }
                            }
                            // Checked after every branch, waiting included, so a partner who said
                            // run makes this AI run at once with probability -1.
                            if (estadoRodada.parceiroFalouCorre) {
                                // deixar algum parceiro responder
                                resposta = new RespostaAposta(TipoRespostaEnum.CORRER,
                                        MotivoRespostaEnum.ALGUM_PARCEIRO_FALOU_CORRE, -1);
                            }
                            if (resposta == null) {
                                resposta = new RespostaAposta(TipoRespostaEnum.CORRER, MotivoRespostaEnum.RESPOSTA_NULA, -1);
                            }
                            TipoRespostaEnum respostaCorrer = TipoRespostaEnum.CORRER;
                            // Any CORRER, including the partner-driven ones above, flips to
                            // ACEITAR when adversarioJaGanhou holds; the probability is kept.
                            if (resposta.tipo.equals(respostaCorrer) && ((RoundSnapshot) contexto.resumo).adversarioJaGanhou) {
                                resposta = new RespostaAposta(TipoRespostaEnum.ACEITAR,
                                        MotivoRespostaEnum.OPONENTE_JA_VAI_GANHAR, resposta.probabilidade);
                            }
                            // Debug mode replaces any answer, waiting included. It gives DESAFIAR
                            // when podeDesafiar holds and the bet is not NOVE or DOZE, and CORRER
                            // otherwise. The motive becomes DEBUG_IA and the probability is kept.
                            if (ranking.modoDebug) {
                                RoundSnapshot resumoDebug = (RoundSnapshot) contexto.resumo;
                                if (!resumoDebug.trucoType.equals(TiposTrucoEnum.NOVE)
                                        && !resumoDebug.trucoType.equals(TiposTrucoEnum.DOZE)) {
                                    if (((MatchFlags) contexto.situacaoRodada).podeDesafiar) {
                                        resposta = new RespostaAposta(TipoRespostaEnum.DESAFIAR, MotivoRespostaEnum.DEBUG_IA,
                                                resposta.probabilidade);
                                    } else {
                                        resposta = new RespostaAposta(respostaCorrer, MotivoRespostaEnum.DEBUG_IA,
                                                resposta.probabilidade);
                                    }
                                } else {
                                    resposta = new RespostaAposta(respostaCorrer, MotivoRespostaEnum.DEBUG_IA,
                                            resposta.probabilidade);
                                }
                            }
                            TipoRespostaEnum respostaDesafiar = TipoRespostaEnum.DESAFIAR;
                            // A challenge becomes ACEITAR when challenging is not allowed or when
                            // fatosParceiro.parceiroTrucou is true. Motive and probability are
                            // kept, and a missing fatosParceiro counts as false.
                            if (resposta.tipo.equals(respostaDesafiar)) {
                                PartnerFacts fatos = (PartnerFacts) contexto.fatosParceiro;
                                boolean adversAcabouDeTrucar = fatos != null ? fatos.parceiroTrucou : false;
                                if (!((MatchFlags) contexto.situacaoRodada).podeDesafiar) {
                                    resposta = new RespostaAposta(TipoRespostaEnum.ACEITAR, resposta.motivo,
                                            resposta.probabilidade);
                                }
                                // se o adversario acabou de trucar, aceitar
                                if (adversAcabouDeTrucar) {
                                    resposta = new RespostaAposta(TipoRespostaEnum.ACEITAR, resposta.motivo,
                                            resposta.probabilidade);
                                }
                            }
                            if (resposta.tipo.equals(respostaDesafiar) && !((MatchFlags) contexto.situacaoRodada).podeDesafiar) {
                                resposta.tipo = TipoRespostaEnum.ACEITAR;
                            }
                            // ESPERAR sends no action, so the seat stays unanswered.
                            if (!resposta.tipo.equals(TipoRespostaEnum.ESPERAR)) {
                                ScoreBoard placar = mesa.score;
                                // ordinal de TipoRespostaEnum: 1 aceitar, 2 correr, 3 desafiar
                                int tipoResposta = resposta.tipo.ordinal();
                                MotivoRespostaEnum motivo = resposta.motivo;
                                AcaoRealizadaDTO decisaoFinal;
                                // Any other ordinal builds no action object.
                                switch (tipoResposta) {
                                    case 3: {
                                        SemanticaParaFraseEnum fraseDesafiar = SemanticaParaFraseEnum.DESAFIAR;
                                        // Only the challenge picks its phrase with the scoreboard,
                                        // through obterFrasePlacar; accept and run use obterFrase
                                        // without it.
                                        TiposFrasesEnum frase = ActionPhraseMapper.obterFrasePlacar(desafiar, fraseDesafiar, placar);
                                        decisaoFinal = new AcaoRealizadaDTO(jogadorMesa.seatId, desafiar, true);
                                        decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM,
                                                fraseDesafiar.name());
                                        decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM, frase.name());
                                        break;
                                    }
                                    case 1: {
                                        SemanticaParaFraseEnum fraseAceitar = SemanticaParaFraseEnum.ACEITAR;
                                        TiposFrasesEnum frase = ActionPhraseMapper.obterFrase(aceitar, fraseAceitar);
                                        decisaoFinal = new AcaoRealizadaDTO(jogadorMesa.seatId, aceitar, true);
                                        decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM,
                                                fraseAceitar.name());
                                        decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM, frase.name());
                                        break;
                                    }
                                    case 2: {
                                        SemanticaParaFraseEnum fraseCorrer = SemanticaParaFraseEnum.CORRER;
                                        // A run that defers to the partner uses
                                        // CORRER_PARCEIRO_DECIDE, so its phrase differs from a
                                        // plain run.
                                        if (motivo != null && motivo.equals(MotivoRespostaEnum.DEIXAR_OUTROS_DECIDIREM)) {
                                            fraseCorrer = SemanticaParaFraseEnum.CORRER_PARCEIRO_DECIDE;
                                        }
                                        TiposFrasesEnum frase = ActionPhraseMapper.obterFrase(correr, fraseCorrer);
                                        decisaoFinal = new AcaoRealizadaDTO(jogadorMesa.seatId, correr, true);
                                        decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM,
                                                fraseCorrer.name());
                                        decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM, frase.name());
                                        break;
                                    }
                                    default:
                                        decisaoFinal = null;
                                        break;
                                }
                                if (decisaoFinal != null) {
                                    if (motivo != null) {
                                        decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_MOTIVO_RESPOSTA_ENUM, motivo.name());
                                    }
                                    // The probability goes out as text. Forced answers built with
                                    // -1 send "-1".
                                    decisaoFinal.adicionarParametro(ParametrosAcaoEnum.INT_PROB_GANHAR_EM_100_NA_VISAO_IA_JOGADOR,
                                            String.valueOf(resposta.probabilidade));
                                }
                                // enviar acao
                                roundHelper.executarAcao(decisaoFinal, ctx, mt);
                            }
                        }
                    }
                }
                // A pass that reached the seat loop returns here without finalizado, even if every
                // seat answered. Only a later call where possuiAcaoPendente reports an answer for
                // the team, or match point, reaches the line below.
                return;
            }
        }
        finalizado = true;
    }

    /**
     * Builds a MOSTRAR_CARTAS_FINAL action that carries the seat's whole hand as a JSON list. Each
     * card keeps its index in the hand, played or not, plus the seat's position and id.
     * processarFimRodada calls it after its random reveal rule and supplies the Gson instance.
     */
    public static void mostrarCartasFinal(GerenciadorAcoes roundHelper, PlayerSlot assento, Gson gson, ContextoJogo ctx,
            MatchTable mt) {
        List<CartaNaMaoDTO> mostrarCartas = new ArrayList<>();
        SeatPlayer jogadorMesa = (SeatPlayer) assento;
        List<CartaDTO> todasMao = jogadorMesa.hand;
        for (int i = 0; i < todasMao.size(); i++) {
            CartaDTO carta = todasMao.get(i);
            mostrarCartas.add(TrucoHelpers.criarCartaNaMao(carta, i, jogadorMesa.position, jogadorMesa.seatId));
        }
        AcaoRealizadaDTO acaoMagica = new AcaoRealizadaDTO(jogadorMesa.seatId, TipoAcaoEmpilhavelEnum.MOSTRAR_CARTAS_FINAL, true);
        acaoMagica.adicionarParametro(ParametrosAcaoEnum.JSON_LISTA_CARTAS_NA_MAO, gson.toJson(mostrarCartas));
        roundHelper.executarAcao(acaoMagica, ctx, mt);
    }

    // ESTADOS
    @Override
    public final void aplicarSaida(ContextoJogo ctx, MatchTable mt) {
        // Code 6 marks the round over, and code 1 moves a JOGADA special card to PERMITIDA. Codes
        // 2 and 3 drop the special card. aplicarEntrada reads mt.specialCardEffect for code 3,
        // so that effect must be applied before this clears it.
        switch (codigoEstado) {
            case 6:
                mt.roundOver = true;
                break;
            case 1:
                MatchTable mesaJogo = (MatchTable) ctx;
                SpecialCardEffect estadoCartaEspecial = mesaJogo.specialCardEffect;
                // A special-card effect in any state other than JOGADA is left as it is.
                if (((EstadoCartaEspecialEnum) estadoCartaEspecial.effectState).equals(EstadoCartaEspecialEnum.JOGADA)) {
                    estadoCartaEspecial.effectState = EstadoCartaEspecialEnum.PERMITIDA;
                }
                break;
            case 3:
                mt.specialCardEffect = null;
                break;
            case 2:
                mt.specialCardEffect = null;
                break;
            default:
                break;
        }
    }

    /**
     * Handles codes 0, 1, 4, 19, 22 and 17; every other code only sets finalizado. Codes 4 and 19
     * can leave finalizado false so the state runs again while AIs wait. Code 22 also leaves it
     * false when the turn player is human or the AI waits.
     */
    @Override
    public final void executarDecisao(ContextoJogo ctx, MatchTable mt, long tempoDecorrido) {
        switch (codigoEstado) {
            case 0:
                processarFimRodada(ctx, mt, tempoDecorrido);
                break;
            case 1:
                processarCartaEspecial(ctx, mt, tempoDecorrido);
                break;
            case 4:
                processarMatchPoint(ctx, mt, tempoDecorrido);
                break;
            case 19:
                responderAposta(ctx, mt, tempoDecorrido);
                break;
            // Turn play for turnPlayer. If a special-card effect is active, or the seat already
            // has JOGAR_CARTA, CORRER or TRUCAR registered, no decision is made: after a
            // registered card the turn moves on, and the state finishes. Otherwise an AI chooses
            // its card, truco, signal and special card for the current trick.
            case 22: {
                MatchTable jogoMesa = (MatchTable) ctx;
                PlayerSlot player = jogoMesa.turnPlayer;
                GerenciadorAcoes roundHelper = jogoMesa.roundHelper;
                SeatPlayer jogadorMesa = (SeatPlayer) player;
                int seatJogador = jogadorMesa.seatId;
                TipoAcaoEmpilhavelEnum jogarCarta = TipoAcaoEmpilhavelEnum.JOGAR_CARTA;
                TipoAcaoEmpilhavelEnum trucar = TipoAcaoEmpilhavelEnum.TRUCAR;
                TipoAcaoEmpilhavelEnum[] empilhaveis = {jogarCarta, TipoAcaoEmpilhavelEnum.CORRER, trucar};
                boolean existeAcaoPendente = roundHelper.registro.possuiAcao(seatJogador, empilhaveis);
                SpecialCardEffect efeito = jogoMesa.specialCardEffect;
                PartidaConfiguradaDTO partidaConfig = jogoMesa.config;
                if (efeito != null || existeAcaoPendente) {
                    // ja jogou a carta: passa a vez para o proximo que ainda nao jogou
                    if (roundHelper.registro.possuiAcao(jogadorMesa.seatId, new TipoAcaoEmpilhavelEnum[] {jogarCarta})) {
                        // The seat layout is taken from seat 1's point of view and walked to the
                        // right, starting after trickLeader. The walk stops on reaching trickLeader
                        // again, so the lead seat is never picked. If everyone else has a card in
                        // this trick, turnPlayer is left unchanged.
                        AssentoJogadorDTO geoProximo = (AssentoJogadorDTO) SeatUtils.seatsByNumber(1,
                                partidaConfig.getModoJogoEnum().getTotalJogadores()).get(((SeatPlayer) jogoMesa.trickLeader).seatId);
                        for (AssentoJogadorDTO direita = geoProximo.getDireita(); direita.getNumAssento()
                                != geoProximo.getNumAssento(); direita = direita.getDireita()) {
                            PlayerSlot jogadorPossivel = (PlayerSlot) jogoMesa.seats.get(direita.getNumAssento());
                            if (jogoMesa.getPlayedCard(jogoMesa.trickIndex, ((SeatPlayer) jogadorPossivel).seatId) == null) {
                                jogoMesa.turnPlayer = jogadorPossivel;
                                break;
                            }
                        }
                    }
                    // Also reached when an effect is active, or when the seat only trucoed or ran;
                    // in those cases turnPlayer is left unchanged.
                    this.finalizado = true;
                } else if (jogadorMesa instanceof AiPlayer) {
                    AiPlayer aiPlayer = (AiPlayer) player;
                    // handNumber is used only by the tutorial rule near the end.
                    int dealerNumPonto = jogoMesa.handNumber;
                    int dealerNumTurno = jogoMesa.trickIndex;
                    boolean dealerIsTls = aiPlayer.isTurn;
                    ModalidadeJogo modalidadeJogo = partidaConfig.getModalidadeJogo();
                    ArrayList descarte = aiPlayer.specialCards;
                    ArrayList cartasValidas = aiPlayer.getUnplayedIds();
                    int num3 = aiPlayer.seatId;
                    boolean bipCallback = aiPlayer.sinalManilhaTodos;
                    ContextoIA contexto = new game.truco.RoundSnapshot(jogoMesa, cartasValidas, num3, dealerIsTls, descarte, tempoDecorrido,
                            bipCallback).buildSnapshot();
                    TraitSampler rng = aiPlayer.sortearTracos();
                    MemoriaIA ranking = aiPlayer.memoria;
                    boolean blefador = rng.blefador;
                    boolean chatty = rng.chatty;
                    boolean medroso = rng.medroso;
                    boolean cauteloso = rng.cautious;
                    JogarNaVezAcaoVO acao;
                    // The round 1 strategy and card are cached in memoria, so repeated calls in
                    // the same trick reuse the same choice. The code 17 branch clears these
                    // caches.
                    if (dealerNumTurno == 0) {
                        // primeira carta
                        acao = new JogarNaVezAcaoVO();
                        RoundState estadoRodada = (RoundState) contexto.sinaisMao;
                        if (ranking.estrategiaRodada1 == null) {
                            ranking.estrategiaRodada1 = new EstrategiaRodada(contexto, rng, RodadaEnum.RODADA_1);
                        }
                        if (ranking.cartaRodada1 == null) {
                            EstrategiaRodada estrategiaRodada = ranking.estrategiaRodada1;
                            ranking.cartaRodada1 = EscolhaCarta.escolherCarta(estrategiaRodada, contexto, rng, RodadaEnum.RODADA_1, estadoRodada);
                        }
                        CardMove cartaJogar1 = ranking.cartaRodada1;
                        RodadaEnum rodada = RodadaEnum.RODADA_1;
                        NoiseSource noise = rng.noise;
                        // The round 1 analysis includes the cached card, unlike the bet answer in
                        // code 19, which passes none.
                        AnaliseJogada analise = new AnaliseJogada(cartaJogar1, contexto, ranking.sinkSinal, rodada, noise);
                        PartnerFacts fatos = (PartnerFacts) contexto.fatosParceiro;
                        boolean outroTrucou = fatos != null ? fatos.parceiroTrucou : false;
                        PedidoTruco desafio;
                        // A truco is considered only when all of these hold: podeTrucar, the hand
                        // is not already won, fatosParceiro does not report a partner truco, and
                        // no silence signal was received.
                        if (((MatchFlags) contexto.situacaoRodada).podeTrucar && !((RoundSnapshot) contexto.resumo).handWon && !outroTrucou
                                && !estadoRodada.sinalSilencio) {
                            ProbabilidadeVitoria chances = (ProbabilidadeVitoria) analise.chanceMao;
                            int poder = chances.percentual;
                            // Above 65 and not blocked, only a cautious, non-medroso, non-chatty
                            // AI trucos, and only on chanceBaixa. The motive follows poder:
                            // certain victory, above 90, 80 to 90, then 66 to 79. Example: poder
                            // 85 gives PROVAVEL_GANHAR_MEDIO.
                            if (poder > 65 && !((RoundSnapshot) contexto.resumo).trucoBloqueado) {
                                if (cauteloso && !medroso && !chatty && noise.chanceBaixa) {
                                    if (chances.certezaVitoria()) {
                                        desafio = new PedidoTruco(false, MotivoTruco.CERTEZA_VAI_GANHAR, poder);
                                    } else if (poder > 90) {
                                        desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_ALTO, poder);
                                    } else if (poder >= 80) {
                                        desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder);
                                    } else {
                                        desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_BAIXO, poder);
                                    }
                                } else {
                                    desafio = null;
                                }
                            } else if (blefador && !((ProbabilidadeVitoria) analise.chanceRodada).semChance() && analise.adversarioFraco && cauteloso
                                    && noise.chanceMuitoBaixa) {
                                desafio = new PedidoTruco(true, MotivoTruco.BLEFANDO, poder);
                            } else {
                                desafio = null;
                            }
                        } else {
                            desafio = null;
                        }
                        // The signal is chosen for the cached card, so it follows the same choice
                        // across repeated calls.
                        acao.sinal = ranking.sinalizador.escolherSinal(ranking.cartaRodada1, rodada, contexto, rng, estadoRodada);
                        CardMove cartaRodada = ranking.cartaRodada1;
                        acao.cartaJogar = cartaRodada;
                        acao.pedidoTruco = desafio;
                        // Round 1 cards are played face up whatever the cached CardMove held.
                        cartaRodada.encoberta = false;
                        // tentar usar uma carta especial
                        if (!((RoundSnapshot) contexto.resumo).handWon && (PartnerFacts) contexto.fatosParceiro != null) {
                            EstrategiaRodada estrategiaCarta1 = ranking.estrategiaRodada1;
                            acao.cartaEspecial = new SpecialCardChooser(estrategiaCarta1, analise, contexto, rng, rodada, acao)
                                    .escolher();
                        }
                    } else {
                        NoiseSource noise = rng.noise;
                        if (dealerNumTurno == 1) {
                            // segunda carta
                            RoundState estadoRodada = (RoundState) contexto.sinaisMao;
                            if (ranking.estrategiaRodada2 == null) {
                                ranking.estrategiaRodada2 = new EstrategiaRodada(contexto, rng, RodadaEnum.RODADA_2);
                            }
                            if (ranking.cartaRodada2 == null) {
                                EstrategiaRodada estrategiaRodada = ranking.estrategiaRodada2;
                                SearchState ajustesIA = (SearchState) contexto.cartasNaMesa;
                                PartnerFacts fatosParceiro = (PartnerFacts) contexto.fatosParceiro;
                                int valorParceiro;
                                if (fatosParceiro != null) {
                                    valorParceiro = fatosParceiro.parceiroValor;
                                } else {
                                    valorParceiro = 0;
                                }
                                // Round 1's result decides both the tie shortcut and whether the
                                // face-down rule is consulted.
                                ResultadoRodadaEnum resultadoRodada1 = ((RoundSnapshot) contexto.resumo).lastResult;
                                ResultadoRodadaEnum empatou = ResultadoRodadaEnum.EMPATOU;
                                CardMove cartaJogar2;
                                // After a tie in round 1 with no partner value, the indicated card
                                // is played face up without consulting EscolhaCarta.escolherCarta.
                                if (resultadoRodada1 == empatou && valorParceiro == 0) {
                                    cartaJogar2 = new CardMove();
                                    cartaJogar2.motivo = MotivoCarta.EMPATOU_PRIMEIRA;
                                    // The card id comes from the hand analysis's leaderName.
                                    cartaJogar2.idCarta = ((Ranking) contexto.avaliacaoMao).leaderName;
                                    cartaJogar2.encoberta = false;
                                } else {
                                    cartaJogar2 = EscolhaCarta.escolherCarta(estrategiaRodada, contexto, rng, RodadaEnum.RODADA_2, estadoRodada);
                                    // Face-down is decided only with no partner value, a hand not
                                    // yet won and a round 1 that did not tie. deveEncobrir then
                                    // uses jaSinalizou and the last and highest card strengths.
                                    if (valorParceiro == 0) {
                                        RoundSnapshot resumo = (RoundSnapshot) contexto.resumo;
                                        if (!resumo.handWon && resumo.lastResult != empatou) {
                                            cartaJogar2.encoberta = EstrategiaRodada.deveEncobrir(estrategiaRodada.jaSinalizou,
                                                    cartaJogar2.idCarta, ajustesIA.forcaUltimaCarta, ajustesIA.forcaMaiorCarta,
                                                    (Ranking) contexto.avaliacaoMao, rng);
                                        }
                                    }
                                }
                                // Cached like round 1, so a later call in this trick reuses
                                // cartaJogar2.
                                ranking.cartaRodada2 = cartaJogar2;
                            }
                            acao = new JogarNaVezAcaoVO();
                            CardMove cartaJogar2 = ranking.cartaRodada2;
                            RodadaEnum rodada = RodadaEnum.RODADA_2;
                            AnaliseJogada analise = new AnaliseJogada(cartaJogar2, contexto, ranking.sinkSinal, rodada, rng.noise);
                            PartnerFacts fatos = (PartnerFacts) contexto.fatosParceiro;
                            boolean outroTrucou = fatos != null ? fatos.parceiroTrucou : false;
                            // A silence signal lets this block run only when analise.semChance() is true,
                            // and that case yields no request, so sinalSilencio always suppresses
                            // a round-2 truco. When the outer test fails, acao.pedidoTruco is
                            // never assigned here.
                            if (((MatchFlags) contexto.situacaoRodada).podeTrucar && !((RoundSnapshot) contexto.resumo).handWon && !outroTrucou
                                    && (!estadoRodada.sinalSilencio || analise.semChance())) {
                                EstrategiaRodada estrategia = ranking.estrategiaRodada2;
                                int poder = ((ProbabilidadeVitoria) analise.chanceMao).percentual;
                                PedidoTruco desafio;
                                // semChance rules out any round-2 request, whatever poder says.
                                if (analise.semChance()) {
                                    desafio = null;
                                } else {
                                    RoundSnapshot resumo = (RoundSnapshot) contexto.resumo;
                                    // Above 65 with no block, round 1's result picks the table.
                                    // After a win, only the PADRAO strategy trucos: on certain
                                    // victory, above 90 with ganhaRodada, or with probabilidade
                                    // above 0.8 and ganhaRodada, each bet type with its own trait
                                    // and chance conditions.
                                    if (poder > 65 && !resumo.trucoBloqueado) {
                                        if (resumo.lastResult.equals(ResultadoRodadaEnum.GANHOU)) {
                                            if (estrategia.tipo.equals(TipoEstrategiaPartidaEnum.PADRAO)) {
                                                if (((ProbabilidadeVitoria) analise.chanceMao).certezaVitoria()) {
                                                    desafio = new PedidoTruco(false, MotivoTruco.CERTEZA_VAI_GANHAR, poder);
                                                } else if (poder > 90 && analise.ganhaRodada) {
                                                    switch (resumo.trucoType) {
                                                        case TRUCO:
                                                            desafio = noise.chanceAlta ? new PedidoTruco(false,
                                                                    MotivoTruco.PROVAVEL_GANHAR_ALTO, poder) : null;
                                                            break;
                                                        case SEIS:
                                                            desafio = noise.chanceMedia && !medroso ? new PedidoTruco(false,
                                                                    MotivoTruco.PROVAVEL_GANHAR_ALTO, poder) : null;
                                                            break;
                                                        case NOVE:
                                                            desafio = noise.chanceMuitoBaixa && !medroso && cauteloso
                                                                    ? new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_ALTO, poder)
                                                                    : null;
                                                            break;
                                                        case DOZE:
                                                            desafio = noise.chanceMuitoBaixa && cauteloso && !medroso
                                                                    ? new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_ALTO, poder)
                                                                    : null;
                                                            break;
                                                        default:
                                                            desafio = null;
                                                            break;
                                                    }
                                                } else if (((ProbabilidadeVitoria) analise.chanceMao).probabilidade > 0.8 && analise.ganhaRodada) {
                                                    switch (resumo.trucoType) {
                                                        case TRUCO:
                                                            desafio = noise.chanceBaixa ? new PedidoTruco(false,
                                                                    MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder) : null;
                                                            break;
                                                        case SEIS:
                                                            desafio = noise.chanceMuitoBaixa && cauteloso && !medroso
                                                                    ? new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder)
                                                                    : null;
                                                            break;
                                                        case NOVE:
                                                        case DOZE:
                                                            desafio = noise.chanceMuitoBaixa && cauteloso && !medroso
                                                                    && noise.chanceMedia
                                                                    ? new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder)
                                                                    : null;
                                                            break;
                                                        default:
                                                            desafio = null;
                                                            break;
                                                    }
                                                } else {
                                                    desafio = null;
                                                }
                                                // Overwrites whatever was chosen above: at poder 80
                                                // or below on a TRUCO, a cautious AI asks with
                                                // PROVAVEL_GANHAR_BAIXO on chanceMuitoBaixa.
                                                if (poder <= 80 && resumo.trucoType.equals(TiposTrucoEnum.TRUCO) && cauteloso
                                                        && noise.chanceMuitoBaixa) {
                                                    desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_BAIXO, poder);
                                                }
                                            } else {
                                                desafio = null;
                                            }
                                        } else if (resumo.lastResult.equals(ResultadoRodadaEnum.EMPATOU)) {
                                            if (poder > 92) {
                                                desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_ALTO, poder);
                                            } else if (poder > 75 && analise.ganhaRodada) {
                                                switch (resumo.trucoType) {
                                                    case TRUCO:
                                                        desafio = noise.chanceBaixa ? new PedidoTruco(false,
                                                                MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder) : null;
                                                        break;
                                                    case SEIS:
                                                        desafio = noise.chanceBaixa && cauteloso ? new PedidoTruco(false,
                                                                MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder) : null;
                                                        break;
                                                    case NOVE:
                                                    case DOZE:
                                                        desafio = noise.chanceMuitoBaixa && cauteloso && !medroso
                                                                ? new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder)
                                                                : null;
                                                        break;
                                                    default:
                                                        desafio = null;
                                                        break;
                                                }
                                            } else {
                                                desafio = null;
                                            }
                                            if (poder <= 75 && analise.ganhaRodada) {
                                                switch (resumo.trucoType) {
                                                    case TRUCO:
                                                        if (noise.chanceMuitoBaixa) {
                                                            desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_BAIXO, poder);
                                                        }
                                                        break;
                                                    case SEIS:
                                                        if (noise.chanceMuitoBaixa && cauteloso) {
                                                            desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_BAIXO, poder);
                                                        }
                                                        break;
                                                    default:
                                                        break;
                                                }
                                            }
                                        } else if (poder > 80 && analise.ganhaRodada) {
                                            TiposTrucoEnum tipoAtual = resumo.trucoType;
                                            if (tipoAtual == TiposTrucoEnum.TRUCO) {
                                                if (!medroso && cauteloso && noise.chanceBaixa) {
                                                    desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder);
                                                } else {
                                                    desafio = null;
                                                }
                                            } else if (tipoAtual == TiposTrucoEnum.SEIS && !medroso && cauteloso
                                                    && noise.chanceMuitoBaixa) {
                                                desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder);
                                            } else {
                                                desafio = null;
                                            }
                                        } else {
                                            desafio = null;
                                        }
                                    } else if (blefador && !((ProbabilidadeVitoria) analise.chanceRodada).semChance()
                                            && estrategia.tipo.equals(TipoEstrategiaPartidaEnum.PADRAO)
                                            && ((Ranking) contexto.avaliacaoMao).listNames().size() != 1
                                            && resumo.lastResult == ResultadoRodadaEnum.GANHOU && cauteloso && chatty) {
                                        desafio = new PedidoTruco(true, MotivoTruco.BLEFANDO, poder);
                                    } else {
                                        desafio = null;
                                    }
                                }
                                acao.pedidoTruco = desafio;
                            }
                            // Signal and card are set whether or not a truco was considered.
                            acao.sinal = ranking.sinalizador.escolherSinal(ranking.cartaRodada2, rodada, contexto, rng, estadoRodada);
                            acao.cartaJogar = ranking.cartaRodada2;
                            // tentar usar uma carta especial
                            if (!((RoundSnapshot) contexto.resumo).handWon && (PartnerFacts) contexto.fatosParceiro != null) {
                                EstrategiaRodada estrategia = ranking.estrategiaRodada2;
                                acao.cartaEspecial = new SpecialCardChooser(estrategia, analise, contexto, rng, rodada, acao)
                                        .escolher();
                            }
                        } else {
                            // terceira carta
                            RoundState estadoRodada = (RoundState) contexto.sinaisMao;
                            SearchState ajusteIA = (SearchState) contexto.cartasNaMesa;
                            if (ranking.estrategiaRodada3 == null) {
                                ranking.estrategiaRodada3 = new EstrategiaRodada(contexto, rng, RodadaEnum.RODADA_3);
                            }
                            acao = new JogarNaVezAcaoVO();
                            CardMove cartaJogar3 = new CardMove();
                            Ranking analiseMao = (Ranking) contexto.avaliacaoMao;
                            // Round 3 plays the hand analysis's leaderName and does not cache it.
                            // A null id throws a RuntimeException whose message lists snapshot
                            // values that help trace the state.
                            String idCarta = analiseMao.leaderName;
                            if (idCarta == null) {
                                MatchFlags flagsErro = (MatchFlags) contexto.situacaoRodada;
                                RoundSnapshot resumoErro = (RoundSnapshot) contexto.resumo;
                                String msg = "Carta a mandar na rodada3 pela IA est\u00e1 nula - analise.getAnaliseMao().listNames().size(): "
                                        + ((Ranking) contexto.avaliacaoMao).listNames().size() + " total_jogadores: "
                                        + ((ScoreInput) contexto.dadosMesa).playerCount
                                        + " AlguemJaJogou: " + !flagsErro.firstToPlay + " UltimoAJogar:"
                                        + flagsErro.ultimoAJogar + " PontosMinhaEquipe:" + resumoErro.pointsUs
                                        + " PontosEquipeAdversaria:" + resumoErro.pointsThem + " tipoTrucoDisponivel: "
                                        + resumoErro.trucoType;
                                throw new RuntimeException(msg);
                            }
                            // sobrou somente a ultima carta
                            cartaJogar3.idCarta = idCarta;
                            cartaJogar3.motivo = MotivoCarta.ULTIMA_CARTA;
                            RoundSnapshot resumo = (RoundSnapshot) contexto.resumo;
                            // Face-down again applies only when the hand is not won and round 1
                            // did not tie; jaSinalizou is passed as false here.
                            if (!resumo.handWon && resumo.lastResult != ResultadoRodadaEnum.EMPATOU) {
                                cartaJogar3.encoberta = EstrategiaRodada.deveEncobrir(false, idCarta, ajusteIA.forcaUltimaCarta,
                                        ajusteIA.forcaMaiorCarta, analiseMao, rng);
                            }
                            acao.cartaJogar = cartaJogar3;
                            RodadaEnum rodada = RodadaEnum.RODADA_3;
                            // The analysis uses the round 3 card built just above.
                            AnaliseJogada analise = new AnaliseJogada(cartaJogar3, contexto, ranking.sinkSinal, rodada, rng.noise);
                            PartnerFacts fatos = (PartnerFacts) contexto.fatosParceiro;
                            boolean outroTrucou = fatos != null ? fatos.parceiroTrucou : false;
                            if (((MatchFlags) contexto.situacaoRodada).podeTrucar && !((RoundSnapshot) contexto.resumo).handWon && !outroTrucou) {
                                EstrategiaRodada estrategiaRodada = ranking.estrategiaRodada3;
                                int poder = ((ProbabilidadeVitoria) analise.chanceMao).percentual;
                                PedidoTruco desafio;
                                // The NUNCA_ACEITA_OU_PEDE_TRUCO strategy, or analise.semChance() being
                                // true, rules out any round-3 truco.
                                if (!estrategiaRodada.tipo.equals(TipoEstrategiaPartidaEnum.NUNCA_ACEITA_OU_PEDE_TRUCO)
                                        && !analise.semChance()) {
                                    RoundSnapshot resumoTruco = (RoundSnapshot) contexto.resumo;
                                    // Above 65 and not blocked: certain victory asks. Above 92
                                    // asks by bet type, where SEIS needs chanceMedia and a
                                    // non-conservador AI. 81 to 92 asks only on TRUCO or SEIS.
                                    // Lower, a cautious AI with ganhaRodada asks a TRUCO on
                                    // chanceBaixa. Example: poder 85 on a SEIS asks only when
                                    // cautious with chanceBaixa.
                                    if (poder > 65 && !resumoTruco.trucoBloqueado) {
                                        if (((ProbabilidadeVitoria) analise.chanceMao).certezaVitoria()) {
                                            desafio = new PedidoTruco(false, MotivoTruco.CERTEZA_VAI_GANHAR, poder);
                                        } else if (poder > 92) {
                                            switch (resumoTruco.trucoType) {
                                                case TRUCO:
                                                    desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_ALTO, poder);
                                                    break;
                                                case SEIS:
                                                    desafio = noise.chanceMedia && !rng.conservador ? new PedidoTruco(false,
                                                            MotivoTruco.PROVAVEL_GANHAR_ALTO, poder) : null;
                                                    break;
                                                case NOVE:
                                                    desafio = noise.chanceMuitoBaixa && cauteloso && !medroso
                                                            ? new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_ALTO, poder)
                                                            : null;
                                                    break;
                                                case DOZE:
                                                    desafio = cauteloso && noise.chanceMuitoBaixa && !medroso
                                                            ? new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_ALTO, poder)
                                                            : null;
                                                    break;
                                                default:
                                                    desafio = null;
                                                    break;
                                            }
                                        } else if (poder > 80) {
                                            switch (resumoTruco.trucoType) {
                                                case TRUCO:
                                                    desafio = noise.chanceMedia ? new PedidoTruco(false,
                                                            MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder) : null;
                                                    break;
                                                case SEIS:
                                                    desafio = cauteloso && noise.chanceBaixa ? new PedidoTruco(false,
                                                            MotivoTruco.PROVAVEL_GANHAR_MEDIO, poder) : null;
                                                    break;
                                                default:
                                                    desafio = null;
                                                    break;
                                            }
                                        } else if (cauteloso && analise.ganhaRodada && noise.chanceBaixa
                                                && resumoTruco.trucoType == TiposTrucoEnum.TRUCO) {
                                            desafio = new PedidoTruco(false, MotivoTruco.PROVAVEL_GANHAR_BAIXO, poder);
                                        } else {
                                            desafio = null;
                                        }
                                    } else if (blefador && !((ProbabilidadeVitoria) analise.chanceRodada).semChance()
                                            && ((Ranking) contexto.avaliacaoMao).listNames().size() != 0 && cauteloso && chatty
                                            && analise.adversarioFraco) {
                                        desafio = new PedidoTruco(true, MotivoTruco.BLEFANDO, poder);
                                    } else {
                                        desafio = null;
                                    }
                                } else {
                                    desafio = null;
                                }
                                acao.pedidoTruco = desafio;
                            }
                            acao.sinal = ranking.sinalizador.escolherSinal(cartaJogar3, rodada, contexto, rng, estadoRodada);
                            // tentar usar uma carta especial
                            if (!((RoundSnapshot) contexto.resumo).handWon && (PartnerFacts) contexto.fatosParceiro != null) {
                                EstrategiaRodada estrategia = ranking.estrategiaRodada3;
                                acao.cartaEspecial = new SpecialCardChooser(estrategia, analise, contexto, rng, rodada, acao)
                                        .escolher();
                            }
                        }
                    }
                    // no inicio do tutorial as cartas sempre vao abertas
                    if (modalidadeJogo.equals(ModalidadeJogo.TUTORIAL_HEROIS) && dealerNumPonto < 4) {
                        CardMove actionCard = (CardMove) acao.cartaJogar;
                        if (actionCard != null) {
                            actionCard.encoberta = false;
                        }
                    }
                    // getAcao derives one action from acao's fields, and ESPERAR sends nothing.
                    // Only a special card sets finalizado here. After a card or truco, finalizado
                    // stays false, and a later call checks this seat against the registry in the
                    // first branch above.
                    if (!acao.getAcao().equals(AcoesEnum.ESPERAR)) {
                        AcaoRealizadaDTO decisaoFinal;
                        if (acao.getAcao().equals(AcoesEnum.JOGAR_CARTA_ESPECIAL)) {
                            TipoAcaoEmpilhavelEnum cartaEspecial = TipoAcaoEmpilhavelEnum.CARTA_ESPECIAL;
                            decisaoFinal = new AcaoRealizadaDTO(jogadorMesa.seatId, cartaEspecial, true);
                            SpecialCardChoice jogarCartaEspecial = (SpecialCardChoice) acao.cartaEspecial;
                            decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPO_CARTA_ESPECIAL,
                                    ((TipoCartaEspecialEnum) jogarCartaEspecial.tipo).name());
                            decisaoFinal.adicionarParametro(ParametrosAcaoEnum.INT_CARTA_POSICAO_MAO,
                                    String.valueOf(jogarCartaEspecial.posicaoMao));
                            int vagaAlvo = jogarCartaEspecial.vagaAlvo;
                            // A target seat of 0 or less sends no target parameter.
                            if (vagaAlvo > 0) {
                                decisaoFinal.adicionarParametro(ParametrosAcaoEnum.INT_VAGA_JOGADOR_ALVO, String.valueOf(vagaAlvo));
                            }
                            this.finalizado = true;
                        } else if (acao.getAcao().equals(AcoesEnum.JOGAR_CARTA)) {
                            decisaoFinal = new AcaoRealizadaDTO(jogadorMesa.seatId, jogarCarta, true);
                            // Sends the card id, the face-down flag as "true" or "false", and the
                            // motive when one is set.
                            decisaoFinal.adicionarParametro(ParametrosAcaoEnum.STR_ID_CARTA, ((CardMove) acao.cartaJogar).idCarta);
                            decisaoFinal.adicionarParametro(ParametrosAcaoEnum.BOOL_CARTA_ENCOBERTA,
                                    String.valueOf(((CardMove) acao.cartaJogar).encoberta));
                            MotivoCarta motivo = (MotivoCarta) ((CardMove) acao.cartaJogar).motivo;
                            if (motivo != null) {
                                decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_MOTIVO_MOTIVO_CARTA, motivo.name());
                            }
                        } else {
                            // trucar
                            SemanticaParaFraseEnum fraseTruco = SemanticaParaFraseEnum.TRUCAR;
                            // The truco phrase is chosen with the scoreboard. Motive and
                            // probability go out only when a PedidoTruco exists.
                            TiposFrasesEnum frase = ActionPhraseMapper.obterFrasePlacar(trucar, fraseTruco, jogoMesa.score);
                            decisaoFinal = new AcaoRealizadaDTO(jogadorMesa.seatId, trucar, true);
                            decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_SEMANTICA_PARA_FRASE_ENUM, fraseTruco.name());
                            decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_TIPOS_FRASES_ENUM, frase.name());
                            PedidoTruco pedido = (PedidoTruco) acao.pedidoTruco;
                            if (pedido != null) {
                                MotivoTruco motivoTruco = (MotivoTruco) pedido.motivo;
                                if (motivoTruco != null) {
                                    decisaoFinal.adicionarParametro(ParametrosAcaoEnum.ENUM_MOTIVO_TRUCO_ENUM, motivoTruco.name());
                                }
                                decisaoFinal.adicionarParametro(ParametrosAcaoEnum.INT_PROB_GANHAR_EM_100_NA_VISAO_IA_JOGADOR,
                                        String.valueOf(((PedidoTruco) acao.pedidoTruco).probabilidade));
                            }
                        }
                        // enviar acao
                        roundHelper.executarAcao(decisaoFinal, ctx, mt);
                        // The chosen signal goes out after the action, and only when an action was
                        // sent.
                        InteracaoDTO sinalFinal = (InteracaoDTO) acao.sinal;
                        if (sinalFinal != null) {
                            roundHelper.realizarInteracao(sinalFinal, ctx, mt, jogadorMesa.seatId);
                        }
                    }
                }
                break;
            }
            // Hand-start work for each AI. It clears the cached strategies of all three rounds and
            // the cached cards of rounds 1 and 2, and records the previous round. It may add
            // hand-strength signals at tables with more than two players, and may taunt when
            // trucoAccepted holds with pointsThem at 0. It then sends at most one signal, and the
            // state finishes in this single pass.
            case 17: {
                MatchTable mesaPartida = (MatchTable) ctx;
                for (PlayerSlot assento : (Collection<PlayerSlot>) mesaPartida.seats.values()) {
                    SeatPlayer jogadorMesa = (SeatPlayer) assento;
                    if (jogadorMesa instanceof AiPlayer) {
                        AiPlayer aiPlayer = (AiPlayer) assento;
                        ContextoIA aiCtx = new game.truco.RoundSnapshot(ctx, aiPlayer.getUnplayedIds(), aiPlayer.seatId,
                                aiPlayer.isTurn, aiPlayer.specialCards, tempoDecorrido, aiPlayer.sinalManilhaTodos).buildSnapshot();
                        TraitSampler random = aiPlayer.sortearTracos();
                        MemoriaIA ranking = aiPlayer.memoria;
                        RoundState estadoRodada = (RoundState) aiCtx.sinaisMao;
                        // reset da analise da mao
                        ranking.estrategiaRodada2 = null;
                        ranking.estrategiaRodada3 = null;
                        ranking.cartaRodada1 = null;
                        ranking.cartaRodada2 = null;
                        ranking.estrategiaRodada1 = null;
                        SignalSender sb = ranking.sinalizador;
                        RoundSnapshot resumo = (RoundSnapshot) aiCtx.resumo;
                        NoiseSource noise = random.noise;
                        // Unlike the call in processarFimRodada, this one passes false as the
                        // sixth argument.
                        sb.signalCollector.registrarRodada(estadoRodada.rodadaAtual, resumo.pointsUs, resumo.pointsThem, noise,
                                resumo.handWon, false, estadoRodada.sinaisRecebidos, estadoRodada.sinaisEnviados,
                                estadoRodada.frasesRecebidas);
                        int totalJogadores = ((ScoreInput) aiCtx.dadosMesa).playerCount;
                        SignalCollector sinalizador = sb.signalCollector;
                        // With two players no hand-strength signal is collected; a table with 3 or
                        // more players enters this block.
                        if (totalJogadores > 2) {
                            Ranking analiseMao = (Ranking) aiCtx.avaliacaoMao;
                            // The counts above 714, 571, 500 and 286 from the hand analysis drive
                            // every signal choice below.
                            int manilhasNaMao = analiseMao.countScoreAbove(714);
                            int altaNaMao = analiseMao.countScoreAbove(571);
                            int mediaNaMao = analiseMao.countScoreAbove(500);
                            int baixaNaMao = analiseMao.countScoreAbove(286);
                            MatchFlags flags = (MatchFlags) aiCtx.situacaoRodada;
                            // With signalsEnabled, no count above 571 gives SINAL_MAO_VOCE on
                            // chanceMedia. Failing that, no count above 500 gives SINAL_MAO_RUIM
                            // on chanceMedia.
                            if (flags.signalsEnabled) {
                                InteracaoDTO mostrarIt;
                                if (altaNaMao == 0 && noise.chanceMedia) {
                                    mostrarIt = new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_VOCE);
                                    sinalizador.adicionar(mostrarIt, ImportanciaSinalEnum.NORMAL);
                                } else if (mediaNaMao == 0) {
                                    boolean sorteio = noise.chanceMedia;
                                    if (sorteio) {
                                        mostrarIt = new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_RUIM);
                                        sinalizador.adicionar(mostrarIt, ImportanciaSinalEnum.NORMAL);
                                    } else if (sorteio) {
                                        mostrarIt = new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_PISCAR_DOIS_OLHOS);
                                        sinalizador.adicionar(mostrarIt, ImportanciaSinalEnum.NORMAL);
                                    }
                                }
                            } else {
                                InteracaoDTO mostrarIt;
                                if (baixaNaMao == 0) {
                                    if (noise.chanceMedia) {
                                        mostrarIt = new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_RUIM);
                                    } else {
                                        mostrarIt = new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_PISCAR_DOIS_OLHOS);
                                    }
                                    sinalizador.adicionar(mostrarIt, ImportanciaSinalEnum.URGENTE);
                                } else if (mediaNaMao != 0) {
                                    InteracaoDTO interacaoDTO;
                                    if (manilhasNaMao == 1 && mediaNaMao == 1) {
                                        interacaoDTO = new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_VOCE);
                                        sinalizador.adicionar(interacaoDTO, ImportanciaSinalEnum.NORMAL);
                                    } else if (manilhasNaMao > 1) {
                                        interacaoDTO = new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_SILENCIO);
                                        sinalizador.adicionar(interacaoDTO, ImportanciaSinalEnum.URGENTE);
                                    } else if (altaNaMao <= 1 || manilhasNaMao != 1) {
                                        if (altaNaMao > 1 && flags.ultimoAJogar) {
                                            mostrarIt = new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_EU);
                                            sinalizador.adicionar(mostrarIt, ImportanciaSinalEnum.IMPORTANTE);
                                        }
                                    } else {
                                        interacaoDTO = new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_SILENCIO);
                                        sinalizador.adicionar(interacaoDTO, ImportanciaSinalEnum.NORMAL);
                                    }
                                } else {
                                    if (noise.chanceMedia) {
                                        mostrarIt = new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_RUIM);
                                    } else {
                                        mostrarIt = new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_PISCAR_DOIS_OLHOS);
                                    }
                                    sinalizador.adicionar(mostrarIt, ImportanciaSinalEnum.NORMAL);
                                }
                                // The card-count signal is handed straight to SignalSender rather
                                // than to the collector, and only when some count is above 714.
                                if (manilhasNaMao > 0) {
                                    sb.sendCardCountSignal((Ranking) aiCtx.avaliacaoMao, aiCtx, null);
                                }
                            }
                        }
                        RoundSnapshot resumoFinal = (RoundSnapshot) aiCtx.resumo;
                        // After an accepted truco with pointsThem at 0, a cautious AI snubs on
                        // chanceMedia, and otherwise a non-chatty one provokes, both at
                        // IRRELEVANTE importance.
                        if (resumoFinal.trucoAccepted && resumoFinal.pointsThem == 0) {
                            InteracaoDTO mostrar;
                            if (random.cautious && noise.chanceMedia) {
                                mostrar = new InteracaoDTO(SemanticaParaFraseEnum.ESNOBAR_VITORIA);
                                sinalizador.adicionar(mostrar, ImportanciaSinalEnum.IRRELEVANTE);
                            } else if (!random.chatty) {
                                mostrar = new InteracaoDTO(SemanticaParaFraseEnum.PROVOCAR_JOGADOR);
                                sinalizador.adicionar(mostrar, ImportanciaSinalEnum.IRRELEVANTE);
                            }
                        }
                        // As in processarFimRodada, at most one collected InteracaoDTO is sent per
                        // AI.
                        InteracaoDTO acaoFinalizar;
                        if (sinalizador.total > 0) {
                            acaoFinalizar = (InteracaoDTO) sinalizador.melhorSinal;
                        } else {
                            acaoFinalizar = null;
                        }
                        if (acaoFinalizar != null) {
                            mesaPartida.roundHelper.realizarInteracao(acaoFinalizar, ctx, mt, jogadorMesa.seatId);
                        }
                    }
                }
                this.finalizado = true;
                break;
            }
            default:
                this.finalizado = true;
                break;
        }
    }

    /**
     * Codes 0 to 21 each name one TiposEstadoEnum. Anything else, including code 22 used for turn
     * play, reports VezDeJogar.
     */
    @Override
    public final TiposEstadoEnum getTipoEstado() {
        switch (codigoEstado) {
            case 0:
                return TiposEstadoEnum.CalcularGanhadorPartidaFinalizar;
            case 1:
                return TiposEstadoEnum.CartaEspecial;
            case 2:
                return TiposEstadoEnum.CartaEspecialImpedida;
            case 3:
                return TiposEstadoEnum.CartaEspecialPermitida;
            case 4:
                return TiposEstadoEnum.CorrerMatchPoint;
            case 5:
                return TiposEstadoEnum.DistribuindoCartas;
            case 6:
                return TiposEstadoEnum.DistribuirCartasEspeciais;
            case 7:
                return TiposEstadoEnum.EquipeAceitouMatchPoint;
            case 8:
                return TiposEstadoEnum.EquipeAceitouTruco;
            case 9:
                return TiposEstadoEnum.EquipeCorreu;
            case 10:
                return TiposEstadoEnum.EquipeDesafiou;
            case 11:
                return TiposEstadoEnum.FinalizarPartida;
            case 12:
                return TiposEstadoEnum.FinalizarRodada;
            case 13:
                return TiposEstadoEnum.GuardarCartasMatchPoint;
            case 14:
                return TiposEstadoEnum.MostrarAvisosInicioPartida;
            case 15:
                return TiposEstadoEnum.MostrarCartasMatchPoint;
            case 16:
                return TiposEstadoEnum.MoverCartasParaHistorico;
            case 17:
                return TiposEstadoEnum.PrepararParaIniciarEmJogo;
            case 18:
                return TiposEstadoEnum.ReiniciarRecolharCartasEmbaralhar;
            case 19:
                return TiposEstadoEnum.Trucando;
            case 20:
                return TiposEstadoEnum.TrucouNoMatchPoint;
            case 21:
                return TiposEstadoEnum.VerificarSeVenceu;
            default:
                return TiposEstadoEnum.VezDeJogar;
        }
    }

    /**
     * Changes the table when a state is entered; unlisted codes do nothing. It sets the trick
     * leader and turn (12), accepts and raises bets (8, 10), sets and clears the match-point
     * responder (15, 7), records equipeQueCorreu (9), advances trickIndex (16) and applies
     * special-card effects (3). It also deals the hand (18), updates per-seat stats (21) and hands
     * out special cards (6).
     */
    public final void aplicarEntrada(ContextoJogo ctx, MatchTable mt) {
        switch (codigoEstado) {
            case 12: {
                MatchTable mesaJogo = (MatchTable) ctx;
                // The winner of the current trick both leads and plays next. Resetting cardEffect
                // for every seat also ends the PEGA_LEVE and ME_IMPRESSIONE effects.
                mesaJogo.turnPlayer = mesaJogo.trickLeader = mesaJogo.getSeat(mesaJogo.getRoundWinner(mesaJogo.trickIndex));
                for (PlayerSlot assentoMesa : (Collection<PlayerSlot>) mesaJogo.seats.values()) {
                    ((SeatPlayer) assentoMesa).cardEffect = 0;
                }
                break;
            }
            // Accepts the pending request stored on the table; code 10 calls the same method
            // before raising.
            case 8: {
                MatchTable mesaTruco = (MatchTable) ctx;
                mesaTruco.acceptTruco(mesaTruco.pendingRequest);
                break;
            }
            // At match point, trucoStake becomes stake, which processarFimRodada adds to the
            // winner's points.
            case 13: {
                ScoreBoard placarMatchPoint = ((MatchTable) ctx).score;
                placarMatchPoint.stake = placarMatchPoint.trucoStake;
                break;
            }
            // processarMatchPoint reads responder.vaga, so code 4 needs a responder set again by
            // code 15 after this clears it.
            case 7:
                mt.responder = null;
                break;
            // Records which team ran; processarFimRodada compares it with each AI's team to choose
            // reactions. At match point it reads responder and returns when there is none or when
            // its action says jogar. Otherwise it needs a pending request whose team response is
            // CORRER. An early return keeps the previous equipeQueCorreu.
            case 9: {
                MatchTable jogomesa = (MatchTable) ctx;
                int equipeQueCorreu;
                if (jogomesa.score.isMatchPoint()) {
                    RespostaMatchPoint resposta = jogomesa.responder;
                    if (resposta == null || resposta.acao().getJogar()) {
                        return;
                    }
                    equipeQueCorreu = resposta.vaga;
                } else {
                    PedidoTrucoMesa pedidoTruco = jogomesa.pendingRequest;
                    if (pedidoTruco == null
                            || !pedidoTruco.respostaDaEquipe().getRespostaEnum().equals(TipoRespostaEnum.CORRER)) {
                        return;
                    }
                    equipeQueCorreu = pedidoTruco.equipePedida;
                }
                mt.equipeQueCorreu = equipeQueCorreu;
                break;
            }
            // Picks the team whose points equal matchPointScore, checking team 1 first; if neither
            // matches, the team is 0. Example: 11 to 8 with a matchPointScore of 11 makes team 1
            // answer, and responder gets that team's players.
            case 15: {
                MatchTable jogoMesaQual1 = (MatchTable) ctx;
                PlacarDTO placaresTemp2 = jogoMesaQual1.score.buildPlacar();
                int pontosEquipe1Temp = placaresTemp2.getPlacarEquipe1().getPontos();
                int pontosEquipe2Temp = placaresTemp2.getPlacarEquipe2().getPontos();
                int pontosMatchPoint = jogoMesaQual1.score.matchPointScore;
                int equipeQInvestir = (pontosEquipe1Temp == pontosMatchPoint) ? 1
                        : (pontosEquipe2Temp == pontosMatchPoint) ? 2 : 0;
                ArrayList assentos = mt.getTeamPlayers(equipeQInvestir);
                mt.responder = new RespostaMatchPoint(assentos, equipeQInvestir);
                break;
            }
            // Moving to the next trick changes the RodadaEnum that codes 19 and 22 derive from
            // trickIndex.
            case 16:
                mt.trickIndex++;
                break;
            case 10: {
                MatchTable jogoMesa = (MatchTable) ctx;
                PedidoTrucoMesa pedido = jogoMesa.pendingRequest;
                int numeroJogador = pedido.respostaDaEquipe().getNumVagaJogador();
                // A challenge first accepts the pending request and then raises it on behalf of
                // the seat from pedido.respostaDaEquipe(). Reversing the order would raise before the current bet
                // is accepted.
                jogoMesa.acceptTruco(pedido);
                mt.requestTruco(numeroJogador);
                break;
            }
            case 3: {
                SpecialCardEffect estadoCartaEspecial = ((MatchTable) ctx).specialCardEffect;
                // Applies the effect of the special card in mt.specialCardEffect, which must still be
                // set, because aplicarSaida clears it for this same code.
                switch ((TipoCartaEspecialEnum) estadoCartaEspecial.effectType) {
                    // The viewer is the seat in order and the owner is targetSeat, with the
                    // owner's position computed from the viewer's point of view. The owner's first
                    // unplayed card is appended to the viewer's history; when every card is
                    // played, null is appended.
                    case VISAO_AGUCADA: {
                        SeatPlayer jogadorVisao = (SeatPlayer) mt.getSeat(estadoCartaEspecial.order);
                        int dono = estadoCartaEspecial.targetSeat();
                        Map assentosMesa = mt.seats;
                        HashMap assentos2 = SeatUtils.seatsByNumber(jogadorVisao.seatId, assentosMesa.size());
                        SeatPlayer jogadorNotificado = (SeatPlayer) (PlayerSlot) assentosMesa.get(dono);
                        PosicaoJogadorEnum posicao = ((AssentoJogadorDTO) assentos2.get(jogadorNotificado.seatId)).getPosicao();
                        List<CartaDTO> cartasVisao = jogadorNotificado.hand;
                        CartaNaMaoDTO acaoCartaEspecial = null;
                        // revela a primeira carta ainda nao jogada
                        for (int j = 0; j < cartasVisao.size(); j++) {
                            CartaDTO carta = cartasVisao.get(j);
                            if (!carta.isJogada()) {
                                acaoCartaEspecial = TrucoHelpers.criarCartaNaMao(carta, j, posicao, jogadorNotificado.seatId);
                                break;
                            }
                        }
                        jogadorVisao.history.add(acaoCartaEspecial);
                        break;
                    }
                    // FICA_CALADO flags the target seat; the silenced flag is not cleared in
                    // this class.
                    case FICA_CALADO:
                        ((SeatPlayer) mt.getSeat(estadoCartaEspecial.targetSeat())).silenced = true;
                        break;
                    // Draws one card, passing getAllCardIds to drawCards, and puts it at
                    // targetHandPosition in the hand of the seat in order. The player count passed
                    // is the DUPLAS one whatever the mode. An empty deck becomes AvatarException.
                    case MELHOR_OUTRA: {
                        HashSet cartasUltimoCompativeis = mt.getAllCardIds();
                        try {
                            ArrayList novasCartas = mt.deck.drawCards(1, cartasUltimoCompativeis,
                                    ModoJogoEnum.DUPLAS.getTotalJogadores());
                            mt.setCard(estadoCartaEspecial.order, estadoCartaEspecial.targetHandPosition(),
                                    (CartaDTO) novasCartas.get(0));
                            break;
                        } catch (DeckEmptyException notError) {
                            throw new AvatarException("N\u00e3o tem cartas suficientes no baralho para troca.");
                        }
                    }
                    // The card owner's knownCards is replaced with getBestHandCards for that same
                    // seat.
                    case SEXTO_SENTIDO: {
                        PlayerSlot jogadorConfiant = mt.getSeat(estadoCartaEspecial.order);
                        ArrayList cartasSextoSentido = mt.getBestHandCards(estadoCartaEspecial.order);
                        ((SeatPlayer) jogadorConfiant).knownCards = cartasSextoSentido;
                        break;
                    }
                    // PEGA_LEVE and ME_IMPRESSIONE set the target's cardEffect to -1 and 1; code
                    // 12 resets every seat to 0.
                    case PEGA_LEVE:
                        ((SeatPlayer) mt.getSeat(estadoCartaEspecial.targetSeat())).cardEffect = -1;
                        break;
                    case ME_IMPRESSIONE:
                        ((SeatPlayer) mt.getSeat(estadoCartaEspecial.targetSeat())).cardEffect = 1;
                        break;
                    // Only points are swapped, not games. Example: 9 and 4 become 4 and 9.
                    // processarCartaEspecial weighs the AQUI_NAO answer to this card by the point
                    // gap.
                    case O_QUE_E_AQUILO: {
                        // trocar o placar
                        ScoreBoard jogoCam = mt.score;
                        PlacarEquipeDTO leftScore = jogoCam.team1Score;
                        int equipe1Score = leftScore.getPontos();
                        PlacarEquipeDTO rightScore = jogoCam.team2Score;
                        leftScore.setPontos(rightScore.getPontos());
                        rightScore.setPontos(equipe1Score);
                        break;
                    }
                    // Replaces all three hand positions of the target seat with three fresh draws;
                    // an empty deck becomes AvatarException.
                    case MELHOROU_OU_NAO: {
                        HashSet cartasCompativeis = mt.getAllCardIds();
                        try {
                            ArrayList cartas = mt.deck.drawCards(3, cartasCompativeis, ModoJogoEnum.DUPLAS.getTotalJogadores());
                            mt.setCard(estadoCartaEspecial.targetSeat(), 0, (CartaDTO) cartas.get(0));
                            mt.setCard(estadoCartaEspecial.targetSeat(), 1, (CartaDTO) cartas.get(1));
                            mt.setCard(estadoCartaEspecial.targetSeat(), 2, (CartaDTO) cartas.get(2));
                            break;
                        } catch (DeckEmptyException notError) {
                            throw new AvatarException("N\u00e3o tem cartas suficientes no baralho para troca.");
                        }
                    }
                    default:
                        break;
                }
                break;
            }
            // Starts a new hand. It resets hands, clears the recorded action lists and per-round
            // id sets when present, shuffles and cuts the deck, and takes the last card as the
            // vira. It then deals three cards per seat and checks that no card id repeats across
            // seats.
            case 18: {
                HashSet<Object> cartasRemovidas = new HashSet<>();
                mt.resetHand();
                MatchTable mesa = (MatchTable) ctx;
                // limpar os dados das acoes registradas
                HistoricoAcoes dadosAcoes = mesa.roundHelper.registro.dados;
                List listaE = (List) dadosAcoes.acoesEquipe1;
                if (listaE != null) {
                    listaE.clear();
                }
                List listaF = (List) dadosAcoes.acoesEquipe2;
                if (listaF != null) {
                    listaF.clear();
                }
                Set conjuntoB = (Set) dadosAcoes.idsPrimeiraRodada;
                if (conjuntoB != null) {
                    conjuntoB.clear();
                }
                Set conjuntoC = (Set) dadosAcoes.idsSegundaRodada;
                if (conjuntoC != null) {
                    conjuntoC.clear();
                }
                Set conjuntoD = (Set) dadosAcoes.idsTerceiraRodada;
                if (conjuntoD != null) {
                    conjuntoD.clear();
                }
                DeckManager baralho = mesa.deck;
                // embaralhar
                Collections.shuffle(baralho.cartas);
                // cortar o baralho em uma posicao aleatoria
                int randomGenerate = new Random().nextInt(baralho.cartas.size());
                ArrayList<CartaDTO> cartasIterator = new ArrayList<>();
                for (int o = 0; o < baralho.cartas.size(); o++) {
                    cartasIterator.add((CartaDTO) baralho.cartas.get(randomGenerate));
                    randomGenerate++;
                    if (randomGenerate == baralho.cartas.size()) {
                        randomGenerate = 0;
                    }
                }
                baralho.cartas = cartasIterator;
                Collections.shuffle(cartasIterator);
                // Each position is swapped with a random one, then the list is shuffled once more
                // before the vira is read.
                for (int cid = 0; cid < baralho.cartas.size(); cid++) {
                    int outro = new Random().nextInt(baralho.cartas.size());
                    Collections.swap(baralho.cartas, cid, outro);
                }
                Collections.shuffle(baralho.cartas);
                // a ultima carta do baralho e a vira
                ArrayList todasCartas = baralho.cartas;
                // The last card after all shuffling is passed to buildDeck by id. turnedCard is
                // set only when isManilhaVira is on.
                CartaDTO ultimaCarta = (CartaDTO) todasCartas.get(todasCartas.size() - 1);
                baralho.buildDeck(ultimaCarta.getId());
                if (mesa.config.getConfiguracaoBaralhoPO().isManilhaVira()) {
                    mt.turnedCard = ultimaCarta;
                }
                for (PlayerSlot assentoMesaAtual : (Collection<PlayerSlot>) mesa.seats.values()) {
                    ArrayList cartasMao;
                    // Tutorial hands 1 and 2 use fixed card ids for each seat position, and every
                    // other hand is dealt normally. A position outside the four named ones yields
                    // null, which raises AvatarException.
                    if (mesa.config.getModalidadeJogo().equals(ModalidadeJogo.TUTORIAL_HEROIS)) {
                        // maos fixas nas primeiras maos do tutorial
                        int ponto = mesa.handNumber;
                        SeatPlayer jogadorTutorial = (SeatPlayer) assentoMesaAtual;
                        PosicaoJogadorEnum posicaoTutorial = jogadorTutorial.position;
                        if (ponto == 1) {
                            if (posicaoTutorial.equals(PosicaoJogadorEnum.JOGADOR)) {
                                cartasMao = new ArrayList<>();
                                cartasMao.add(baralho.findCardById("4p"));
                                cartasMao.add(baralho.findCardById("6e"));
                                cartasMao.add(baralho.findCardById("2c"));
                            } else if (posicaoTutorial.equals(PosicaoJogadorEnum.FRENTE)) {
                                cartasMao = new ArrayList<>();
                                cartasMao.add(baralho.findCardById("ae"));
                                cartasMao.add(baralho.findCardById("5o"));
                                cartasMao.add(baralho.findCardById("7c"));
                            } else if (posicaoTutorial.equals(PosicaoJogadorEnum.ESQUERDA)) {
                                cartasMao = new ArrayList<>();
                                cartasMao.add(baralho.findCardById("4c"));
                                cartasMao.add(baralho.findCardById("qp"));
                                cartasMao.add(baralho.findCardById("ac"));
                            } else if (!posicaoTutorial.equals(PosicaoJogadorEnum.DIREITA)) {
                                cartasMao = null;
                            } else {
                                cartasMao = new ArrayList<>();
                                cartasMao.add(baralho.findCardById("4e"));
                                cartasMao.add(baralho.findCardById("qc"));
                                cartasMao.add(baralho.findCardById("ao"));
                            }
                        } else if (ponto != 2) {
                            cartasMao = baralho.dealHand(jogadorTutorial.seatId);
                        } else if (posicaoTutorial.equals(PosicaoJogadorEnum.JOGADOR)) {
                            cartasMao = new ArrayList<>();
                            cartasMao.add(baralho.findCardById("3p"));
                            cartasMao.add(baralho.findCardById("3o"));
                            cartasMao.add(baralho.findCardById("5o"));
                        } else if (posicaoTutorial.equals(PosicaoJogadorEnum.FRENTE)) {
                            cartasMao = new ArrayList<>();
                            cartasMao.add(baralho.findCardById("4c"));
                            cartasMao.add(baralho.findCardById("5c"));
                            cartasMao.add(baralho.findCardById("6p"));
                        } else if (posicaoTutorial.equals(PosicaoJogadorEnum.ESQUERDA)) {
                            cartasMao = new ArrayList<>();
                            cartasMao.add(baralho.findCardById("3c"));
                            cartasMao.add(baralho.findCardById("3e"));
                            cartasMao.add(baralho.findCardById("5e"));
                        } else if (!posicaoTutorial.equals(PosicaoJogadorEnum.DIREITA)) {
                            cartasMao = null;
                        } else {
                            cartasMao = new ArrayList<>();
                            cartasMao.add(baralho.findCardById("4e"));
                            cartasMao.add(baralho.findCardById("5p"));
                            cartasMao.add(baralho.findCardById("6c"));
                        }
                        if (cartasMao == null) {
                            throw new AvatarException("Lista de cartas para o jogador no Tutorial est\u00e1 nula!");
                        }
                    } else {
                        // gerar normalmente
                        cartasMao = baralho.dealHand(((SeatPlayer) assentoMesaAtual).seatId);
                    }
                    // Cards are appended to the hand, not replacing it, so the check for exactly
                    // three cards below fails if resetHand left cards in a hand.
                    if (cartasMao.size() != 3) {
                        throw new AvatarException("\u00c9 necess\u00e1rio gravar 3 cartas na m\u00e3o do jogador");
                    }
                    for (CartaDTO carta : (ArrayList<CartaDTO>) cartasMao) {
                        // Na mao de ferro as cartas sao dadas viradas: ninguem ve as suas.
                        carta.setVirada(JogoContexto.maoDeFerro(mesa.score));
                        ((SeatPlayer) assentoMesaAtual).hand.add(carta);
                    }
                    SeatPlayer jogadorAtual = (SeatPlayer) assentoMesaAtual;
                    List<CartaDTO> jogadorCartas = jogadorAtual.hand;
                    if (jogadorCartas.size() != 3) {
                        throw new AvatarException("Deveria ter 3 cartas no jogador :" + jogadorAtual.seatId);
                    }
                    for (CartaDTO carta : jogadorCartas) {
                        // nao pode ter carta nula
                        if (carta == null) {
                            throw new AvatarException("Carta do jogador est\u00e1 nula! :" + jogadorAtual.seatId);
                        }
                        // nao pode ter cartas repetidas nas maos dos jogadores
                        if (cartasRemovidas.contains(carta.getId())) {
                            throw new AvatarException("Um jogador j\u00e1 recebeu essa carta ela n\u00e3o pode ser repetida!");
                        }
                        cartasRemovidas.add(carta.getId());
                    }
                }
                break;
            }
            case 21: {
                MatchTable mesaJogada = (MatchTable) ctx;
                for (PlayerSlot jogadorMesa : (Collection<PlayerSlot>) mesaJogada.seats.values()) {
                    SeatPlayer jogadorComputado = (SeatPlayer) jogadorMesa;
                    // A seat whose team is not handWinnerTeam and that raised or challenged this hand
                    // gets one lost bet. Both flags are reset, and totalMaos grows, which feeds
                    // the "more than 2 hands" checks when answering a truco.
                    boolean ganhouRodada = SeatUtils.teamOf(jogadorComputado.seatId) == mesaJogada.handWinnerTeam;
                    // These are the same PlayStats that responderAposta reads for the requesting
                    // seat.
                    PlayStats ajusteIA = mesaJogada.getPlayerState(jogadorComputado.seatId);
                    if ((ajusteIA.trucouNaMao || ajusteIA.desafiouNaMao) && !ganhouRodada) {
                        ajusteIA.apostasPerdidas++;
                    }
                    // zerar o controle da mao passada
                    ajusteIA.trucouNaMao = false;
                    ajusteIA.desafiouNaMao = false;
                    // totalMaos grows for every seat, winners included.
                    ajusteIA.totalMaos++;
                }
                break;
            }
            // Builds a pool of 18 types, plus one AQUI_NAO with probability 0.8, giving 19 in that
            // case. aplicarSaida for this same code sets roundOver.
            case 6: {
                ArrayList<TipoCartaEspecialEnum> cartasNoBaralho = new ArrayList<>();
                cartasNoBaralho.add(TipoCartaEspecialEnum.FICA_CALADO);
                cartasNoBaralho.add(TipoCartaEspecialEnum.FICA_CALADO);
                cartasNoBaralho.add(TipoCartaEspecialEnum.FICA_CALADO);
                cartasNoBaralho.add(TipoCartaEspecialEnum.PEGA_LEVE);
                cartasNoBaralho.add(TipoCartaEspecialEnum.PEGA_LEVE);
                cartasNoBaralho.add(TipoCartaEspecialEnum.ME_IMPRESSIONE);
                cartasNoBaralho.add(TipoCartaEspecialEnum.ME_IMPRESSIONE);
                cartasNoBaralho.add(TipoCartaEspecialEnum.SEXTO_SENTIDO);
                cartasNoBaralho.add(TipoCartaEspecialEnum.SEXTO_SENTIDO);
                if (Math.random() > 0.2) {
                    cartasNoBaralho.add(TipoCartaEspecialEnum.AQUI_NAO);
                }
                cartasNoBaralho.add(TipoCartaEspecialEnum.VISAO_AGUCADA);
                cartasNoBaralho.add(TipoCartaEspecialEnum.VISAO_AGUCADA);
                cartasNoBaralho.add(TipoCartaEspecialEnum.VISAO_AGUCADA);
                cartasNoBaralho.add(TipoCartaEspecialEnum.MELHOR_OUTRA);
                cartasNoBaralho.add(TipoCartaEspecialEnum.MELHOR_OUTRA);
                cartasNoBaralho.add(TipoCartaEspecialEnum.MELHOR_OUTRA);
                cartasNoBaralho.add(TipoCartaEspecialEnum.MELHOROU_OU_NAO);
                cartasNoBaralho.add(TipoCartaEspecialEnum.MELHOROU_OU_NAO);
                cartasNoBaralho.add(TipoCartaEspecialEnum.MELHOROU_OU_NAO);
                Collections.shuffle(cartasNoBaralho);
                // cada jogador recebe 5 cartas especiais
                for (PlayerSlot ocupado : (Collection<PlayerSlot>) ((MatchTable) ctx).seats.values()) {
                    ArrayList<CartaEspecialState> cartasJogador = new ArrayList<>();
                    // Each seat reshuffles the same pool and takes its first 5 without removing
                    // them, so seats can share cards and one seat can hold duplicate types. At
                    // most one AQUI_NAO reaches a seat. The cards are appended to specialCards without
                    // clearing it.
                    Collections.shuffle(cartasNoBaralho);
                    for (int i3 = 0; i3 < 5; i3++) {
                        cartasJogador.add(new CartaEspecialState(cartasNoBaralho.get(i3)));
                    }
                    for (CartaEspecialState carta : cartasJogador) {
                        ((SeatPlayer) ocupado).specialCards.add(carta);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
