package matchpoint;

import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.TipoRespostaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.DecisaoMatchPointEnum;

import game.truco.SeatPlayer;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Decisao da equipe que esta no match point: jogar a mao ou correr. Cada jogador da equipe
 * responde uma vez; basta um aceitar para a equipe jogar, e a equipe so corre quando todos correm.
 */
public final class RespostaMatchPoint {

    /** Equipe que decide. */
    public final int vaga;
    /** Jogadores da equipe que decide. */
    public final List assentos;
    public final LinkedHashMap<Integer, TipoRespostaEnum> respostas = new LinkedHashMap<>();

    public RespostaMatchPoint(List assentos, int equipe) {
        this.assentos = assentos;
        this.vaga = equipe;
    }

    /** Registra a resposta do jogador da vaga; falso se ele ja respondeu ou nao e da equipe. */
    public final boolean registrar(int vagaJogador, TipoRespostaEnum resposta) {
        boolean daEquipe = false;
        for (Object assento : assentos) {
            daEquipe |= assento != null && ((SeatPlayer) assento).seatId == vagaJogador;
        }
        return daEquipe && respostas.putIfAbsent(vagaJogador, resposta) == null;
    }

    public final DecisaoMatchPointEnum acao() {
        if (respostas.containsValue(TipoRespostaEnum.ACEITAR)) {
            return DecisaoMatchPointEnum.ACEITAR;
        }
        return respostas.size() == assentos.size() ? DecisaoMatchPointEnum.CORRER : DecisaoMatchPointEnum.ESPERAR;
    }
}
