package truco.ia.decisoes;

import avaliacao.ProbabilidadeVitoria;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.analises.ResultadoRodadaEnum;

import game.state.Ranking;
import game.state.RoundSnapshot;
import game.state.ScoredName;
import game.state.SearchState;
import game.truco.ContextoIA;

import moves.CardMove;

import noise.NoiseSource;

import score.ScoreInput;

import sinais.SignalCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Chances da IA: chanceMao a de ganhar a mao e chanceRodada a de ganhar a rodada atual com a carta escolhida (ou a
 * maior, sem carta). Uma carta vence uma carta desconhecida dos adversarios na chance das cartas
 * mais fortes ainda nao vistas; a mao e ganha com duas rodadas, ou conforme as rodadas ja jogadas.
 */
public final class AnaliseJogada {
    /** A equipe tende a ganhar a rodada atual. */
    public final boolean ganhaRodada;
    /** A carta dos adversarios na mesa e fraca (abaixo de 500): boa hora para blefar. */
    public final boolean adversarioFraco;
    public final ProbabilidadeVitoria chanceMao;
    public final ProbabilidadeVitoria chanceRodada;
    public final RodadaEnum rodada;
    public final SignalCollector sinais;

    public AnaliseJogada(CardMove carta, ContextoIA contexto, SignalCollector sinais, RodadaEnum rodada, NoiseSource noise) {
        this.rodada = rodada;
        this.sinais = sinais;
        RoundSnapshot resumo = (RoundSnapshot) contexto.resumo;
        SearchState mesa = (SearchState) contexto.cartasNaMesa;
        Ranking mao = (Ranking) contexto.avaliacaoMao;
        int adversarios = Math.max(1, ((ScoreInput) contexto.dadosMesa).playerCount / 2);
        int naoVistas = Math.max(1, mesa.cartasNaoVistas);
        // Ajuda do parceiro numa rodada futura, com carta desconhecida.
        float parceiro = adversarios > 1 ? 0.3f : 0f;

        ArrayList<Float> chances = new ArrayList<>();
        float rodadaAtual = 0f;
        for (ScoredName cartaMao : mao.byName.values()) {
            float vence = (float) Math.pow(1f - Math.min(1f, (float) cartaMao.order / naoVistas), adversarios);
            chances.add(1f - (1f - vence) * (1f - parceiro));
            // Na rodada atual conta a carta na mesa: a dos adversarios tem que ser batida.
            float agora = mesa.forcaCartaAdversaria > 0 && cartaMao.score <= mesa.forcaCartaAdversaria ? 0f : vence;
            if (mesa.forcaCartaEquipe > mesa.forcaCartaAdversaria) {
                agora = Math.max(agora, 0.75f);
            }
            if (carta != null ? cartaMao.name.equals(carta.idCarta) : agora > rodadaAtual) {
                rodadaAtual = agora;
            }
        }
        Collections.sort(chances, Collections.reverseOrder());
        float p1 = chances.size() > 0 ? chances.get(0) : 0f;
        float p2 = chances.size() > 1 ? chances.get(1) : 0f;
        float p3 = chances.size() > 2 ? chances.get(2) : 0f;
        float mao3;
        if (resumo.handWon) {
            mao3 = 1f;
        } else if (rodada == RodadaEnum.RODADA_1) {
            mao3 = p1 * p2 + p1 * p3 + p2 * p3 - 2 * p1 * p2 * p3;
        } else if (rodada == RodadaEnum.RODADA_2 && ResultadoRodadaEnum.GANHOU.equals(resumo.lastResult)) {
            mao3 = 1f - (1f - p1) * (1f - p2);
        } else if (rodada == RodadaEnum.RODADA_2 && ResultadoRodadaEnum.PERDEU.equals(resumo.lastResult)) {
            mao3 = p1 * p2;
        } else {
            mao3 = p1;
        }
        chanceMao = new ProbabilidadeVitoria(mao3);
        chanceRodada = new ProbabilidadeVitoria(rodadaAtual);
        ganhaRodada = chanceRodada.probabilidade >= 0.5f;
        adversarioFraco = mesa.forcaCartaAdversaria < 500;
    }

    /** A mao nao tem mais chance: nao ha por que apostar. */
    public final boolean semChance() {
        return chanceMao.semChance();
    }
}
