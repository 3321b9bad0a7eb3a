/*
 * Plays MELHOR_OUTRA in one selection step: the local player's own hand is opened, and picking a
 * card sends the play with that card's index as the target card and no target seat.
 */
package efeitos;

import android.content.res.Resources;

import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;
import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

import cartaespecial.CartaEspecial;
import cartaespecial.MesaCartaEspecialAdapter;

import ixsatec.truco.android.R;
import ixsatec.truco.android.view.animacao.AnimacoesAvancadas;

/**
 * MELHOR_OUTRA: the player swaps one card of his own hand, picked among his unplayed cards.
 */
public class EfeitoMelhorOutra extends CartaEspecial {

    public EfeitoMelhorOutra(Resources resources) {
        // Name and effect text come from string resources, not the shared arrays that
        // EfeitoCartaEspecial indexes.
        super(resources.getString(R.string.carta_especial_melhor_outra),
                resources.getString(R.string.carta_especial_melhor_outra_descricao),
                TipoCartaEspecialEnum.MELHOR_OUTRA);
    }

    @Override
    public void executar(final MesaCartaEspecialAdapter mesa, final int posicaoNaMao, AnimacoesAvancadas animacoesAvancadas) {
        // A seat of 0 makes enviar leave INT_VAGA_JOGADOR_ALVO out; a picked index of 1 goes out
        // as INT_CARTA_POSICAO_MAO_ALVO "1".
        mesa.habilitarModoSelecionarCartaNaMaoDeAlgumJogador(
                (carta, indice) -> enviar(mesa, posicaoNaMao, 0, indice),
                PosicaoJogadorEnum.JOGADOR, animacoesAvancadas);
    }
}
