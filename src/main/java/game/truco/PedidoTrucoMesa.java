package game.truco;

import assentos.SeatUtils;

import br.com.ixsatec.truco.dto.RespostaJogadorDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.TipoRespostaEnum;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pedido de truco (ou aumento) aguardando a resposta da outra equipe. Cada jogador da equipe
 * pedida responde uma vez; quem aumenta ou aceita decide pela equipe, e a equipe so corre quando
 * todos correm.
 */
public final class PedidoTrucoMesa {

    /** Vaga de quem pediu. */
    public final int vagaQuePediu;
    /** Equipe que deve responder. */
    public final int equipePedida;
    /** Equipe que pediu. */
    public final int equipeQuePediu;
    /** Vagas da equipe que deve responder. */
    public final List vagas;
    public final LinkedHashMap<Integer, TipoRespostaEnum> respostas = new LinkedHashMap<>();

    public PedidoTrucoMesa(int vaga, int equipe, List vagas) {
        this.vagaQuePediu = vaga;
        this.equipePedida = equipe;
        this.equipeQuePediu = SeatUtils.teamOf(vaga);
        this.vagas = vagas;
    }

    /** Registra a resposta do jogador; falso se ele ja respondeu. */
    public final boolean responder(int vaga, TipoRespostaEnum resposta) {
        return respostas.putIfAbsent(vaga, resposta) == null;
    }

    /**
     * Resposta da equipe: aumentar vence aceitar, que vence correr. Enquanto a equipe nao decidiu
     * a resposta e ESPERAR, na vaga de quem pediu.
     */
    public final RespostaJogadorDTO respostaDaEquipe() {
        Integer aceitou = null;
        Integer correu = null;
        for (Map.Entry<Integer, TipoRespostaEnum> resposta : respostas.entrySet()) {
            if (resposta.getValue().equals(TipoRespostaEnum.DESAFIAR)) {
                return resposta(resposta.getKey(), TipoRespostaEnum.DESAFIAR);
            }
            if (resposta.getValue().equals(TipoRespostaEnum.ACEITAR) && aceitou == null) {
                aceitou = resposta.getKey();
            }
            correu = resposta.getKey();
        }
        if (aceitou != null) {
            return resposta(aceitou, TipoRespostaEnum.ACEITAR);
        }
        if (respostas.size() == vagas.size()) {
            return resposta(correu, TipoRespostaEnum.CORRER);
        }
        return resposta(vagaQuePediu, TipoRespostaEnum.ESPERAR);
    }

    private static RespostaJogadorDTO resposta(int vaga, TipoRespostaEnum tipo) {
        RespostaJogadorDTO dto = new RespostaJogadorDTO(vaga);
        dto.setRespostaEnum(tipo);
        return dto;
    }
}
