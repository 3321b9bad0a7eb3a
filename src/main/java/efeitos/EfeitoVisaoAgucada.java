/*
 * Plays VISAO_AGUCADA in two nested selection steps. Picking a seat opens that seat's hand, and
 * only the later card pick sends the play, carrying both the seat and the card index.
 */
package efeitos;

import android.content.res.Resources;

import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;

import cartaespecial.CartaEspecial;
import cartaespecial.MesaCartaEspecialAdapter;

import ixsatec.truco.android.R;
import ixsatec.truco.android.view.animacao.AnimacoesAvancadas;

/**
 * VISAO_AGUCADA: the player picks another player, then one of that player's unplayed cards, which
 * is revealed to him.
 */
public class EfeitoVisaoAgucada extends CartaEspecial {

    public EfeitoVisaoAgucada(Resources resources) {
        super(resources.getString(R.string.carta_especial_visao_agucada),
                resources.getString(R.string.carta_especial_visao_agucada_descricao),
                TipoCartaEspecialEnum.VISAO_AGUCADA);
    }

    @Override
    public void executar(final MesaCartaEspecialAdapter mesa, final int posicaoNaMao, final AnimacoesAvancadas animacoesAvancadas) {
        // The inner listener captures jogador, so one play holds both targets: seat 3 and card
        // index 2 go out as INT_VAGA_JOGADOR_ALVO "3" and INT_CARTA_POSICAO_MAO_ALVO "2". If no
        // card is picked, nothing is sent.
        mesa.habilitarModoSelecionarOutrosJogadores(jogador ->
                mesa.habilitarModoSelecionarCartaNaMaoDeAlgumJogador(
                        (carta, indice) -> enviar(mesa, posicaoNaMao, jogador.getVaga(), indice),
                        jogador.getPosicaoJogadorEnum(), animacoesAvancadas),
                animacoesAvancadas);
    }
}
