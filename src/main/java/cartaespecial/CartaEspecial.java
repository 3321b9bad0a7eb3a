package cartaespecial;

import br.com.ixsatec.truco.dto.ContextoParaJogarCartaEspecialLocalDTO;
import br.com.ixsatec.truco.jogadores.ia.acoes.constantes.RodadaEnum;
import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.ParametrosAcaoEnum;
import br.com.ixsatec.truco.servidor.TiposEstadoEnum;

import ixsatec.truco.android.view.animacao.AnimacoesAvancadas;

import java.util.HashMap;
import java.util.Map;

/**
 * A special card as the player holds it: the texts printed on it, its type, when it may be
 * played and how its target is chosen before the play is sent.
 */
public abstract class CartaEspecial {

    /** Name printed at the top of the card. */
    public final String titulo;
    /** Effect text printed below the name. */
    public final String descricao;
    public final TipoCartaEspecialEnum tipo;

    protected CartaEspecial(String titulo, String descricao, TipoCartaEspecialEnum tipo) {
        this.titulo = titulo;
        this.descricao = descricao;
        this.tipo = tipo;
    }

    /**
     * AQUI_NAO answers another player's special card, so it is played only while one is on the
     * table and no one has blocked it yet; every other card is played on the player's own turn. MELHOROU_OU_NAO swaps a whole
     * hand, so it needs the first round, when the hands are still full.
     */
    public boolean permitidaEm(ContextoParaJogarCartaEspecialLocalDTO contexto) {
        if (contexto == null) {
            return false;
        }
        if (tipo.equals(TipoCartaEspecialEnum.AQUI_NAO)) {
            return TiposEstadoEnum.CartaEspecial.equals(contexto.getTiposEstadoEnum()) && !contexto.isAlguemJaJogou();
        }
        if (!TiposEstadoEnum.VezDeJogar.equals(contexto.getTiposEstadoEnum())) {
            return false;
        }
        return !tipo.equals(TipoCartaEspecialEnum.MELHOROU_OU_NAO) || RodadaEnum.RODADA_1.equals(contexto.getRodadaEnum());
    }

    /**
     * Chooses the target, if the card has one, and sends the play of the card at posicaoNaMao.
     */
    public abstract void executar(MesaCartaEspecialAdapter mesa, int posicaoNaMao, AnimacoesAvancadas animacoesAvancadas);

    /** Sends the play with the seat chosen as target (0 for none). */
    protected void enviar(MesaCartaEspecialAdapter mesa, int posicaoNaMao, int vagaAlvo, Integer posicaoMaoAlvo) {
        Map<String, String> parametros = new HashMap<>();
        if (vagaAlvo > 0) {
            parametros.put(ParametrosAcaoEnum.INT_VAGA_JOGADOR_ALVO.name(), String.valueOf(vagaAlvo));
        }
        if (posicaoMaoAlvo != null) {
            parametros.put(ParametrosAcaoEnum.INT_CARTA_POSICAO_MAO_ALVO.name(), String.valueOf(posicaoMaoAlvo));
        }
        mesa.listenerCartaEspecial(tipo, posicaoNaMao, parametros);
    }
}
