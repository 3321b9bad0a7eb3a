package efeitos;

import android.content.res.Resources;

import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;

import cartaespecial.CartaEspecial;
import cartaespecial.MesaCartaEspecialAdapter;

import ixsatec.truco.android.R;
import ixsatec.truco.android.view.animacao.AnimacoesAvancadas;

/**
 * The special cards whose target is at most a seat. The index picks the card: 0 AQUI_NAO,
 * 1 FICA_CALADO, 2 ME_IMPRESSIONE, 3 MELHOROU_OU_NAO, 4 O_QUE_E_AQUILO, 5 PEGA_LEVE,
 * 6 SEXTO_SENTIDO; it also indexes the name and text arrays of the resources.
 */
public class EfeitoCartaEspecial extends CartaEspecial {

    private static final TipoCartaEspecialEnum[] TIPOS = {
            TipoCartaEspecialEnum.AQUI_NAO,
            TipoCartaEspecialEnum.FICA_CALADO,
            TipoCartaEspecialEnum.ME_IMPRESSIONE,
            TipoCartaEspecialEnum.MELHOROU_OU_NAO,
            TipoCartaEspecialEnum.O_QUE_E_AQUILO,
            TipoCartaEspecialEnum.PEGA_LEVE,
            TipoCartaEspecialEnum.SEXTO_SENTIDO
    };

    public EfeitoCartaEspecial(Resources resources, int indice) {
        super(resources.getStringArray(R.array.cartas_especiais_nomes)[indice],
                resources.getStringArray(R.array.cartas_especiais_descricoes)[indice],
                TIPOS[indice]);
    }

    /**
     * FICA_CALADO, ME_IMPRESSIONE and PEGA_LEVE act on another player, who is picked first;
     * MELHOROU_OU_NAO acts on a player who still holds three cards. AQUI_NAO, O_QUE_E_AQUILO and
     * SEXTO_SENTIDO have no target and are sent at once.
     */
    @Override
    public void executar(final MesaCartaEspecialAdapter mesa, final int posicaoNaMao, AnimacoesAvancadas animacoesAvancadas) {
        switch (tipo) {
            case FICA_CALADO:
            case ME_IMPRESSIONE:
            case PEGA_LEVE:
                mesa.habilitarModoSelecionarOutrosJogadores(
                        jogador -> enviar(mesa, posicaoNaMao, jogador.getVaga(), null), animacoesAvancadas);
                break;
            case MELHOROU_OU_NAO:
                mesa.habilitarModoSelecionarJogadorCom3CartasNaMao(
                        jogador -> enviar(mesa, posicaoNaMao, jogador.getVaga(), null), animacoesAvancadas);
                break;
            default:
                enviar(mesa, posicaoNaMao, 0, null);
                break;
        }
    }
}
