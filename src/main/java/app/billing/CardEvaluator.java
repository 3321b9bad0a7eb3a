package app.billing;

import app.truco.AvaliacaoBaralho;

import br.com.ixsatec.truco.dto.CartaJogadaDTO;

import game.state.ScoredName;
import game.truco.SeatPlayer;

import java.util.List;
import java.util.Map;

/**
 * Avalia uma carta para a IA.
 */
public final class CardEvaluator {

    /** As quatro maiores ordens do baralho sao as manilhas. */
    public static final int MANILHAS = 4;

    private CardEvaluator() {
    }

    /**
     * A carta recebe a forca de 0 a 1000 (ordem * 1000 / maior ordem), a quantidade de cartas mais
     * fortes ainda nao vistas, peso 1 se for manilha e 0 se nao, e a marca visivel dada. As cartas
     * vistas sao as forcas ja jogadas (ou os jogadores, pelas cartas abertas que jogaram) e as
     * forcas das cartas da mao.
     */
    public static ScoredName avaliarCarta(String id, AvaliacaoBaralho ordem, List vistas, List forcasMao, boolean visivel) {
        int rank = (Integer) ordem.ordemPorId.get(id);
        int forca = Math.round(rank * 1000f / ordem.maiorOrdem);
        int maisFortes = 0;
        for (Map.Entry entrada : (Iterable<Map.Entry>) ordem.idsPorOrdem.entrySet()) {
            if ((Integer) entrada.getKey() > rank) {
                maisFortes += ((List) entrada.getValue()).size();
            }
        }
        if (vistas != null) {
            for (Object vista : vistas) {
                if (vista instanceof Integer) {
                    maisFortes -= (Integer) vista > forca ? 1 : 0;
                } else if (vista instanceof SeatPlayer) {
                    for (CartaJogadaDTO jogada : (List<CartaJogadaDTO>) ((SeatPlayer) vista).playedCards) {
                        Integer outra = (Integer) ordem.ordemPorId.get(jogada.getId());
                        maisFortes -= !jogada.isEncoberta() && outra != null && outra > rank ? 1 : 0;
                    }
                }
            }
        }
        if (forcasMao != null) {
            for (Object outra : forcasMao) {
                maisFortes -= (Integer) outra > forca ? 1 : 0;
            }
        }
        return new ScoredName(forca, Math.max(0, maisFortes), rank > ordem.maiorOrdem - MANILHAS ? 1 : 0, id, visivel);
    }
}
