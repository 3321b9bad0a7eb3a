package truco.ia.decisoes;

import app.sim.TraitSampler;

import avaliacao.ProbabilidadeVitoria;

import br.com.ixsatec.truco.jogadores.ia.acoes.MandarCartaVO.MotivoCarta;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.MotivoRespostaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.TipoRespostaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TipoEstrategiaPartidaEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;

import game.state.MatchFlags;
import game.state.PartnerFacts;
import game.state.Ranking;
import game.state.RoundSnapshot;
import game.state.RoundState;
import game.state.ScoredName;
import game.state.SearchState;
import game.truco.ContextoIA;
import game.truco.PlayStats;

import interacao.RespostaAposta;

import moves.CardMove;

import score.ScoreInput;

import truco.ai.signals.EstrategiaRodada;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Escolhas da IA: a carta a jogar e a resposta a uma aposta.
 */
public final class EscolhaCarta {

    private EscolhaCarta() {
    }

    /**
     * Carta a jogar na rodada. Sob ME IMPRESSIONE joga a maior e sob PEGA LEVE a menor. Com carta
     * na mesa: se o parceiro ja ganha a rodada, a menor (ou a menor que ainda aumenta, quando faltam
     * adversarios e a do parceiro nao e forte); se nao, a menor que mata a dos adversarios, a que
     * empata quando empatar nao perde a mao, ou a menor. Jogando primeiro: na primeira rodada a
     * maior, ou a menor quando a mao e fraca e ha parceiro (ou para esticar); na segunda, a maior,
     * ou a menor quando ja ganhou a primeira e guarda uma carta muito forte.
     */
    public static CardMove escolherCarta(EstrategiaRodada estrategia, ContextoIA contexto, TraitSampler rng, RodadaEnum rodada,
            RoundState estado) {
        ArrayList<ScoredName> cartas = new ArrayList<>(((Ranking) contexto.avaliacaoMao).byName.values());
        cartas.sort(Comparator.comparingInt((ScoredName carta) -> carta.score));
        ScoredName menor = cartas.get(0);
        ScoredName maior = cartas.get(cartas.size() - 1);
        SearchState mesa = (SearchState) contexto.cartasNaMesa;
        MatchFlags flags = (MatchFlags) contexto.situacaoRodada;
        RoundSnapshot resumo = (RoundSnapshot) contexto.resumo;
        PartnerFacts fatos = (PartnerFacts) contexto.fatosParceiro;
        int efeito = fatos != null ? fatos.ourState : 0;
        if (efeito > 0) {
            return jogada(maior, MotivoCarta.SOB_EFEITO_MANDAR_MAIOR);
        }
        if (efeito < 0) {
            return jogada(menor, MotivoCarta.SOB_EFEITO_MANDAR_MENOR);
        }
        boolean temParceiro = ((ScoreInput) contexto.dadosMesa).playerCount > 2;
        if (!flags.firstToPlay) {
            if (mesa.forcaCartaEquipe > mesa.forcaCartaAdversaria) {
                if (!flags.ultimoAJogar && mesa.forcaCartaEquipe < 700) {
                    for (ScoredName carta : cartas) {
                        if (carta.score > mesa.forcaCartaEquipe) {
                            return jogada(carta, MotivoCarta.MAIOR_AUMENTA);
                        }
                    }
                }
                return jogada(menor, MotivoCarta.MENOR_PARCEIRO_FEZ);
            }
            for (ScoredName carta : cartas) {
                if (carta.score > mesa.forcaCartaAdversaria) {
                    return jogada(carta, MotivoCarta.MAIOR_QUE_MATA);
                }
            }
            for (ScoredName carta : cartas) {
                if (carta.score == mesa.forcaCartaAdversaria && !ResultadoRodadaEnum.PERDEU.equals(resumo.lastResult)) {
                    return jogada(carta, MotivoCarta.TENTANDO_EMPATAR);
                }
            }
            return jogada(menor, MotivoCarta.MENOR_NAO_FACO_ADVERSARIO);
        }
        if (rodada == RodadaEnum.RODADA_1) {
            if (estrategia.tipo == TipoEstrategiaPartidaEnum.ESTICAR_PARA_GANHAR_MAIS && cartas.size() > 1) {
                return jogada(menor, MotivoCarta.MENOR_ESTRATEGIA);
            }
            if (temParceiro && maior.score < 643) {
                return jogada(menor, MotivoCarta.MENOR_DEIXAR_PARCEIRO_FAZER);
            }
            return jogada(maior, MotivoCarta.MAIOR_AUMENTA);
        }
        if (ResultadoRodadaEnum.GANHOU.equals(resumo.lastResult) && maior.score >= 857 && cartas.size() > 1) {
            return jogada(menor, MotivoCarta.MENOR_ESTRATEGIA);
        }
        return jogada(maior, MotivoCarta.MAIOR_AUMENTA);
    }

    private static CardMove jogada(ScoredName carta, MotivoCarta motivo) {
        CardMove jogada = new CardMove();
        jogada.idCarta = carta.name;
        jogada.motivo = motivo;
        return jogada;
    }

    /** Quantas cartas, somando as avaliacoes de mao dadas, tem forca acima do limiar. */
    public static int contarCartasAcima(int limiar, List analises) {
        int total = 0;
        for (Object analise : analises) {
            total += ((Ranking) analise).countScoreAbove(limiar);
        }
        return total;
    }

    /** A mao valia mais que o valor inicial: houve truco aceito. */
    public static boolean trucoAceito(RoundSnapshot resumo) {
        return resumo.trucoAccepted;
    }

    /**
     * Ultima palavra sobre uma resposta: sem resposta, aceita quando a chance de ganhar a mao e de
     * 55 ou mais, e com a estrategia de nunca apostar nao aumenta.
     */
    public static RespostaAposta respostaFinal(RespostaAposta parcial, EstrategiaRodada estrategia, AnaliseJogada analise,
            PlayStats estatisticas, ContextoIA contexto, TraitSampler rng) {
        int poder = ((ProbabilidadeVitoria) analise.chanceMao).percentual;
        if (parcial == null && poder >= 55) {
            return new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder);
        }
        if (parcial != null && parcial.tipo == TipoRespostaEnum.DESAFIAR
                && estrategia.tipo == TipoEstrategiaPartidaEnum.NUNCA_ACEITA_OU_PEDE_TRUCO) {
            return new RespostaAposta(TipoRespostaEnum.ACEITAR, parcial.motivo, parcial.probabilidade);
        }
        return parcial;
    }

    /**
     * Resposta de quem decide sozinho: com certeza aumenta (ou aceita), com cuidado so aceita de 60
     * para cima, aumenta de 85 para cima no sorteio, aceita de 50 para cima, e pode aumentar
     * blefando quando os adversarios parecem fracos.
     */
    public static RespostaAposta responderSozinho(EstrategiaRodada estrategia, AnaliseJogada analise, int poder, ContextoIA contexto,
            TraitSampler rng) {
        MatchFlags flags = (MatchFlags) contexto.situacaoRodada;
        if (((ProbabilidadeVitoria) analise.chanceMao).certezaVitoria()) {
            return new RespostaAposta(flags.podeDesafiar ? TipoRespostaEnum.DESAFIAR : TipoRespostaEnum.ACEITAR,
                    MotivoRespostaEnum.CERTEZA_VAI_GANHAR, poder);
        }
        if (estrategia.tipo == TipoEstrategiaPartidaEnum.TER_CUIDADO) {
            return poder >= 60 ? new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder) : null;
        }
        if (poder >= 85 && flags.podeDesafiar && rng.noise.chanceMedia) {
            return new RespostaAposta(TipoRespostaEnum.DESAFIAR, MotivoRespostaEnum.TEM_CARTA, poder);
        }
        if (poder >= 50) {
            return new RespostaAposta(TipoRespostaEnum.ACEITAR, MotivoRespostaEnum.TEM_CARTA, poder);
        }
        if (analise.adversarioFraco && rng.blefador && flags.podeDesafiar && rng.noise.chanceBaixa) {
            return new RespostaAposta(TipoRespostaEnum.DESAFIAR, MotivoRespostaEnum.BLEFANDO, poder);
        }
        return null;
    }

    /** O parceiro ja respondeu sem decidir pela equipe (correu): a IA decide como se fosse sozinha. */
    public static RespostaAposta responderAposParceiroCorrer(EstrategiaRodada estrategia, AnaliseJogada analise, int poder, ContextoIA contexto,
            TraitSampler rng) {
        return responderSozinho(estrategia, analise, poder, contexto, rng);
    }
}
