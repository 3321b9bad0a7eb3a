package interacao;

import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.MotivoRespostaEnum;
import br.com.ixsatec.truco.jogadores.ia.acoes.ResponderApostaVO.TipoRespostaEnum;

/**
 * Resposta da IA a um pedido de truco, com o motivo e a chance de ganhar (0 a 100, -1 quando a
 * resposta nao veio das cartas).
 */
public final class RespostaAposta {
    public TipoRespostaEnum tipo;
    public final MotivoRespostaEnum motivo;
    public final int probabilidade;

    public RespostaAposta(TipoRespostaEnum tipo, MotivoRespostaEnum motivo, int probabilidade) {
        this.tipo = tipo;
        this.motivo = motivo;
        this.probabilidade = probabilidade;
    }
}
