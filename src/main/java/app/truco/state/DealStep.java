/*
 * Immutable pair telling one deal animation which seat gets which hand slot; DealCardsState uses
 * slots 0 to 2.
 */
package app.truco.state;

import br.com.ixsatec.truco.jogo.constantes.PosicaoJogadorEnum;

public final class DealStep {

    public final int cardIndex;
    public final PosicaoJogadorEnum seat;

    public DealStep(int cardIndex, PosicaoJogadorEnum seat) {
        this.cardIndex = cardIndex;
        this.seat = seat;
    }

}
