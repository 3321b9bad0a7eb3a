/*
 * Holds the app-wide activity logger in a static field and shows a modal notice dialog on a given
 * activity from any thread.
 */
package framework.view;

import android.app.Activity;
import android.content.DialogInterface;

import registro.ActivityLogger;

import dialogo.DialogoAlerta;

import nucleo.ViewBase;
import ixsatec.truco.android.R;

public abstract class ActivityRegistry extends ViewBase {

    /**
     * Shared by all subclasses; nothing in this class assigns it.
     */
    protected static ActivityLogger registroDeAtividadesImp;

    public static ActivityLogger getRegistroDeAtividades() {
        return registroDeAtividadesImp;
    }

    public static void mostrarAviso(final Activity a, final String mensagem, final DialogInterface.OnClickListener clique) {
        // A null or finishing activity gets no dialog, and the click listener is never called.
        if (a != null && !a.isFinishing()) {
            a.runOnUiThread(() -> {
                DialogoAlerta dialog = new DialogoAlerta(a);
                dialog.setCancelable(false);
                dialog.setTitle(a.getResources().getString(R.string.titulo_atencao));
                dialog.setPositiveButton(R.string.ok, clique);
                dialog.setMessage(mensagem);
                dialog.show();
            });
        }

    }
}
