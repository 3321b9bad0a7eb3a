/*
 * Dialog button handler for the new-version notice that lets the version check go on; for any tipo
 * other than 0 it also sets the flag that skips later new-version notices.
 */
package app.versao;

import android.content.DialogInterface;

public final class OpcaoVersaoListener implements DialogInterface.OnClickListener {

    public final VersaoCallback callback;
    public final int tipo;

    public OpcaoVersaoListener(VersaoCallback callback, int tipo) {
        this.tipo = tipo;
        this.callback = callback;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        switch(tipo){
            case 0:
                // Type 0 goes on without remembering the choice, so the notice can show again on a
                // later check.
                callback.aposLancarEventoComSucesso(null);
                break;
            default:
                callback.aposLancarEventoComSucesso(null);
                VerificacaoVersao.avisoVersaoIgnorado = true;
                break;
        }
    }
}
