/*
 * Pairs a special card type with a mutable usada flag that starts false.
 */
package app.cartas;

import br.com.ixsatec.truco.jogadores.ia.cartasespeciais.TipoCartaEspecialEnum;

public final class CartaEspecialState {
    public final TipoCartaEspecialEnum tipo;
    public boolean usada;

    public CartaEspecialState(TipoCartaEspecialEnum tipo) {
        this.tipo = tipo;
    }
}
