/*
 * Picks the signal the AI player shows its partner after choosing a card move. escolherSinal first
 * records the round in the shared collector, then adds face, hand and card signals depending on
 * seat, round and sampled traits. sendCardCountSignal and sendSpecialSignal feed the same
 * collector. escolherSinal returns the collector's melhorSinal once anything was added, otherwise
 * null. Both helpers act only when handNumber is above 2, and they skip a move made after a tied
 * round, or one with motive MAIOR_QUE_MATA after a won round.
 */
package truco.ai.signals;

import app.sim.TraitSampler;

import br.com.ixsatec.truco.jogadores.ia.acoes.MandarCartaVO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.ImportanciaSinalEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TiposSinaisEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;

import moves.CardMove;
import score.ScoreInput;
import noise.NoiseSource;
import sim.SituationFlags;
import sinais.SignalCollector;
import game.truco.ContextoIA;
import game.state.Ranking;
import game.state.SearchState;
import game.state.RoundSnapshot;
import game.state.RoundState;
import game.state.MatchFlags;
import game.state.ScoredName;
import interacao.InteracaoDTO;

public final class SignalSender {
    /**
     * Both fields hold the same collector passed to the constructor; every signal in this class is
     * added through signalCollector.
     */
    public final SignalCollector sink;
    public final SignalCollector signalCollector;

    public SignalSender(SignalCollector coletorSinais) {
        this.sink = coletorSinais;
        signalCollector = coletorSinais;
    }

    /**
     * Adds at most one URGENTE suit signal, stepping down from the highest intensity threshold and
     * taking the first suit whose flag on the table state is false; e.g. intensity 0.8 with paus
     * already true skips PAUS and sends COPAS, since 0.8 > 0.5.
     */
    public final void sendSpecialSignal(CardMove remover, ContextoIA context, SituationFlags situation, NoiseSource sinaisEstrategicos) {
        SearchState ia = (SearchState) context.cartasNaMesa;

        // Signals are sent only when handNumber is above 2.
        if (((ScoreInput) context.dadosMesa).handNumber > 2) {

            // A null move passes straight in; a non-null move is skipped after a tied round, or
            // when its motive is MAIOR_QUE_MATA and the last round was won.
            if (remover == null || !(((RoundSnapshot) context.resumo).lastResult.equals(ResultadoRodadaEnum.EMPATOU)
                    || (((MandarCartaVO.MotivoCarta) remover.motivo).equals(MandarCartaVO.MotivoCarta.MAIOR_QUE_MATA) && ((RoundSnapshot) context.resumo).lastResult.equals(ResultadoRodadaEnum.GANHOU)))) {

                // Any pending normal or special signal blocks a new special one.
                if (situation.pendingSignals != 0 || situation.pendingSpecials != 0) {
                    return;
                } else if (sinaisEstrategicos.intensity > 0.7 && !ia.paus) {
                    // Paus
                    signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_ESPECIAL_PAUS), ImportanciaSinalEnum.URGENTE);
                    return;
                } else if (sinaisEstrategicos.intensity > 0.5 && !ia.copas) {
                    // Copas
                    signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_ESPECIAL_COPAS), ImportanciaSinalEnum.URGENTE);
                    return;
                } else if (sinaisEstrategicos.intensity > 0.4 && !ia.espadas) {
                    // Espadas
                    signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_ESPECIAL_ESPADAS), ImportanciaSinalEnum.URGENTE);
                    // Intensity 0.2 or lower, or all four suit flags set, adds nothing.
                    return;
                } else if (sinaisEstrategicos.intensity > 0.2 && !ia.ouros) {
                    // Ouros
                    signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_ESPECIAL_OUROS), ImportanciaSinalEnum.URGENTE);
                }
            }
        }
    }

    /**
     * Returns the collector's best signal after this move, or null when no signal was added;
     * rodada selects the round-specific block below.
     */
    public final InteracaoDTO escolherSinal(CardMove remover, RodadaEnum rodada, ContextoIA context, TraitSampler analise, RoundState estado) {
        SearchState ia = (SearchState) context.cartasNaMesa;
        NoiseSource sinaisEstrategicos = analise.traits;

        // The round is registered before any signal is added, so the collector receives the round
        // data even when no signal is added.
        signalCollector.registrarRodada(estado.rodadaAtual,
                ((RoundSnapshot) context.resumo).pointsUs, ((RoundSnapshot) context.resumo).pointsThem, sinaisEstrategicos, ((RoundSnapshot) context.resumo).handWon, false, estado.sinaisRecebidos, estado.sinaisEnviados, estado.frasesRecebidas);

        // Without a card move, no signal is added and the result depends only on what the
        // collector already held.
        if (remover != null) {
            if (((MatchFlags) context.situacaoRodada).ultimoAJogar) {
                if (!remover.encoberta) {
                    // Looks up the ranking entry of the card being played so its score can be
                    // compared with the best card already on the table.
                    ScoredName maiorTabela = ((Ranking) context.avaliacaoMao).findByName(remover.idCarta);

                    ScoredName maiorEu = ia.melhorCartaNaMesa;

                    // Reacts only when the best card on the table scores below the played card; a
                    // null melhorCartaNaMesa adds nothing.
                    if (maiorEu != null && (maiorEu.score < maiorTabela.score)) {

                        // When weight is positive or order is below 5, a face signal is chosen
                        // from the confident/smiles traits; otherwise one of three hand signals is
                        // chosen from signalsCards/lowRisk.
                        if (maiorEu.weight > 0 || maiorEu.order < 5) {
                            if (analise.confident) {
                                if (sinaisEstrategicos.signalsCards) {
                                    signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_MOSTRAR_LINGUA), ImportanciaSinalEnum.NORMAL);
                                } else {
                                    signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_GARGALHADA), ImportanciaSinalEnum.NORMAL);
                                }
                            } else if (analise.smiles) {
                                signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_FACE_SORRIR_CANTO), ImportanciaSinalEnum.NORMAL);
                            }

                        } else if (sinaisEstrategicos.signalsCards) {
                            // The hand signals chosen here are added as IRRELEVANTE, below the
                            // NORMAL face signals.
                            signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_EU), ImportanciaSinalEnum.IRRELEVANTE);
                        } else if (sinaisEstrategicos.lowRisk) {
                            signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_JOIA), ImportanciaSinalEnum.IRRELEVANTE);
                        } else {
                            signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_OK), ImportanciaSinalEnum.IRRELEVANTE);
                        }

                    }
                }
            } else if (((MatchFlags) context.situacaoRodada).firstToPlay) {

                // When leading, either flag on the round state adds an OK hand signal; the
                // card-count signal may then add another.
                if (estado.bestPlayed || estado.bestKept) {
                    signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_OK), ImportanciaSinalEnum.IRRELEVANTE);
                }

                if (sinaisEstrategicos.signalsCards) {
                    sendCardCountSignal((Ranking) context.avaliacaoMao, context, remover);
                }

            }

            // The round-specific block runs for any seat, so it can add to signals already added
            // above.
            if (((ScoreInput) context.dadosMesa).signalsEnabled) {

                if (rodada.equals(RodadaEnum.RODADA_1)) {

                    // Counts of ranking entries above fixed score limits; acimaT, lixo and baixas
                    // drive the choices below.
                    Ranking tabela = (Ranking) context.avaliacaoMao;
                    tabela.countScoreAbove(714);
                    int acimaT = tabela.countScoreAbove(571);
                    int lixo = tabela.countScoreAbove(500);
                    int baixas = tabela.countScoreAbove(286);

                    // A card-count signal is sent early only for a non-bold player, and only when
                    // acimaT exceeds 3 or baixas is exactly 1.
                    if (sinaisEstrategicos.countsEarly) {
                        if (!analise.bold) {
                            if (acimaT > 3 || baixas == 1) {
                                sendCardCountSignal((Ranking) context.avaliacaoMao, context, remover);
                            }
                        }
                    }

                    // A special signal is considered only when the count for limit 500 is zero,
                    // and only for a player who both shows specials and signals cards.
                    if (lixo == 0) {
                        if (analise.showsSpecials && sinaisEstrategicos.signalsCards) {
                            SituationFlags situation = new SituationFlags(estado, context);
                            sendSpecialSignal(remover, context, situation, sinaisEstrategicos);
                        }
                    }
                } else if (rodada.equals(RodadaEnum.RODADA_2)) {
                    // In round 2 the motive decides: MENOR_ESTRATEGIA gives a card-count signal,
                    // and MENOR_NAO_FACO_ADVERSARIO gives a special signal.
                    if (((MandarCartaVO.MotivoCarta) remover.motivo).equals(MandarCartaVO.MotivoCarta.MENOR_ESTRATEGIA)) {
                        if (sinaisEstrategicos.signalsCards) {
                            sendCardCountSignal((Ranking) context.avaliacaoMao, context, remover);
                        }
                    } else if (((MandarCartaVO.MotivoCarta) remover.motivo).equals(MandarCartaVO.MotivoCarta.MENOR_NAO_FACO_ADVERSARIO)
                            && analise.showsSpecials && sinaisEstrategicos.signalsCards) {
                        SituationFlags situation = new SituationFlags(estado, context);
                        sendSpecialSignal(remover, context, situation, sinaisEstrategicos);
                    }
                }
            }
        }

        // melhorSinal is read only when total shows at least one signal was added.
        return signalCollector.total > 0 ? (InteracaoDTO) signalCollector.melhorSinal : null;
    }

    /**
     * Adds at most one signal for a card still held, taking the first score in the order 1000,
     * 929, 857, 786, 714, 643 that is present in the ranking and was not the card just played;
     * importance drops from URGENTE to IRRELEVANTE down that order.
     */
    public final void sendCardCountSignal(Ranking tabela, ContextoIA context, CardMove remover) {
        int i_paus = 0;
        int i_copas = 0;
        int i_espadas = 0;
        int i_ouros = 0;
        int i_7 = 0;
        int i_6 = 0;

        // Needs signals enabled, handNumber above 2 and a non-null ranking; otherwise nothing is
        // added.
        if (((ScoreInput) context.dadosMesa).signalsEnabled
                && ((ScoreInput) context.dadosMesa).handNumber > 2
                && tabela != null) {
            if (remover != null) {
                ScoredName jogada = tabela.findByName(remover.idCarta);

                // Marks the played card's score so the matching signal is not sent for it; scores
                // outside these six leave every counter at zero.
                switch (jogada.score) {
                    case 1000:
                        i_paus++;
                        break;
                    case 929:
                        i_copas++;
                        break;
                    case 857:
                        i_espadas++;
                        break;
                    case 786:
                        i_ouros++;
                        break;
                    case 714:
                        i_7++;
                        break;
                    case 643:
                        i_6++;
                }

                // Same skip rule as sendSpecialSignal: no count signal after a tied round, or
                // after a won round when the motive is MAIOR_QUE_MATA.
                if (((RoundSnapshot) context.resumo).lastResult.equals(ResultadoRodadaEnum.EMPATOU)
                        || (((MandarCartaVO.MotivoCarta) remover.motivo).equals(MandarCartaVO.MotivoCarta.MAIOR_QUE_MATA)
                        && ((RoundSnapshot) context.resumo).lastResult.equals(ResultadoRodadaEnum.GANHOU))) {
                    return;
                }
            }

            // The four highest scores must occur exactly once to count, whereas 714 and 643 need
            // only one or more occurrences.
            boolean p1000 = tabela.countWithScore(1000) == 1;
            boolean p929 = tabela.countWithScore(929) == 1;
            boolean p857 = tabela.countWithScore(857) == 1;
            boolean p786 = tabela.countWithScore(786) == 1;

            boolean p714 = tabela.countWithScore(714) > 0;
            boolean p643 = tabela.countWithScore(643) > 0;

            // E.g. playing a 1000-score card while one 1000 and one 929 are ranked sets i_paus to
            // 1, skips PAUS and adds COPAS as IMPORTANTE.
            if (p1000 && i_paus == 0) {
                signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_ESPECIAL_PAUS), ImportanciaSinalEnum.URGENTE);
            } else if (p929 && i_copas == 0) {
                signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_ESPECIAL_COPAS), ImportanciaSinalEnum.IMPORTANTE);
            } else if (p857 && i_espadas == 0) {
                signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_ESPECIAL_ESPADAS), ImportanciaSinalEnum.IMPORTANTE);
            } else if (p786 && i_ouros == 0) {
                signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_ESPECIAL_OUROS), ImportanciaSinalEnum.NORMAL);
            } else if (p714 && i_7 == 0) {
                signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_3), ImportanciaSinalEnum.NORMAL);
            } else if (p643 && i_6 == 0) {
                signalCollector.adicionar(new InteracaoDTO(TiposSinaisEnum.SINAL_MAO_2), ImportanciaSinalEnum.IRRELEVANTE);
            }
        }
    }

}
