/*
 * Card tap handler whose behaviour is chosen by the action code. Code 0 flips the tapped card,
 * plays the flip sound and signals CARTAS_PRONTAS_PARA_PRE_DESENHO on the EventBus. Any other code
 * only shows a long toast telling the player to wait for their turn.
 */
package app.truco.ui;

import android.widget.Toast;

import br.com.ixsatec.eventos.EventoSinalizador;

import app.events.EventBus;

import ixsatec.truco.android.view.carta.CartaCanvas;
import ixsatec.truco.android.R;

public final class CardClickListener implements CartaCanvas.OnClickCartaCanvas {
    public final int action;
    public final TableView table;

    public CardClickListener(TableView tableView, int action) {
        this.action = action;
        this.table = tableView;
    }

    @Override // ixsatec.truco.android.view.carta.CartaCanvas.OnClickCartaCanvas
    public final void onClick(CartaCanvas cartaCanvas, int index) {
        switch (this.action) {
            case 0: {
                TableView interfaceJogador = this.table;
                cartaCanvas.setVirada(!cartaCanvas.isVirada());
                cartaCanvas.tocarSomVirar(interfaceJogador.adaptadorView.getContext());
                // The map passed is null, so listeners of this signal must accept a null map.
                EventBus.dispatch(EventoSinalizador.CARTAS_PRONTAS_PARA_PRE_DESENHO, null);
                return;
            }
            default: {
                TableView interfaceJogador = this.table;
                // TableView.cartasExtremas attaches the code-1 listener to the cards the player
                // may not pick; the 1 here is Toast.LENGTH_LONG.
                Toast.makeText(interfaceJogador.rootView.getContext(), interfaceJogador.rootView.getContext().getResources().getString(R.string.aguarde_sua_vez), 1).show();
                return;
            }
        }
    }
}
