/*
 * Applies one of several view changes to a TableView, chosen by the action code, and is posted to
 * the table's main-looper Handler so the views are touched on the UI thread. Code 0 clears the
 * special-card listeners, 1 hides the four action buttons, 2 hides the interactions list and signs
 * logo, 3 hides the challenge button, 4 hides the chat, and any other code shows the chat.
 */
package app.truco.ui;

import android.view.View;

import ixsatec.truco.android.view.carta.CartaEspecialCanvas;

import java.util.Iterator;
import ixsatec.truco.android.R;

public final class ViewUpdateTask implements Runnable {
    public final int action;
    public final TableView table;

    public ViewUpdateTask(TableView tableView, int action) {
        this.action = action;
        this.table = tableView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                TableView interfaceJogador = this.table;
                // With a null special-card list there is nothing to clear.
                if (interfaceJogador.cartasEspeciais != null) {
                    Iterator it = interfaceJogador.cartasEspeciais.iterator();
                    while (it.hasNext()) {
                        ((CartaEspecialCanvas) it.next()).setOnClickListener(null);
                    }
                    return;
                }
                return;
            }
            case 1: {
                TableView interfaceJogador = this.table;
                // INVISIBLE (4) keeps each button's layout space. The extra view is not touched.
                interfaceJogador.correrView.setVisibility(4);
                interfaceJogador.trucarButton.setVisibility(4);
                interfaceJogador.aceitarView.setVisibility(4);
                interfaceJogador.desafioButton.setVisibility(4);
                // Asks the whole root view to redraw after the four changes.
                interfaceJogador.rootView.invalidate();
                return;
            }
            case 2: {
                TableView interfaceJogador = this.table;
                // GONE (8) removes both views from the layout.
                interfaceJogador.rootView.findViewById(R.id.interacoes_em_jogo_listview).setVisibility(8); interfaceJogador.rootView.findViewById(R.id.logo_sinais).setVisibility(8);
                return;
            }
            case 3: {
                TableView interfaceJogador = this.table;
                View button = interfaceJogador.desafioButton;
                button.setVisibility(4);
                button.invalidate();
                return;
            }
            case 4: {
                TableView interfaceJogador = this.table;
                interfaceJogador.rootView.findViewById(R.id.edit_chat).setVisibility(8); interfaceJogador.rootView.findViewById(R.id.bt_enviar_chat).setVisibility(8);
                return;
            }
            default: {
                TableView interfaceJogador = this.table;
                // Every code other than 0 to 4, for example 5, lands here and makes the chat field
                // and send button VISIBLE (0) again.
                interfaceJogador.rootView.findViewById(R.id.edit_chat).setVisibility(0); interfaceJogador.rootView.findViewById(R.id.bt_enviar_chat).setVisibility(0);
                return;
            }
        }
    }
}
