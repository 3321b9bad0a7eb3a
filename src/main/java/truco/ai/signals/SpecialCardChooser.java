/*
 * Decides which unused special card, if any, the AI player uses on its turn, and with what
 * priority. The constructor counts the unused special cards per type from the hand ranking, builds
 * SituationFlags and sets highScore. escolher then tests each held type against the round, last
 * result, seat, planned action, partner thresholds and sampled traits. It returns a
 * SpecialCardChoice holding the card's index in the ranking entries and the priority, or null when
 * no rule fires. The constructor must run before escolher, which reads the counts and flags it
 * fills.
 */
package truco.ai.signals;

import app.sim.TraitSampler;

import aposta.PedidoTruco;

import br.com.ixsatec.truco.jogadores.ia.acoes.JogarNaVezAcaoVO;
import br.com.ixsatec.truco.jogadores.ia.acoes.MandarCartaVO;
import br.com.ixsatec.truco.jogadores.ia.acoes.PedidoDeTrucoVO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TipoEstrategiaPartidaEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;

import app.cartas.CartaEspecialState;
import game.state.PartnerFacts;
import game.state.SearchState;
import game.state.RoundSnapshot;
import game.state.MatchFlags;
import game.state.ScoredName;
import game.state.Ranking;
import game.state.RoundState;
import noise.NoiseSource;
import avaliacao.ProbabilidadeVitoria;
import game.truco.ContextoIA;
import truco.ia.decisoes.AnaliseJogada;
import sim.SituationFlags;
import moves.CardMove;
import choices.SpecialCardChoice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State is fixed at construction; escolher reads it without changing it.
 */
public final class SpecialCardChooser {
    public final EstrategiaRodada strategy;

    public final JogarNaVezAcaoVO action;
    public final TraitSampler analysis;
    public final ContextoIA context;
    public final PartnerFacts thresholds;
    /**
     * True when either side has more than 7 points; several rules below relax their trait checks
     * when it is set.
     */
    public final boolean highScore;
    public final RodadaEnum round;
    public final AnaliseJogada player;
    /**
     * Number of unused special cards per type; a type with no unused card has no entry.
     */
    public final HashMap<TipoCartaEspecialEnum, Integer> specialCounts;
    public final SituationFlags situation;

    public SpecialCardChooser(EstrategiaRodada estrategia, AnaliseJogada player, ContextoIA context, TraitSampler analise, RodadaEnum rodada, JogarNaVezAcaoVO acaoMesa) {
        this.player = player;
        this.context = context;
        this.analysis = analise;
        this.round = rodada;
        this.action = acaoMesa;
        this.thresholds = (PartnerFacts) context.fatosParceiro;

        this.strategy = estrategia;

        // Counts unused entries per type, e.g. two unused entries of one type and one used give
        // that type the value 2.
        specialCounts = new HashMap<>();
        situation = new SituationFlags((RoundState) context.sinaisMao, context);
        List<CartaEspecialState> especiais = ((Ranking) context.avaliacaoMao).entries;
        if (especiais != null) {
            for (CartaEspecialState e : especiais) {
                if (!e.usada) {
                    TipoCartaEspecialEnum key = e.tipo;
                    Integer valor = (Integer) specialCounts.get(key);
                    if (valor == null) {
                        valor = 0;
                    }
                    valor++;
                    specialCounts.put(key, valor);

                }
            }
        }
        RoundSnapshot ps = (RoundSnapshot) context.resumo;
        // 7 points on a side is not enough; e.g. 8 to 3 sets highScore, 7 to 7 does not.
        this.highScore = ps.pointsUs > 7 || ps.pointsThem > 7;

    }

    /**
     * Types are visited in HashMap iteration order, not enum order. Cases 2, 4, 7 and 8 act only
     * while nothing is chosen, so the first of those to fire wins; case 11 has no such guard and
     * can replace an earlier choice.
     */
    public final SpecialCardChoice escolher() {
        SpecialCardChoice ret = null;

        TipoCartaEspecialEnum escolhida = null;
        // Becomes the returned priority; cases 4 and 11 never set it, so a choice made there keeps
        // whatever earlier cases left, which is 0 unless an earlier case already chose.
        int estaPartida = 0;

        if (specialCounts != null) {
            for (Map.Entry<TipoCartaEspecialEnum, Integer> entry : specialCounts.entrySet()) {
                int count = entry.getValue() == null ? 0 : entry.getValue();
                if (count > 0) {
                    // cases are ordinals of TipoCartaEspecialEnum
                    switch (entry.getKey().ordinal()) {
                        // FICA_CALADO is considered only after round 1, when the last round was
                        // lost or tied.
                        case 2:
                            if (escolhida == null) {
                                estaPartida = 0;
                                if (!this.round.equals(RodadaEnum.RODADA_1)
                                        && (((RoundSnapshot) this.context.resumo).lastResult.equals(ResultadoRodadaEnum.PERDEU)
                                        || ((RoundSnapshot) this.context.resumo).lastResult.equals(ResultadoRodadaEnum.EMPATOU))) {
                                    // Strong priority needs a player not seated after the partner,
                                    // an uncertain round but a certain hand, silentUsed unset, and
                                    // a bold player or highScore.
                                    if (!((MatchFlags) this.context.situacaoRodada).afterPartner
                                            && !((ProbabilidadeVitoria) player.chanceRodada).certezaVitoria()
                                            && ((ProbabilidadeVitoria) player.chanceMao).certezaVitoria()
                                            && !this.thresholds.silentUsed
                                            && (this.analysis.bold || this.highScore)) {
                                        estaPartida = this.thresholds.priorityStrong;
                                    } else {
                                        RoundSnapshot pi = (RoundSnapshot) this.context.resumo;
                                        // Otherwise normal priority needs a lead above 2 points,
                                        // e.g. 6 to 3, plus leadUsed unset, pressFlag set, a seat
                                        // other than last, and highScore or lowRisk.
                                        if (pi.pointsUs - pi.pointsThem > 2 && !this.thresholds.leadUsed
                                                && pi.pressFlag && !((MatchFlags) this.context.situacaoRodada).ultimoAJogar) {
                                            if (this.highScore || analysis.traits.lowRisk) {
                                                estaPartida = this.thresholds.priorityNormal;
                                            }

                                        }

                                    }
                                }

                                // A zero priority (threshold unmet or configured as 0) leaves the
                                // type unchosen.
                                if (estaPartida > 0) {
                                    escolhida = TipoCartaEspecialEnum.FICA_CALADO;
                                }
                            }
                            break;
                        // SEXTO_SENTIDO is considered only when the planned action is asking for
                        // truco, truco is not blocked, the hand has some chance and opponents
                        // still hold cards.
                        case 4:
                            if (escolhida == null) {
                                NoiseSource sinaisEstrategicos = this.analysis.traits;
                                SearchState ia = (SearchState) this.context.cartasNaMesa;

                                if (!this.thresholds.trucoBlocked && !((ProbabilidadeVitoria) this.player.chanceMao).semChance()
                                        && ia.cartasAdversariasNaMao > 0 && this.action.getAcao().equals(JogarNaVezAcaoVO.AcoesEnum.PEDIR_TRUCO)) {
                                    PedidoDeTrucoVO.MotivoTruco mtruco = (PedidoDeTrucoVO.MotivoTruco) ((PedidoTruco) this.action.pedidoTruco).motivo;

                                    // highScore chooses the card immediately; continue moves to
                                    // the next map entry and skips the motive checks.
                                    if (this.highScore) {
                                        escolhida = TipoCartaEspecialEnum.SEXTO_SENTIDO;
                                        continue;
                                    }

                                    RoundSnapshot ps = (RoundSnapshot) this.context.resumo;
                                    int diff = ps.pointsUs - ps.pointsThem;
                                    // Each truco motive needs its own trait; any motive not
                                    // listed, or a missing trait, continues to the next type
                                    // without choosing.
                                    if (mtruco.equals(PedidoDeTrucoVO.MotivoTruco.BLEFANDO)) {
                                        if (!sinaisEstrategicos.bluffs) {
                                            continue;
                                        }
                                    } else if (mtruco.equals(PedidoDeTrucoVO.MotivoTruco.PROVAVEL_GANHAR_BAIXO)) {
                                        if (!sinaisEstrategicos.lowRisk) {
                                            continue;
                                        }
                                    } else if (mtruco.equals(PedidoDeTrucoVO.MotivoTruco.PROVAVEL_GANHAR_MEDIO)) {
                                        if (!sinaisEstrategicos.lowRisk || !this.analysis.bold) {
                                            continue;
                                        }
                                    } else if (mtruco.equals(PedidoDeTrucoVO.MotivoTruco.PROVAVEL_GANHAR_ALTO)) {
                                        // A high-win truco qualifies only while behind, e.g. 3 to
                                        // 5, and only for a bold player.
                                        if (!(diff < 0 && this.analysis.bold)) {
                                            continue;
                                        }
                                    } else {
                                        continue;
                                    }

                                    escolhida = TipoCartaEspecialEnum.SEXTO_SENTIDO;

                                }

                            }
                            break;
                        // PEGA_LEVE is never chosen in round 3 or after a tied round.
                        case 7:

                            if (escolhida == null) {
                                estaPartida = 0;

                                if (!this.round.equals(RodadaEnum.RODADA_3)
                                        && !((RoundSnapshot) this.context.resumo).lastResult.equals(ResultadoRodadaEnum.EMPATOU)) {

                                    // The card's motive and ranking entry feed the first two
                                    // branches.
                                    CardMove remover = (CardMove) this.action.cartaJogar;
                                    MandarCartaVO.MotivoCarta motivoQueue = (MandarCartaVO.MotivoCarta) remover.motivo;

                                    ScoredName maiorTabela = ((Ranking) this.context.avaliacaoMao).findByName(remover.idCarta);

                                    // After a won round, a middle seat with ourState 0, an
                                    // aggressive or tying motive and any of the four situation
                                    // abilities gives normal priority.
                                    if (((RoundSnapshot) context.resumo).lastResult.equals(ResultadoRodadaEnum.GANHOU) && thresholds.ourState == 0
                                            && !((MatchFlags) this.context.situacaoRodada).firstToPlay && !((MatchFlags) this.context.situacaoRodada).ultimoAJogar
                                            && (motivoQueue.equals(MandarCartaVO.MotivoCarta.MAIOR_QUE_MATA)
                                            || motivoQueue.equals(MandarCartaVO.MotivoCarta.MAIOR_AUMENTA)
                                            || motivoQueue.equals(MandarCartaVO.MotivoCarta.TENTANDO_EMPATAR))
                                            && (situation.canKill || situation.canTie || situation.canHold || situation.canRaise)) {
                                        estaPartida = thresholds.priorityNormal;
                                    } else if (!((MatchFlags) this.context.situacaoRodada).firstToPlay && !((MatchFlags) this.context.situacaoRodada).ultimoAJogar && thresholds.ourState == 0
                                            && (motivoQueue.equals(MandarCartaVO.MotivoCarta.MAIOR_QUE_MATA) || motivoQueue.equals(MandarCartaVO.MotivoCarta.MAIOR_AUMENTA))
                                            && maiorTabela.score < 643
                                            && (this.analysis.confident || this.highScore)) {
                                        // A middle seat with ourState 0 and an aggressive motive
                                        // also qualifies when the card scores below 643 and the
                                        // player is confident or highScore holds.
                                        estaPartida = thresholds.priorityNormal;
                                    } else if (((MatchFlags) context.situacaoRodada).firstToPlay) {

                                        // When leading, ourState -1 with partnerState 0 gives the
                                        // weak priority; ourState 0 with partnerState -1 reaches
                                        // the final else and gets normal priority.
                                        if (thresholds.ourState == -1 && thresholds.partnerState == 0) {
                                            estaPartida = thresholds.priorityWeak;
                                        } else if (thresholds.ourState != 0 || thresholds.partnerState != -1) {

                                            // With both states 0, more than one unused PEGA_LEVE
                                            // is needed, plus signalsCards or highScore, and
                                            // confident, highScore or patient.
                                            if (count > 1 && thresholds.ourState == 0 && thresholds.partnerState == 0) {

                                                if ((this.analysis.traits.signalsCards || this.highScore)
                                                        && (this.analysis.confident || this.highScore || this.analysis.traits.patient)) {
                                                    estaPartida = thresholds.priorityNormal;
                                                }

                                            }
                                        } else {
                                            estaPartida = thresholds.priorityNormal;

                                        }
                                    }

                                }

                                if (estaPartida > 0) {
                                    escolhida = TipoCartaEspecialEnum.PEGA_LEVE;
                                }
                            }
                            break;
                        // ME_IMPRESSIONE is considered only outside round 3, not after a tie, with
                        // ourState 0 and a plain card play as the action.
                        case 8:
                            if (escolhida == null) {
                                estaPartida = 0;
                                if (!this.round.equals(RodadaEnum.RODADA_3)
                                        && !((RoundSnapshot) this.context.resumo).lastResult.equals(ResultadoRodadaEnum.EMPATOU)) {
                                    if (thresholds.ourState == 0) {

                                        if (this.action.getAcao().equals(JogarNaVezAcaoVO.AcoesEnum.JOGAR_CARTA)) {

                                            ScoredName maiorTabela = ((Ranking) this.context.avaliacaoMao).findByName(((CardMove) this.action.cartaJogar).idCarta);

                                            if (this.round.equals(RodadaEnum.RODADA_1) || this.round.equals(RodadaEnum.RODADA_2)) {

                                                // After a won round it needs a seat after the
                                                // partner, not last, the MENOR_NAO_FACO_ADVERSARIO
                                                // motive, and highScore or a bold player.
                                                if (((RoundSnapshot) context.resumo).lastResult.equals(ResultadoRodadaEnum.GANHOU)) {

                                                    if (((MatchFlags) this.context.situacaoRodada).afterPartner
                                                            && !((MatchFlags) this.context.situacaoRodada).ultimoAJogar
                                                            && ((MandarCartaVO.MotivoCarta) ((CardMove) this.action.cartaJogar).motivo).equals(MandarCartaVO.MotivoCarta.MENOR_NAO_FACO_ADVERSARIO)) {
                                                        if (this.highScore || this.analysis.bold) {
                                                            estaPartida = thresholds.priorityNormal;
                                                        }
                                                    }

                                                } else if (!((MatchFlags) context.situacaoRodada).ultimoAJogar
                                                        && (maiorTabela.weight > 0 || maiorTabela.order < 5)) {
                                                    // This branch is reached only when weight is
                                                    // positive or order below 5, so a positive weight
                                                    // alone always qualifies here.
                                                    if (maiorTabela.weight > 0 || maiorTabela.order <= 0 || analysis.traits.lowRisk) {
                                                        estaPartida = thresholds.priorityNormal;
                                                    }
                                                } else if (this.round.equals(RodadaEnum.RODADA_1)
                                                        && ((MatchFlags) context.situacaoRodada).firstToPlay) {
                                                    // Leading in round 1 with a low strategic or
                                                    // leave-it-to-partner motive qualifies under
                                                    // highScore, or under a TER_CUIDADO or
                                                    // ESTICAR_PARA_GANHAR_MAIS round strategy.
                                                    if (((MandarCartaVO.MotivoCarta) ((CardMove) action.cartaJogar).motivo).equals(MandarCartaVO.MotivoCarta.MENOR_ESTRATEGIA)
                                                            || ((MandarCartaVO.MotivoCarta) ((CardMove) action.cartaJogar).motivo).equals(MandarCartaVO.MotivoCarta.MENOR_DEIXAR_PARCEIRO_FAZER)) {
                                                        if (this.highScore) {
                                                            estaPartida = thresholds.priorityNormal;
                                                        } else {
                                                            EstrategiaRodada estrategia = this.strategy;
                                                            if (estrategia.tipo.equals(TipoEstrategiaPartidaEnum.TER_CUIDADO)) {
                                                                estaPartida = thresholds.priorityNormal;
                                                            } else if (estrategia.tipo.equals(TipoEstrategiaPartidaEnum.ESTICAR_PARA_GANHAR_MAIS)) {
                                                                estaPartida = thresholds.priorityNormal;
                                                            }
                                                        }

                                                    }

                                                }

                                            }

                                        }

                                    }

                                }

                                if (estaPartida > 0) {
                                    escolhida = TipoCartaEspecialEnum.ME_IMPRESSIONE;
                                }
                            }
                            break;
                        // O_QUE_E_AQUILO is considered only while behind; diff counts how many
                        // points the other side leads by.
                        case 11: {
                            RoundSnapshot ps = (RoundSnapshot) this.context.resumo;
                            int diff = ps.pointsThem - ps.pointsUs;

                            NoiseSource sinaisEstrategicos = this.analysis.traits;

                            if (diff > 0) {
                                boolean jogarCarta = false;
                                // With highScore or riskFlag set, the trait checks are skipped and
                                // the card is chosen for any deficit.
                                if (!this.highScore && !ps.riskFlag) {
                                    // E.g. us 0, them 7: diff 7, highScore false, so leading with
                                    // a bluffing trait chooses the card.
                                    if (diff > 6 && ((MatchFlags) this.context.situacaoRodada).firstToPlay && sinaisEstrategicos.bluffs) {
                                        jogarCarta = true;
                                    }

                                    // A bold player qualifies on a deficit above 4 with
                                    // signalsCards, on a deficit of exactly 4 with more than one
                                    // card held, lowRisk and no caution, or on any smaller deficit
                                    // with more than one card, patience and no caution.
                                    if (this.analysis.bold) {
                                        if (diff > 4) {
                                            if (sinaisEstrategicos.signalsCards) {
                                                jogarCarta = true;
                                            }
                                        } else if (diff > 3 && count > 1) {
                                            if (sinaisEstrategicos.lowRisk && !this.analysis.cautious) {
                                                jogarCarta = true;
                                            }
                                        } else if (count > 1 && sinaisEstrategicos.patient && !this.analysis.cautious) {
                                            jogarCarta = true;
                                        }
                                    }

                                    // This break leaves only the switch, so the loop goes on to
                                    // the remaining types.
                                    if (!jogarCarta) {
                                        break;
                                    }
                                }

                                escolhida = TipoCartaEspecialEnum.O_QUE_E_AQUILO;
                            }
                            break;
                        }
                    }
                }
            }
        }

        // c is the position in the full entries list, used ones included, of the first unused card
        // of the chosen type.
        if (escolhida != null) {
            int c = 0;
            for (CartaEspecialState ces : (List<CartaEspecialState>) ((Ranking) context.avaliacaoMao).entries) {
                if (!ces.usada && ces.tipo.equals(escolhida)) {
                    ret = new SpecialCardChoice(c, escolhida);
                    ret.priority = estaPartida;
                    // Cards that act on a player target the opponent who plays next.
                    if (!escolhida.equals(TipoCartaEspecialEnum.SEXTO_SENTIDO) && !escolhida.equals(TipoCartaEspecialEnum.O_QUE_E_AQUILO)) {
                        ret.vagaAlvo = thresholds.rightSeat;
                    }
                    break;
                }
                c++;
            }
            // Reached only when no unused entry of the chosen type exists in the entries list.
            if (ret == null) {
                throw new RuntimeException("Não encontrou carta especial na mão, mas deveria!");
            }
        }

        return ret;
    }


}
