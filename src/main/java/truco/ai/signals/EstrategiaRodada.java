package truco.ai.signals;

import app.sim.TraitSampler;

import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.TipoEstrategiaPartidaEnum;

import game.state.Ranking;
import game.state.RoundSnapshot;
import game.state.RoundState;
import game.state.ScoredName;
import game.truco.ContextoIA;

/**
 * Estrategia da IA para uma rodada, tirada do placar: cuidado quando os adversarios fecham o jogo
 * com esta mao, nunca apostar quando a mao ja fecha o jogo da equipe, esticar quando a equipe esta
 * bem na frente, e o padrao no resto.
 */
public final class EstrategiaRodada {
    public final TipoEstrategiaPartidaEnum tipo;
    /** A IA ja fez algum sinal nesta mao. */
    public final boolean jaSinalizou;
    public final RodadaEnum rodada;
    private final RoundState sinais;

    public EstrategiaRodada(ContextoIA contexto, TraitSampler rng, RodadaEnum rodada) {
        RoundSnapshot resumo = (RoundSnapshot) contexto.resumo;
        this.rodada = rodada;
        this.sinais = (RoundState) contexto.sinaisMao;
        this.jaSinalizou = !sinais.sinaisEnviados.isEmpty();
        if (resumo.adversarioJaGanhou) {
            tipo = TipoEstrategiaPartidaEnum.TER_CUIDADO;
        } else if (resumo.riskFlag) {
            tipo = TipoEstrategiaPartidaEnum.NUNCA_ACEITA_OU_PEDE_TRUCO;
        } else if (resumo.pointsUs - resumo.pointsThem >= 6 && !rng.medroso) {
            tipo = TipoEstrategiaPartidaEnum.ESTICAR_PARA_GANHAR_MAIS;
        } else {
            tipo = TipoEstrategiaPartidaEnum.PADRAO;
        }
    }

    /** Algum adversario sinalizou uma manilha nesta mao. */
    public final boolean adversariosSinalizaramVitoria() {
        return sinais.opPaus || sinais.opCopas || sinais.opEspadas || sinais.opOuros;
    }

    /**
     * Encobre a carta que nao ganha a rodada (forca ate a da maior carta na mesa), para nao
     * mostra-la, quando a IA ainda nao sinalizou e o sorteio deixa. Jogando primeiro, so uma carta
     * fraca (ate 300) vai encoberta, e so quando a IA esta blefando.
     */
    public static boolean deveEncobrir(boolean jaSinalizou, String idCarta, int forcaUltimaCarta, int forcaMaiorCarta,
            Ranking analiseMao, TraitSampler rng) {
        ScoredName carta = analiseMao.findByName(idCarta);
        if (carta == null || jaSinalizou) {
            return false;
        }
        if (forcaMaiorCarta > 0) {
            return carta.score <= forcaMaiorCarta && rng.noise.chanceMedia;
        }
        return carta.score <= 300 && forcaUltimaCarta > carta.score && rng.blefando;
    }
}
