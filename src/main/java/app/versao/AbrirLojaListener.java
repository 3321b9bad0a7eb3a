/*
 * Dialog button handler that opens the app's store page through Truco.abrirPaginaLoja, using the
 * activity given at construction as the context.
 */
package app.versao;

import android.content.Context;
import android.content.DialogInterface;

import framework.view.BaseActivity;

import ixsatec.truco.android.aplicacao.Truco;

public final class AbrirLojaListener implements DialogInterface.OnClickListener {

    public final Context contexto;
    public final int tipo;

    public AbrirLojaListener(final BaseActivity contexto, int tipo) {
        this.tipo = tipo;
        this.contexto = contexto;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        // The 0 type and every other type make the same store-page call, so tipo does not change
        // what a click does.
        switch(tipo){
            case 0:
                Truco.abrirPaginaLoja(contexto);
                break;
            default:
                Truco.abrirPaginaLoja(contexto);
                break;
        }
    }
}
